// Stand-in for Minecraft's ModelPart (host program, not served here): only what this mod calls.
package net.minecraft.client.model.geom;

/** A model part; drawing is not rebuilt, only whether the part shows. */
public final class ModelPart {
    public boolean visible = true;
}
