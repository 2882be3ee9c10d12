// Stand-in for Minecraft's Screen (host program, not served here): only what this mod calls.
package net.minecraft.client.gui.screens;

/** An open GUI screen; this mod only checks whether one is open. */
public class Screen {
}
