// Stand-in for Minecraft's RecipeType (host program, not served here): only what this mod calls.
package net.minecraft.world.item.crafting;

/** A kind of recipe; compared by identity. */
public final class RecipeType<T extends Recipe> {
    public static final RecipeType<SmeltingRecipe> SMELTING = new RecipeType<>("minecraft:smelting");

    private final String name;

    private RecipeType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
