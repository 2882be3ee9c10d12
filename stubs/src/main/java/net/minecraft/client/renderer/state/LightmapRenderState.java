// Stand-in for Minecraft's LightmapRenderState (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer.state;

/** What the lightmap is rebuilt from this frame. */
public class LightmapRenderState {
    public boolean needsUpdate;
    public float nightVisionEffectIntensity;
}
