// Stand-in for Minecraft's ToolMaterial (host program, not served here): only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/** What a tool is made of: drop limits, durability, mining speed, damage bonus, enchantability, repair items. */
public record ToolMaterial(
        TagKey<Block> incorrectBlocksForDrops,
        int durability,
        float speed,
        float attackDamageBonus,
        int enchantmentValue,
        TagKey<Item> repairItems
) {
    public static final ToolMaterial IRON = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6.0F, 2.0F, 14,
            ItemTags.create(Identifier.withDefaultNamespace("iron_tool_materials")));
    public static final ToolMaterial DIAMOND = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1561, 8.0F, 3.0F, 10,
            ItemTags.create(Identifier.withDefaultNamespace("diamond_tool_materials")));
    public static final ToolMaterial GOLD = new ToolMaterial(BlockTags.INCORRECT_FOR_GOLD_TOOL, 32, 12.0F, 0.0F, 22,
            ItemTags.create(Identifier.withDefaultNamespace("gold_tool_materials")));
}
