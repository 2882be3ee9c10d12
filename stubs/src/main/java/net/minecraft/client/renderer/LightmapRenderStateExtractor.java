// Stand-in for Minecraft's LightmapRenderStateExtractor (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.state.LightmapRenderState;

/** Fills the lightmap state each frame. The mod's night vision mixin hooks the return of extract. */
public class LightmapRenderStateExtractor {

    public void extract(LightmapRenderState state, float partialTick) {
        state.needsUpdate = true;
        state.nightVisionEffectIntensity = 0.0F;
    }
}
