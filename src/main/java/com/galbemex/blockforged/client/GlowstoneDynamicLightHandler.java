/*
 * Makes the player glow on the client by placing invisible light blocks at their position while a
 * usable glowstone tool is held in either hand or glowstone armor is worn. Each tick the light
 * moves to the player's feet block, or the block above, when that block is air, water or already a
 * light. A LightAnchor records the state it replaced so it can be put back. A light the player
 * leaves stays a few ticks before being restored, so moving does not cause dark frames. Every
 * placed light is restored when the level changes, the player or level is gone, or no glowing item
 * is held or worn.
 */
package com.galbemex.blockforged.client;

import com.galbemex.blockforged.armor.BlockforgedArmorItem;
import com.galbemex.blockforged.tool.ToolStackData;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.event.ClientTickEvent;

public final class GlowstoneDynamicLightHandler {
    private static final int LIGHT_LEVEL = 14;
    /**
     * A light the player has left is restored this many ticks later. For example, leaving it at
     * tick 100 sets retireAt to 104, and it is removed on the first tick whose counter reaches
     * 104, since only retireAt > clientTick keeps it.
     */
    private static final int RETIRE_DELAY_TICKS = 4;
    private static final int UPDATE_FLAGS = 18;

    /**
     * Holds only lights this handler placed, keyed by position, each paired with the state it
     * replaced.
     */
    private static final Map<BlockPos, LightAnchor> ACTIVE_LIGHTS = new LinkedHashMap<>();
    private static ClientLevel activeLevel;
    /**
     * Position of the light following the player. It is never retired while it is current.
     */
    private static BlockPos currentPos;
    /**
     * Counts post ticks; retire times are compared against it.
     */
    private static long clientTick;

    private GlowstoneDynamicLightHandler() {
    }

    public static void onClientTickPost(ClientTickEvent.Post event) {
        clientTick++;
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;

        if (level == null || minecraft.player == null) {
            clearAllLights();
            return;
        }

        // clearAllLights restores the old level's lights through the old level before the new
        // level is adopted.
        if (activeLevel != level) {
            clearAllLights();
            activeLevel = level;
        }

        boolean shouldLight = isGlowstoneTool(minecraft.player.getMainHandItem())
                || isGlowstoneTool(minecraft.player.getOffhandItem())
                || isWearingGlowstoneArmor(minecraft.player);

        if (!shouldLight) {
            clearAllLights();
            return;
        }

        // When neither block can host a light, the current light keeps its place and stays lit
        // until a suitable spot is reached.
        BlockPos target = findLightTarget(level, minecraft.player.blockPosition());
        if (target != null) {
            moveLightSource(level, target);
        }

        // Runs every tick, even without a new target, so lights left behind still expire.
        retireExpiredLights(level);
    }

    private static void moveLightSource(ClientLevel level, BlockPos target) {
        LightAnchor targetAnchor = ACTIVE_LIGHTS.get(target);
        // An entry whose block is no longer a light is dropped and a fresh light is placed. A
        // light block not recorded here makes installLight fail, because it only replaces air or
        // water, and it is left alone.
        if (targetAnchor == null || !level.getBlockState(target).is(Blocks.LIGHT)) {
            if (targetAnchor != null) {
                ACTIVE_LIGHTS.remove(target);
            }

            targetAnchor = installLight(level, target);
            if (targetAnchor == null) {
                return;
            }

            ACTIVE_LIGHTS.put(target, targetAnchor);
        }

        // If the player steps back onto a light that was scheduled to retire, this keeps it alive
        // again.
        targetAnchor.retireAt = Long.MAX_VALUE;

        // The previous light is only scheduled for removal, not removed now, which gives the short
        // overlap.
        if (currentPos != null && !currentPos.equals(target)) {
            LightAnchor previous = ACTIVE_LIGHTS.get(currentPos);
            if (previous != null) {
                previous.retireAt = clientTick + RETIRE_DELAY_TICKS;
            }
        }

        // Stored as an immutable position so later equals checks against map keys keep working.
        currentPos = target.immutable();
    }

