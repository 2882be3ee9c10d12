// Stand-in for NeoForge's ClientPacketDistributor (host program, not served here): only what this mod calls.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Sends payloads from the client; they arrive at once on the integrated server's copy of the player. */
public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        PayloadRegistrar.deliverToServer(payload, Minecraft.getInstance().serverPlayer);
        for (CustomPacketPayload other : payloads) {
            PayloadRegistrar.deliverToServer(other, Minecraft.getInstance().serverPlayer);
        }
    }
}
