package com.galbemex.blockforged.client.armor;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Starforged armor model for one slot, showing only the parts that slot covers.
 */
public final class StarforgedArmorModel extends EndgameArmorModel {

    public StarforgedArmorModel(EquipmentSlot slot, boolean baby) {
        super(slot, baby);
    }
}
