/*
 * Checks the JEI plug-in through the JeiRuntime that Host.load exposes. It covers subtype keys
 * that separate tools by mining tier and chestplates by installed flight, the anvil recipes keyed
 * by uid, and the info pages and their text.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.galbemex.blockforged.armor.DragonforgedUpgrades;
import com.galbemex.blockforged.tool.MiningTier;
import com.galbemex.blockforged.tool.ToolStackData;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.library.JeiRuntime;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Job 15: the JEI plug-in's subtypes, anvil recipes and info pages. */
class JeiPluginTest {
    @Test
    void subtypesAnvilRecipesAndInfo() {
        JeiRuntime jei = Host.load().jei();
        Set<Object> subtypes = new HashSet<>();
        for (MiningTier tier : MiningTier.values()) {
            ItemStack pickaxe = Host.stack("flint_pickaxe");
            ToolStackData.setMiningTier(pickaxe, tier);
            // Each tier set on a flint pickaxe must give its own subtype key, eight distinct keys
            // in all.
            subtypes.add(jei.getSubtype(pickaxe));
        }
        assertEquals(8, subtypes.size());
        ItemStack chestplate = Host.stack("dragonforged_chestplate");
        assertNotEquals(jei.getSubtype(chestplate), jei.getSubtype(DragonforgedUpgrades.installFlight(chestplate)));

        Map<String, IJeiAnvilRecipe> recipes = jei.getRecipes(RecipeTypes.ANVIL).stream()
                .collect(Collectors.toMap(recipe -> recipe.getUid().toString(), Function.identity()));
        assertEquals(876, recipes.size());
        // The uid names the upgrade item, the target tool and the starting tier; this one takes an
        // IRON flint pickaxe to DIAMOND with a diamond mining upgrade.
        IJeiAnvilRecipe upgrade = recipes.get("blockforged:mining_upgrade/diamond_mining_upgrade/flint_pickaxe/from_3");
        assertEquals(MiningTier.IRON, ToolStackData.getMiningTier(upgrade.getLeftInputs().get(0)));
        assertEquals("diamond_mining_upgrade", upgrade.getRightInputs().get(0).getItem().key().location().getPath());
        assertEquals(MiningTier.DIAMOND, ToolStackData.getMiningTier(upgrade.getOutputs().get(0)));
        IJeiAnvilRecipe flight = recipes.get("blockforged:creative_flight_installation");
        assertTrue(DragonforgedUpgrades.hasFlight(flight.getOutputs().get(0)));

        assertEquals(22, jei.getInfoPages().size());
        assertEquals(List.of("Mines the 3x3 plane around the block you break, facing the side you hit. Sneak to mine one block."),
                text(jei.getInfo(Host.stack("starforged_hammer"))));
        // Installing flight changes the subtype but not the info text, which stays a single line.
        assertEquals(text(jei.getInfo(chestplate)), text(jei.getInfo(DragonforgedUpgrades.installFlight(chestplate))));
        assertEquals(1, text(jei.getInfo(chestplate)).size());
        assertEquals(1, jei.getInfo(Host.stack("resonant_mining_upgrade")).size());
    }

    /**
     * Reduces components to plain strings so the lists compare by text.
     */
    private static List<String> text(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }
}
