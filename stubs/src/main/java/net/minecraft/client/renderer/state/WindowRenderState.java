// Stand-in for Minecraft's window render state (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer.state;

public final class WindowRenderState {
    public float appropriateLineWidth = 1.0F;
}
