// Stand-in for Minecraft's block state model set (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The model of each block; blocks without one set get a model with no material flags. */
public final class BlockStateModelSet {
    private static final BlockStateModel PLAIN = new BlockStateModel(0);
    private final Map<Block, BlockStateModel> models = new HashMap<>();

    public BlockStateModel get(BlockState state) {
        return models.getOrDefault(state.getBlock(), PLAIN);
    }
}
