// Stand-in for NeoForge's IClientItemExtensions (host program, not served here): only what this mod calls.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.model.Model;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.world.item.ItemStack;

/** Client-side hooks an item can provide; registered through RegisterClientExtensionsEvent. */
public interface IClientItemExtensions {
    /** The model to draw armor with; the default keeps the vanilla model. */
    default Model getGenericArmorModel(ItemStack stack, EquipmentClientInfo.LayerType layerType, Model original) {
        return original;
    }
}
