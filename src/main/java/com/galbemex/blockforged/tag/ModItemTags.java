/*
 * Declares item tag keys in the "blockforged" namespace, one per material and use, armor or tool.
 * Code can then test an item against a material without naming items, and data files decide which
 * items count. ModToolMaterials passes each tool key as the repair-item tag of the ToolMaterial
 * with the same material prefix.
 */
package com.galbemex.blockforged.tag;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModItemTags {
    /**
     * Glowstone's tool key sits ahead of the armor group; field order has no effect, since each
     * key is built independently.
     */
    public static final TagKey<Item> GLOWSTONE_TOOL_MATERIALS = materialTag("glowstone_tool_materials");
    public static final TagKey<Item> GLOWSTONE_ARMOR_MATERIALS = materialTag("glowstone_armor_materials");
    /**
     * Armor and tool keys of one material, such as FLINT_ARMOR_MATERIALS and FLINT_TOOL_MATERIALS,
     * are separate tags and may list different items.
     */
    public static final TagKey<Item> FLINT_ARMOR_MATERIALS = materialTag("flint_armor_materials");
    public static final TagKey<Item> BONE_ARMOR_MATERIALS = materialTag("bone_armor_materials");
    public static final TagKey<Item> RESIN_ARMOR_MATERIALS = materialTag("resin_armor_materials");
    public static final TagKey<Item> EMERALD_ARMOR_MATERIALS = materialTag("emerald_armor_materials");
    public static final TagKey<Item> LAPIS_ARMOR_MATERIALS = materialTag("lapis_armor_materials");
    public static final TagKey<Item> QUARTZ_ARMOR_MATERIALS = materialTag("quartz_armor_materials");
    public static final TagKey<Item> AMETHYST_ARMOR_MATERIALS = materialTag("amethyst_armor_materials");
    public static final TagKey<Item> REDSTONE_ARMOR_MATERIALS = materialTag("redstone_armor_materials");
    public static final TagKey<Item> PRISMARINE_ARMOR_MATERIALS = materialTag("prismarine_armor_materials");
    public static final TagKey<Item> BLAZE_ARMOR_MATERIALS = materialTag("blaze_armor_materials");
    public static final TagKey<Item> END_STONE_ARMOR_MATERIALS = materialTag("end_stone_armor_materials");
    public static final TagKey<Item> OBSIDIAN_ARMOR_MATERIALS = materialTag("obsidian_armor_materials");
    public static final TagKey<Item> ENDER_PEARL_ARMOR_MATERIALS = materialTag("ender_pearl_armor_materials");
    public static final TagKey<Item> STARFORGED_ARMOR_MATERIALS = materialTag("starforged_armor_materials");
    public static final TagKey<Item> RESONANT_ARMOR_MATERIALS = materialTag("resonant_armor_materials");
    public static final TagKey<Item> DRAGONFORGED_ARMOR_MATERIALS = materialTag("dragonforged_armor_materials");
    /**
     * Names do not line up one to one across the groups: the top armor keys use RESONANT and
     * DRAGONFORGED, while the matching tool keys use ECHO_SHARD and DRAGON.
     */
    public static final TagKey<Item> FLINT_TOOL_MATERIALS = materialTag("flint_tool_materials");
    public static final TagKey<Item> BONE_TOOL_MATERIALS = materialTag("bone_tool_materials");
    public static final TagKey<Item> EMERALD_TOOL_MATERIALS = materialTag("emerald_tool_materials");
    public static final TagKey<Item> LAPIS_TOOL_MATERIALS = materialTag("lapis_tool_materials");
    public static final TagKey<Item> QUARTZ_TOOL_MATERIALS = materialTag("quartz_tool_materials");
    public static final TagKey<Item> AMETHYST_TOOL_MATERIALS = materialTag("amethyst_tool_materials");
    public static final TagKey<Item> REDSTONE_TOOL_MATERIALS = materialTag("redstone_tool_materials");
    public static final TagKey<Item> PRISMARINE_TOOL_MATERIALS = materialTag("prismarine_tool_materials");
    public static final TagKey<Item> RESIN_TOOL_MATERIALS = materialTag("resin_tool_materials");
    public static final TagKey<Item> BLAZE_TOOL_MATERIALS = materialTag("blaze_tool_materials");
    public static final TagKey<Item> ENDER_PEARL_TOOL_MATERIALS = materialTag("ender_pearl_tool_materials");
    public static final TagKey<Item> END_STONE_TOOL_MATERIALS = materialTag("end_stone_tool_materials");
    public static final TagKey<Item> OBSIDIAN_TOOL_MATERIALS = materialTag("obsidian_tool_materials");
    public static final TagKey<Item> ECHO_SHARD_TOOL_MATERIALS = materialTag("echo_shard_tool_materials");
    public static final TagKey<Item> DRAGON_TOOL_MATERIALS = materialTag("dragon_tool_materials");
    public static final TagKey<Item> STARFORGED_TOOL_MATERIALS = materialTag("starforged_tool_materials");

    private ModItemTags() {
    }

    /**
     * Keys built from the same namespace and path compare equal, so creating this name again
     * elsewhere refers to the same tag.
     */
    private static TagKey<Item> materialTag(String name) {
        return ItemTags.create(Identifier.fromNamespaceAndPath("blockforged", name));
    }
}
