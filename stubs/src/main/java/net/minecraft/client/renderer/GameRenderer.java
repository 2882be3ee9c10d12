// Stand-in for Minecraft's GameRenderer (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.state.GameRenderState;

/** Holds the render state extracted for the current frame. */
public final class GameRenderer {
    private final GameRenderState gameRenderState = new GameRenderState();
    private final LightmapRenderStateExtractor lightmapExtractor = new LightmapRenderStateExtractor();

    public GameRenderState gameRenderState() {
        return gameRenderState;
    }

    /** Extracts this frame's lightmap state into gameRenderState().lightmapRenderState. */
    public void extractLightmap(float partialTick) {
        lightmapExtractor.extract(gameRenderState.lightmapRenderState, partialTick);
    }
}
