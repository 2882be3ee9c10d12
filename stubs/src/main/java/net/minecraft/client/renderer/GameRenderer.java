// Stand-in for Minecraft's GameRenderer (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.state.GameRenderState;

/** Holds the render state extracted for the current frame. */
public final class GameRenderer {
    private final GameRenderState gameRenderState = new GameRenderState();

    public GameRenderState gameRenderState() {
        return gameRenderState;
    }
}
