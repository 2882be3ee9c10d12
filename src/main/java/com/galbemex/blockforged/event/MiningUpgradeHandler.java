/*
 * Lets upgrade items raise the mining tier stored on Blockforged mining tools at an anvil, and
 * makes harvest checks respect the raised tier. The anvil path copies the left tool with the
 * upgrade's higher target tier, applies the requested name, and charges one upgrade item plus an
 * XP cost that grows with the tier. The harvest path forbids every harvest with a broken
 * Blockforged tool. Apart from that case, it only reconsiders denials for tools whose current tier
 * is above their base tier, using the tool-type mineable tags and the tier's incorrect-blocks tag.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.tool.MiningTier;
import com.galbemex.blockforged.tool.ToolStackData;
import com.galbemex.blockforged.tool.upgrade.MiningUpgradeItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class MiningUpgradeHandler {
    private MiningUpgradeHandler() {
    }

    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        if (!ToolStackData.isBlockforgedTool(left)
                || !isMiningTool(left)
                || !(right.getItem() instanceof MiningUpgradeItem upgradeItem)) {
            return;
        }

        MiningTier currentTier = ToolStackData.getMiningTier(left);
        MiningTier targetTier = upgradeItem.targetTier();
        // Equal or lower target tiers produce no output, so upgrades can neither repeat nor
        // downgrade.
        if (!targetTier.isHigherThan(currentTier)) {
            return;
        }

        // The output is a copy, so the tool in the left slot is unchanged until the result is
        // taken.
        ItemStack output = left.copy();
        ToolStackData.setMiningTier(output, targetTier);
        applyRequestedName(output, event.getName());

        event.setOutput(output);
        event.setMaterialCost(1);
        event.setXpCost(xpCost(targetTier));
    }

    public static void onHarvestCheck(PlayerEvent.HarvestCheck event) {
        ItemStack held = event.getEntity().getMainHandItem();
        // A broken Blockforged tool is denied before any other check, even when vanilla allowed
        // the harvest.
        if (ToolStackData.isBlockforgedTool(held) && held.isBroken()) {
            event.setCanHarvest(false);
            return;
        }
        // Past the broken case, this handler only turns denials into approvals, never the reverse.
        if (event.canHarvest()) {
            return;
        }

        if (!ToolStackData.isBlockforgedTool(held) || !isMiningTool(held)) {
            return;
        }

        MiningTier baseTier = ToolStackData.getBaseTier(held);
        MiningTier currentTier = ToolStackData.getMiningTier(held);
        if (!currentTier.isHigherThan(baseTier)) {
            return;
        }

        BlockState state = event.getTargetBlock();
        if (!state.requiresCorrectToolForDrops()) {
            return;
        }
        // Both checks must pass: the tool's type tag matches the block's mineable tag, and the
        // block is not in the current tier's incorrect-blocks tag.
        if (matchesToolType(held, state) && !state.is(currentTier.incorrectBlocksForDrops())) {
            event.setCanHarvest(true);
        }
    }

    public static boolean isMiningTool(ItemStack stack) {
        return stack.is(ItemTags.PICKAXES)
                || stack.is(ItemTags.AXES)
                || stack.is(ItemTags.SHOVELS)
                || stack.is(ItemTags.HOES);
    }

    private static boolean matchesToolType(ItemStack stack, BlockState state) {
        return (stack.is(ItemTags.PICKAXES) && state.is(BlockTags.MINEABLE_WITH_PICKAXE))
                || (stack.is(ItemTags.AXES) && state.is(BlockTags.MINEABLE_WITH_AXE))
                || (stack.is(ItemTags.SHOVELS) && state.is(BlockTags.MINEABLE_WITH_SHOVEL))
                || (stack.is(ItemTags.HOES) && state.is(BlockTags.MINEABLE_WITH_HOE));
    }

    /**
     * Example: an upgrade to NETHERITE costs 12 levels; any tier not listed costs 1.
     */
    public static int xpCost(MiningTier targetTier) {
        return switch (targetTier) {
            case IRON -> 4;
            case DIAMOND -> 8;
            case NETHERITE -> 12;
            case STARFORGED -> 16;
            case RESONANT -> 24;
            case DRAGONFORGED -> 32;
            default -> 1;
        };
    }

    /**
     * A null name leaves the copy's name as it was, an empty name clears the custom name, and any
     * other text becomes a literal custom name.
     */
    private static void applyRequestedName(ItemStack output, String requestedName) {
        if (requestedName == null) {
            return;
        }
        if (requestedName.isEmpty()) {
            output.remove(DataComponents.CUSTOM_NAME);
        } else {
            output.set(DataComponents.CUSTOM_NAME, Component.literal(requestedName));
        }
    }
}
