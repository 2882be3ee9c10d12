// Stand-in for Minecraft's InteractionResult (host program, not served here): only what this mod calls.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    FAIL
}
