package com.galbemex.blockforged.client.armor;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Resonant armor model for one slot, showing only the parts that slot covers.
 */
public final class ResonantArmorModel extends EndgameArmorModel {

    public ResonantArmorModel(EquipmentSlot slot, boolean baby) {
        super(slot, baby);
    }
}
