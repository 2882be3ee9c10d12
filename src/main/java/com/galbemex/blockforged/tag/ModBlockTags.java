/*
 * Builds block tag keys in the "blockforged" namespace for the three top mining tiers. One set
 * lists the blocks that need each tier, the other the blocks each tier cannot harvest for drops.
 * MiningTier and ModToolMaterials read the "incorrect" keys.
 */
package com.galbemex.blockforged.tag;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ModBlockTags {
    public static final TagKey<Block> NEEDS_STARFORGED_TOOL = create("needs_starforged_tool");
    public static final TagKey<Block> NEEDS_RESONANT_TOOL = create("needs_resonant_tool");
    public static final TagKey<Block> NEEDS_DRAGONFORGED_TOOL = create("needs_dragonforged_tool");
    public static final TagKey<Block> INCORRECT_FOR_STARFORGED_TOOL = create("incorrect_for_starforged_tool");
    public static final TagKey<Block> INCORRECT_FOR_RESONANT_TOOL = create("incorrect_for_resonant_tool");
    public static final TagKey<Block> INCORRECT_FOR_DRAGONFORGED_TOOL = create("incorrect_for_dragonforged_tool");

    private ModBlockTags() {
    }

    /**
     * Only names the tag; which blocks belong to it comes from data-pack tag files.
     */
    private static TagKey<Block> create(String name) {
        return BlockTags.create(Identifier.fromNamespaceAndPath("blockforged", name));
    }
}
