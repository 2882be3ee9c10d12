/*
 * Adds this mod's extra lines to item tooltips, choosing what to show by the kind of item.
 * onItemTooltip tries each kind in a fixed order and stops at the first that matches: progression
 * components get one descriptive line, Blockforged tools get stats plus traits that are shown only
 * while shift is held, tools in the minecraft namespace get stats only, and mining upgrade items
 * get their target tier and usage hints. Stats are read from the stack's data components, and a
 * vanilla tool's mining tier is worked out from its tool rules. No state is kept; every helper
 * appends to the event's list in call order.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.api.trait.BlockforgedTrait;
import com.galbemex.blockforged.api.trait.BlockforgedTraitRegistry;
import com.galbemex.blockforged.api.trait.TraitTooltipLine;
import com.galbemex.blockforged.client.ClientInputHelper;
import com.galbemex.blockforged.registry.ModItems;
import com.galbemex.blockforged.tool.MiningTier;
import com.galbemex.blockforged.tool.ToolStackData;
import com.galbemex.blockforged.tool.upgrade.MiningUpgradeItem;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@SuppressWarnings("null")
public final class ToolTooltipHandler {
    private ToolTooltipHandler() {
    }

    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // A progression component gets only its own line, so none of the tool or upgrade handling
        // below runs for it.
        if (appendProgressionComponentInfo(stack, event.getToolTip())) {
            return;
        }

        if (ToolStackData.isBlockforgedTool(stack)) {
            if (stack.is(ModItems.STARFORGED_HAMMER.get())) {
                event.getToolTip().add(Component.translatable("tooltip.blockforged.hammer").withStyle(ChatFormatting.AQUA));
            }
            // This runs before the stats section is appended, so it sees only the lines already in
            // the tooltip.
            MaterialTraitHandler.rewriteLapisEnchantmentTooltip(stack, event.getToolTip());
            appendToolStats(stack, event.getToolTip(), true);
            // The result is reused both to decide whether the trait section or hint appears and to
            // let appendRegisteredTraits skip its header when the registry has nothing for this
            // material.
            boolean hasExternalTraits = BlockforgedTraitRegistry.hasToolTraits(ToolStackData.getMaterialId(stack));
            boolean hasTraits = MaterialTraitHandler.hasTraitTooltip(stack)
                    || UtilityTraitHandler.hasTraitTooltip(stack)
                    || FinalTraitHandler.hasTraitTooltip(stack)
                    || hasExternalTraits;
            if (hasTraits) {
                // With shift held, the four trait sources are appended in this fixed order.
                // Otherwise a single hint line appears, and only when at least one source has
                // something to show.
                if (ClientInputHelper.isShiftDown()) {
                    MaterialTraitHandler.appendTraitTooltip(stack, event.getToolTip());
                    UtilityTraitHandler.appendTraitTooltip(stack, event.getToolTip());
                    FinalTraitHandler.appendTraitTooltip(stack, event.getToolTip());
                    appendRegisteredTraits(stack, event.getToolTip(), hasExternalTraits);
                } else {
                    event.getToolTip().add(Component.translatable("tooltip.blockforged.traits.hold_shift").withColor(0x7FDD78));
                }
            }
            // Returning here keeps a Blockforged tool from also being handled as a vanilla tool or
            // an upgrade item.
            return;
        }

        if (isVanillaTool(stack)) {
            appendToolStats(stack, event.getToolTip(), false);
            return;
        }

        if (stack.getItem() instanceof MiningUpgradeItem upgradeItem) {
            appendUpgradeInfo(upgradeItem, event.getToolTip());
        }
    }

    private static void appendRegisteredTraits(ItemStack stack, List<Component> tooltip, boolean hasExternalTraits) {
        // Returning early avoids adding a blank line and a "traits" header with nothing under it.
        if (!hasExternalTraits) {
            return;
        }
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.blockforged.section.traits").withStyle(ChatFormatting.GOLD));
        // Each line of each trait becomes a translated line in that line's own colour, kept in
        // registry and trait order.
        for (BlockforgedTrait trait : BlockforgedTraitRegistry.toolTraits(ToolStackData.getMaterialId(stack))) {
            for (TraitTooltipLine line : trait.tooltipLines()) {
                tooltip.add(Component.translatable(line.translationKey()).withColor(line.color()));
            }
        }
    }

    private static void appendToolStats(ItemStack stack, List<Component> tooltip, boolean blockforged) {
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.blockforged.section.stats").withStyle(ChatFormatting.GOLD));

        // An unbreakable stack shows the unbreakable label instead of numbers, even if it also has
        // a max damage value.
        if (stack.has(DataComponents.UNBREAKABLE)) {
            tooltip.add(label("tooltip.blockforged.label.durability")
                    .append(Component.translatable("tooltip.blockforged.value.unbreakable").withStyle(ChatFormatting.AQUA)));
        } else {
            Integer maxDamage = stack.get(DataComponents.MAX_DAMAGE);
            // A missing or zero max damage adds no durability line, which also keeps the division
            // below from dividing by zero.
            if (maxDamage != null && maxDamage > 0) {
                int damage = stack.getOrDefault(DataComponents.DAMAGE, 0);
                // Clamping keeps the shown value between 0 and max even if the stored damage is
                // negative or larger than max. Example: max 250 and damage 100 give 150 remaining
                // and a ratio of 0.6, which is yellow. Above 0.7 is green, above 0.35 is yellow,
                // and anything else, including exactly 0.35, is red.
                int remaining = Mth.clamp(maxDamage - damage, 0, maxDamage);
                float ratio = (float) remaining / maxDamage;
                ChatFormatting durabilityColor = ratio > 0.7F
                        ? ChatFormatting.GREEN
                        : ratio > 0.35F ? ChatFormatting.YELLOW : ChatFormatting.RED;
                tooltip.add(label("tooltip.blockforged.label.durability")
                        .append(Component.literal(remaining + " / " + maxDamage).withStyle(durabilityColor)));
            }
        }

        if (MiningUpgradeHandler.isMiningTool(stack)) {
            // Blockforged tools take their tier from stack data, while vanilla tools infer it from
            // their tool rules. A null tier adds no line.
            TierDisplay tier = blockforged ? TierDisplay.of(ToolStackData.getMiningTier(stack)) : findVanillaMiningTier(stack);
            if (tier != null) {
                tooltip.add(label("tooltip.blockforged.label.mining_tier")
                        .append(tier.name().copy().withStyle(tier.color())));
            }

            Float miningSpeed = findEfficientMiningSpeed(stack);
            if (miningSpeed != null) {
                tooltip.add(label("tooltip.blockforged.label.mining_speed")
                        .append(Component.literal(trimFloat(miningSpeed)).withStyle(ChatFormatting.AQUA)));
            }
        }

        Enchantable enchantable = stack.get(DataComponents.ENCHANTABLE);
        if (enchantable != null) {
            tooltip.add(label("tooltip.blockforged.label.enchantability")
                    .append(Component.literal(Integer.toString(enchantable.value())).withStyle(ChatFormatting.LIGHT_PURPLE)));
        }

        // Enchant capacity is a Blockforged-only stat, so vanilla tools show enchantability alone.
        if (blockforged) {
            tooltip.add(label("tooltip.blockforged.label.enchant_capacity")
                    .append(Component.literal(Integer.toString(MaterialTraitHandler.getEnchantCapacity(stack)))
                    .withStyle(ChatFormatting.LIGHT_PURPLE)));
        }
    }

    /**
     * Returns true when the stack is one of the listed components, after adding that item's single
     * coloured line. It returns false, with the tooltip unchanged, for any other item.
     */
    private static boolean appendProgressionComponentInfo(ItemStack stack, List<Component> tooltip) {
        if (stack.is(ModItems.STARFORGED_HAMMER_HEAD.get())) {
            tooltip.add(Component.translatable("tooltip.blockforged.hammer_head").withStyle(ChatFormatting.GRAY));
            return true;
        }
        if (stack.getItem() == ModItems.BLAZING_COMPOSITE.get()) {
            tooltip.add(Component.translatable("tooltip.blockforged.component.blazing_composite").withStyle(ChatFormatting.GOLD));
            return true;
        }
        if (stack.getItem() == ModItems.STARFORGED_CRYSTAL.get()) {
            tooltip.add(Component.translatable("tooltip.blockforged.component.starforged_crystal").withStyle(ChatFormatting.GOLD));
            return true;
        }
        if (stack.getItem() == ModItems.RESONANT_CORE.get()) {
            tooltip.add(Component.translatable("tooltip.blockforged.component.resonant_core").withStyle(ChatFormatting.AQUA));
            return true;
        }
        if (stack.getItem() == ModItems.DRAGONFORGED_CORE.get()) {
            tooltip.add(Component.translatable("tooltip.blockforged.component.dragonforged_core").withStyle(ChatFormatting.LIGHT_PURPLE));
            return true;
        }
        if (stack.getItem() == ModItems.DRAGON_SCALE.get()) {
            tooltip.add(Component.translatable("tooltip.blockforged.component.dragon_scale").withStyle(ChatFormatting.DARK_PURPLE));
            return true;
        }
        if (stack.getItem() == ModItems.VOID_HEART.get()) {
            tooltip.add(Component.translatable("tooltip.blockforged.component.void_heart").withStyle(ChatFormatting.DARK_PURPLE));
            return true;
        }
        return false;
    }

    private static boolean isVanillaTool(ItemStack stack) {
        Identifier key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Checking the namespace first excludes modded items that carry the vanilla tool tags.
        if (!"minecraft".equals(key.getNamespace())) {
            return false;
        }
        return stack.is(ItemTags.PICKAXES)
                || stack.is(ItemTags.AXES)
                || stack.is(ItemTags.SHOVELS)
                || stack.is(ItemTags.HOES)
                || stack.is(ItemTags.SWORDS);
    }

    /**
     * Looks for a rule that explicitly marks a named block tag as not correct for drops, and maps
     * that tag to a tier. The first such rule with a known tag decides the result; null means no
     * rule matched.
     */
    private static TierDisplay findVanillaMiningTier(ItemStack stack) {
        Tool tool = stack.get(DataComponents.TOOL);
        if (tool == null) {
            return null;
        }

        for (Tool.Rule rule : tool.rules()) {
            // Rules whose correct-for-drops flag is absent or true are skipped, because only the
            // "incorrect" rule identifies the tier.
            if (rule.correctForDrops().isEmpty() || rule.correctForDrops().get()) {
                continue;
            }
            // A rule built from a direct block list rather than a tag has no key, so it cannot be
            // matched and is skipped.
            Optional<TagKey<Block>> key = rule.blocks().unwrapKey();
            if (key.isEmpty()) {
                continue;
            }

            if (key.get().equals(BlockTags.INCORRECT_FOR_WOODEN_TOOL)) {
                return TierDisplay.of(MiningTier.WOOD);
            }
            if (key.get().equals(BlockTags.INCORRECT_FOR_STONE_TOOL)) {
                return TierDisplay.of(MiningTier.STONE);
            }
            if (key.get().equals(BlockTags.INCORRECT_FOR_COPPER_TOOL)) {
                return TierDisplay.of(MiningTier.COPPER);
            }
            if (key.get().equals(BlockTags.INCORRECT_FOR_IRON_TOOL)) {
                return TierDisplay.of(MiningTier.IRON);
            }
            if (key.get().equals(BlockTags.INCORRECT_FOR_DIAMOND_TOOL)) {
                return TierDisplay.of(MiningTier.DIAMOND);
            }
            if (key.get().equals(BlockTags.INCORRECT_FOR_NETHERITE_TOOL)) {
                return TierDisplay.of(MiningTier.NETHERITE);
            }
            if (key.get().equals(BlockTags.INCORRECT_FOR_GOLD_TOOL)) {
                // Gold has no MiningTier constant, so its name and colour are built here instead
                // of going through TierDisplay.of.
                return new TierDisplay(Component.translatable("blockforged.mining_tier.gold"), ChatFormatting.YELLOW);
            }
        }
        return null;
    }

    private static MutableComponent label(String key) {
        return Component.translatable(key).withStyle(ChatFormatting.GRAY);
    }

    /**
     * This switch expression has no default, so it compiles only while it covers every MiningTier
     * constant. Adding a tier means adding a case here.
     */
    private static ChatFormatting tierColor(MiningTier tier) {
        return switch (tier) {
            case WOOD -> ChatFormatting.GOLD;
            case STONE -> ChatFormatting.GRAY;
            case COPPER -> ChatFormatting.GOLD;
            case IRON -> ChatFormatting.WHITE;
            case DIAMOND -> ChatFormatting.AQUA;
            case NETHERITE -> ChatFormatting.DARK_PURPLE;
            case STARFORGED -> ChatFormatting.GOLD;
            case RESONANT -> ChatFormatting.AQUA;
            case DRAGONFORGED -> ChatFormatting.LIGHT_PURPLE;
        };
    }

    /**
     * Pairs a tier name with its colour so that Blockforged tiers and the gold special case render
     * the same way.
     */
    private record TierDisplay(Component name, ChatFormatting color) {
        private static TierDisplay of(MiningTier tier) {
            return new TierDisplay(tier.displayName(), tierColor(tier));
        }
    }

    private static void appendUpgradeInfo(MiningUpgradeItem upgradeItem, List<Component> tooltip) {
        tooltip.add(Component.empty());
        // The tier's display name is passed as the translation argument, and the whole line uses
        // that tier's colour.
        tooltip.add(Component.translatable("tooltip.blockforged.mining_upgrade.target", upgradeItem.targetTier().displayName())
                .withStyle(tierColor(upgradeItem.targetTier())));
        tooltip.add(Component.translatable("tooltip.blockforged.mining_upgrade.anvil").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.blockforged.mining_upgrade.direct").withStyle(ChatFormatting.GRAY));
    }

    /**
     * Returns the highest finite speed over all rules that set one, or null if there is no tool
     * component or no rule has a speed. Example: rules with speeds 8.0 and 1.5 give 8.0.
     */
    private static Float findEfficientMiningSpeed(ItemStack stack) {
        Tool tool = stack.get(DataComponents.TOOL);
        if (tool == null) {
            return null;
        }

        Float best = null;
        for (Tool.Rule rule : tool.rules()) {
            if (rule.speed().isEmpty()) {
                continue;
            }
            float speed = rule.speed().get();
            // Non-finite speeds are ignored, so an infinite or NaN rule cannot become the
            // displayed value.
            if (Float.isFinite(speed) && (best == null || speed > best)) {
                best = speed;
            }
        }
        return best;
    }

    /**
     * Whole values drop the decimal part, so 8.0 shows as "8" while 6.5 stays "6.5".
     */
    private static String trimFloat(float value) {
        if (value == Math.rint(value)) {
            return Integer.toString((int) value);
        }
        return Float.toString(value);
    }
}
