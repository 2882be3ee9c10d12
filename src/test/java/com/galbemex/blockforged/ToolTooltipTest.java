/*
 * Renders tooltips through Host and compares them as plain strings, or as Components when colour
 * matters. It covers the stats block for Blockforged and vanilla tools, the durability colour
 * bands, the hammer line, the Shift hint for traits, the upgrade and component item lines, and
 * traits added through the public trait registry. The helpers build on one another: text flattens
 * lines, line finds the first line with a given prefix, and valueColour reads that line's first
 * sibling.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import com.galbemex.blockforged.api.trait.BlockforgedTrait;
import com.galbemex.blockforged.api.trait.BlockforgedTraitRegistry;
import com.galbemex.blockforged.api.trait.TraitTooltipLine;
import com.galbemex.blockforged.tool.MiningTier;
import com.galbemex.blockforged.tool.ToolStackData;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Job 4: tool tooltips (event/ToolTooltipHandler). */
class ToolTooltipTest {
    /**
     * Expected only when an item has traits and Shift is not held.
     */
    private static final String HINT = "Hold Shift to show traits";

    private static List<Component> lines(ItemStack stack) {
        return Host.tooltipLines(stack, Host.player());
    }

    private static List<String> text(ItemStack stack) {
        return lines(stack).stream().map(Component::getString).toList();
    }

    /**
     * Fails with the whole tooltip in the message when no line starts with the prefix.
     */
    private static Component line(ItemStack stack, String start) {
        List<Component> lines = lines(stack);
        return lines.stream().filter(c -> c.getString().startsWith(start)).findFirst()
                .orElseThrow(() -> new AssertionError("No '" + start + "' in " + lines));
    }

    /**
     * Treats a stat line's value as its first sibling component and its colour as that sibling's
     * first formatting.
     */
    private static ChatFormatting valueColour(ItemStack stack, String start) {
        return line(stack, start).getSiblings().get(0).getFormatting().get(0);
    }

    @Test
    void statsOfBlockforgedTools() {
        ItemStack pick = Host.stack("flint_pickaxe");
        // Exact order: name, blank line, heading, then durability, tier, speed, enchantability and
        // capacity.
        assertEquals(List.of(pick.getHoverName().getString(), "", "Stats", "Durability: 96 / 96", "Mining Tier: Stone",
                "Mining Speed: 5.2", "Enchantability: 8", "Enchant Capacity: 5"), text(pick));
        assertEquals(ChatFormatting.GRAY, valueColour(pick, "Mining Tier"));

        // Max damage is set to 100 below. Damage 29 leaves 71 and shows green, while 30 leaves 70
        // and turns yellow. Damage 64 leaves 36 and is still yellow, while 65 leaves 35 and turns
        // red. Damage 150 shows 0 rather than a negative number.
        Map<Integer, String> colours = Map.of(29, "GREEN 71", 30, "YELLOW 70", 64, "YELLOW 36", 65, "RED 35", 150, "RED 0");
        colours.forEach((damage, expected) -> {
            ItemStack stack = pick.copy();
            stack.set(DataComponents.MAX_DAMAGE, 100);
            stack.set(DataComponents.DAMAGE, damage);
            Component line = line(stack, "Durability");
            // Splitting "Durability: 71 / 100" on spaces puts the remaining value at index 1.
            assertEquals(expected, line.getSiblings().get(0).getFormatting().get(0) + " " + line.getString().split(" ")[1]);
        });

        // Changing the stored tier changes both the text and the value colour, so the line follows
        // the stack's tier data rather than its item type.
        ToolStackData.setMiningTier(pick, MiningTier.DIAMOND);
        assertTrue(text(pick).contains("Mining Tier: Diamond"));
        assertEquals(ChatFormatting.AQUA, valueColour(pick, "Mining Tier"));

        assertTrue(text(Host.stack("amethyst_pickaxe")).contains("Enchant Capacity: 7"));
        List<String> sword = text(Host.stack("flint_sword"));
        assertTrue(sword.contains("Enchant Capacity: 5"), sword.toString());
        assertFalse(sword.stream().anyMatch(s -> s.startsWith("Mining")), sword.toString());
        // Unbreakable tools show a word instead of the current and maximum figures.
        assertTrue(text(Host.stack("starforged_pickaxe")).contains("Durability: Unbreakable"));
    }

