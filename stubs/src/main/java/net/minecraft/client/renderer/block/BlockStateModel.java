// Stand-in for Minecraft's BlockStateModel (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A block's model, reduced to its material flags (1 = translucent). */
public record BlockStateModel(int materialFlags) {
    public boolean hasMaterialFlag(Level level, BlockPos pos, BlockState state, int flag) {
        return (materialFlags & flag) != 0;
    }
}
