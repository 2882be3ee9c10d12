// Stand-in for NeoForge's CustomBlockOutlineRenderer (host program, not served here): only what this mod calls.
package net.neoforged.neoforge.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;

/** Draws extra block outlines; returns true to replace the vanilla outline. */
public interface CustomBlockOutlineRenderer {
    boolean render(BlockOutlineRenderState state, SubmitNodeCollector collector, PoseStack poseStack,
            LevelRenderState levelState);
}
