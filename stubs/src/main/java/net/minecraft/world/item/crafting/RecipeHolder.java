// Stand-in for Minecraft's RecipeHolder (host program, not served here): only what this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.Identifier;

public record RecipeHolder<T extends Recipe>(Identifier id, T value) {
}
