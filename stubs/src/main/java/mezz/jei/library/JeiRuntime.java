// Stand-in for JEI's plug-in runner (host program, not served here): runs the plug-ins and keeps what they register.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class JeiRuntime {
    public record InfoPage(ItemStack stack, List<Component> lines) {
    }

    public record AnvilRecipe(List<ItemStack> leftInputs, List<ItemStack> rightInputs, List<ItemStack> outputs, Identifier uid)
            implements IJeiAnvilRecipe {
        @Override
        public List<ItemStack> getLeftInputs() {
            return leftInputs;
        }

        @Override
        public List<ItemStack> getRightInputs() {
            return rightInputs;
        }

        @Override
        public List<ItemStack> getOutputs() {
            return outputs;
        }

        @Override
        public Identifier getUid() {
            return uid;
        }
    }

    private final Map<Item, ISubtypeInterpreter<ItemStack>> subtypeInterpreters = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final List<InfoPage> infoPages = new ArrayList<>();

    private JeiRuntime() {
    }

    /** Runs each plug-in's registration methods (subtypes first, then recipes) and keeps the result. */
    public static synchronized JeiRuntime run(List<IModPlugin> plugins) {
        // Only the subtype and recipe hooks are run here. JEI itself also calls a plug-in's other
        // registration hooks, such as ingredient and category registration, between these two
        // passes.
        JeiRuntime runtime = new JeiRuntime();
        for (IModPlugin plugin : plugins) {
            plugin.registerItemSubtypes(runtime.new SubtypeRegistration());
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipes(runtime.new RecipeRegistration());
        }
        return runtime;
    }

    /** The stack's subtype id, or null when its item has no interpreter. */
    public Object getSubtype(ItemStack stack) {
        ISubtypeInterpreter<ItemStack> interpreter = subtypeInterpreters.get(stack.getItem());
        return interpreter == null ? null : interpreter.apply(stack, UidContext.Ingredient);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return (List<T>) List.copyOf(recipes.getOrDefault(recipeType, List.of()));
    }

    public List<InfoPage> getInfoPages() {
        return List.copyOf(infoPages);
    }

    /** Lines of every info page whose stack has the same item and components as this one. */
    public List<Component> getInfo(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        for (InfoPage page : infoPages) {
            if (ItemStack.isSameItemSameComponents(page.stack(), stack)) {
                lines.addAll(page.lines());
            }
        }
        return lines;
    }

    private final class SubtypeRegistration implements ISubtypeRegistration {
        @Override
        public void registerSubtypeInterpreter(Item item, ISubtypeInterpreter<ItemStack> interpreter) {
            if (subtypeInterpreters.containsKey(item)) {
                throw new IllegalArgumentException("An interpreter is already registered for " + item);
            }
            subtypeInterpreters.put(item, interpreter);
        }
    }

    private final class RecipeRegistration implements IRecipeRegistration, IVanillaRecipeFactory {
        @Override
        public void addItemStackInfo(ItemStack stack, Component... descriptionComponents) {
            infoPages.add(new InfoPage(stack.copy(), List.of(descriptionComponents)));
        }

        @Override
        public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
            recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
        }

        @Override
        public IVanillaRecipeFactory getVanillaRecipeFactory() {
            return this;
        }

        @Override
        public IJeiAnvilRecipe createAnvilRecipe(ItemStack leftInput, List<ItemStack> rightInputs, List<ItemStack> outputs, Identifier uid) {
            return new AnvilRecipe(List.of(leftInput), List.copyOf(rightInputs), List.copyOf(outputs), uid);
        }
    }
}
