/*
 * Draws extra block outlines around the looked-at block while a usable starforged hammer is held,
 * previewing the other blocks it would affect. When the outline state is extracted, it checks the
 * player and the tool. It then takes the positions HammerMiningPlane gives for the hit block and
 * hit face, and keeps those that are loaded, inside the world and breakable and harvestable by the
 * player. Each kept block's shape is captured into a Preview, which is added as a custom renderer
 * and draws every shape relative to the camera.
 */
package com.galbemex.blockforged.client;

import com.galbemex.blockforged.registry.ModItems;
import com.galbemex.blockforged.tool.HammerMiningPlane;
import com.galbemex.blockforged.tool.ToolStackData;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.client.CustomBlockOutlineRenderer;
import net.neoforged.neoforge.client.event.ExtractBlockOutlineRenderStateEvent;

public final class HammerBlockOutline {
    private HammerBlockOutline() {
    }

    public static void onExtractOutline(ExtractBlockOutlineRenderStateEvent event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        // When the player is missing, dead, spectating or sneaking, no preview renderer is added.
        if (player == null || minecraft.gameMode == null || !player.isAlive() || player.isSpectator()
                || player.isShiftKeyDown()) {
            return;
        }

        ItemStack tool = player.getMainHandItem();
        if (!tool.is(ModItems.STARFORGED_HAMMER.get()) || !ToolStackData.isUsableTool(tool)) {
            return;
        }

        ClientLevel level = event.getLevel();
        BlockPos center = event.getBlockPos();
        BlockState centerState = event.getBlockState();
        // If the looked-at block itself fails the check, none of its neighbours are outlined.
        if (!isTargetable(level, player, centerState, center,
                minecraft.gameMode.getPlayerMode())) {
            return;
        }

        List<Outline> outlines = new ArrayList<>(8);
        for (BlockPos pos : HammerMiningPlane.neighbors(center, event.getHitResult().getDirection())) {
            // Positions above or below build height, in unloaded chunks or past the world border
            // are skipped before their state is read.
            if (level.isOutsideBuildHeight(pos) || !level.hasChunkAt(pos)
                    || !level.getWorldBorder().isWithinBounds(pos)) {
                continue;
            }

            BlockState state = level.getBlockState(pos);
            if (!isTargetable(level, player, state, pos,
                    minecraft.gameMode.getPlayerMode())) {
                continue;
            }

            // The shape comes from the event's collision context, and an empty shape has nothing
            // to draw.
            VoxelShape shape = state.getShape(level, pos, event.getCollisionContext());
            if (shape.isEmpty()) {
                continue;
            }

            // The model's flag result is passed on as the outline's translucent argument.
            boolean translucent = minecraft.getModelManager().getBlockStateModelSet()
                    .get(state)
                    .hasMaterialFlag(level, pos, state, 1);
            outlines.add(new Outline(pos.immutable(), shape, translucent));
        }

        // If no neighbour qualified, no custom renderer is added at all.
        if (!outlines.isEmpty()) {
            float width = minecraft.gameRenderer.gameRenderState().windowRenderState.appropriateLineWidth;
            // List.copyOf gives the renderer its own fixed list, separate from the working list.
            event.addCustomRenderer(new Preview(List.copyOf(outlines), event.isHighContrast(), width));
        }
    }

    /**
     * A block qualifies only if it is not air or a liquid and has a non-negative destroy speed.
     * The player's game mode and the level must also allow acting on it, and either the player
     * prevents drops or the block can be harvested by the player.
     */
    private static boolean isTargetable(
            ClientLevel level,
            LocalPlayer player,
            BlockState state,
            BlockPos pos,
            GameType gameType
    ) {
        return !state.isAir()
                && !(state.getBlock() instanceof LiquidBlock)
                && state.getDestroySpeed(level, pos) >= 0.0F
                && !player.blockActionRestricted(level, pos, gameType)
                && level.mayInteract(player, pos)
                && (player.preventsBlockDrops() || state.canHarvestBlock(level, pos, player));
    }

    private record Outline(BlockPos pos, VoxelShape shape, boolean translucent) {
    }

    private record Preview(
            List<Outline> outlines,
            boolean highContrast,
            float width
    ) implements CustomBlockOutlineRenderer {

        @Override
        public boolean render(
                BlockOutlineRenderState state,
                SubmitNodeCollector collector,
                PoseStack poseStack,
                LevelRenderState levelState
        ) {
            // Shapes are in block-local coordinates, so each is shifted by its block position
            // minus the camera. For example, a block at x 10 with the camera at x 8.5 is drawn 1.5
            // units along x.
            Vec3 camera = levelState.cameraRenderState.pos;
            for (Outline outline : this.outlines) {
                poseStack.pushPose();
                poseStack.translate(
                        outline.pos.getX() - camera.x,
                        outline.pos.getY() - camera.y,
                        outline.pos.getZ() - camera.z
                );
                // In high contrast mode, a wide black outline is submitted first and the bright
                // coloured one is drawn over it.
                if (this.highContrast) {
                    collector.submitShapeOutline(poseStack, outline.shape,
                            RenderTypes.secondaryBlockOutline(), 0xFF000000, 7.0F,
                            outline.translucent);
                }
                collector.submitShapeOutline(poseStack, outline.shape, RenderTypes.lines(),
                        this.highContrast ? 0xFF57FFE1 : 0x66000000, this.width,
                        outline.translucent);
                poseStack.popPose();
            }
            return false;
        }
    }
}
