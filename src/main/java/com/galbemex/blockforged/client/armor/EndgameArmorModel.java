package com.galbemex.blockforged.client.armor;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

/**
 * Armor model of the endgame sets for one slot. Only the parts that slot covers are shown: head and hat for
 * the helmet, body and both arms for the chestplate, both legs for the leggings and the boots.
 */
abstract class EndgameArmorModel extends HumanoidModel<LivingEntity> {

    EndgameArmorModel(EquipmentSlot slot, boolean baby) {
        super(baby);
        setAllVisible(false);
        switch (slot) {
            case HEAD -> {
                head.visible = true;
                hat.visible = true;
            }
            case CHEST -> {
                body.visible = true;
                rightArm.visible = true;
                leftArm.visible = true;
            }
            case LEGS, FEET -> {
                rightLeg.visible = true;
                leftLeg.visible = true;
            }
            default -> {
                // Other slots wear no armor, so nothing is shown.
            }
        }
    }
}
