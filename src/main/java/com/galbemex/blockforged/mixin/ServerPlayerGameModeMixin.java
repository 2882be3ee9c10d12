/*
 * Runs the hammer handler during server-side block breaking, right after the targeted block has
 * been removed. The captured locals supply the harvest result and the tool copy taken before
 * mining damage. Those are passed on together with the shadowed player and level.
 */
package com.galbemex.blockforged.mixin;

import com.galbemex.blockforged.event.HammerMiningHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

/**
 * Hands each block a player breaks to the hammer, once the block is gone, with the tool as it was
 * before it took mining damage.
 */
@Mixin(ServerPlayerGameMode.class)
public abstract class ServerPlayerGameModeMixin {

    @Shadow
    protected ServerLevel level;

    @Shadow
    @Final
    protected ServerPlayer player;

    /**
     * Shift AFTER places the call once removeBlock has returned. CAPTURE_FAILHARD makes a mismatch
     * between these trailing parameters and the host method's locals fail at load, rather than
     * skipping the injection.
     */
    @Inject(method = "destroyBlock",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerPlayerGameMode;removeBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Z)Z",
                    shift = At.Shift.AFTER),
            locals = LocalCapture.CAPTURE_FAILHARD)
    private void blockforged$afterBlockRemoved(BlockPos pos, CallbackInfoReturnable<Boolean> cir, BlockState state,
            ItemStack tool, ItemStack toolCopy, boolean canHarvest) {
        HammerMiningHandler.afterBlockRemoved(player, level, pos, canHarvest, toolCopy);
    }
}
