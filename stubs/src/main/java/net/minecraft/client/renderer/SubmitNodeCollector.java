// Stand-in for Minecraft's SubmitNodeCollector (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Collects what is submitted for drawing, in order, with the pose current at submission. */
public class SubmitNodeCollector {
    private final List<ShapeOutline> outlines = new ArrayList<>();

    public void submitShapeOutline(PoseStack poseStack, VoxelShape shape, RenderType renderType, int color,
            float width, boolean translucent) {
        outlines.add(new ShapeOutline(poseStack.last(), shape, renderType, color, width, translucent));
    }

    public List<ShapeOutline> outlines() {
        return List.copyOf(outlines);
    }

    public record ShapeOutline(PoseStack.Pose pose, VoxelShape shape, RenderType renderType, int color,
            float width, boolean translucent) {
    }
}
