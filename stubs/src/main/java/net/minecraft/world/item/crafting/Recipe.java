// Stand-in for Minecraft's Recipe (host program, not served here): the part RecipeManager needs.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

/** A recipe over a single input item. */
public interface Recipe {
    RecipeType<?> getType();

    boolean matches(SingleRecipeInput input);

    ItemStack assemble(SingleRecipeInput input);
}
