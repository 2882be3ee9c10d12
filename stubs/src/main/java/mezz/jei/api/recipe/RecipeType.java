// Stand-in for JEI's RecipeType (host program, not served here): a recipe category id and its recipe class.
package mezz.jei.api.recipe;

import net.minecraft.resources.Identifier;

public record RecipeType<T>(Identifier uid, Class<? extends T> recipeClass) {
}
