// Stand-in for Minecraft's SingleRecipeInput (host program, not served here): only what this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) {
}
