/*
 * Builds tooltip lines for upgrade-capable armor pieces and for two module items. appendArmor
 * tests the stack as helmet, then chestplate, then boots. For the first match it adds a blank line
 * and a section header, then that piece's ability status; a stack matching none of the three gets
 * no lines. The helmet line shows the current night-vision state and the key name taken from
 * DragonforgedControls. onTooltip handles the module items separately, writing straight into the
 * event's line list.
 */
package com.galbemex.blockforged.client;

import com.galbemex.blockforged.armor.DragonforgedUpgrades;
import com.galbemex.blockforged.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorType;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class DragonforgedEquipmentTooltip {
    private DragonforgedEquipmentTooltip() {
    }

    public static void appendArmor(ItemStack stack, List<Component> lines) {
        if (DragonforgedUpgrades.isPiece(stack, ArmorType.HELMET)) {
            header(lines);
            boolean on = DragonforgedUpgrades.nightVisionEnabled(stack);
            lines.add(Component.translatable("tooltip.blockforged.night_vision.toggle",
                            Component.translatable(on ? "tooltip.blockforged.state.on"
                                    : "tooltip.blockforged.state.off")
                                    .withStyle(on ? ChatFormatting.GREEN : ChatFormatting.GRAY),
                            DragonforgedControls.keyName().copy().withStyle(ChatFormatting.YELLOW))
                    .withStyle(ChatFormatting.AQUA));
            lines.add(Component.translatable("tooltip.blockforged.night_vision.hint")
                    .withStyle(ChatFormatting.GRAY));
            // Returning after each match means a stack gets at most one header and one ability
            // section.
            return;
        }

        if (DragonforgedUpgrades.isPiece(stack, ArmorType.CHESTPLATE)) {
            header(lines);
            // The chestplate line switches both its text and its colour on whether the flight
            // upgrade is installed.
            boolean installed = DragonforgedUpgrades.hasFlight(stack);
            lines.add(Component.translatable(installed
                            ? "tooltip.blockforged.flight.installed"
                            : "tooltip.blockforged.flight.missing")
                    .withStyle(installed ? ChatFormatting.GREEN : ChatFormatting.AQUA));
            return;
        }

        if (DragonforgedUpgrades.isPiece(stack, ArmorType.BOOTS)) {
            header(lines);
            lines.add(Component.translatable("tooltip.blockforged.boots.no_fall")
                    .withStyle(ChatFormatting.AQUA));
        }
    }

    /**
     * Unlike appendArmor, no section header is added for the module items.
     */
    public static void onTooltip(ItemTooltipEvent event) {
        List<Component> lines = event.getToolTip();
        if (event.getItemStack().is(ModItems.CREATIVE_FLIGHT_MODULE.get())) {
            lines.add(Component.translatable("tooltip.blockforged.module.power")
                    .withStyle(ChatFormatting.AQUA));
        } else if (event.getItemStack().is(ModItems.DRACONIC_FLIGHT_CORE.get())) {
            lines.add(Component.translatable("tooltip.blockforged.flight_core")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        }
    }

    private static void header(List<Component> lines) {
        // The empty component renders as a blank line that separates the ability section from the
        // lines above it.
        lines.add(Component.empty());
        lines.add(Component.translatable("tooltip.blockforged.section.draconic_ability")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
    }
}
