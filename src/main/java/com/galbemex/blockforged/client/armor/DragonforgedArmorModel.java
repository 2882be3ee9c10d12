package com.galbemex.blockforged.client.armor;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Dragonforged armor model for one slot, showing only the parts that slot covers.
 */
public final class DragonforgedArmorModel extends EndgameArmorModel {

    public DragonforgedArmorModel(EquipmentSlot slot, boolean baby) {
        super(slot, baby);
    }
}
