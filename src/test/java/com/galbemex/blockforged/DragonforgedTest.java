/*
 * Drives Dragonforged armor features through posted events. The tests cover installing a flight
 * module on the anvil, the creative-flight attribute granting and revoking flight, dragonforged
 * boots cancelling fall damage, and the N key toggling helmet night vision as seen by the client
 * lightmap. equipChest repeats the host's equip step so attribute modifiers reach the player,
 * while pressN and lightmap drive and read the client side. The client test writes static
 * Minecraft fields and the N key state, and clears both in its finally block.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.state.LightmapRenderState;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Job 11: Dragonforged abilities (flight module, creative flight, fall immunity, night vision key and lightmap). */
class DragonforgedTest {
    /**
     * The right slot always holds a creative_flight_module and the third stack is empty; a null
     * name means no rename.
     */
    private static AnvilUpdateEvent anvil(ItemStack left, String name) {
        return Host.post(new AnvilUpdateEvent(left, Host.stack("creative_flight_module"), ItemStack.EMPTY, name));
    }

    /** What the host does on equipping: collect the stack's modifiers and put them on the player. */
    private static void equipChest(ServerPlayer player, ItemStack chest) {
        player.setItemSlot(EquipmentSlot.CHEST, chest);
        for (ItemAttributeModifierEvent.Entry entry : Host.post(new ItemAttributeModifierEvent(chest)).getModifiers()) {
            // Modifiers are applied as transient, and onUpdateAbilities follows so that mayFly
            // reflects the new chestplate at once.
            player.getAttribute(entry.attribute()).addOrUpdateTransientModifier(entry.modifier());
        }
        player.onUpdateAbilities();
    }

    @Test
    void flightModuleAtTheAnvilGrantsFlight() {
        ItemStack chest = Host.stack("dragonforged_chestplate");
        AnvilUpdateEvent event = anvil(chest, "Wings");
        ItemStack upgraded = event.getOutput();
        // A successful install costs 39 levels and one module and keeps the typed name. It is
        // refused on a chestplate that is already upgraded and on a resonant one.
        assertEquals(39, event.getXpCost());
        assertEquals(1, event.getMaterialCost());
        assertEquals("Wings", upgraded.get(DataComponents.CUSTOM_NAME).getString());
        assertTrue(anvil(upgraded, null).isCanceled());
        assertTrue(anvil(Host.stack("resonant_chestplate"), null).isCanceled());

        ServerPlayer player = Host.player();
        equipChest(player, chest);
        assertFalse(player.mayFly());
        equipChest(player, upgraded);
        assertEquals(1.0, player.getAttributeValue(NeoForgeMod.CREATIVE_FLIGHT), 1e-9);
        assertTrue(player.getAbilities().mayfly);
        player.getAbilities().flying = true;
        Host.post(new PlayerTickEvent.Post(player));
        // While the attribute stays at 1.0, a player tick leaves flying on.
        assertTrue(player.getAbilities().flying);

        // toList snapshots the modifiers first, so removing them does not alter the collection
        // being walked.
        player.getAttribute(NeoForgeMod.CREATIVE_FLIGHT).getModifiers().stream().toList()
                .forEach(modifier -> player.getAttribute(NeoForgeMod.CREATIVE_FLIGHT).removeModifier(modifier.id()));
        Host.post(new PlayerTickEvent.Post(player));
        // With the attribute gone, one player tick clears both flying and mayfly.
        assertFalse(player.getAbilities().flying);
        assertFalse(player.getAbilities().mayfly);
    }

    @Test
    void bootsCancelFallDamage() {
        ServerPlayer player = Host.player();
        // Bare feet and resonant boots leave a 20-block fall uncancelled. Dragonforged boots
        // cancel it and zero both the distance and the damage multiplier.
        LivingFallEvent fall = Host.post(new LivingFallEvent(player, 20.0, 1.0F));
        assertFalse(fall.isCanceled());
        player.setItemSlot(EquipmentSlot.FEET, Host.stack("resonant_boots"));
        assertFalse(Host.post(new LivingFallEvent(player, 20.0, 1.0F)).isCanceled());
        player.setItemSlot(EquipmentSlot.FEET, Host.stack("dragonforged_boots"));
        fall = Host.post(new LivingFallEvent(player, 20.0, 1.0F));
        assertTrue(fall.isCanceled());
        assertEquals(0.0, fall.getDistance());
        assertEquals(0.0F, fall.getDamageMultiplier());
    }

    @Test
    void keyNTogglesHelmetNightVisionAndLightmap() {
        Host.load();
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        LocalPlayer player = new LocalPlayer(level, "Tester");
        ServerPlayer server = Host.player();
        // Both the client player and the server player wear the helmet: the toggle is handled on
        // the server player, while the lightmap reads the client side.
        player.setItemSlot(EquipmentSlot.HEAD, Host.stack("dragonforged_helmet"));
        server.setItemSlot(EquipmentSlot.HEAD, Host.stack("dragonforged_helmet"));
        try {
            minecraft.player = player;
            minecraft.serverPlayer = server;
            minecraft.level = level;
            assertEquals(0.0F, lightmap());

            pressN();
            assertEquals(List.of("Night Vision: On"), server.getOverlayMessages().stream().map(Component::getString).toList());
            // The toggle lands on the server's helmet stack, and copying that stack onto the
            // client player is how the change reaches the lightmap here.
            player.setItemSlot(EquipmentSlot.HEAD, server.getItemBySlot(EquipmentSlot.HEAD).copy());
            assertEquals(1.0F, lightmap());
            // With a zombie as the camera entity the intensity drops to 0, so the effect follows
            // the viewed entity and not only the local player.
            minecraft.cameraEntity = new Zombie(EntityType.ZOMBIE, level);
            assertEquals(0.0F, lightmap());
            minecraft.cameraEntity = null;

            // A second press within 4 ticks is dropped; one 4 ticks later switches it off.
            server.tickCount = 3;
            pressN();
            assertEquals(1, server.getOverlayMessages().size());
            server.tickCount = 4;
            pressN();
            assertEquals("Night Vision: Off", server.getOverlayMessages().get(1).getString());
            player.setItemSlot(EquipmentSlot.HEAD, server.getItemBySlot(EquipmentSlot.HEAD).copy());
            assertEquals(0.0F, lightmap());
        } finally {
            // Releasing N and nulling the static client fields keeps this state from reaching
            // later tests.
            InputConstants.setKeyDown(GLFW.GLFW_KEY_N, false);
            minecraft.player = null;
            minecraft.serverPlayer = null;
            minecraft.level = null;
            minecraft.cameraEntity = null;
        }
    }

    /**
     * N is released before the tick is posted, so the toggle must register from the press itself
     * and not from the key still being held.
     */
    private static void pressN() {
        InputConstants.setKeyDown(GLFW.GLFW_KEY_N, true);
        InputConstants.setKeyDown(GLFW.GLFW_KEY_N, false);
        Host.post(new ClientTickEvent.Post());
    }

    /**
     * Runs the lightmap extraction at partial tick 1.0 and returns only the night-vision
     * intensity.
     */
    private static float lightmap() {
        LightmapRenderState state = new LightmapRenderState();
        new LightmapRenderStateExtractor().extract(state, 1.0F);
        return state.nightVisionEffectIntensity;
    }
}
