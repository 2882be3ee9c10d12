// Stand-in for Minecraft's BlockOutlineRenderState (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer.state.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** The targeted block's outline state. */
public record BlockOutlineRenderState(BlockPos pos, BlockState state) {
}
