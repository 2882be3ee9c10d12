/*
 * Armor item that carries its material id, armor slot type and stat definition, set once at
 * construction. The Dragonforged flag checks compare materialId and armorType, and
 * EndgameArmorStats looks up stats from the same pair.
 */
package com.galbemex.blockforged.armor;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorType;

public final class BlockforgedArmorItem extends Item {
    private final String materialId;
    private final ArmorType armorType;
    private final ModArmorMaterials.ArmorDefinition definition;

    public BlockforgedArmorItem(
            String materialId, ArmorType armorType, ModArmorMaterials.ArmorDefinition definition,
            Item.Properties properties
    ) {
        super(properties);
        this.materialId = materialId;
        this.armorType = armorType;
        this.definition = definition;
    }

    public String materialId() {
        return materialId;
    }

    public ArmorType armorType() {
        return armorType;
    }

    public ModArmorMaterials.ArmorDefinition definition() {
        return definition;
    }
}
