/*
 * Registers one client item extension for the four Resonant armor pieces, which replaces their
 * humanoid armor model with a ResonantArmorModel. registerExtensions runs on the client
 * registration event and gives the same Extension to all four items, so they share its adult and
 * baby per-slot caches. getGenericArmorModel returns the model it was handed for any case it does
 * not cover.
 */
package com.galbemex.blockforged.client.armor;

import com.galbemex.blockforged.registry.ModItems;

import java.util.EnumMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

/**
 * Client-side half of the Resonant armor: wires the custom model in on the MOD
 * bus.
 */
@EventBusSubscriber(modid = "blockforged", value = Dist.CLIENT)
public final class ResonantArmorClient {
    private ResonantArmorClient() {
    }

    @SubscribeEvent
    public static void registerExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new Extension(),
                ModItems.RESONANT_HELMET.get(),
                ModItems.RESONANT_CHESTPLATE.get(),
                ModItems.RESONANT_LEGGINGS.get(),
                ModItems.RESONANT_BOOTS.get());
    }

    /**
     * Shared by all four pieces; its maps fill lazily, so each slot and age pair is built once and
     * then reused.
     */
    private static final class Extension implements IClientItemExtensions {
        private final EnumMap<EquipmentSlot, ResonantArmorModel> adult = new EnumMap<>(EquipmentSlot.class);
        private final EnumMap<EquipmentSlot, ResonantArmorModel> baby = new EnumMap<>(EquipmentSlot.class);

        @Override
        public Model getGenericArmorModel(ItemStack stack, EquipmentClientInfo.LayerType layerType, Model original) {
            Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
            // Stacks with no equippable component, or a base model that is not humanoid, keep the
            // original model.
            if (equippable == null || !(original instanceof HumanoidModel<?>)) {
                return original;
            }

            EquipmentSlot slot = equippable.slot();
            // Only head, chest, legs and feet are replaced; any other slot falls through to the
            // original.
            if (slot != EquipmentSlot.HEAD && slot != EquipmentSlot.CHEST
                    && slot != EquipmentSlot.LEGS && slot != EquipmentSlot.FEET) {
                return original;
            }

            // The baby layer selects the second cache, so adult and baby models for one slot are
            // separate objects built with the baby flag.
            boolean baby = layerType == EquipmentClientInfo.LayerType.HUMANOID_BABY;
            EnumMap<EquipmentSlot, ResonantArmorModel> cache = baby ? this.baby : adult;
            // The model is built on the first request for a slot and returned from the cache
            // afterwards, so a later boots render reuses the first model.
            return cache.computeIfAbsent(slot, key -> new ResonantArmorModel(key, baby));
        }
    }
}
