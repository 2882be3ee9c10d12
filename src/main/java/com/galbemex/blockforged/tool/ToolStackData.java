/*
 * Keeps a Blockforged tool's state in the stack's custom data. That state is a tool flag, a base
 * and a current mining tier, a material id, and one adaptation counter each for the last block and
 * the last entity type. Reads work on a copied tag, while writes go through CustomData.update.
 * Tier getters never report below a floor set by the material.
 */
package com.galbemex.blockforged.tool;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class ToolStackData {
    private static final String KEY_TOOL = "blockforged_tool";
    private static final String KEY_BASE_TIER = "blockforged_base_mining_tier";
    private static final String KEY_CURRENT_TIER = "blockforged_mining_tier";
    private static final String KEY_MATERIAL = "blockforged_material";
    private static final String KEY_ADAPT_BLOCK = "blockforged_adapt_block";
    private static final String KEY_ADAPT_BLOCK_STACKS = "blockforged_adapt_block_stacks";
    private static final String KEY_ADAPT_ENTITY = "blockforged_adapt_entity";
    private static final String KEY_ADAPT_ENTITY_STACKS = "blockforged_adapt_entity_stacks";

    private ToolStackData() {
    }

    /**
     * Sets the item's default components, so each stack made from these properties starts flagged,
     * with equal base and current tiers.
     */
    public static Item.Properties markTool(Item.Properties properties, MiningTier baseTier, String materialId) {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean(KEY_TOOL, true);
        tag.putInt(KEY_BASE_TIER, baseTier.id());
        tag.putInt(KEY_CURRENT_TIER, baseTier.id());
        tag.putString(KEY_MATERIAL, materialId);
        return properties.component(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    public static boolean isBlockforgedTool(ItemStack stack) {
        return getTag(stack).getBooleanOr(KEY_TOOL, false);
    }

    /**
     * A stack at zero durability (isBroken) is unusable even though it still carries the flag.
     */
    public static boolean isUsableTool(ItemStack stack) {
        return !stack.isEmpty() && !stack.isBroken() && isBlockforgedTool(stack);
    }

    /**
     * Takes the higher of the stored tier and the material floor; stored WOOD with "blaze" gives
     * DIAMOND, stored NETHERITE with "blaze" stays NETHERITE.
     */
    public static MiningTier getBaseTier(ItemStack stack) {
        CompoundTag tag = getTag(stack);
        MiningTier storedTier = MiningTier.byId(tag.getIntOr(KEY_BASE_TIER, MiningTier.WOOD.id()));
        MiningTier materialTier = minimumTierForMaterial(getMaterialId(stack));
        return materialTier.isHigherThan(storedTier) ? materialTier : storedTier;
    }

    /**
     * The current tier defaults to the base tier when missing and cannot fall below it.
     */
    public static MiningTier getMiningTier(ItemStack stack) {
        CompoundTag tag = getTag(stack);
        MiningTier baseTier = getBaseTier(stack);
        MiningTier storedTier = MiningTier.byId(tag.getIntOr(KEY_CURRENT_TIER, baseTier.id()));
        return baseTier.isHigherThan(storedTier) ? baseTier : storedTier;
    }

    /**
     * On flagged stacks, a "blockforged" item path starting with dragon_, echo_shard_ or
     * starforged_ overrides the stored key, e.g. "blockforged:dragon_pickaxe" gives "dragon".
     * Otherwise the stored id is used, or "unknown", which gives the WOOD floor.
     */
    public static String getMaterialId(ItemStack stack) {
        CompoundTag tag = getTag(stack);
        if (tag.getBooleanOr(KEY_TOOL, false)) {
            Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if ("blockforged".equals(itemId.getNamespace())) {
                String path = itemId.getPath();
                if (path.startsWith("dragon_")) {
                    return "dragon";
                }
                if (path.startsWith("echo_shard_")) {
                    return "echo_shard";
                }
                if (path.startsWith("starforged_")) {
                    return "starforged";
                }
            }
        }
        return tag.getStringOr(KEY_MATERIAL, "unknown");
    }

    /**
     * Writes only the flag and current tier; base tier and material stay as they were.
     */
    public static void setMiningTier(ItemStack stack, MiningTier tier) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putBoolean(KEY_TOOL, true);
            tag.putInt(KEY_CURRENT_TIER, tier.id());
        });
    }

    /**
     * Returns 0 unless blockId matches the recorded block, so an earlier block's count is lost
     * once another replaces it.
     */
    public static int getBlockAdaptationStacks(ItemStack stack, Identifier blockId) {
        CompoundTag tag = getTag(stack);
        if (!blockId.toString().equals(tag.getStringOr(KEY_ADAPT_BLOCK, ""))) {
            return 0;
        }
        return tag.getIntOr(KEY_ADAPT_BLOCK_STACKS, 0);
    }

    /**
     * With maxStacks 5, repeated hits on one block go 1, 2, 3, 4, 5, 5; a different block replaces
     * the id and restarts at 1.
     */
    public static void recordBlockAdaptation(ItemStack stack, Identifier blockId, int maxStacks) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            String blockKey = blockId.toString();
            if (blockKey.equals(tag.getStringOr(KEY_ADAPT_BLOCK, ""))) {
                tag.putInt(KEY_ADAPT_BLOCK_STACKS, Math.min(maxStacks, tag.getIntOr(KEY_ADAPT_BLOCK_STACKS, 0) + 1));
            } else {
                tag.putString(KEY_ADAPT_BLOCK, blockKey);
                tag.putInt(KEY_ADAPT_BLOCK_STACKS, 1);
            }
        });
    }

    public static int getEntityAdaptationStacks(ItemStack stack, Identifier entityId) {
        CompoundTag tag = getTag(stack);
        if (!entityId.toString().equals(tag.getStringOr(KEY_ADAPT_ENTITY, ""))) {
            return 0;
        }
        return tag.getIntOr(KEY_ADAPT_ENTITY_STACKS, 0);
    }

    /**
     * Follows the same rules as recordBlockAdaptation but uses separate keys, so block and entity
     * counters never reset each other.
     */
    public static void recordEntityAdaptation(ItemStack stack, Identifier entityId, int maxStacks) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            String entityKey = entityId.toString();
            if (entityKey.equals(tag.getStringOr(KEY_ADAPT_ENTITY, ""))) {
                tag.putInt(KEY_ADAPT_ENTITY_STACKS, Math.min(maxStacks, tag.getIntOr(KEY_ADAPT_ENTITY_STACKS, 0) + 1));
            } else {
                tag.putString(KEY_ADAPT_ENTITY, entityKey);
                tag.putInt(KEY_ADAPT_ENTITY_STACKS, 1);
            }
        });
    }

    private static MiningTier minimumTierForMaterial(String materialId) {
        return switch (materialId) {
            case "starforged" -> MiningTier.STARFORGED;
            case "echo_shard" -> MiningTier.RESONANT;
            case "dragon" -> MiningTier.DRAGONFORGED;
            case "blaze", "ender_pearl", "end_stone" -> MiningTier.DIAMOND;
            default -> MiningTier.WOOD;
        };
    }

    /**
     * A stack without custom data reads as an empty tag, so each getter falls back to its default.
     */
    private static CompoundTag getTag(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }
}
