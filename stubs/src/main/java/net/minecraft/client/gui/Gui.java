// Stand-in for Minecraft's Gui (host program, not served here): only what this mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

/** The in-game GUI: the open screen (null when none) and the HUD. */
public final class Gui {
    public final Hud hud = new Hud();
    private Screen screen;

    public Screen screen() {
        return screen;
    }
}
