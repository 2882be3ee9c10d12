/*
 * Ranks nine mining tiers by numeric id, from vanilla wood up to the mod's three top tiers. Each
 * tier is tied to the block tag of blocks it cannot harvest for drops. ToolStackData stores the id
 * on stacks; byId turns it back into a tier and isHigherThan compares tiers.
 */
package com.galbemex.blockforged.tool;

import com.galbemex.blockforged.tag.ModBlockTags;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public enum MiningTier {
    /**
     * byId returns the first match, so ids must stay unique; comparisons use the id, not
     * declaration order.
     */
    WOOD(0, "wood", BlockTags.INCORRECT_FOR_WOODEN_TOOL),
    STONE(1, "stone", BlockTags.INCORRECT_FOR_STONE_TOOL),
    COPPER(2, "copper", BlockTags.INCORRECT_FOR_COPPER_TOOL),
    IRON(3, "iron", BlockTags.INCORRECT_FOR_IRON_TOOL),
    DIAMOND(4, "diamond", BlockTags.INCORRECT_FOR_DIAMOND_TOOL),
    NETHERITE(5, "netherite", BlockTags.INCORRECT_FOR_NETHERITE_TOOL),
    STARFORGED(6, "starforged", ModBlockTags.INCORRECT_FOR_STARFORGED_TOOL),
    RESONANT(7, "resonant", ModBlockTags.INCORRECT_FOR_RESONANT_TOOL),
    DRAGONFORGED(8, "dragonforged", ModBlockTags.INCORRECT_FOR_DRAGONFORGED_TOOL);

    private final int id;
    private final String serializedName;
    private final TagKey<Block> incorrectBlocksForDrops;

    MiningTier(int id, String serializedName, TagKey<Block> incorrectBlocksForDrops) {
        this.id = id;
        this.serializedName = serializedName;
        this.incorrectBlocksForDrops = incorrectBlocksForDrops;
    }

    public int id() {
        return id;
    }

    public TagKey<Block> incorrectBlocksForDrops() {
        return incorrectBlocksForDrops;
    }

    /**
     * The serialized name only builds a translation key, e.g. "blockforged.mining_tier.resonant".
     */
    public Component displayName() {
        return Component.translatable("blockforged.mining_tier." + serializedName);
    }

    public boolean isHigherThan(MiningTier other) {
        return id > other.id;
    }

    /**
     * Any unlisted id, such as -1 or 9, yields WOOD instead of failing.
     */
    public static MiningTier byId(int id) {
        for (MiningTier tier : values()) {
            if (tier.id == id) {
                return tier;
            }
        }
        return WOOD;
    }
}
