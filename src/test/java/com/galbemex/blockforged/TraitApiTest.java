/*
 * Tests the addon trait registry: traits registered per material show up in tool and armor
 * tooltips, and material names match regardless of case. Bad ids, bad materials and duplicate
 * trait ids are refused. The registry's maps are static, so each test that registers something
 * removes its entries again in a finally block through forget; otherwise they would leak into
 * later tests in the same JVM.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.galbemex.blockforged.api.trait.BlockforgedTrait;
import com.galbemex.blockforged.api.trait.BlockforgedTraitRegistry;
import com.galbemex.blockforged.api.trait.TraitTooltipLine;

import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Job 16: the trait API (api/trait/*). */
class TraitApiTest {
    /**
     * One valid tooltip line, shared by both tests wherever only a valid line is needed.
     */
    private static final TraitTooltipLine LINE = TraitTooltipLine.white("tooltip.addon.line");

    /**
     * Removes one material's entry from a static map of the registry, named by its field. The
     * field is found by reflection and cast to a raw Map, so this only works while the field holds
     * a Map.
     */
    private static void forget(String registry, String material) throws ReflectiveOperationException {
        Field field = BlockforgedTraitRegistry.class.getDeclaredField(registry);
        // Lets get read the field even when it is not public.
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).remove(material);
    }

    @Test
    void addonTraitsShowInToolAndArmorTooltips() throws ReflectiveOperationException {
        ItemStack helmet = Host.stack("starforged_helmet");
        ItemStack pick = Host.stack("lapis_pickaxe");
        // Everything registered below is removed in finally, even when an assertion fails.
        try {
            BlockforgedTraitRegistry.registerArmorTrait("Starforged", BlockforgedTrait.of("addon:starlit",
                    TraitTooltipLine.white("tooltip.addon.starlit")));
            BlockforgedTraitRegistry.registerToolTrait("LAPIS", BlockforgedTrait.of("addon:heavy",
                    TraitTooltipLine.white("tooltip.addon.heavy"), TraitTooltipLine.white("tooltip.addon.heavier")));
            BlockforgedTraitRegistry.registerToolTrait("lapis", BlockforgedTrait.of("addon:dense", LINE));

            // Without Shift held, the tooltip shows the hint instead of the trait lines.
            assertTrue(Host.tooltip(helmet, Host.player(), false).contains("Hold Shift to show traits"));
            List<String> armor = Host.tooltip(helmet, Host.player(), true);
            // With Shift held, the armor tooltip ends with a blank line, the "Traits" heading and
            // then the addon line.
            assertEquals(List.of("", "Traits", "tooltip.addon.starlit"), armor.subList(armor.size() - 3, armor.size()));

            List<String> tool = Host.tooltip(pick, Host.player(), true);
            // The built-in lapis line must sit after the first tooltip line and before any addon
            // line.
            int lapis = tool.indexOf("Enchantments act 3 levels higher (up to max level + 3)");
            int heavy = tool.indexOf("tooltip.addon.heavy");
            assertTrue(lapis > 0 && heavy > lapis, tool.toString());
            // The addon lines fill the end of the tooltip in registration order, and the two lines
            // of the heavy trait stay together.
            assertEquals(List.of("tooltip.addon.heavy", "tooltip.addon.heavier", "tooltip.addon.line"),
                    tool.subList(heavy, tool.size()));
            assertEquals(List.of("addon:heavy", "addon:dense"),
                    BlockforgedTraitRegistry.toolTraits("Lapis").stream().map(BlockforgedTrait::id).toList());
        } finally {
            // The cleanup keys are lowercase, although "Starforged" and "LAPIS" were registered.
            forget("ARMOR_TRAITS", "starforged");
            forget("TOOL_TRAITS", "lapis");
        }
    }

    @Test
    void badIdsAndDuplicatesAreRefused() throws ReflectiveOperationException {
        // Ids like "malleable", blank or null ids, and traits with no tooltip lines are all
        // refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> BlockforgedTrait.of("malleable", LINE));
        assertThrows(IllegalArgumentException.class, () -> BlockforgedTrait.of(" ", LINE));
        assertThrows(IllegalArgumentException.class, () -> BlockforgedTrait.of(null, LINE));
        assertThrows(IllegalArgumentException.class, () -> BlockforgedTrait.of("addon:bare"));
        assertThrows(IllegalArgumentException.class, () -> TraitTooltipLine.white(" "));
        BlockforgedTrait trait = BlockforgedTrait.of("addon:dup", LINE);
        // A blank or null material gives IllegalArgumentException, but a null trait gives
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> BlockforgedTraitRegistry.registerToolTrait(" ", trait));
        assertThrows(IllegalArgumentException.class, () -> BlockforgedTraitRegistry.registerArmorTrait(null, trait));
        assertThrows(IllegalArgumentException.class, () -> BlockforgedTraitRegistry.hasToolTraits(""));
        assertThrows(NullPointerException.class, () -> BlockforgedTraitRegistry.registerToolTrait("addon_metal", null));
        // The refused registration with a null trait left nothing stored.
        assertFalse(BlockforgedTraitRegistry.hasToolTraits("addon_metal"));
        try {
            BlockforgedTraitRegistry.registerToolTrait("addon_metal", trait);
            assertThrows(IllegalStateException.class, () -> BlockforgedTraitRegistry.registerToolTrait("Addon_Metal",
                    BlockforgedTrait.of("addon:dup", TraitTooltipLine.white("tooltip.addon.other"))));
            assertSame(trait, BlockforgedTraitRegistry.toolTraits("addon_metal").get(0));
            assertEquals(1, BlockforgedTraitRegistry.toolTraits("addon_metal").size());
            // The armor map is separate, so the same trait can also go there for this material.
            BlockforgedTraitRegistry.registerArmorTrait("addon_metal", trait);
            assertTrue(BlockforgedTraitRegistry.hasArmorTraits("ADDON_METAL"));
        } finally {
            forget("TOOL_TRAITS", "addon_metal");
            forget("ARMOR_TRAITS", "addon_metal");
        }

        // The constructor keeps its own copy of the lines: adding to the caller's list afterwards
        // leaves the trait at one line.
        List<TraitTooltipLine> lines = new ArrayList<>(List.of(LINE));
        BlockforgedTrait copied = new BlockforgedTrait("addon:copied", lines);
        lines.add(LINE);
        assertEquals(1, copied.tooltipLines().size());
        // The colour keeps only the low 24 bits, so 0xFF336699 becomes 0x336699 and the alpha byte
        // is dropped.
        assertEquals(0x336699, new TraitTooltipLine("tooltip.addon.line", 0xFF336699).color());
    }
}
