// Stand-in for Minecraft's RecipeManager (host program, not served here): only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** The recipes of a server; starts with the few vanilla smelting recipes the jobs need. */
public class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    public RecipeManager() {
        add(new RecipeHolder<>(Identifier.withDefaultNamespace("iron_ingot_from_smelting_raw_iron"),
                new SmeltingRecipe(Items.RAW_IRON, new ItemStack(Items.IRON_INGOT))));
        add(new RecipeHolder<>(Identifier.withDefaultNamespace("iron_ingot_from_smelting_iron_ore"),
                new SmeltingRecipe(Items.IRON_ORE, new ItemStack(Items.IRON_INGOT))));
    }

    public void add(RecipeHolder<?> recipe) {
        recipes.add(recipe);
    }

    /** The first recipe of the type that matches the input. */
    @SuppressWarnings("unchecked")
    public <T extends Recipe> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, SingleRecipeInput input, Level level) {
        for (RecipeHolder<?> recipe : recipes) {
            if (recipe.value().getType() == type && recipe.value().matches(input)) {
                return Optional.of((RecipeHolder<T>) recipe);
            }
        }
        return Optional.empty();
    }
}
