// Stand-in for Minecraft's SoundSource (host program, not served here): only what this mod calls.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL,
    PLAYERS
}
