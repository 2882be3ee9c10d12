// Stand-in for Minecraft's KeyMapping (host program, not served here): only what this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/** A key binding. Presses of its key queue clicks that consumeClick drains one at a time. */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final InputConstants.Type type;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext conflictContext, InputConstants.Type type, int key,
            Category category) {
        this.type = type;
        this.key = key;
        ALL.add(this);
    }

    /** A press of the key counts one click on every keyboard mapping bound to it. */
    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (down && mapping.type == InputConstants.Type.KEYBOARD && mapping.key == key) {
                mapping.click();
            }
        }
    }

    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** The bound key's name: the character itself for printable keys. */
    public Component getTranslatedKeyMessage() {
        if (type == InputConstants.Type.KEYBOARD && key >= 32 && key <= 96) {
            return Component.literal(String.valueOf((char) key));
        }
        return Component.literal(type.name().toLowerCase() + " " + key);
    }

    /** The group a mapping is listed under in the controls screen. */
    public record Category(Identifier id) {
    }
}
