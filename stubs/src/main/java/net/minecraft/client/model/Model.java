// Stand-in for Minecraft's Model (host program, not served here): only what this mod calls.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/** A model as a plain list of parts. */
public abstract class Model {
    private final List<ModelPart> parts;

    protected Model(List<ModelPart> parts) {
        this.parts = List.copyOf(parts);
    }

    public void setAllVisible(boolean visible) {
        for (ModelPart part : parts) {
            part.visible = visible;
        }
    }
}
