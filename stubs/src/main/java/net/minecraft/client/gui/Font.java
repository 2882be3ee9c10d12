// Stand-in for Minecraft's Font (host program, not served here): only what this mod calls.
package net.minecraft.client.gui;

/** A fixed-width font: every character advances by the same number of pixels. */
public final class Font {
    public static final int CHAR_WIDTH = 6;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
