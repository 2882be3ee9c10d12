/*
 * Applies gameplay traits for the mod's tools in response to NeoForge events and when tooltips are
 * built. Each public handler takes one event: block drops (auto-smelting and pulling drops to the
 * player), anvil and enchanting results (keeping Silk Touch off the blaze pickaxe), per-tick
 * player updates (attribute modifiers and slowness), damage dealt (burning and slowness), break
 * speed, and sneaking right-clicks (a pearl throw). Traits are keyed either on specific registered
 * items or on the material id read through ToolStackData, and every material check also requires
 * ToolStackData.isUsableTool. The tick handler syncs attribute modifiers with the main-hand item
 * on every tick, adding them while the condition holds and removing them once it stops. The class
 * keeps no mutable state; its fields are constant modifiers and tuning values.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.registry.ModItems;
import com.galbemex.blockforged.tool.ToolStackData;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEnchantItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class UtilityTraitHandler {
    /**
     * Fixed modifier ids let the tick handler find and remove exactly the modifier it added, and
     * re-adding under the same id replaces the modifier instead of stacking a second copy.
     */
    private static final Identifier ENDER_REACH_MODIFIER_ID = Identifier.fromNamespaceAndPath(
            "blockforged",
            "ender_pickaxe_reach"
    );
    /**
     * Adds 2.0 directly to the player's block interaction range while the ender pearl pickaxe is
     * held.
     */
    private static final AttributeModifier ENDER_REACH_MODIFIER = new AttributeModifier(
            ENDER_REACH_MODIFIER_ID,
            2.0D,
            AttributeModifier.Operation.ADD_VALUE
    );
    private static final Identifier PRISMARINE_SUBMERGED_MINING_MODIFIER_ID = Identifier.fromNamespaceAndPath(
            "blockforged",
            "prismarine_submerged_mining"
    );
    /**
     * Adds 0.8 directly to submerged mining speed while a prismarine tool is held.
     */
    private static final AttributeModifier PRISMARINE_SUBMERGED_MINING_MODIFIER = new AttributeModifier(
            PRISMARINE_SUBMERGED_MINING_MODIFIER_ID,
            0.8D,
            AttributeModifier.Operation.ADD_VALUE
    );
    private static final Identifier PRISMARINE_WATER_MOVEMENT_MODIFIER_ID = Identifier.fromNamespaceAndPath(
            "blockforged",
            "prismarine_water_movement"
    );
    /**
     * Adds 0.25 directly to water movement efficiency, toggled together with the submerged mining
     * modifier.
     */
    private static final AttributeModifier PRISMARINE_WATER_MOVEMENT_MODIFIER = new AttributeModifier(
            PRISMARINE_WATER_MOVEMENT_MODIFIER_ID,
            0.25D,
            AttributeModifier.Operation.ADD_VALUE
    );
    /**
     * Duration in ticks. The effect is reapplied every tick while the tool is held, so slowness
     * ends about two ticks after the player switches away.
     */
    private static final int OBSIDIAN_SLOWNESS_DURATION = 2;
    /**
     * Chance per damaging hit, compared against a float in [0, 1), so roughly 15% of hits apply
     * the effect.
     */
    private static final float RESIN_STICKY_CHANCE = 0.15F;
    /**
     * In ticks: 60 ticks is three seconds at the standard 20 ticks per second.
     */
    private static final int RESIN_STICKY_DURATION = 60;
    private static final float END_STONE_MINING_MULTIPLIER = 1.20F;
    private static final float BLAZE_SWORD_BASE_BURN_SECONDS = 3.0F;
    private static final int ENDER_THROW_COOLDOWN = 20;
    /**
     * Fraction of the tool's maximum durability spent per throw, rounded and never below 1.
     */
    private static final float ENDER_THROW_DURABILITY_FRACTION = 0.05F;

    private UtilityTraitHandler() {
    }

    /**
     * A broken tool suppresses both drop traits. Smelting rewrites the items inside the drop
     * entities, and magnetizing then moves those same entities, so a tool that had both traits
     * would pull smelted results.
     */
    public static void onBlockDrops(BlockDropsEvent event) {
        if (event.getTool().isBroken()) {
            return;
        }

        if (event.getTool().is(ModItems.BLAZE_PICKAXE.get())) {
            autoSmeltDrops(event);
        }

        // Magnetizing needs a player to pull toward, so drops from breakers that are not players
        // are left alone.
        if (event.getTool().is(ModItems.ENDER_PEARL_PICKAXE.get()) && event.getBreaker() instanceof Player player) {
            magnetizeDrops(event.getDrops(), player);
        }
    }

    /**
     * Cancels the anvil update whenever the resulting blaze pickaxe would carry Silk Touch at any
     * level above zero.
     */
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack output = event.getOutput();
        if (output.is(ModItems.BLAZE_PICKAXE.get()) && hasSilkTouch(output)) {
            event.setCanceled(true);
        }
    }

    /**
     * Removes only Silk Touch from the enchanted stack and keeps the rest. With the anvil handler,
     * this keeps Silk Touch off the blaze pickaxe through both enchanting paths.
     */
    public static void onPlayerEnchantItem(PlayerEnchantItemEvent event) {
        ItemStack stack = event.getEnchantedItem();
        if (stack.is(ModItems.BLAZE_PICKAXE.get()) && hasSilkTouch(stack)) {
            EnchantmentHelper.updateEnchantments(
                    stack,
                    mutable -> mutable.removeIf(enchantment -> enchantment.is(Enchantments.SILK_TOUCH))
            );
        }
    }

    /**
     * Runs on both sides. Attribute modifiers are synced on client and server alike, but the
     * slowness effect is added only on the server.
     */
    public static void onPlayerTickPost(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        ItemStack mainHand = player.getMainHandItem();

        // A broken ender pickaxe loses its reach bonus at once; isPrismarineTool already folds in
        // the usability check.
        updateEnderReach(player, !mainHand.isBroken() && mainHand.is(ModItems.ENDER_PEARL_PICKAXE.get()));
        updatePrismarineAffinity(player, isPrismarineTool(mainHand));

        // Not ambient and without particles, but with its icon shown; the two-tick duration is
        // refreshed every tick.
        if (!player.level().isClientSide() && isObsidianUtilityTool(mainHand)) {
            player.addEffect(new MobEffectInstance(
                    MobEffects.SLOWNESS,
                    OBSIDIAN_SLOWNESS_DURATION,
                    0,
                    false,
                    false,
                    true
            ));
        }
    }

    public static void onLivingDamagePost(LivingDamageEvent.Post event) {
        // Hits whose health damage is zero or less, such as fully absorbed ones, trigger no trait.
        if (event.getEntity().level().isClientSide() || event.getHealthDamage() <= 0.0F) {
            return;
        }

        if (!(event.getSource().getEntity() instanceof Player player)) {
            return;
        }

        ItemStack weapon = event.getSource().getWeaponItem();
        // Damage sources without a weapon item, or with an empty or broken one, are skipped.
        if (weapon == null || weapon.isEmpty() || weapon.isBroken()) {
            return;
        }

        if (weapon.is(ModItems.BLAZE_SWORD.get())) {
            int fireAspectLevel = getFireAspectLevel(weapon);
            // Burn time grows with Fire Aspect: with no Fire Aspect, 3.0 × 1 = 3 seconds; with
            // Fire Aspect II, 3.0 × 3 = 9 seconds.
            float burnSeconds = BLAZE_SWORD_BASE_BURN_SECONDS * (fireAspectLevel + 1);
            event.getEntity().igniteForSeconds(burnSeconds);
        }

        // The roll uses the attacker's random source, and the slowness goes on the damaged entity,
        // with particles and icon shown.
        if (isResinTool(weapon) && player.getRandom().nextFloat() < RESIN_STICKY_CHANCE) {
            event.getEntity().addEffect(new MobEffectInstance(
                    MobEffects.SLOWNESS,
                    RESIN_STICKY_DURATION,
                    0,
                    false,
                    true,
                    true
            ));
        }
    }

    /**
     * Needs all three: the player is in the End, the main-hand tool is end_stone material, and
     * MiningUpgradeHandler counts it as a mining tool. Scaling getNewSpeed keeps earlier changes,
     * for example 10.0 becomes 12.0.
     */
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        ItemStack stack = player.getMainHandItem();

        if (player.level().dimension().equals(Level.END)
                && isEndStoneTool(stack)
                && MiningUpgradeHandler.isMiningTool(stack)) {
            event.setNewSpeed(event.getNewSpeed() * END_STONE_MINING_MULTIPLIER);
        }
    }

    /**
     * Cancelling with SUCCESS stops the item's normal use once the throw is taken.
     */
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (tryEnderThrow(event.getEntity(), event.getHand(), event.getItemStack())) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    /**
     * Sends block clicks through the same check, so the throw works whether or not the player is
     * aiming at a block.
     */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (tryEnderThrow(event.getEntity(), event.getHand(), event.getItemStack())) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    /**
     * Writes at most one trait group, the first whose check matches, in this order. Blaze items
     * come before the material checks, so a stack that matches several shows only the first group.
     */
    public static void appendTraitTooltip(ItemStack stack, List<Component> tooltip) {
        if (stack.is(ModItems.BLAZE_SWORD.get())) {
            appendTraitHeader(tooltip);
            tooltip.add(Component.translatable("tooltip.blockforged.trait.blaze_sword_burn").withStyle(ChatFormatting.GOLD));
            tooltip.add(Component.translatable("tooltip.blockforged.trait.blaze_sword_fire_aspect").withStyle(ChatFormatting.YELLOW));
            return;
        }

        if (stack.is(ModItems.BLAZE_PICKAXE.get())) {
            appendTraitHeader(tooltip);
            tooltip.add(Component.translatable("tooltip.blockforged.trait.blaze_auto_smelt").withStyle(ChatFormatting.GOLD));
            tooltip.add(Component.translatable("tooltip.blockforged.trait.blaze_fortune").withStyle(ChatFormatting.YELLOW));
            tooltip.add(Component.translatable("tooltip.blockforged.trait.blaze_no_silk").withStyle(ChatFormatting.RED));
            return;
        }

        if (isPrismarineTool(stack)) {
            appendTraitHeader(tooltip);
            tooltip.add(Component.translatable("tooltip.blockforged.trait.prismarine_current").withStyle(ChatFormatting.AQUA));
            // Prismarine tools always show the current line; the submerged mining line appears
            // only for mining tools.
            if (MiningUpgradeHandler.isMiningTool(stack)) {
                tooltip.add(Component.translatable("tooltip.blockforged.trait.prismarine_submerged_mining").withStyle(ChatFormatting.DARK_AQUA));
            }
            return;
        }

        if (isResinTool(stack)) {
            appendTraitHeader(tooltip);
            tooltip.add(Component.translatable("tooltip.blockforged.trait.resin_preservation").withStyle(ChatFormatting.GOLD));
            tooltip.add(Component.translatable("tooltip.blockforged.trait.resin_sticky").withStyle(ChatFormatting.YELLOW));
            return;
        }

        if (isEndStoneTool(stack)) {
            appendTraitHeader(tooltip);
            // The mining line appears only for mining tools, matching the onBreakSpeed condition;
            // the preservation line always shows.
            if (MiningUpgradeHandler.isMiningTool(stack)) {
                tooltip.add(Component.translatable("tooltip.blockforged.trait.end_stone_mining").withStyle(ChatFormatting.LIGHT_PURPLE));
            }
            tooltip.add(Component.translatable("tooltip.blockforged.trait.end_stone_preservation").withStyle(ChatFormatting.DARK_PURPLE));
            return;
        }

        if (isObsidianUtilityTool(stack)) {
            appendTraitHeader(tooltip);
            tooltip.add(Component.translatable("tooltip.blockforged.trait.obsidian_weight").withStyle(ChatFormatting.DARK_PURPLE));
            return;
        }

        if (isEnderUtilityTool(stack)) {
            appendTraitHeader(tooltip);
            tooltip.add(Component.translatable("tooltip.blockforged.trait.ender_throw").withStyle(ChatFormatting.DARK_AQUA));
            tooltip.add(Component.translatable("tooltip.blockforged.trait.ender_throw_cost").withStyle(ChatFormatting.GRAY));
            // The reach and magnet lines are limited to the ender pearl pickaxe, which is checked
            // by item rather than by material.
            if (stack.is(ModItems.ENDER_PEARL_PICKAXE.get())) {
                tooltip.add(Component.translatable("tooltip.blockforged.trait.ender_reach").withStyle(ChatFormatting.AQUA));
                tooltip.add(Component.translatable("tooltip.blockforged.trait.ender_magnet").withStyle(ChatFormatting.AQUA));
            }
        }
    }

    /**
     * Each drop entity keeps its entity but has its stack replaced. Drops that are empty, have no
     * smelting recipe, or smelt to an empty result stay unchanged.
     */
    private static void autoSmeltDrops(BlockDropsEvent event) {
        ServerLevel level = event.getLevel();

        for (ItemEntity itemEntity : event.getDrops()) {
            ItemStack original = itemEntity.getItem();
            if (original.isEmpty()) {
                continue;
            }

            // The recipe is looked up and assembled for a single item, then scaled by the original
            // count, so a stack of 3 raw items with a one-result recipe becomes 3 smelted items.
            SingleRecipeInput input = new SingleRecipeInput(original.copyWithCount(1));
            Optional<RecipeHolder<SmeltingRecipe>> recipe = level.recipeAccess()
                    .getRecipeFor(RecipeType.SMELTING, input, level);

            if (recipe.isEmpty()) {
                continue;
            }

            ItemStack smelted = recipe.get().value().assemble(input);
            if (smelted.isEmpty()) {
                continue;
            }

            int totalCount = smelted.getCount() * original.getCount();
            ItemStack replacement = smelted.copy();
            replacement.setCount(totalCount);
            itemEntity.setItem(replacement);
        }
    }

    /**
     * Gives each drop a velocity of 0.65 blocks per tick toward a point 0.65 above the player's
     * feet, plus a 0.08 upward nudge.
     */
    private static void magnetizeDrops(List<ItemEntity> drops, Player player) {
        Vec3 target = player.position().add(0.0D, 0.65D, 0.0D);

        for (ItemEntity drop : drops) {
            Vec3 delta = target.subtract(drop.position());
            // Drops within 0.01 blocks of the target (squared length 1.0E-4) keep their motion,
            // because normalizing a near-zero vector gives no usable direction.
            if (delta.lengthSqr() > 1.0E-4D) {
                drop.setDeltaMovement(delta.normalize().scale(0.65D).add(0.0D, 0.08D, 0.0D));
            }
            // Sets the drop's target to this player and removes the pickup delay, so the pulled
            // items can be collected at once.
            drop.setTarget(player.getUUID());
            drop.setNoPickUpDelay();
        }
    }

    /**
     * The attribute may be absent, in which case nothing happens. addOrUpdate makes repeat ticks
     * idempotent, and removal runs only when the modifier is actually present.
     */
    private static void updateEnderReach(Player player, boolean active) {
        AttributeInstance range = player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE);
        if (range == null) {
            return;
        }

        if (active) {
            range.addOrUpdateTransientModifier(ENDER_REACH_MODIFIER);
        } else if (range.hasModifier(ENDER_REACH_MODIFIER_ID)) {
            range.removeModifier(ENDER_REACH_MODIFIER_ID);
        }
    }

    /**
     * Both prismarine modifiers are switched by the same flag, so they are always applied or
     * removed together.
     */
    private static void updatePrismarineAffinity(Player player, boolean active) {
        updateTransientModifier(
                player.getAttribute(Attributes.SUBMERGED_MINING_SPEED),
                PRISMARINE_SUBMERGED_MINING_MODIFIER_ID,
                PRISMARINE_SUBMERGED_MINING_MODIFIER,
                active
        );
        updateTransientModifier(
                player.getAttribute(Attributes.WATER_MOVEMENT_EFFICIENCY),
                PRISMARINE_WATER_MOVEMENT_MODIFIER_ID,
                PRISMARINE_WATER_MOVEMENT_MODIFIER,
                active
        );
    }

    /**
     * Same add, update or remove logic as updateEnderReach. Transient modifiers are not saved with
     * the entity, so the tick handler has to re-establish them.
     */
    private static void updateTransientModifier(
            AttributeInstance attribute,
            Identifier modifierId,
            AttributeModifier modifier,
            boolean active
    ) {
        if (attribute == null) {
            return;
        }

        if (active) {
            attribute.addOrUpdateTransientModifier(modifier);
        } else if (attribute.hasModifier(modifierId)) {
            attribute.removeModifier(modifierId);
        }
    }

    /**
     * Requires sneaking, a usable ender_pearl-material tool, and no active cooldown. The cooldown
     * is set on both sides, but the sound, pearl and durability cost happen only on the server.
     * Returning true on the client as well lets both sides cancel the interaction.
     */
    private static boolean tryEnderThrow(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.isShiftKeyDown() || !isEnderUtilityTool(stack) || player.getCooldowns().isOnCooldown(stack)) {
            return false;
        }

        player.getCooldowns().addCooldown(stack, ENDER_THROW_COOLDOWN);
        if (player.level() instanceof ServerLevel serverLevel) {
            // Pitch is 0.4 divided by a random value in [0.8, 1.2), which gives roughly 0.33 to
            // 0.5.
            serverLevel.playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    SoundEvents.ENDER_PEARL_THROW,
                    SoundSource.NEUTRAL,
                    0.5F,
                    0.4F / (serverLevel.getRandom().nextFloat() * 0.4F + 0.8F)
            );

            ItemStack pearl = new ItemStack(Items.ENDER_PEARL);
            // The pearl is a new stack, so none of the player's own pearls are used. It is
            // launched along the player's facing at speed 1.5 with inaccuracy 1.0.
            Projectile.spawnProjectileFromRotation(ThrownEnderpearl::new, serverLevel, pearl, player, 0.0F, 1.5F, 1.0F);
            // Worked numbers: max damage 250 gives round(12.5) = 13; max damage 10 gives
            // round(0.5) = 1; max damage 0 gives 0, which max raises to 1.
            int durabilityCost = Math.max(1, Math.round(stack.getMaxDamage() * ENDER_THROW_DURABILITY_FRACTION));
            stack.hurtAndBreak(durabilityCost, player, hand);
        }

        return true;
    }

    /**
     * Returns the first Fire Aspect level found, clamped to at least 0, and returns 0 when the
     * enchantment is absent.
     */
    private static int getFireAspectLevel(ItemStack stack) {
        ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(stack);
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            if (entry.getKey().is(Enchantments.FIRE_ASPECT)) {
                return Math.max(0, entry.getIntValue());
            }
        }
        return 0;
    }

    /**
     * Counts Silk Touch only when its level is above zero.
     */
    private static boolean hasSilkTouch(ItemStack stack) {
        ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(stack);
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            if (entry.getIntValue() > 0 && entry.getKey().is(Enchantments.SILK_TOUCH)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each material check pairs ToolStackData.isUsableTool with an exact match on the material id
     * string. A stack with a missing or different id fails the equals call and returns false.
     */
    private static boolean isPrismarineTool(ItemStack stack) {
        return ToolStackData.isUsableTool(stack) && "prismarine".equals(ToolStackData.getMaterialId(stack));
    }

    private static boolean isResinTool(ItemStack stack) {
        return ToolStackData.isUsableTool(stack) && "resin".equals(ToolStackData.getMaterialId(stack));
    }

    private static boolean isEndStoneTool(ItemStack stack) {
        return ToolStackData.isUsableTool(stack) && "end_stone".equals(ToolStackData.getMaterialId(stack));
    }

    private static boolean isObsidianUtilityTool(ItemStack stack) {
        return ToolStackData.isUsableTool(stack) && "obsidian".equals(ToolStackData.getMaterialId(stack));
    }

    private static boolean isEnderUtilityTool(ItemStack stack) {
        return ToolStackData.isUsableTool(stack) && "ender_pearl".equals(ToolStackData.getMaterialId(stack));
    }

    /**
     * Lists the same conditions that appendTraitTooltip checks, and each true case leads it to add
     * at least the header. Callers can use this to learn ahead of time whether a traits section
     * will appear.
     */
    public static boolean hasTraitTooltip(ItemStack stack) {
        return stack.is(ModItems.BLAZE_PICKAXE.get())
                || stack.is(ModItems.BLAZE_SWORD.get())
                || isPrismarineTool(stack)
                || isResinTool(stack)
                || isEndStoneTool(stack)
                || isObsidianUtilityTool(stack)
                || isEnderUtilityTool(stack);
    }

    /**
     * Inserts a blank spacer line, then the gold traits heading, once for each group written.
     */
    private static void appendTraitHeader(List<Component> tooltip) {
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.blockforged.section.traits").withStyle(ChatFormatting.GOLD));
    }
}
