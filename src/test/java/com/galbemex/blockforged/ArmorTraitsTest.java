/*
 * Exercises armor traits by posting player tick and damage events directly. Worn pieces set
 * attribute modifiers on tick, and full sets grant effects on a ten-tick cadence. Damage
 * multipliers apply in a fixed order, adaptation stacks per damage type, and full sets retaliate
 * against the attacker. Slots are set without equipment events, so attribute changes are checked
 * only after a tick.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;
import java.util.stream.LongStream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;

/** Job 10: armor traits (ArmorTraitHandler). */
class ArmorTraitsTest {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};

    /**
     * Fills the slots from index from up to, but not including, to. A null material empties them
     * instead.
     */
    private static void wear(Player player, String material, int from, int to) {
        for (int i = from; i < to; i++) {
            player.setItemSlot(SLOTS[i], material == null ? ItemStack.EMPTY : Host.stack(material + "_" + PIECES[i]));
        }
    }

    private static void tick(Player player) {
        Host.post(new PlayerTickEvent.Post(player));
    }

    /**
     * Posts Pre to get the modified damage and then Post with that result, in the game's order,
     * and returns the damage that was kept.
     */
    private static float hit(Player player, ResourceKey<DamageType> type, float amount) {
        DamageSource source = new DamageSource(DamageTypes.holder(type));
        float damage = Host.post(new LivingDamageEvent.Pre(player, source, amount)).getNewDamage();
        Host.post(new LivingDamageEvent.Post(player, source, damage));
        return damage;
    }

    @Test
    void wornPiecesSetAttributeModifiers() {
        ServerPlayer player = Host.player();
        wear(player, "quartz", 0, 4);
        tick(player);
        // Base attack speed 4.0 plus 0.1 for each of the four quartz pieces gives 4.4.
        assertEquals(4.4, player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
        wear(player, "prismarine", 2, 4);
        tick(player);
        // Prismarine on legs and boots leaves two quartz pieces, 4.0 + 0.2 = 4.2, and adds 0.1
        // water movement per piece, 0.2 in all.
        assertEquals(4.2, player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
        assertEquals(0.2, player.getAttributeValue(Attributes.WATER_MOVEMENT_EFFICIENCY), 1e-9);

        wear(player, "dragonforged", 0, 4);
        tick(player);
        // A full replacement removes every quartz and prismarine modifier, so both values return
        // to base.
        assertEquals(4.0, player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
        assertEquals(0.0, player.getAttributeValue(Attributes.WATER_MOVEMENT_EFFICIENCY), 1e-9);
        assertEquals(6.5, player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 1e-9);
        assertEquals(4.0, player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE), 1e-9);
        // 20 base health plus 50 per piece gives 20 + 4 × 50 = 220.
        assertEquals(220.0, player.getMaxHealth(), 1e-6);
        // Each piece adds 3.75% movement speed and 8.75% block break speed: 0.1 × 1.15 = 0.115,
        // and 1.0 × 1.35 = 1.35.
        assertEquals(0.115, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(1.35, player.getAttributeValue(Attributes.BLOCK_BREAK_SPEED), 1e-9);

        // Health is set to full so that the lower maximum can be seen to clamp current health.
        player.setHealth(220.0F);
        // Removing only the helmet breaks the set. Block reach falls from 6.5 to 4.5, and health
        // falls from 220 to 170.
        wear(player, null, 0, 1);
        tick(player);
        assertEquals(4.5, player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 1e-9);
        assertEquals(170.0, player.getMaxHealth(), 1e-6);
        assertEquals(170.0, player.getHealth(), 1e-6);
    }

    @Test
    void fullSetEffectsRefreshEveryTenTicks() {
        ServerPlayer player = Host.player();
        // Three bone pieces are not a full set, so no jump boost is granted.
        wear(player, "bone", 0, 3);
        tick(player);
        assertFalse(player.hasEffect(MobEffects.JUMP_BOOST));
        wear(player, "bone", 3, 4);
        // At tick count 5 the full set still grants nothing. At 10 it grants jump boost lasting 12
        // ticks.
        player.tickCount = 5;
        tick(player);
        assertFalse(player.hasEffect(MobEffects.JUMP_BOOST));
        player.tickCount = 10;
        tick(player);
        assertEquals(12, player.getEffect(MobEffects.JUMP_BOOST).getDuration());

        // End stone grants resistance only to the player in the End.
        ServerPlayer overworld = Host.player();
        ServerPlayer end = Host.player(Level.END);
        wear(overworld, "end_stone", 0, 4);
        wear(end, "end_stone", 0, 4);
        tick(overworld);
        tick(end);
        assertFalse(overworld.hasEffect(MobEffects.RESISTANCE));
        assertTrue(end.hasEffect(MobEffects.RESISTANCE));

        // Obsidian grants resistance and slowness even in the overworld.
        wear(overworld, "obsidian", 0, 4);
        tick(overworld);
        assertTrue(overworld.hasEffect(MobEffects.RESISTANCE) && overworld.hasEffect(MobEffects.SLOWNESS));
    }

    @Test
    void damageMultipliersApplyInOrder() {
        ServerPlayer player = Host.player();
        // Helmet alone: rating 40, toughness 20; a hit of 10 keeps 5.33.
        wear(player, "dragonforged", 0, 1);
        assertEquals(5.330, hit(player, DamageTypes.MOB_ATTACK, 10.0F), 0.001);
        // Out-of-world damage passes through unreduced, and a negative amount comes back
        // unchanged.
        assertEquals(10.0, hit(player, DamageTypes.OUT_OF_WORLD, 10.0F), 1e-6);
        assertEquals(-1.0, Host.post(new LivingDamageEvent.Pre(player,
                new DamageSource(DamageTypes.holder(DamageTypes.MOB_ATTACK)), -1.0F)).getNewDamage(), 1e-6);
        // Endgame reduction of the raw hit first, then 3 amethyst pieces (x0.88): 4.690, not 4.676.
        wear(player, "amethyst", 1, 4);
        assertEquals(4.690, hit(player, DamageTypes.ARROW, 10.0F), 0.001);
        // The amethyst pieces do not reduce mob attacks, so this hit matches the helmet-only
        // value.
        assertEquals(5.330, hit(player, DamageTypes.MOB_ATTACK, 10.0F), 0.001);

        wear(player, "flint", 0, 4);
        // A full flint set cuts fall damage by 25%: 10 becomes 7.5.
        assertEquals(7.5, hit(player, DamageTypes.FALL, 10.0F), 1e-5);
        wear(player, "ender_pearl", 0, 2);
        // Ender pearl pieces on head and chest break the flint set, so fall damage is whole again,
        // while ender pearl damage is halved.
        assertEquals(10.0, hit(player, DamageTypes.FALL, 10.0F), 1e-5);
        assertEquals(5.0, hit(player, DamageTypes.ENDER_PEARL, 10.0F), 1e-5);
        wear(player, "ender_pearl", 2, 4);
        // Four ender pearl pieces cancel ender pearl damage entirely.
        assertEquals(0.0, hit(player, DamageTypes.ENDER_PEARL, 10.0F), 1e-6);
    }

    @Test
    void adaptationGrowsPerStackAndCaps() {
        ServerPlayer player = Host.player();
        wear(player, "resonant", 0, 4);
        // The first hit of a type has no stacks and gives the base value.
        float base = hit(player, DamageTypes.MOB_ATTACK, 10.0F);
        assertTrue(base < 10.0F);
        for (int stacks = 1; stacks <= 7; stacks++) {
            // Each earlier hit of the same type takes another 10%, capped at five stacks. At seven
            // stacks the hit is base × 0.5.
            assertEquals(base * (1.0F - 0.1F * Math.min(stacks, 5)), hit(player, DamageTypes.MOB_ATTACK, 10.0F), 1e-4, "stacks " + stacks);
        }
        // Another type starts over at one stack of its own.
        assertEquals(base, hit(player, DamageTypes.ARROW, 10.0F), 1e-4);
        // The arrow hit reset mob attack stacks, so mob attacks start again at base and then 90%.
        assertEquals(base, hit(player, DamageTypes.MOB_ATTACK, 10.0F), 1e-4);
        assertEquals(base * 0.9F, hit(player, DamageTypes.MOB_ATTACK, 10.0F), 1e-4);

        // Switching sets, or losing the set, forgets the stacks.
        wear(player, "dragonforged", 0, 4);
        // A full Dragonforged set adapts as well, starting from its own base value.
        float dragon = hit(player, DamageTypes.MOB_ATTACK, 10.0F);
        assertEquals(dragon * 0.9F, hit(player, DamageTypes.MOB_ATTACK, 10.0F), 1e-4);
        // Swapping the boots breaks the set. Restoring them brings back the base value, so the
        // stacks were lost.
        wear(player, "amethyst", 3, 4);
        hit(player, DamageTypes.MOB_ATTACK, 10.0F);
        wear(player, "dragonforged", 3, 4);
        assertEquals(dragon, hit(player, DamageTypes.MOB_ATTACK, 10.0F), 1e-4);
    }

    @Test
    void retaliationHitsTheAttacker() {
        ServerPlayer player = Host.player();
        Zombie attacker = new Zombie(EntityType.ZOMBIE, player.level());
        DamageSource source = new DamageSource(DamageTypes.holder(DamageTypes.MOB_ATTACK), attacker);
        wear(player, "glowstone", 0, 4);
        // A zero-damage hit triggers no retaliation. A 2-damage hit makes the attacker glow for
        // 300 ticks.
        Host.post(new LivingDamageEvent.Post(player, source, 0.0F));
        assertFalse(attacker.hasEffect(MobEffects.GLOWING));
        Host.post(new LivingDamageEvent.Post(player, source, 2.0F));
        assertEquals(300, attacker.getEffect(MobEffects.GLOWING).getDuration());

        wear(player, "blaze", 0, 4);
        Host.post(new LivingDamageEvent.Post(player, source, 2.0F));
        // A full blaze set sets the attacker on fire for 80 ticks.
        assertEquals(80, attacker.getRemainingFireTicks());

        // A roll in [0.1, 0.4) sticks with four resin pieces but not with one.
        long seed = LongStream.iterate(0, s -> s + 1)
                .filter(s -> new Random(s).nextFloat() >= 0.1F && new Random(s).nextFloat() < 0.4F).findFirst().getAsLong();
        // The player's random is re-seeded before each post, so the lone resin piece and the full
        // set face the same roll.
        wear(player, "resin", 0, 1);
        wear(player, null, 1, 4);
        player.getRandom().setSeed(seed);
        Host.post(new LivingDamageEvent.Post(player, source, 2.0F));
        assertFalse(attacker.hasEffect(MobEffects.SLOWNESS));
        wear(player, "resin", 0, 4);
        player.getRandom().setSeed(seed);
        Host.post(new LivingDamageEvent.Post(player, source, 2.0F));
        // With four resin pieces the roll sticks and slows the attacker for 60 ticks.
        assertEquals(60, attacker.getEffect(MobEffects.SLOWNESS).getDuration());
    }
}
