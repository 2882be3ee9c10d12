// Stand-in for Minecraft's TriState (host program, not served here): only what this mod calls.
package net.minecraft.util;

public enum TriState {
    DEFAULT,
    FALSE
}
