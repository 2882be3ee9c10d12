// Stand-in for JEI's RecipeTypes (host program, not served here): the built-in recipe categories the mod fills.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import net.minecraft.resources.Identifier;

public final class RecipeTypes {
    public static final RecipeType<IJeiAnvilRecipe> ANVIL =
            new RecipeType<>(Identifier.fromNamespaceAndPath("minecraft", "anvil"), IJeiAnvilRecipe.class);

    private RecipeTypes() {
    }
}
