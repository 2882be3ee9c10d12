// Stand-in for Minecraft's RegistryFriendlyByteBuf (host program, not served here): the buffer a payload is coded through.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
