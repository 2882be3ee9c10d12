// Stand-in for Minecraft's ServerPlayerGameMode (host program, not served here): only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/** Breaks blocks for one player. */
public class ServerPlayerGameMode {
    protected ServerLevel level;
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
        this.level = player.level();
    }

    /**
     * Posts BreakBlockEvent (cancelled: false), lets the held tool take its mining damage, removes
     * the block and, when it could be harvested, hands its drops through BlockDropsEvent into the level.
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, pos, state, player)).isCanceled()) return false;
        ItemStack tool = player.getMainHandItem();
        ItemStack toolCopy = tool.copy();
        boolean canHarvest = state.canHarvestBlock(level, pos, player);
        tool.mineBlock(level, state, pos, player);
        boolean removed = removeBlock(pos, state, canHarvest);
        if (removed && canHarvest) {
            dropResources(pos, state, toolCopy);
        }
        return true;
    }

    private boolean removeBlock(BlockPos pos, BlockState state, boolean canHarvest) {
        return level.removeBlock(pos, false);
    }

    private void dropResources(BlockPos pos, BlockState state, ItemStack tool) {
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : state.getBlock().getDrops(state)) {
            ItemEntity drop = new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack);
            drop.setDefaultPickUpDelay();
            drops.add(drop);
        }
        BlockDropsEvent event = NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, pos, state, drops, player, tool));
        if (event.isCanceled()) {
            return;
        }
        for (ItemEntity drop : event.getDrops()) {
            level.addFreshEntity(drop);
        }
    }
}
