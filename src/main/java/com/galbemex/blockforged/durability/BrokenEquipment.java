package com.galbemex.blockforged.durability;

import com.galbemex.blockforged.armor.BlockforgedArmorItem;
import com.galbemex.blockforged.tool.ToolStackData;

import java.util.function.Consumer;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Keeps Blockforged equipment at zero durability instead of letting it break. */
public final class BrokenEquipment {
    private BrokenEquipment() {}

    public static boolean isManaged(ItemStack stack) {
        return !stack.isEmpty() && (stack.getItem() instanceof BlockforgedArmorItem
                || ToolStackData.isBlockforgedTool(stack));
    }

    public static boolean isBroken(ItemStack stack) {
        return isManaged(stack) && stack.isBroken();
    }

    /**
     * Clamps damage at the max-damage value, firing the break callback only when the stack first
     * reaches it. Returns true when the damage was handled here.
     */
    public static boolean retainAtZero(
            ItemStack stack, int newDamage, LivingEntity owner, Consumer<Item> onBreak) {
        // Unmanaged, non-damageable, or still-above-zero stacks return false and take the normal
        // damage path.
        if (!isManaged(stack) || !stack.isDamageableItem() || newDamage < stack.getMaxDamage()) {
            return false;
        }

        // Already at max damage means the advancement trigger and break callback fired before;
        // they run only on the first hit that reaches zero.
        if (!stack.isBroken()) {
            if (owner instanceof ServerPlayer player) {
                CriteriaTriggers.ITEM_DURABILITY_CHANGED.trigger(player, stack, newDamage);
            }
            onBreak.accept(stack.getItem());
        }
        // Damage is clamped to max, e.g. max 500 and newDamage 520 stores 500, so the stack stays
        // broken but never breaks.
        stack.setDamageValue(stack.getMaxDamage());
        return true;
    }
}
