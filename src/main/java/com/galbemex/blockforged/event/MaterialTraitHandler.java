/*
 * Applies material traits to Blockforged gear through event callbacks and tooltip helpers, and
 * keeps no state of its own. Lapis items gain three levels on each multi-level enchantment
 * whenever levels are queried, and their tooltip lines are rewritten to show the base level plus
 * the bonus. Anvil and enchanting-table results are held to an enchantment count of 5, or 7 for
 * amethyst tools. Redstone gear has a 20% chance to grant Haste on a block break with the redstone
 * pickaxe, or Speed on a hit that deals health damage, and each proc plays a sound.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.registry.ModItems;
import com.galbemex.blockforged.tool.ToolStackData;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEnchantItemEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public final class MaterialTraitHandler {
    /**
     * Capacities count distinct enchantments on a Blockforged tool, not levels.
     */
    public static final int STANDARD_ENCHANT_CAPACITY = 5;
    public static final int AMETHYST_ENCHANT_CAPACITY = 7;
    /**
     * Added to the base level and also to the maximum-level cap, so a maxed enchantment still
     * gains the full bonus.
     */
    public static final int LAPIS_LEVEL_BONUS = 3;

    /**
     * Chances are compared against nextFloat in [0, 1), so 0.20 procs on about one roll in five;
     * durations are in ticks (80 ticks is 4 seconds at 20 ticks per second).
     */
    private static final float REDSTONE_HASTE_CHANCE = 0.20F;
    private static final int REDSTONE_HASTE_DURATION = 80;
    private static final float REDSTONE_SPEED_CHANCE = 0.20F;
    private static final int REDSTONE_SPEED_DURATION = 60;
    private static final float REDSTONE_PROC_SOUND_VOLUME = 0.25F;
    private static final float REDSTONE_PROC_SOUND_PITCH = 1.7F;

    private MaterialTraitHandler() {
    }

    /**
     * When the event names a target enchantment, only that one is boosted; otherwise every
     * enchantment in the mutable set is.
     */
    public static void onGetEnchantmentLevel(GetEnchantmentLevelEvent event) {
        if (!isLapisItem(event.getStack())) {
            return;
        }

        ItemEnchantments.Mutable enchantments = event.getEnchantments();
        Holder<Enchantment> target = event.getTargetEnchant();
        if (target != null) {
            applyLapisBonus(enchantments, target);
            return;
        }

        // Iterates a copy of the keys so that writing levels back does not happen while walking
        // the live key view.
        for (Holder<Enchantment> enchantment : new ArrayList<>(enchantments.keySet())) {
            applyLapisBonus(enchantments, enchantment);
        }
    }

    /**
     * Only runs when the right slot carries enchantments, so plain repairs and renames are
     * untouched. An over-capacity result blanks the output and its costs. Example: an amethyst
     * pickaxe with 6 enchantments plus a book adding 2 new ones gives 8, which is more than 7, so
     * nothing is offered.
     */
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack output = event.getOutput();
        if (output.isEmpty() || !ToolStackData.isBlockforgedTool(output)) {
            return;
        }

        if (!EnchantmentHelper.hasAnyEnchantments(event.getRight())) {
            return;
        }

        int capacity = getEnchantCapacity(output);
        int enchantmentCount = EnchantmentHelper.getEnchantmentsForCrafting(output).size();
        if (enchantmentCount > capacity) {
            event.setOutput(ItemStack.EMPTY);
            event.setXpCost(0);
            event.setMaterialCost(0);
        }
    }

    /**
     * Runs with the enchantments already on the stack. If the count exceeds capacity, it keeps the
     * first capacity distinct enchantments from the table's applied list, in list order. Every
     * stored enchantment outside that kept set is removed.
     */
    public static void onPlayerEnchantItem(PlayerEnchantItemEvent event) {
        ItemStack stack = event.getEnchantedItem();
        if (!ToolStackData.isBlockforgedTool(stack)) {
            return;
        }

        int capacity = getEnchantCapacity(stack);
        ItemEnchantments stored = EnchantmentHelper.getEnchantmentsForCrafting(stack);
        if (stored.size() <= capacity) {
            return;
        }

        Set<Holder<Enchantment>> keep = new HashSet<>();
        List<EnchantmentInstance> applied = event.getEnchantments();
        // The set ignores duplicates, so the loop stops only after capacity distinct enchantments
        // or at the end of the list.
        for (int i = 0; i < applied.size() && keep.size() < capacity; i++) {
            keep.add(applied.get(i).enchantment());
        }

        EnchantmentHelper.updateEnchantments(stack, mutable -> mutable.removeIf(enchantment -> !keep.contains(enchantment)));
    }

    /**
     * Server side only; a broken main-hand stack never procs.
     */
    public static void onBreakBlock(BreakBlockEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        ItemStack stack = event.getPlayer().getMainHandItem();
        if (stack.isBroken() || !stack.is(ModItems.REDSTONE_PICKAXE.get())) {
            return;
        }
        // Amplifier 0 means Haste I; the flags make the effect non-ambient, with visible particles
        // and an icon.
        if (event.getPlayer().getRandom().nextFloat() < REDSTONE_HASTE_CHANCE) {
            event.getPlayer().addEffect(new MobEffectInstance(
                    MobEffects.HASTE, REDSTONE_HASTE_DURATION, 0, false, true, true));
            playRedstoneProcSound(event.getPlayer());
        }
    }

    public static void onLivingDamagePost(LivingDamageEvent.Post event) {
        // Hits that deal no health damage, such as fully blocked or absorbed ones, never proc.
        if (event.getEntity().level().isClientSide() || event.getHealthDamage() <= 0.0F) {
            return;
        }
        if (!(event.getSource().getEntity() instanceof Player player)) {
            return;
        }

        ItemStack weapon = event.getSource().getWeaponItem();
        // Any usable tool of redstone material qualifies, so the redstone pickaxe can proc both
        // Speed here and Haste on block breaks.
        if (weapon == null || !ToolStackData.isUsableTool(weapon) || !"redstone".equals(ToolStackData.getMaterialId(weapon))) {
            return;
        }
        if (player.getRandom().nextFloat() < REDSTONE_SPEED_CHANCE) {
            player.addEffect(new MobEffectInstance(
                    MobEffects.SPEED, REDSTONE_SPEED_DURATION, 0, false, true, true));
            playRedstoneProcSound(player);
        }
    }

    /**
     * Only the five amethyst tools get the larger capacity; all other stacks get the standard one.
     */
    public static int getEnchantCapacity(ItemStack stack) {
        return isAmethystTool(stack) ? AMETHYST_ENCHANT_CAPACITY : STANDARD_ENCHANT_CAPACITY;
    }

    /**
     * Reads the stored, unboosted levels. For each scalable enchantment, it replaces the first
     * tooltip line that matches the vanilla name line with "Name effective (base + III)". Example:
     * Sharpness II, with a maximum of V, is shown as "Sharpness V (II + III)". If no line matches,
     * the tooltip is left unchanged.
     */
    public static void rewriteLapisEnchantmentTooltip(ItemStack stack, List<Component> tooltip) {
        if (stack.isBroken() || !isLapisItem(stack)) {
            return;
        }

        ItemEnchantments stored = stack.getTagEnchantments();
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : stored.entrySet()) {
            Holder<Enchantment> enchantment = entry.getKey();
            int baseLevel = entry.getIntValue();
            if (!isScalable(enchantment, baseLevel)) {
                continue;
            }

            int effectiveLevel = effectiveLapisLevel(enchantment, baseLevel);
            Component vanillaLine = Enchantment.getFullname(enchantment, baseLevel);
            Component replacement = lapisDisplayLine(enchantment, baseLevel, effectiveLevel);

            for (int i = 0; i < tooltip.size(); i++) {
                Component current = tooltip.get(i);
                // The plain-text comparison also catches lines with the same text but different
                // styling.
                if (current.equals(vanillaLine) || current.getString().equals(vanillaLine.getString())) {
                    tooltip.set(i, replacement);
                    // Replaces only the first match for each enchantment.
                    break;
                }
            }
        }
    }

    /**
     * Must stay in step with the material cases handled in appendTraitTooltip.
     */
    public static boolean hasTraitTooltip(ItemStack stack) {
        if (!ToolStackData.isBlockforgedTool(stack)) {
            return false;
        }
        return switch (ToolStackData.getMaterialId(stack)) {
            case "lapis", "amethyst", "redstone" -> true;
            default -> false;
        };
    }

    public static void appendTraitTooltip(ItemStack stack, List<Component> tooltip) {
        if (!ToolStackData.isBlockforgedTool(stack)) {
            return;
        }

        String material = ToolStackData.getMaterialId(stack);
        // Each known material first adds a blank line and the gold traits header; other materials
        // add nothing.
        switch (material) {
            case "lapis" -> {
                appendTraitHeader(tooltip);
                tooltip.add(Component.translatable("tooltip.blockforged.trait.lapis").withStyle(ChatFormatting.BLUE));
            }
            case "amethyst" -> {
                appendTraitHeader(tooltip);
                tooltip.add(Component.translatable("tooltip.blockforged.trait.amethyst").withStyle(ChatFormatting.LIGHT_PURPLE));
            }
            case "redstone" -> {
                appendTraitHeader(tooltip);
                // Attack proc: Speed on a hit (pickaxe included)...
                tooltip.add(Component.translatable("tooltip.blockforged.trait.redstone_hit").withStyle(ChatFormatting.RED));
                // ...and an extra block-mining proc, for the Redstone Pickaxe only.
                if (stack.is(ModItems.REDSTONE_PICKAXE.get())) {
                    tooltip.add(Component.translatable("tooltip.blockforged.trait.redstone_pickaxe").withStyle(ChatFormatting.RED));
                }
            }
            default -> {
            }
        }
    }

    private static void appendTraitHeader(List<Component> tooltip) {
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.blockforged.section.traits").withStyle(ChatFormatting.GOLD));
    }

    /**
     * Overwrites the level in place with the boosted value.
     */
    private static void applyLapisBonus(ItemEnchantments.Mutable enchantments, Holder<Enchantment> enchantment) {
        int baseLevel = enchantments.getLevel(enchantment);
        if (!isScalable(enchantment, baseLevel)) {
            return;
        }
        enchantments.set(enchantment, effectiveLapisLevel(enchantment, baseLevel));
    }

    /**
     * Absent enchantments (level 0) and single-level enchantments such as one with a maximum of 1
     * are never boosted.
     */
    private static boolean isScalable(Holder<Enchantment> enchantment, int baseLevel) {
        return baseLevel > 0 && enchantment.value().getMaxLevel() > 1;
    }

    /**
     * Example: base 2 with max 5 gives min(5, 8) = 5; a base of 7 above max 5 gives min(10, 8) =
     * 8.
     */
    private static int effectiveLapisLevel(Holder<Enchantment> enchantment, int baseLevel) {
        return Math.min(baseLevel + LAPIS_LEVEL_BONUS, enchantment.value().getMaxLevel() + LAPIS_LEVEL_BONUS);
    }

    /**
     * Curses are coloured red and others gray; the effective level comes first, followed by the
     * breakdown in parentheses.
     */
    private static Component lapisDisplayLine(Holder<Enchantment> enchantment, int baseLevel, int effectiveLevel) {
        ChatFormatting color = enchantment.is(EnchantmentTags.CURSE) ? ChatFormatting.RED : ChatFormatting.GRAY;
        MutableComponent line = enchantment.value().description().copy().withStyle(color);
        line.append(Component.literal(" "));
        line.append(Component.literal(toRoman(effectiveLevel)).withStyle(color));
        line.append(Component.literal(" (").withStyle(ChatFormatting.DARK_GRAY));
        line.append(Component.literal(toRoman(baseLevel)).withStyle(ChatFormatting.GRAY));
        line.append(Component.literal(" + ").withStyle(ChatFormatting.DARK_GRAY));
        line.append(Component.literal(toRoman(LAPIS_LEVEL_BONUS)).withStyle(ChatFormatting.BLUE));
        line.append(Component.literal(")").withStyle(ChatFormatting.DARK_GRAY));
        return line;
    }

    /**
     * Includes the four armour pieces, so the lapis bonus also applies to armour, unlike the
     * amethyst capacity check, which covers tools only.
     */
    private static boolean isLapisItem(ItemInstance stack) {
        return stack.is(ModItems.LAPIS_SWORD.get())
                || stack.is(ModItems.LAPIS_PICKAXE.get())
                || stack.is(ModItems.LAPIS_AXE.get())
                || stack.is(ModItems.LAPIS_SHOVEL.get())
                || stack.is(ModItems.LAPIS_HOE.get())
                || stack.is(ModItems.LAPIS_HELMET.get())
                || stack.is(ModItems.LAPIS_CHESTPLATE.get())
                || stack.is(ModItems.LAPIS_LEGGINGS.get())
                || stack.is(ModItems.LAPIS_BOOTS.get());
    }

    private static boolean isAmethystTool(ItemInstance stack) {
        return stack.is(ModItems.AMETHYST_SWORD.get())
                || stack.is(ModItems.AMETHYST_PICKAXE.get())
                || stack.is(ModItems.AMETHYST_AXE.get())
                || stack.is(ModItems.AMETHYST_SHOVEL.get())
                || stack.is(ModItems.AMETHYST_HOE.get());
    }

    /** Plays the respawn anchor charge sound for a redstone trait proc. */
    private static void playRedstoneProcSound(Player player) {
        // Passing null as the player plays the sound to everyone nearby, the triggering player
        // included.
        player.level().playSound(
                null,
                player.blockPosition(),
                SoundEvents.RESPAWN_ANCHOR_CHARGE,
                SoundSource.PLAYERS,
                REDSTONE_PROC_SOUND_VOLUME,
                REDSTONE_PROC_SOUND_PITCH
        );
    }

    /**
     * Values outside 1 to 3999 fall back to decimal digits. Otherwise numerals are emitted
     * greedily from largest to smallest; for example, 14 becomes X then IV, giving "XIV".
     */
    private static String toRoman(int value) {
        if (value <= 0) {
            return Integer.toString(value);
        }
        if (value > 3999) {
            return Integer.toString(value);
        }

        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] numerals = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder result = new StringBuilder();
        int remaining = value;
        for (int i = 0; i < values.length; i++) {
            while (remaining >= values[i]) {
                result.append(numerals[i]);
                remaining -= values[i];
            }
        }
        return result.toString();
    }
}
