// Stand-in for Mojang's InputConstants (host program, not served here): only what this mod calls.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;

/** Keyboard state of the window. A driver presses and releases keys by their GLFW key codes. */
public final class InputConstants {
    private static final Set<Integer> KEYS_DOWN = new HashSet<>();

    private InputConstants() {
    }

    public static boolean isKeyDown(Window window, int key) {
        return KEYS_DOWN.contains(key);
    }

    /** Presses or releases a key; a press also clicks the key mappings bound to it, as the keyboard handler does. */
    public static void setKeyDown(int key, boolean down) {
        boolean changed = down ? KEYS_DOWN.add(key) : KEYS_DOWN.remove(key);
        if (changed) {
            KeyMapping.set(key, down);
        }
    }

    public enum Type {
        KEYBOARD
    }
}
