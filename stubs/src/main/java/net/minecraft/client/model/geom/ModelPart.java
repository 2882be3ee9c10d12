// Stand-in for Minecraft's ModelPart (host program, not served here): only what this mod calls.
package net.minecraft.client.model.geom;

/** A named model part; drawing is not rebuilt, only whether the part shows. */
public final class ModelPart {
    private final String name;
    public boolean visible = true;

    public ModelPart(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