    @Test
    void hammerLineAndShiftForTraits() {
        List<String> hammer = text(Host.stack("starforged_hammer"));
        // The hammer's description is the first line after the name, coming before the blank line.
        assertEquals("Mines a 3x3 plane around the block; sneak to mine one block", hammer.get(1));
        assertFalse(hammer.contains(HINT));

        ItemStack lapis = Host.stack("lapis_pickaxe");
        String trait = "Enchantments act 3 levels higher (up to max level + 3)";
        List<String> plain = Host.tooltip(lapis, Host.player(), false);
        assertTrue(plain.contains(HINT) && !plain.contains(trait), plain.toString());
        // The hint's colour is compared as a raw RGB value, not as a ChatFormatting.
        assertEquals(0x7FDD78, line(lapis, HINT).getColor());
        List<String> shift = Host.tooltip(lapis, Host.player(), true);
        // Holding Shift replaces the hint with a "Traits" heading and the trait text.
        assertTrue(shift.contains("Traits") && shift.contains(trait) && !shift.contains(HINT), shift.toString());

        // A tool with no traits shows neither the heading nor the hint, even with Shift held.
        List<String> flint = Host.tooltip(Host.stack("flint_pickaxe"), Host.player(), true);
        assertFalse(flint.contains("Traits") || flint.contains(HINT), flint.toString());
    }

    @Test
    void vanillaToolStats() {
        ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
        // Vanilla tools get the same block without Enchant Capacity. A whole-number speed prints
        // as "6", while a fractional one prints as "5.2".
        assertEquals(List.of(pick.getHoverName().getString(), "", "Stats", "Durability: 250 / 250", "Mining Tier: Iron",
                "Mining Speed: 6", "Enchantability: 14"), text(pick));
        ItemStack gold = new ItemStack(Items.GOLDEN_PICKAXE);
        assertTrue(text(gold).contains("Mining Tier: Gold"));
        assertEquals(ChatFormatting.YELLOW, valueColour(gold, "Mining Tier"));
        List<String> sword = text(new ItemStack(Items.IRON_SWORD));
        assertTrue(sword.contains("Durability: 250 / 250"), sword.toString());
        assertFalse(sword.stream().anyMatch(s -> s.startsWith("Mining")), sword.toString());
        // A non-tool item keeps only its name line.
        assertEquals(1, text(new ItemStack(Items.STONE)).size());
    }

    @Test
    void upgradeAndProgressionComponentLines() {
        ItemStack upgrade = Host.stack("diamond_mining_upgrade");
        assertEquals(List.of(upgrade.getHoverName().getString(), "", "Raises mining tier to Diamond",
                "Combine with a Blockforged mining tool in an anvil", "Works from any lower tier in one step"), text(upgrade));
        // The colour of the third line follows the target tier: aqua for diamond, light purple for
        // dragonforged.
        assertEquals(List.of(ChatFormatting.AQUA), lines(upgrade).get(2).getFormatting());
        assertEquals(List.of(ChatFormatting.LIGHT_PURPLE), lines(Host.stack("dragonforged_mining_upgrade")).get(2).getFormatting());

        Map<String, String> components = Map.of(
                "starforged_hammer_head", "Head of the Starforged Hammer",
                "blazing_composite", "Material for blaze gear",
                "starforged_crystal", "Material for starforged gear",
                "resonant_core", "Material for echo shard tools and resonant armor",
                "dragonforged_core", "Material for dragon tools and dragonforged armor",
                "dragon_scale", "Dropped by the Ender Dragon, 4 to 6 per kill",
                "void_heart", "Dropped by the Ender Dragon, 1 per kill");
        components.forEach((path, expected) -> {
            List<String> lines = text(Host.stack(path));
            // Each component item shows exactly its name and one description line.
            assertEquals(List.of(lines.get(0), expected), lines, path);
        });
    }

    @Test
    void traitsRegisteredThroughTheApiShowUnderShift() throws ReflectiveOperationException {
        ItemStack quartz = Host.stack("quartz_pickaxe");
        assertFalse(text(quartz).contains(HINT));
        // Registration changes shared static state, so the finally block removes the quartz entry
        // by reflection and the other tests don't see the added trait.
        try {
            BlockforgedTraitRegistry.registerToolTrait("quartz", BlockforgedTrait.of("addon:brittle",
                    TraitTooltipLine.white("tooltip.addon.brittle"), new TraitTooltipLine("tooltip.addon.shatter", 0xFF336699)));
            assertTrue(Host.tooltip(quartz, Host.player(), false).contains(HINT));
            List<String> shift = Host.tooltip(quartz, Host.player(), true);
            // Traits added through the API go at the end of the Shift tooltip, after a blank line
            // and the heading. These addon keys appear unchanged in the text.
            assertEquals(List.of("", "Traits", "tooltip.addon.brittle", "tooltip.addon.shatter"),
                    shift.subList(shift.size() - 4, shift.size()));
        } finally {
            Field tools = BlockforgedTraitRegistry.class.getDeclaredField("TOOL_TRAITS");
            tools.setAccessible(true);
            ((Map<?, ?>) tools.get(null)).remove("quartz");
        }
    }
}
