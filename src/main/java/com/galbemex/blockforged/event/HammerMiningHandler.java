/*
 * Extends a block broken with the usable starforged hammer to the neighbouring blocks that
 * HammerMiningPlane returns for the mined face. onLeftClickBlock records, per player, the level,
 * position, face and exact held stack when digging starts. It refreshes the face on STOP at the
 * same spot and clears the record on abort, on a non-hammer item or on a missing face.
 * afterBlockRemoved consumes that record once the centre block is gone, rechecks that it still
 * matches the break, and destroys each eligible neighbour through the player's game mode.
 * EXPANDING marks a player during that loop, so any re-entry into either handler returns at once.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.registry.ModItems;
import com.galbemex.blockforged.tool.HammerMiningPlane;
import com.galbemex.blockforged.tool.ToolStackData;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class HammerMiningHandler {
    /**
     * Pending dig per player; the WeakHashMap lets entries for players that are no longer
     * referenced be dropped.
     */
    private static final Map<ServerPlayer, Target> TARGETS = new WeakHashMap<>();
    /**
     * Identity-based set; a player is in it only while afterBlockRemoved runs its neighbour loop.
     */
    private static final Set<ServerPlayer> EXPANDING = Collections.newSetFromMap(new IdentityHashMap<>());

    private HammerMiningHandler() {
    }

    public static boolean isHammer(ItemStack stack) {
        return stack.is(ModItems.STARFORGED_HAMMER.get()) && ToolStackData.isUsableTool(stack);
    }

    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || EXPANDING.contains(player)) {
            return;
        }

        // A cancelled dig discards the target, so it can never expand later.
        if (event.getAction() == PlayerInteractEvent.LeftClickBlock.Action.ABORT) {
            TARGETS.remove(player);
            return;
        }

        if (!isHammer(event.getItemStack())) {
            TARGETS.remove(player);
            return;
        }

        Direction face = event.getFace();
        if (face == null) {
            TARGETS.remove(player);
            return;
        }

        // The position is made immutable so the stored key cannot change later. The main-hand
        // stack reference is kept for an identity check at removal time.
        if (event.getAction() == PlayerInteractEvent.LeftClickBlock.Action.START) {
            TARGETS.put(player, new Target(
                    player.level(),
                    event.getPos().immutable(),
                    face,
                    player.getMainHandItem()
            ));
        } else if (event.getAction() == PlayerInteractEvent.LeftClickBlock.Action.STOP) {
            // STOP only updates the face, and only when level and position match the stored
            // target; otherwise any existing target is left as it was.
            Target previous = TARGETS.get(player);
            if (previous != null
                    && previous.level == player.level()
                    && previous.center.equals(event.getPos())) {
                TARGETS.put(player, new Target(previous.level, previous.center, face, previous.tool));
            }
        }
    }

    /**
     * Runs after the centre block is removed; canHarvestCenter says whether the centre would have
     * dropped items.
     */
    public static void afterBlockRemoved(ServerPlayer player, ServerLevel level, BlockPos center, boolean canHarvestCenter, ItemStack usedTool) {
        if (EXPANDING.contains(player) || !isHammer(usedTool)) {
            return;
        }

        // Removed before the sneak check, so every break past the first guard consumes the target;
        // sneaking mines a single block.
        Target target = TARGETS.remove(player);
        if (player.isShiftKeyDown()) {
            return;
        }
        // The hand check is by identity, so switching to any other stack, even an equal copy,
        // cancels. Creative-style players who prevent drops pass even when the centre was not
        // harvestable.
        if (target == null
                || target.level != level
                || !target.center.equals(center)
                || player.getMainHandItem() != target.tool
                || !isHammer(target.tool)
                || !player.isAlive()
                || player.isSpectator()
                || player.level() != level
                || !player.isWithinBlockInteractionRange(center, 1.0)
                || !(canHarvestCenter || player.preventsBlockDrops())) {
            return;
        }

        EXPANDING.add(player);
        try {
            // Conditions are rechecked before each neighbour, because an earlier destroyBlock may
            // have changed the player or the tool; a failure stops all remaining neighbours.
            for (BlockPos pos : HammerMiningPlane.neighbors(center, target.face)) {
                if (!player.isAlive() || player.isSpectator() || player.level() != level
                        || player.getMainHandItem() != target.tool
                        || !isHammer(target.tool)) {
                    return;
                }
                // Skips unloaded, out-of-world, out-of-border, spawn-protected or otherwise
                // non-interactable positions instead of aborting.
                if (level.isOutsideBuildHeight(pos) || !level.hasChunkAt(pos) || !level.getWorldBorder().isWithinBounds(pos)
                        || level.getServer().isUnderSpawnProtection(level, pos, player) || !level.mayInteract(player, pos)) {
                    continue;
                }

                BlockState state = level.getBlockState(pos);
                // Negative destroy speed marks unbreakable blocks.
                if (state.isAir() || state.getBlock() instanceof LiquidBlock
                        || state.getDestroySpeed(level, pos) < 0.0F) {
                    continue;
                }
                // Outside drop-preventing modes, each neighbour must be harvestable with the
                // current tool.
                if (!player.preventsBlockDrops() && !state.canHarvestBlock(level, pos, player)) {
                    continue;
                }

                player.gameMode.destroyBlock(pos);
            }
        } finally {
            // Clearing in finally keeps the flag from sticking after an early return or an
            // exception.
            EXPANDING.remove(player);
        }
    }

    private record Target(ServerLevel level, BlockPos center, Direction face, ItemStack tool) {
    }
}
