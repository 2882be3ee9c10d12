/*
 * Defines an item that holds one MiningTier, fixed at construction and returned unchanged by
 * targetTier().
 */
package com.galbemex.blockforged.tool.upgrade;

import com.galbemex.blockforged.tool.MiningTier;

import net.minecraft.world.item.Item;

public final class MiningUpgradeItem extends Item {
    private final MiningTier targetTier;

    public MiningUpgradeItem(MiningTier targetTier, Properties properties) {
        // Caps stacks at 16, replacing any stack size already set on the given properties.
        super(properties.stacksTo(16));
        this.targetTier = targetTier;
    }

    public MiningTier targetTier() {
        return targetTier;
    }
}
