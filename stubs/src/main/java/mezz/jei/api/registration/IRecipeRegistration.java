// Stand-in for JEI's IRecipeRegistration (host program, not served here): where a plug-in adds recipes and info pages.
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public interface IRecipeRegistration {
    void addItemStackInfo(ItemStack stack, Component... descriptionComponents);

    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);

    IVanillaRecipeFactory getVanillaRecipeFactory();
}
