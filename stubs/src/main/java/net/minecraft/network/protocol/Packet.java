// Stand-in for Minecraft's Packet (host program, not served here): a message sent over a connection.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
