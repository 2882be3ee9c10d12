// Stand-in for Minecraft's game render state (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer.state;

/** The render state of a frame. */
public final class GameRenderState {
    public final WindowRenderState windowRenderState = new WindowRenderState();
}
