/*
 * Defines the mod's tool materials as vanilla ToolMaterial constants. Each sets what it cannot
 * harvest, its durability, mining speed, attack damage bonus, enchantment value and repair tag.
 * Lower materials reuse vanilla harvest tags. The top three use the mod's own tags, paired with
 * MiningTier's STARFORGED, RESONANT and DRAGONFORGED. The mining tier written on a stack lives in
 * ToolStackData and is not derived from these constants.
 */
package com.galbemex.blockforged.tool;

import com.galbemex.blockforged.tag.ModBlockTags;
import com.galbemex.blockforged.tag.ModItemTags;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ToolMaterial;

public final class ModToolMaterials {
    /**
     * Arguments in order: blocks not harvestable for drops, durability, mining speed, attack
     * damage bonus, enchantment value, repair item tag. Glowstone harvests at copper level with
     * 192 uses.
     */
    public static final ToolMaterial GLOWSTONE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_COPPER_TOOL,
            192,
            6.5F,
            1.0F,
            20,
            ModItemTags.GLOWSTONE_TOOL_MATERIALS
    );

    public static final ToolMaterial FLINT = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL,
            96,
            5.2F,
            1.0F,
            8,
            ModItemTags.FLINT_TOOL_MATERIALS
    );

    public static final ToolMaterial BONE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL,
            128,
            5.0F,
            1.0F,
            12,
            ModItemTags.BONE_TOOL_MATERIALS
    );

    public static final ToolMaterial EMERALD = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            650,
            7.2F,
            2.5F,
            18,
            ModItemTags.EMERALD_TOOL_MATERIALS
    );

    public static final ToolMaterial LAPIS = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            340,
            6.5F,
            1.5F,
            22,
            ModItemTags.LAPIS_TOOL_MATERIALS
    );

    public static final ToolMaterial QUARTZ = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            280,
            9.5F,
            1.5F,
            14,
            ModItemTags.QUARTZ_TOOL_MATERIALS
    );

    public static final ToolMaterial AMETHYST = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            480,
            7.0F,
            2.0F,
            24,
            ModItemTags.AMETHYST_TOOL_MATERIALS
    );

    public static final ToolMaterial REDSTONE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            300,
            7.8F,
            1.5F,
            18,
            ModItemTags.REDSTONE_TOOL_MATERIALS
    );

    public static final ToolMaterial PRISMARINE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            520,
            7.0F,
            2.0F,
            18,
            ModItemTags.PRISMARINE_TOOL_MATERIALS
    );

    /**
     * For stacks whose stored material is "resin", BlockforgedToolItems skips 20% of damage
     * events, stretching 340 uses to about 425 on average.
     */
    public static final ToolMaterial RESIN = new ToolMaterial(
            BlockTags.INCORRECT_FOR_COPPER_TOOL,
            340,
            5.8F,
            1.0F,
            14,
            ModItemTags.RESIN_TOOL_MATERIALS
    );

    /**
     * Blaze, ender pearl and end stone share the diamond harvest tag. ToolStackData also raises
     * stacks of these materials to at least the DIAMOND mining tier.
     */
    public static final ToolMaterial BLAZE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            420,
            7.2F,
            2.5F,
            16,
            ModItemTags.BLAZE_TOOL_MATERIALS
    );

    public static final ToolMaterial ENDER_PEARL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            620,
            7.4F,
            2.0F,
            20,
            ModItemTags.ENDER_PEARL_TOOL_MATERIALS
    );

    /**
     * In the End a 25% chance cancels each damage event, so 760 uses last about 760 / 0.75 ≈ 1013
     * events there.
     */
    public static final ToolMaterial END_STONE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            760,
            6.8F,
            2.0F,
            12,
            ModItemTags.END_STONE_TOOL_MATERIALS
    );

    public static final ToolMaterial OBSIDIAN = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            1800,
            7.5F,
            3.0F,
            8,
            ModItemTags.OBSIDIAN_TOOL_MATERIALS
    );

    /**
     * The top three materials point at the mod's incorrect-for tags, so data-pack contents of
     * those tags decide what they can harvest.
     */
    public static final ToolMaterial STARFORGED = new ToolMaterial(
            ModBlockTags.INCORRECT_FOR_STARFORGED_TOOL,
            2680,
            12.0F,
            5.0F,
            20,
            ModItemTags.STARFORGED_TOOL_MATERIALS
    );

    /**
     * Echo shard pairs with the RESONANT tier and tags, matching ToolStackData's mapping of
     * "echo_shard" to RESONANT.
     */
    public static final ToolMaterial ECHO_SHARD = new ToolMaterial(
            ModBlockTags.INCORRECT_FOR_RESONANT_TOOL,
            3300,
            16.0F,
            7.5F,
            24,
            ModItemTags.ECHO_SHARD_TOOL_MATERIALS
    );

    public static final ToolMaterial DRAGON = new ToolMaterial(
            ModBlockTags.INCORRECT_FOR_DRAGONFORGED_TOOL,
            4000,
            22.0F,
            11.0F,
            28,
            ModItemTags.DRAGON_TOOL_MATERIALS
    );

    private ModToolMaterials() {
    }
}
