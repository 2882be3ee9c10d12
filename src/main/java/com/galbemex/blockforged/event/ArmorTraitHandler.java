/*
 * Applies armour-material traits to players on the server. On each post-tick it counts worn,
 * unbroken pieces per material, syncs transient attribute modifiers and refreshes short passive
 * effects. Incoming damage then goes through two stages: a pre stage that scales the damage and a
 * post stage that retaliates and grows an adaptive resistance. That resistance lives in a weak map
 * keyed by player, which the tick and both damage stages share, and it is dropped once the full
 * resonant or dragonforged set it was built under is no longer worn. Tooltip methods add a trait
 * section built from a fixed material switch plus any registry traits.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.api.trait.BlockforgedTrait;
import com.galbemex.blockforged.api.trait.BlockforgedTraitRegistry;
import com.galbemex.blockforged.api.trait.TraitTooltipLine;
import com.galbemex.blockforged.armor.BlockforgedArmorItem;
import com.galbemex.blockforged.armor.EndgameArmorStats;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class ArmorTraitHandler {

    /**
     * A piece counts only when its own armour slot matches the slot it sits in, so a piece found
     * in the wrong slot is ignored.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    /**
     * hasFullSet requires exactly this many matches, meaning one matching piece in every slot of
     * ARMOR_SLOTS.
     */
    private static final int FULL_SET = 4;
    /**
     * The effect lasts 12 ticks and is renewed every 10, so the 2-tick overlap keeps it from
     * lapsing while the set is worn, and it fades within 12 ticks after the set is removed.
     */
    private static final int PASSIVE_EFFECT_DURATION = 12;
    private static final int PASSIVE_EFFECT_REFRESH_INTERVAL = 10;
    private static final int GLOWING_RETALIATION_DURATION = 300;
    /**
     * 60 ticks, which is three seconds at 20 ticks per second.
     */
    private static final int STICKY_DURATION = 20 * 3;

    /**
     * At the 5-stack cap the reduction is 1 - 0.10 * 5 = 0.5, so repeated damage of one type is at
     * most halved.
     */
    private static final int MAX_DEFENSE_ADAPTATION = 5;
    private static final float DEFENSE_ADAPTATION_STEP = 0.10F;

    /**
     * These fixed ids let updateScaledModifier find, compare and replace its own modifier on every
     * tick without stacking duplicates.
     */
    private static final Identifier QUARTZ_ATTACK_SPEED_ID = Identifier.fromNamespaceAndPath("blockforged", "quartz_armor_attack_speed");
    private static final Identifier PRISMARINE_WATER_ID = Identifier.fromNamespaceAndPath("blockforged", "prismarine_armor_water_efficiency");
    private static final Identifier DRAGON_ARMOR_BLOCK_REACH_ID = Identifier.fromNamespaceAndPath("blockforged", "dragonforged_armor_block_reach");
    private static final Identifier DRAGON_ARMOR_ENTITY_REACH_ID = Identifier.fromNamespaceAndPath("blockforged", "dragonforged_armor_entity_reach");
    private static final Identifier ENDGAME_MAX_HEALTH_ID = Identifier.fromNamespaceAndPath("blockforged", "endgame_armor_max_health");
    private static final Identifier ENDGAME_MOVEMENT_SPEED_ID = Identifier.fromNamespaceAndPath("blockforged", "endgame_armor_movement_speed");
    private static final Identifier ENDGAME_BLOCK_BREAK_SPEED_ID = Identifier.fromNamespaceAndPath("blockforged", "endgame_armor_block_break_speed");

    /**
     * Weak keys keep this map from holding a Player alive; every handler that touches it first
     * returns early on the client.
     */
    private static final Map<Player, DefenseAdaptation> DEFENSE_ADAPTATION = new WeakHashMap<>();

    private ArmorTraitHandler() {
    }

    /**
     * Recomputes all tick-driven traits from the armour currently worn, so taking off or breaking
     * a piece removes its bonus on the next tick.
     */
    public static void onPlayerTickPost(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        // Drops a stored adaptation once the matching full set is no longer worn.
        getDefenseAdaptation(player);

        // Quartz scales per piece, so four pieces give 0.025 * 4 = 0.10, a 10% total attack-speed
        // multiplier; zero pieces gives 0.0, which removes the modifier.
        int quartz = countPieces(player, "quartz");
        updateScaledModifier(player.getAttribute(Attributes.ATTACK_SPEED), QUARTZ_ATTACK_SPEED_ID, 0.025 * quartz, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

        // Adds 0.10 water movement efficiency per prismarine piece, for 0.40 with a full set.
        int prismarine = countPieces(player, "prismarine");
        updateScaledModifier(player.getAttribute(Attributes.WATER_MOVEMENT_EFFICIENCY), PRISMARINE_WATER_ID, 0.10 * prismarine, AttributeModifier.Operation.ADD_VALUE);

        // Reach is all-or-nothing; passing 0.0 without the full set strips both reach modifiers.
        boolean dragonFull = hasFullSet(player, "dragonforged");
        updateScaledModifier(player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE), DRAGON_ARMOR_BLOCK_REACH_ID, dragonFull ? 2.0 : 0.0, AttributeModifier.Operation.ADD_VALUE);
        updateScaledModifier(player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE), DRAGON_ARMOR_ENTITY_REACH_ID, dragonFull ? 1.0 : 0.0, AttributeModifier.Operation.ADD_VALUE);

        EndgameTotals endgame = getEndgameTotals(player);
        updateScaledModifier(player.getAttribute(Attributes.MAX_HEALTH), ENDGAME_MAX_HEALTH_ID, endgame.maxHealthBonus, AttributeModifier.Operation.ADD_VALUE);
        updateScaledModifier(player.getAttribute(Attributes.MOVEMENT_SPEED), ENDGAME_MOVEMENT_SPEED_ID, endgame.movementSpeedBonus, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        updateScaledModifier(player.getAttribute(Attributes.BLOCK_BREAK_SPEED), ENDGAME_BLOCK_BREAK_SPEED_ID, endgame.blockBreakSpeedBonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

        // When the max-health modifier shrinks or is removed, current health can exceed the new
        // maximum, so it is clamped here.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }

        // Passive effects are only re-applied on ticks divisible by 10, which the 12-tick duration
        // covers.
        if (player.tickCount % PASSIVE_EFFECT_REFRESH_INTERVAL == 0) {
            if (hasFullSet(player, "bone")) {
                refreshEffect(player, MobEffects.JUMP_BOOST);
            }
            if (hasFullSet(player, "redstone")) {
                refreshEffect(player, MobEffects.SPEED);
            }
            if (hasFullSet(player, "prismarine")) {
                refreshEffect(player, MobEffects.WATER_BREATHING);
            }
            if (hasFullSet(player, "blaze")) {
                refreshEffect(player, MobEffects.FIRE_RESISTANCE);
            }
            // End stone grants Resistance only while the player is in the End dimension.
            if (hasFullSet(player, "end_stone") && player.level().dimension().equals(Level.END)) {
                refreshEffect(player, MobEffects.RESISTANCE);
            }
            // Obsidian pairs Resistance with Slowness; a player can't also wear a full end stone
            // set, so Resistance is never applied twice from two sets.
            if (hasFullSet(player, "obsidian")) {
                refreshEffect(player, MobEffects.RESISTANCE);
                refreshEffect(player, MobEffects.SLOWNESS);
            }
        }
    }

    /**
     * Scales damage in a fixed order: the endgame armour formula, then flint, amethyst and ender
     * pearl reductions, then adaptation; each step multiplies the result of the previous one.
     */
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        // Skips non-players, the client side, and hits already reduced to zero.
        if (!(event.getEntity() instanceof Player player) || player.level().isClientSide() || event.getNewDamage() <= 0.0F) {
            return;
        }

        float damage = event.getNewDamage();

        // For example, armorRating 20, toughness 10 and damage 10 give retention 10/(10+20+20) =
        // 0.2, effective rating 20 * 0.72 = 14.4, and reduction 14.4/49.4 ≈ 0.29, so the damage
        // drops to about 7.1.
        if (!event.getSource().is(DamageTypeTags.BYPASSES_ARMOR)) {
            EndgameTotals endgame = getEndgameTotals(player);
            if (endgame.armorRating > 0) {
                // Larger hits lower the retention, so toughness helps less against them; Math.max
                // stops hits under 1 from counting as smaller than 1.
                double toughnessRetention = endgame.customToughness / (endgame.customToughness + Math.max(1.0, damage) * 2.0 + 20.0);
                double effectiveRating = endgame.armorRating * (0.65 + 0.35 * toughnessRetention);
                // The 0.90 cap is reached only when the effective rating is at least 315.
                double reduction = Math.min(0.90, effectiveRating / (effectiveRating + 35.0));
                damage *= (float) (1.0 - reduction);
            }
        }

        // A full flint set cuts fall damage by 25%.
        if (hasFullSet(player, "flint") && event.getSource().is(DamageTypeTags.IS_FALL)) {
            damage *= 0.75F;
        }

        // Amethyst cuts projectile damage by 4% per piece, 16% with four pieces.
        int amethyst = countPieces(player, "amethyst");
        if (amethyst > 0 && event.getSource().is(DamageTypeTags.IS_PROJECTILE)) {
            damage *= 1.0F - 0.04F * amethyst;
        }

        // Ender pearl damage drops by 25% per piece, so four pieces reach zero; Math.max keeps the
        // factor from going negative.
        int enderPearl = countPieces(player, "ender_pearl");
        if (enderPearl > 0 && event.getSource().is(DamageTypes.ENDER_PEARL)) {
            damage *= Math.max(0.0F, 1.0F - 0.25F * enderPearl);
        }

        // getDefenseAdaptation first discards an entry whose set is no longer worn; a stored type
        // with 1 to 5 stacks cuts matching damage by 10% to 50%.
        DefenseAdaptation adaptation = getDefenseAdaptation(player);
        if (adaptation != null && adaptation.damageType.equals(event.getSource().typeHolder())) {
            damage *= 1.0F - DEFENSE_ADAPTATION_STEP * adaptation.stacks;
        }

        event.setNewDamage(Math.max(0.0F, damage));
    }

    /**
     * Runs only when health was actually lost, so fully absorbed hits trigger neither retaliation
     * nor adaptation.
     */
    public static void onLivingDamagePost(LivingDamageEvent.Post event) {
        if (!(event.getEntity() instanceof Player player) || player.level().isClientSide() || event.getHealthDamage() <= 0.0F) {
            return;
        }

        // Retaliation needs a living entity behind the damage source; sourceless damage still
        // reaches the adaptation step below.
        if (event.getSource().getEntity() instanceof LivingEntity attacker) {
            if (hasFullSet(player, "glowstone")) {
                attacker.addEffect(new MobEffectInstance(MobEffects.GLOWING, GLOWING_RETALIATION_DURATION, 0, false, true, true));
            }
            int resin = countPieces(player, "resin");
            // Resin's chance is 10% per piece, so four pieces slow the attacker when nextFloat() <
            // 0.40.
            if (resin > 0 && player.getRandom().nextFloat() < 0.10F * resin) {
                attacker.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, STICKY_DURATION, 0, false, true, true));
            }
            if (hasFullSet(player, "blaze")) {
                attacker.igniteForSeconds(4.0F);
            }
        }

        // A hit of the stored type adds a stack up to 5; any other type restarts at 1 stack;
        // without an adaptive set, or after death, the entry is cleared. The first hit of a type
        // is never reduced, because the pre stage ran before the entry existed.
        String adaptiveMaterial = getAdaptiveArmorMaterial(player);
        if (adaptiveMaterial != null) {
            Holder<DamageType> damageType = event.getSource().typeHolder();
            // Going through getDefenseAdaptation drops an entry built under the other adaptive
            // material, so switching sets starts a fresh entry.
            DefenseAdaptation current = getDefenseAdaptation(player);
            if (current != null && current.damageType.equals(damageType)) {
                current.stacks = Math.min(MAX_DEFENSE_ADAPTATION, current.stacks + 1);
            } else {
                DEFENSE_ADAPTATION.put(player, new DefenseAdaptation(adaptiveMaterial, damageType, 1));
            }
        } else {
            DEFENSE_ADAPTATION.remove(player);
        }
    }

    /**
     * True when the material has a built-in switch case or any registry armour traits.
     */
    public static boolean hasTraitTooltip(ItemStack stack) {
        if (stack.getItem() instanceof BlockforgedArmorItem armor) {
            return hasBuiltInTraitTooltip(armor.materialId()) || BlockforgedTraitRegistry.hasArmorTraits(armor.materialId());
        }
        return false;
    }

    /**
     * Appends the header, then the built-in lines, then each registry trait's lines in that
     * trait's own colour; a material can get both kinds.
     */
    public static void appendTraitTooltip(ItemStack stack, List<Component> tooltip) {
        if (!(stack.getItem() instanceof BlockforgedArmorItem armor) || !hasTraitTooltip(stack)) {
            return;
        }

        appendTraitHeader(tooltip);
        switch (armor.materialId()) {
            case "flint" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.flint").withStyle(ChatFormatting.GRAY));
            case "bone" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.bone").withStyle(ChatFormatting.WHITE));
            case "glowstone" -> {
                tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.glowstone_radiance").withStyle(ChatFormatting.YELLOW));
                tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.glowstone_retaliation").withStyle(ChatFormatting.GOLD));
            }
            case "resin" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.resin").withStyle(ChatFormatting.GOLD));
            case "emerald" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.emerald").withStyle(ChatFormatting.GREEN));
            case "lapis" -> tooltip.add(Component.translatable("tooltip.blockforged.trait.lapis").withStyle(ChatFormatting.BLUE));
            case "quartz" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.quartz").withStyle(ChatFormatting.WHITE));
            case "amethyst" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.amethyst").withStyle(ChatFormatting.LIGHT_PURPLE));
            case "redstone" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.redstone").withStyle(ChatFormatting.RED));
            case "prismarine" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.prismarine").withStyle(ChatFormatting.AQUA));
            case "blaze" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.blaze").withStyle(ChatFormatting.GOLD));
            case "end_stone" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.end_stone").withStyle(ChatFormatting.LIGHT_PURPLE));
            case "obsidian" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.obsidian").withStyle(ChatFormatting.DARK_PURPLE));
            case "ender_pearl" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.ender_pearl").withStyle(ChatFormatting.DARK_AQUA));
            case "resonant" -> tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.resonant").withStyle(ChatFormatting.AQUA));
            case "dragonforged" -> {
                // Dragonforged also shows the resonant line because both sets feed the same
                // adaptive defence in getAdaptiveArmorMaterial.
                tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.resonant").withStyle(ChatFormatting.AQUA));
                tooltip.add(Component.translatable("tooltip.blockforged.armor_trait.dragonforged").withStyle(ChatFormatting.DARK_PURPLE));
            }
        }
        for (BlockforgedTrait trait : BlockforgedTraitRegistry.armorTraits(armor.materialId())) {
            for (TraitTooltipLine line : trait.tooltipLines()) {
                tooltip.add(Component.translatable(line.translationKey()).withColor(line.color()));
            }
        }
    }

    /**
     * Must list the same materials as the switch in appendTraitTooltip; a material missing here,
     * and absent from the registry, gets no trait section.
     */
    private static boolean hasBuiltInTraitTooltip(String materialId) {
        return switch (materialId) {
            case "flint", "bone", "glowstone", "resin", "emerald", "lapis", "quartz", "amethyst", "redstone", "prismarine", "blaze", "end_stone", "obsidian", "ender_pearl", "resonant", "dragonforged" -> true;
            default -> false;
        };
    }

    /**
     * Sums stats over active pieces that EndgameArmorStats marks as endgame; other pieces add
     * nothing, so all totals are zero when none are worn.
     */
    private static EndgameTotals getEndgameTotals(Player player) {
        int armorRating = 0;
        double customToughness = 0.0;
        double maxHealthBonus = 0.0;
        double movementSpeedBonus = 0.0;
        double blockBreakSpeedBonus = 0.0;

        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.getItemBySlot(slot);
            if (!(stack.getItem() instanceof BlockforgedArmorItem armor) || !isActivePiece(stack, armor, slot)) {
                continue;
            }

            EndgameArmorStats.PieceStats stats = EndgameArmorStats.forArmor(armor);
            if (!stats.isEndgame()) {
                continue;
            }

            armorRating += stats.armorRating();
            customToughness += stats.customToughness();
            maxHealthBonus += stats.maxHealthBonus();
            movementSpeedBonus += stats.movementSpeedBonus();
            blockBreakSpeedBonus += stats.blockBreakSpeedBonus();
        }

        return new EndgameTotals(armorRating, customToughness, maxHealthBonus, movementSpeedBonus, blockBreakSpeedBonus);
    }

    private record EndgameTotals(
            int armorRating,
            double customToughness,
            double maxHealthBonus,
            double movementSpeedBonus,
            double blockBreakSpeedBonus
    ) {
    }

    /**
     * Returns 0 to 4, counting only active pieces whose material id matches exactly.
     */
    public static int countPieces(Player player, String materialId) {
        int count = 0;
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.getItemBySlot(slot);
            if (stack.getItem() instanceof BlockforgedArmorItem armor
                    && isActivePiece(stack, armor, slot)
                    && materialId.equals(armor.materialId())) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasFullSet(Player player, String materialId) {
        return countPieces(player, materialId) == FULL_SET;
    }

    /**
     * Empty stacks, broken stacks and pieces sitting in the wrong slot all fail this check, so
     * they grant no trait or stat.
     */
    private static boolean isActivePiece(ItemStack stack, BlockforgedArmorItem armor, EquipmentSlot slot) {
        return !stack.isEmpty() && !stack.isBroken() && armor.armorType().getSlot() == slot;
    }

    /**
     * Only a living player with a full resonant or dragonforged set is adaptive; the two full sets
     * can't be worn at once, so the check order never decides between them.
     */
    private static String getAdaptiveArmorMaterial(Player player) {
        if (!player.isAlive()) {
            return null;
        }

        if (hasFullSet(player, "resonant")) {
            return "resonant";
        }
        if (hasFullSet(player, "dragonforged")) {
            return "dragonforged";
        }
        return null;
    }

    /**
     * Invalidates lazily: an entry whose material no longer matches the worn adaptive set, or
     * whose set is gone (null), is removed and reported as absent.
     */
    private static DefenseAdaptation getDefenseAdaptation(Player player) {
        DefenseAdaptation adaptation = DEFENSE_ADAPTATION.get(player);
        if (adaptation != null && !adaptation.materialId.equals(getAdaptiveArmorMaterial(player))) {
            DEFENSE_ADAPTATION.remove(player);
            return null;
        }
        return adaptation;
    }

    /**
     * Amplifier 0 and not ambient, with particles hidden but the icon shown.
     */
    private static void refreshEffect(Player player, Holder<MobEffect> effect) {
        player.addEffect(new MobEffectInstance(effect, PASSIVE_EFFECT_DURATION, 0, false, false, true));
    }

    /**
     * A null attribute is skipped; an amount of zero removes the modifier; an unchanged modifier
     * is left in place; anything else replaces it as a transient modifier, which is not saved with
     * the player.
     */
    private static void updateScaledModifier(AttributeInstance attribute, Identifier id, double amount, AttributeModifier.Operation operation) {
        if (attribute == null) {
            return;
        }

        if (amount == 0.0) {
            if (attribute.hasModifier(id)) {
                attribute.removeModifier(id);
            }
            return;
        }

        AttributeModifier current = attribute.getModifier(id);
        // Returning early on an identical amount and operation avoids rebuilding the modifier on
        // every tick.
        if (current != null && Double.compare(current.amount(), amount) == 0 && current.operation() == operation) {
            return;
        }

        if (current != null) {
            attribute.removeModifier(id);
        }
        attribute.addOrUpdateTransientModifier(new AttributeModifier(id, amount, operation));
    }

    /**
     * A blank line separates the trait section from the lines above it.
     */
    private static void appendTraitHeader(List<Component> tooltip) {
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.blockforged.section.traits").withStyle(ChatFormatting.GOLD));
    }

    /**
     * Only the stack count changes after creation; the material and damage type decide whether the
     * entry is still valid.
     */
    private static final class DefenseAdaptation {
        private final String materialId;
        private final Holder<DamageType> damageType;
        private int stacks;

        private DefenseAdaptation(String materialId, Holder<DamageType> damageType, int stacks) {
            this.materialId = materialId;
            this.damageType = damageType;
            this.stacks = stacks;
        }
    }
}
