/*
 * Reads and writes boolean upgrade flags in an item stack's custom data component, after first
 * confirming the stack is a Dragonforged armor piece of the right type. Flight is set once on a
 * copy of a chestplate. Night vision flips in place on a helmet and is read back from the player's
 * head slot.
 */
package com.galbemex.blockforged.armor;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.equipment.ArmorType;

/**
 * Upgrade flags stored in the custom data of Dragonforged armor pieces.
 *
 * <p>Flight is carried by the chestplate; night vision is helmet-bound and can be toggled.</p>
 */
public final class DragonforgedUpgrades {
    public static final int INSTALL_LEVELS = 39;

    private static final String FLIGHT = "blockforged_creative_flight";
    private static final String NIGHT_VISION = "blockforged_night_vision";

    private DragonforgedUpgrades() {
    }

    public static boolean isPiece(ItemStack stack, ArmorType type) {
        // The material id must match exactly; unlike the trait registry, there is no lower-casing
        // here.
        return stack.getItem() instanceof BlockforgedArmorItem armor
                && armor.materialId().equals("dragonforged")
                && armor.armorType() == type;
    }

    public static boolean hasFlight(ItemStack stack) {
        return isPiece(stack, ArmorType.CHESTPLATE) && flag(stack, FLIGHT);
    }

    public static boolean nightVisionEnabled(ItemStack stack) {
        return isPiece(stack, ArmorType.HELMET) && flag(stack, NIGHT_VISION);
    }

    public static boolean hasNightVision(Player player) {
        // Returns false for dead or spectating players and for a broken helmet, even if its flag
        // is on.
        return player.isAlive()
                && !player.isSpectator()
                && !player.getItemBySlot(EquipmentSlot.HEAD).isBroken()
                && nightVisionEnabled(player.getItemBySlot(EquipmentSlot.HEAD));
    }

    /**
     * Changes the given stack directly and returns the new state. A false result means either the
     * stack is not a Dragonforged helmet or night vision was just switched off.
     */
    public static boolean toggleNightVision(ItemStack helmet) {
        if (!isPiece(helmet, ArmorType.HELMET)) return false;

        boolean enabled = !nightVisionEnabled(helmet);
        CustomData.update(DataComponents.CUSTOM_DATA, helmet, tag -> tag.putBoolean(NIGHT_VISION, enabled));
        return enabled;
    }

    public static ItemStack installFlight(ItemStack chestplate) {
        if (!isPiece(chestplate, ArmorType.CHESTPLATE) || hasFlight(chestplate)) {
            return ItemStack.EMPTY;
        }

        // The upgrade goes on a one-item copy, leaving the input stack unchanged. An empty stack
        // signals that nothing could be installed.
        ItemStack result = chestplate.copyWithCount(1);
        CustomData.update(DataComponents.CUSTOM_DATA, result, tag -> tag.putBoolean(FLIGHT, true));
        return result;
    }

    private static boolean flag(ItemStack stack, String key) {
        // A stack without custom data, or without the key, reads as false.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag()
                .getBooleanOr(key, false);
    }
}
