// Stand-in for Minecraft's KeyMapping (host program, not served here): only what this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/** A named key binding. Presses of its key queue clicks that consumeClick drains one at a time. */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final KeyConflictContext conflictContext;
    private final InputConstants.Type type;
    private final int key;
    private final Category category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext conflictContext, InputConstants.Type type, int key,
            Category category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.type = type;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    /** Sets the down state of every keyboard mapping bound to the key; a press also counts one click. */
    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.type == InputConstants.Type.KEYBOARD && mapping.key == key) {
                mapping.setDown(down);
                if (down) {
                    mapping.click();
                }
            }
        }
    }

    /** Every mapping created so far, in creation order. */
    public static List<KeyMapping> all() {
        return List.copyOf(ALL);
    }

    public void click() {
        clickCount++;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public boolean isDown() {
        return down;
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

    public String getName() {
        return name;
    }

    public KeyConflictContext getKeyConflictContext() {
        return conflictContext;
    }

    public InputConstants.Type getType() {
        return type;
    }

    public int getKey() {
        return key;
    }

    public Category getCategory() {
        return category;
    }

    /** The group a mapping is listed under in the controls screen. */
    public record Category(Identifier id) {
    }
}
