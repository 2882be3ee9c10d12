// Stand-in for Minecraft's ServerGamePacketListenerImpl (host program, not served here): only what this mod calls.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

/** A player's connection: the packets sent to the client are kept in order. */
public class ServerGamePacketListenerImpl {
    private final List<Packet<?>> sentPackets = new ArrayList<>();

    public void send(Packet<?> packet) {
        sentPackets.add(packet);
    }

    public List<Packet<?>> getSentPackets() {
        return sentPackets;
    }
}
