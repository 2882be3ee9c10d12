/*
 * Registers a night-vision key binding under its own controls category and, on each client tick,
 * turns presses of that key into a toggle request sent to the server when the player wears a
 * qualifying helmet. The static mapping is filled only by the registration event, so the tick
 * handler and keyName both handle it still being null.
 */
package com.galbemex.blockforged.client;

import com.galbemex.blockforged.armor.DragonforgedUpgrades;
import com.galbemex.blockforged.network.DragonforgedNetworking;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.equipment.ArmorType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public final class DragonforgedControls {
    private static final KeyMapping.Category CATEGORY =
            new KeyMapping.Category(Identifier.fromNamespaceAndPath("blockforged", "equipment"));
    private static KeyMapping nightVision;

    private DragonforgedControls() {
    }

    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.registerCategory(CATEGORY);
        nightVision = new KeyMapping("key.blockforged.night_vision", KeyConflictContext.IN_GAME,
                InputConstants.Type.KEYBOARD, GLFW.GLFW_KEY_N, CATEGORY);
        event.register(nightVision);
    }

    public static Component keyName() {
        // Before registration the mapping is null, so the literal N, the same as the default key,
        // is shown instead.
        return nightVision == null ? Component.literal("N") : nightVision.getTranslatedKeyMessage();
    }

    public static void onClientTickPost(ClientTickEvent.Post event) {
        if (nightVision == null) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        boolean pressed = false;
        // Every queued click is drained, so several presses in one tick send a single toggle.
        // Presses made while a screen is open or the game is paused are discarded here rather than
        // kept for later.
        while (nightVision.consumeClick()) {
            pressed = true;
        }
        if (!pressed || minecraft.gui.screen() != null || minecraft.player == null
                || minecraft.isPaused() || !minecraft.player.isAlive() || minecraft.player.isSpectator()) {
            return;
        }
        // Only a qualifying helmet in the head slot sends the request; otherwise the press is
        // swallowed.
        if (DragonforgedUpgrades.isPiece(minecraft.player.getItemBySlot(EquipmentSlot.HEAD), ArmorType.HELMET)) {
            ClientPacketDistributor.sendToServer(DragonforgedNetworking.ToggleNightVision.INSTANCE);
        }
    }
}
