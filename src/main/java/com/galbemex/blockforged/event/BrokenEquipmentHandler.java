/*
 * Disables items that BrokenEquipment reports as broken by intercepting player events: attacks and
 * block breaking are cancelled, mining speed and harvest are zeroed, item use is refused, and
 * enchantments except curses are hidden. A red notice with repair hint goes into the item's
 * tooltip.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.durability.BrokenEquipment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.TriState;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public final class BrokenEquipmentHandler {

    private BrokenEquipmentHandler() {
    }

    /**
     * Only the main-hand item is checked, so a broken off-hand item doesn't block attacks.
     */
    public static void onAttack(AttackEntityEvent event) {
        if (BrokenEquipment.isBroken(event.getEntity().getMainHandItem())) {
            event.setCanceled(true);
        }
    }

    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (BrokenEquipment.isBroken(event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    /**
     * Cancelling the break as well as left clicks covers breaks that don't go through a left-click
     * event.
     */
    public static void onBreakBlock(BreakBlockEvent event) {
        if (BrokenEquipment.isBroken(event.getPlayer().getMainHandItem())) {
            event.setCanceled(true);
        }
    }

    /**
     * Zero speed means mining makes no progress even if nothing else stops it.
     */
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        if (BrokenEquipment.isBroken(event.getEntity().getMainHandItem())) {
            event.setNewSpeed(0.0F);
        }
    }

    public static void onHarvestCheck(PlayerEvent.HarvestCheck event) {
        if (BrokenEquipment.isBroken(event.getEntity().getMainHandItem())) {
            event.setCanHarvest(false);
        }
    }

    /**
     * Setting FAIL makes the hand report a failed use instead of the default result of a cancelled
     * event.
     */
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (BrokenEquipment.isBroken(event.getItemStack())) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
        }
    }

    /**
     * Only the item's use is denied; the block's own interaction, such as opening a container,
     * still happens.
     */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (BrokenEquipment.isBroken(event.getItemStack())) {
            event.setUseItem(TriState.FALSE);
        }
    }

    /**
     * Keeps only curses, so a broken item loses its beneficial enchantments while its curses still
     * apply.
     */
    public static void onEnchantmentLevel(GetEnchantmentLevelEvent event) {
        ItemStack stack = event.getStack();
        if (stack != null && BrokenEquipment.isBroken(stack)) {
            event.getEnchantments().removeIf(enchantment -> !enchantment.is(EnchantmentTags.CURSE));
        }
    }

    public static void onTooltip(ItemTooltipEvent event) {
        if (!BrokenEquipment.isBroken(event.getItemStack())) {
            return;
        }

        // Index 1 places the notice right after the item name; Math.min makes an empty tooltip
        // insert at 0.
        int index = Math.min(1, event.getToolTip().size());
        event.getToolTip().add(index, Component.translatable("tooltip.blockforged.broken.title").withStyle(ChatFormatting.RED));
        event.getToolTip().add(index + 1, Component.translatable("tooltip.blockforged.broken.disabled").withStyle(ChatFormatting.GRAY));
        event.getToolTip().add(index + 2, Component.translatable("tooltip.blockforged.broken.repair").withStyle(ChatFormatting.YELLOW));
    }
}