    private static LightAnchor installLight(ClientLevel level, BlockPos pos) {
        BlockState original = level.getBlockState(pos);
        boolean water = original.is(Blocks.WATER);
        // Only air or water is replaced. Water becomes a waterlogged light, so the fluid comes
        // back when the original state is restored.
        if (!original.isAir() && !water) {
            return null;
        }

        BlockState light = Blocks.LIGHT.defaultBlockState()
                .setValue(LightBlock.LEVEL, LIGHT_LEVEL)
                .setValue(LightBlock.WATERLOGGED, water);

        // If the block cannot be set, nothing is recorded, so there is nothing to restore later.
        if (!level.setBlock(pos, light, UPDATE_FLAGS)) {
            return null;
        }

        // The block is checked and light updates are run at once, so the glow shows this tick.
        level.getLightEngine().checkBlock(pos);
        level.getLightEngine().runLightUpdates();
        return new LightAnchor(pos.immutable(), original, Long.MAX_VALUE);
    }

    private static void retireExpiredLights(ClientLevel level) {
        boolean changed = false;
        Iterator<Map.Entry<BlockPos, LightAnchor>> iterator = ACTIVE_LIGHTS.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<BlockPos, LightAnchor> entry = iterator.next();
            LightAnchor anchor = entry.getValue();
            // The current light is skipped even when its time has passed; only lights the player
            // has left are restored.
            if (entry.getKey().equals(currentPos) || anchor.retireAt > clientTick) {
                continue;
            }

            restore(level, anchor);
            iterator.remove();
            changed = true;
        }

        // Light updates run once after all removals instead of once per block.
        if (changed) {
            level.getLightEngine().runLightUpdates();
        }
    }

    private static BlockPos findLightTarget(ClientLevel level, BlockPos base) {
        if (canHostLight(level.getBlockState(base))) {
            return base;
        }

        BlockPos above = base.above();
        return canHostLight(level.getBlockState(above)) ? above : null;
    }

    private static boolean canHostLight(BlockState state) {
        return state.isAir() || state.is(Blocks.WATER) || state.is(Blocks.LIGHT);
    }

    private static void clearAllLights() {
        // With no active level there is nothing to restore into, so the map is only emptied.
        if (activeLevel != null) {
            for (LightAnchor anchor : ACTIVE_LIGHTS.values()) {
                restore(activeLevel, anchor);
            }

            if (!ACTIVE_LIGHTS.isEmpty()) {
                activeLevel.getLightEngine().runLightUpdates();
            }
        }

        ACTIVE_LIGHTS.clear();
        currentPos = null;
        activeLevel = null;
    }

    private static void restore(ClientLevel level, LightAnchor anchor) {
        BlockState current = level.getBlockState(anchor.pos);
        // If something other than a light now occupies the spot, it is left as it is rather than
        // overwritten with the old state.
        if (!current.is(Blocks.LIGHT)) {
            return;
        }

        level.setBlock(anchor.pos, anchor.originalState, UPDATE_FLAGS);
        level.getLightEngine().checkBlock(anchor.pos);
    }

    private static boolean isGlowstoneTool(ItemStack stack) {
        return ToolStackData.isUsableTool(stack)
                && "glowstone".equals(ToolStackData.getMaterialId(stack));
    }

    private static boolean isWearingGlowstoneArmor(LocalPlayer player) {
        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD,
                EquipmentSlot.CHEST,
                EquipmentSlot.LEGS,
                EquipmentSlot.FEET
        }) {
            ItemStack stack = player.getItemBySlot(slot);
            // A piece counts only when it is not broken and sits in the slot its own armor type
            // belongs to.
            if (!stack.isBroken()
                    && stack.getItem() instanceof BlockforgedArmorItem armor
                    && armor.armorType().getSlot() == slot
                    && "glowstone".equals(armor.materialId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * retireAt is Long.MAX_VALUE while the light is in use, and becomes a tick number once the
     * player moves away.
     */
    private static final class LightAnchor {
        private final BlockPos pos;
        private final BlockState originalState;
        private long retireAt;

        private LightAnchor(BlockPos pos, BlockState originalState, long retireAt) {
            this.pos = pos;
            this.originalState = originalState;
            this.retireAt = retireAt;
        }
    }
}
