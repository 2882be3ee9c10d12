/*
 * Extends the tooltip of Blockforged armor stacks during ItemTooltipEvent. First
 * MaterialTraitHandler rewrites the existing lapis enchantment lines. Then a blank line, a gold
 * header and gray-label/colored-value stat lines are appended, with endgame-only lines shown when
 * EndgameArmorStats marks the piece as endgame. Dragonforged details and a Shift-gated trait
 * section come last. The private helpers build the gray labels and round numbers for display.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.armor.BlockforgedArmorItem;
import com.galbemex.blockforged.armor.EndgameArmorStats;
import com.galbemex.blockforged.client.ClientInputHelper;
import com.galbemex.blockforged.client.DragonforgedEquipmentTooltip;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Adds a stats section to Blockforged armor tooltips: durability, armor, toughness, knockback
 * resistance, endgame bonuses, enchantability and traits.
 */
public final class ArmorTooltipHandler {
    private ArmorTooltipHandler() {}

    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Any other item returns at once, leaving its tooltip untouched.
        if (!(stack.getItem() instanceof BlockforgedArmorItem armor)) {
            return;
        }

        List<Component> tooltip = event.getToolTip();
        // The rewrite runs before anything is appended, so it only affects lines already in the
        // tooltip.
        MaterialTraitHandler.rewriteLapisEnchantmentTooltip(stack, tooltip);
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.blockforged.section.stats").withStyle(ChatFormatting.GOLD));
        // Unbreakable stacks show a translated word instead of a remaining/max count.
        if (stack.has(DataComponents.UNBREAKABLE)) {
            tooltip.add(label("tooltip.blockforged.label.durability")
                    .append(Component.translatable("tooltip.blockforged.value.unbreakable").withStyle(ChatFormatting.AQUA)));
        } else {
            Integer max = stack.get(DataComponents.MAX_DAMAGE);
            // No durability line is added when max damage is missing or zero, which also keeps the
            // ratio below from dividing by zero.
            if (max != null && max > 0) {
                int dmg = stack.getOrDefault(DataComponents.DAMAGE, 0);
                // The clamp keeps the remaining value between 0 and max, even if the stored damage
                // is negative or above max.
                int remaining = Mth.clamp(max - dmg, 0, max);
                float ratio = (float) remaining / max;
                // Example: max 1000 and damage 400 give remaining 600 and a ratio of 0.6, which
                // shows yellow. Above 0.7 is green and 0.35 or less is red, so exactly 0.7 is
                // still yellow.
                ChatFormatting color = ratio > 0.7f ? ChatFormatting.GREEN : (ratio > 0.35f ? ChatFormatting.YELLOW : ChatFormatting.RED);
                tooltip.add(label("tooltip.blockforged.label.durability")
                        .append(Component.literal(remaining + " / " + max).withStyle(color)));
            }
        }
        // The armor value is the definition's defense for this piece's own slot.
        tooltip.add(label("tooltip.blockforged.label.armor")
                .append(Component.literal(Integer.toString(armor.definition().defenseFor(armor.armorType()))).withStyle(ChatFormatting.AQUA)));
        // The stats are looked up once and reused by both endgame-only blocks.
        EndgameArmorStats.PieceStats stats = EndgameArmorStats.forArmor(armor);
        if (stats.isEndgame()) {
            tooltip.add(label("tooltip.blockforged.label.armor_rating")
                    .append(Component.literal(Integer.toString(stats.armorRating())).withStyle(ChatFormatting.GOLD)));
        }
        tooltip.add(label("tooltip.blockforged.label.toughness")
                .append(Component.literal(formatNumber(armor.definition().toughness())).withStyle(ChatFormatting.LIGHT_PURPLE)));
        tooltip.add(label("tooltip.blockforged.label.knockback_resistance")
                .append(Component.literal(formatPercent(armor.definition().knockbackResistance())).withStyle(ChatFormatting.YELLOW)));
        if (stats.isEndgame()) {
            tooltip.add(label("tooltip.blockforged.label.max_health")
                    .append(Component.literal("+" + formatNumber(stats.maxHealthBonus()) + " HP").withStyle(ChatFormatting.RED)));
            tooltip.add(label("tooltip.blockforged.label.movement_speed")
                    .append(Component.literal("+" + formatPercent(stats.movementSpeedBonus())).withStyle(ChatFormatting.GREEN)));
            tooltip.add(label("tooltip.blockforged.label.block_break_speed")
                    .append(Component.literal("+" + formatPercent(stats.blockBreakSpeedBonus())).withStyle(ChatFormatting.AQUA)));
        }
        tooltip.add(label("tooltip.blockforged.label.enchantability")
                .append(Component.literal(Integer.toString(armor.definition().enchantability())).withStyle(ChatFormatting.LIGHT_PURPLE)));
        DragonforgedEquipmentTooltip.appendArmor(stack, tooltip);

        // Trait details are shown only while Shift is held.
        if (ArmorTraitHandler.hasTraitTooltip(stack)) {
            // Without Shift, a single hint line takes the place of the trait details.
            if (ClientInputHelper.isShiftDown()) {
                ArmorTraitHandler.appendTraitTooltip(stack, tooltip);
            } else {
                tooltip.add(Component.translatable("tooltip.blockforged.traits.hold_shift").withColor(0x7FDD78));
            }
        }
    }

    private static MutableComponent label(String key) {
        return Component.translatable(key).withStyle(ChatFormatting.GRAY);
    }
    /**
     * Non-finite values skip BigDecimal, since BigDecimal.valueOf throws on NaN and infinity.
     * Other values are rounded half-up to two places without trailing zeros: 0.125 becomes "0.13",
     * 2.0 becomes "2", and 100 stays "100" because toPlainString avoids "1E+2".
     */
    private static String formatNumber(double value) {
        if (!Double.isFinite(value)) {
            return Double.toString(value);
        }
        return BigDecimal.valueOf(value)
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    private static String formatPercent(double fraction) {
        // The fraction is scaled to a percentage before rounding, so 0.125 shows as "12.5%" and
        // 1.0 as "100%".
        return formatNumber(fraction * 100.0D) + "%";
    }
}
