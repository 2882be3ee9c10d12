/*
 * Checks the armor tooltip text and its colours. It covers the stats block, the Dragonforged
 * ability section, the Shift-gated traits section, and the lines for the flight module and core.
 * text() gives plain strings for layout checks, lines() gives components for colour checks, and
 * tail() reads the last lines, where the ability section and hint sit.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.galbemex.blockforged.armor.DragonforgedUpgrades;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Job 5: armor tooltips (event/ArmorTooltipHandler, client/DragonforgedEquipmentTooltip). */
class ArmorTooltipTest {
    /**
     * This hint closes the tooltip while Shift is up. Its absence marks either Shift held or an
     * item with no traits.
     */
    private static final String HINT = "Hold Shift to show traits";

    private static List<Component> lines(ItemStack stack) {
        return Host.tooltipLines(stack, Host.player());
    }

    private static List<String> text(ItemStack stack, boolean shift) {
        return Host.tooltip(stack, Host.player(), shift);
    }

    /**
     * Returns the last size lines of the tooltip shown without Shift.
     */
    private static List<String> tail(ItemStack stack, int size) {
        List<String> lines = text(stack, false);
        return lines.subList(lines.size() - size, lines.size());
    }

    @Test
    void statsAndEndgameLines() {
        ItemStack helmet = Host.stack("flint_helmet");
        int max = helmet.getMaxDamage();
        // A flint helmet has no endgame lines. Its tooltip is the name, a blank line, the header,
        // five basic stats and the hint.
        assertEquals(List.of(helmet.getHoverName().getString(), "", "Stats", "Durability: " + max + " / " + max, "Armor: 1",
                "Toughness: 0", "Knockback Resistance: 0%", "Enchantability: 8", HINT), text(helmet, false));
        // At half damage the durability line, at index 3 after the name, blank line and header,
        // gets a yellow first sibling.
        helmet.set(DataComponents.DAMAGE, max / 2);
        Component durability = lines(helmet).get(3);
        assertEquals(List.of(ChatFormatting.YELLOW), durability.getSiblings().get(0).getFormatting());

        ItemStack chest = Host.stack("dragonforged_chestplate");
        // Unbreakable endgame pieces show Unbreakable instead of numbers. They add an armor rating
        // and bonus attribute lines, then the ability section before the hint.
        assertEquals(List.of(chest.getHoverName().getString(), "", "Stats", "Durability: Unbreakable", "Armor: 11",
                "Armor Rating: 72", "Toughness: 20", "Knockback Resistance: 25%", "Max Health: +50 HP",
                "Movement Speed: +3.75%", "Block Break Speed: +8.75%", "Enchantability: 28",
                "", "Draconic Ability", "Add a Creative Flight Module in an anvil for creative flight", HINT), text(chest, false));
        assertTrue(text(Host.stack("starforged_boots"), false).contains("Armor Rating: 8"));
    }

    @Test
    void draconicAbilitySection() {
        ItemStack helmet = Host.stack("dragonforged_helmet");
        String hint = "Full night vision while worn and switched on";
        assertEquals(List.of("", "Draconic Ability", "Night Vision: Off (press N)", hint, HINT), tail(helmet, 5));
        // The toggle is third from the end, above the description and the hint. Its first argument
        // carries the On/Off colour, gray while off.
        MutableComponent toggle = (MutableComponent) lines(helmet).get(lines(helmet).size() - 3);
        assertEquals(List.of(ChatFormatting.GRAY), ((Component) toggle.getArgs().get(0)).getFormatting());
        // Toggling the stored state makes the same line read On, coloured green.
        DragonforgedUpgrades.toggleNightVision(helmet);
        assertEquals("Night Vision: On (press N)", tail(helmet, 3).get(0));
        toggle = (MutableComponent) lines(helmet).get(lines(helmet).size() - 3);
        assertEquals(List.of(ChatFormatting.GREEN), ((Component) toggle.getArgs().get(0)).getFormatting());

        ItemStack chest = DragonforgedUpgrades.installFlight(Host.stack("dragonforged_chestplate"));
        // With flight installed, the second-to-last line becomes a green notice in place of the
        // anvil instruction.
        Component installed = lines(chest).get(lines(chest).size() - 2);
        assertEquals("Creative flight installed", installed.getString());
        assertEquals(List.of(ChatFormatting.GREEN), installed.getFormatting());
        assertEquals(List.of("Draconic Ability", "No fall damage", HINT), tail(Host.stack("dragonforged_boots"), 3));
        // Dragonforged leggings and the starforged pieces have no ability section.
        assertFalse(text(Host.stack("dragonforged_leggings"), false).contains("Draconic Ability"));
        assertFalse(text(Host.stack("starforged_helmet"), false).contains("Draconic Ability"));
    }

    @Test
    void shiftShowsTraits() {
        ItemStack flint = Host.stack("flint_boots");
        List<String> shift = text(flint, true);
        // Holding Shift appends the traits section at the end and drops the hint.
        assertEquals(List.of("", "Traits", "Full set: 25% less fall damage"), shift.subList(shift.size() - 3, shift.size()));
        assertFalse(shift.contains(HINT));
        List<String> dragon = text(Host.stack("dragonforged_leggings"), true);
        // The Dragonforged set lists both of its full-set traits; the message shows the whole
        // tooltip on failure.
        assertTrue(dragon.contains("Full set: repeated damage of one type is cut by 10% per stack, up to 50%")
                && dragon.contains("Full set: +2 block reach and +1 attack reach; soulbound"), dragon.toString());
        List<String> starforged = text(Host.stack("starforged_helmet"), true);
        // The starforged helmet has no traits, so even with Shift neither the header nor the hint
        // appears.
        assertFalse(starforged.contains("Traits") || starforged.contains(HINT), starforged.toString());
    }

    @Test
    void flightModuleAndCoreLines() {
        ItemStack module = Host.stack("creative_flight_module");
        // Items that are not armor get only their name and one description line.
        assertEquals(List.of(module.getHoverName().getString(),
                "Gives a Dragonforged Chestplate creative flight (anvil, 39 levels)"), text(module, false));
        ItemStack core = Host.stack("draconic_flight_core");
        assertEquals(List.of(core.getHoverName().getString(), "Core of draconic flight"), text(core, false));
        // The core's description line is light purple.
        assertEquals(List.of(ChatFormatting.LIGHT_PURPLE), lines(core).get(1).getFormatting());
    }
}
