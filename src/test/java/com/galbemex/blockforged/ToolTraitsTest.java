/*
 * Checks each material trait by posting the NeoForge event it reacts to through Host, then reading
 * what the listeners changed on the event, the stack, the player or the target. The traits covered
 * are enchantment levels and capacity, durability saving, drop smelting, reach and speed changes,
 * on-hit effects, adaptation, inventory drops and soulbound respawn, villager discounts and pearl
 * throwing. Helpers build a player holding an item in a chosen dimension, stacks filled with
 * numbered enchantments, and player-attack damage sources. Several tests post the same event
 * repeatedly to move trait state forward, so the number and order of posts inside a test carry
 * meaning.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEnchantItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;

/** Job 9: tool material traits. */
class ToolTraitsTest {
    /**
     * Block position used for the block breaks and placements below.
     */
    private static final BlockPos POS = new BlockPos(0, 0, 2);
    private static final BlockState STONE = Blocks.STONE.defaultBlockState();

    /**
     * Puts the item in the selected hotbar slot, which makes it the main-hand item of a player in
     * the given dimension.
     */
    private static ServerPlayer holding(ResourceKey<Level> dimension, String item) {
        ServerPlayer player = Host.player(dimension);
        player.getInventory().setItem(player.getInventory().getSelectedSlot(), Host.stack(item));
        return player;
    }

    /**
     * Numbered enchantment holders "test_<i>" in the default namespace, so a stack can hold as
     * many distinct enchantments as a test needs.
     */
    private static Holder<Enchantment> ench(int i) {
        return Enchantments.holder(ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("test_" + i)));
    }

    /**
     * Adds enchantments from `from` up to but not including `to`, each at level 1. For example,
     * (0, 6) gives test_0 through test_5, six in all.
     */
    private static ItemStack enchanted(ItemStack stack, int from, int to) {
        EnchantmentHelper.updateEnchantments(stack, e -> IntStream.range(from, to).forEach(i -> e.set(ench(i), 1)));
        return stack;
    }

    /**
     * Builds an anvil whose output already holds `count` enchantments and presets a cost of 9.
     * Returns whether the listener kept the output; when it clears the output, the cost must also
     * drop to 0, otherwise it stays at 9.
     */
    private static boolean anvilKeeps(String item, int count, ItemStack right) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(Host.stack(item), right, enchanted(Host.stack(item), 0, count), "");
        event.setXpCost(9);
        Host.post(event);
        assertEquals(event.getOutput().isEmpty() ? 0 : 9, event.getXpCost());
        return !event.getOutput().isEmpty();
    }

    /**
     * Starts the stack with applied + 1 enchantments (test_0 to test_applied) and reports test_1
     * to test_applied as the ones the table rolled. It returns the keys left on the stack after
     * the listener has run.
     */
    private static List<Holder<Enchantment>> tableKeeps(String item, int applied) {
        ItemStack stack = enchanted(Host.stack(item), 0, applied + 1);
        List<EnchantmentInstance> rolled = IntStream.rangeClosed(1, applied).mapToObj(i -> new EnchantmentInstance(ench(i), 1)).toList();
        Host.post(new PlayerEnchantItemEvent(Host.player(), stack, rolled));
        return List.copyOf(stack.getTagEnchantments().keySet());
    }

    /**
     * A player-attack source that carries the weapon stack, so listeners can tell which tool
     * landed the hit.
     */
    private static DamageSource hit(ServerPlayer attacker, ItemStack weapon) {
        return new DamageSource(DamageTypes.holder(DamageTypes.PLAYER_ATTACK), attacker, weapon);
    }

    /**
     * Seeds the player's random with 11 so the count repeats from run to run. It then resets and
     * damages the same stack by 3 a thousand times and counts the hits that left it undamaged. A
     * hit is either saved whole or taken whole, never in part.
     */
    private static int saved(String item, ResourceKey<Level> dimension) {
        ServerPlayer player = Host.player(dimension);
        player.getRandom().setSeed(11);
        ItemStack stack = Host.stack(item);
        int saved = 0;
        for (int i = 0; i < 1000; i++) {
            stack.setDamageValue(0);
            stack.hurtAndBreak(3, player.level(), player, broken -> { });
            assertTrue(stack.getDamageValue() == 0 || stack.getDamageValue() == 3);
            saved += stack.getDamageValue() == 0 ? 1 : 0;
        }
        return saved;
    }

    @Test
    void lapisActsThreeLevelsHigherAndSaysSo() {
        Holder<Enchantment> efficiency = Enchantments.holder(Enchantments.EFFICIENCY);
        Holder<Enchantment> silk = Enchantments.holder(Enchantments.SILK_TOUCH);
        ItemStack lapis = Host.stack("lapis_pickaxe");
        EnchantmentHelper.updateEnchantments(lapis, e -> {
            e.set(efficiency, 4);
            e.set(silk, 1);
        });
        // The listener raises levels in the mutable enchantment set passed with the event, and the
        // result is read back from the event.
        ItemEnchantments levels = Host.post(new GetEnchantmentLevelEvent(lapis,
                new ItemEnchantments.Mutable(lapis.getTagEnchantments()), null)).getEnchantments().toImmutable();
        // Efficiency 4 acts as 7, while Silk Touch stays at 1.
        assertEquals(7, levels.getLevel(efficiency));
        assertEquals(1, levels.getLevel(silk));

        List<Component> lines = new ArrayList<>(List.of(lapis.getHoverName(), Enchantment.getFullname(efficiency, 4)));
        Host.post(new ItemTooltipEvent(lapis, Host.player(), lines));
        // The efficiency IV line gains the effective level and how it was reached, ending " VII
        // (IV + III)".
        assertTrue(lines.stream().anyMatch(l -> l.getString().endsWith(" VII (IV + III)")), lines.toString());
    }

    @Test
    void enchantCapacityAtAnvilAndTable() {
        ItemStack book = enchanted(new ItemStack(Items.ENCHANTED_BOOK), 0, 1);
        // A flint pick keeps a result holding 5 enchantments but loses one holding 6. Amethyst
        // allows 7 but not 8. Combining with a diamond instead of a book keeps even six.
        assertTrue(anvilKeeps("flint_pickaxe", 5, book));
        assertFalse(anvilKeeps("flint_pickaxe", 6, book));
        assertTrue(anvilKeeps("amethyst_pickaxe", 7, book));
        assertFalse(anvilKeeps("amethyst_pickaxe", 8, book));
        assertTrue(anvilKeeps("flint_pickaxe", 6, new ItemStack(Items.DIAMOND)));

        // A flint pick starts with seven here, over its capacity of five, and keeps only the first
        // five rolled. Amethyst with 6 rolled holds seven, which matches its capacity, so all
        // stay. With 8 rolled it keeps test_1 to test_7.
        assertEquals(List.of(ench(1), ench(2), ench(3), ench(4), ench(5)), tableKeeps("flint_pickaxe", 6));
        assertEquals(7, tableKeeps("amethyst_pickaxe", 6).size());
        assertEquals(IntStream.rangeClosed(1, 7).mapToObj(ToolTraitsTest::ench).toList(), tableKeeps("amethyst_pickaxe", 8));
    }

    @Test
    void resinAndEndStoneSaveWholeHits() {
        int resin = saved("resin_pickaxe", Level.OVERWORLD);
        // Out of 1000 hits, resin saving 150 to 250 means roughly one hit in five. End stone saves
        // nothing outside the End and 200 to 300 inside it.
        assertTrue(resin > 150 && resin < 250, "resin saved " + resin);
        assertEquals(0, saved("end_stone_pickaxe", Level.OVERWORLD));
        int endStone = saved("end_stone_pickaxe", Level.END);
        assertTrue(endStone > 200 && endStone < 300, "end stone saved " + endStone);
    }

    @Test
    void blazeSmeltsDropsAndRefusesSilkTouch() {
        ServerPlayer player = holding(Level.OVERWORLD, "blaze_pickaxe");
        player.level().setBlockAndUpdate(POS, Blocks.IRON_ORE.defaultBlockState());
        assertTrue(player.gameMode.destroyBlock(POS));
        // Breaking iron ore leaves a single item entity, an iron ingot instead of raw iron. The
        // cast assumes every entity in the level is an item.
        assertEquals(List.of(Items.IRON_INGOT), player.level().getEntities().stream().map(e -> ((ItemEntity) e).getItem().getItem()).toList());

        Holder<Enchantment> silk = Enchantments.holder(Enchantments.SILK_TOUCH);
        ItemStack silky = enchanted(Host.stack("blaze_pickaxe"), 0, 1);
        EnchantmentHelper.updateEnchantments(silky, e -> e.set(silk, 1));
        // An anvil result that would put Silk Touch on a blaze tool is cancelled. A table roll of
        // Silk Touch is stripped, leaving only the test_0 the stack already had.
        assertTrue(Host.post(new AnvilUpdateEvent(Host.stack("blaze_pickaxe"), new ItemStack(Items.ENCHANTED_BOOK), silky, "")).isCanceled());
        Host.post(new PlayerEnchantItemEvent(player, silky, List.of(new EnchantmentInstance(silk, 1))));
        assertEquals(List.of(ench(0)), List.copyOf(silky.getTagEnchantments().keySet()));
    }

    @Test
    void heldToolsChangeReachSlownessAndEndSpeed() {
        ServerPlayer player = holding(Level.OVERWORLD, "ender_pearl_pickaxe");
        Host.post(new PlayerTickEvent.Post(player));
        Host.post(new PlayerTickEvent.Post(player));
        // After the ticks, the ender pearl pick raises block reach from the default 4.5 to 6.5.
        assertEquals(6.5D, player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE));
        player.getInventory().setItem(player.getInventory().getSelectedSlot(), Host.stack("obsidian_pickaxe"));
        // Swapping to obsidian needs one tick to bring reach back to 4.5 and apply slowness.
        Host.post(new PlayerTickEvent.Post(player));
        assertEquals(4.5D, player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE));
        assertTrue(player.hasEffect(MobEffects.SLOWNESS));

        // End stone raises break speed by 20 percent only in the End: 10 becomes 12 there and
        // stays 10 in the overworld.
        assertEquals(12.0F, Host.post(new PlayerEvent.BreakSpeed(holding(Level.END, "end_stone_pickaxe"), STONE, 10.0F)).getNewSpeed(), 1e-4F);
        assertEquals(10.0F, Host.post(new PlayerEvent.BreakSpeed(holding(Level.OVERWORLD, "end_stone_pickaxe"), STONE, 10.0F)).getNewSpeed());
    }

    @Test
    void redstoneProcsAndBlazeAndResinHitsMarkTheTarget() {
        ServerPlayer player = holding(Level.OVERWORLD, "redstone_pickaxe");
        Zombie zombie = new Zombie(EntityType.ZOMBIE, player.level());
        // Each of the sixty rounds posts one block break and two sword hits. Afterwards haste must
        // last 80 ticks, speed 60, and the zombie must be slowed.
        for (int i = 0; i < 60; i++) {
            Host.post(new BreakBlockEvent(player.level(), POS, STONE, player));
            Host.post(new LivingDamageEvent.Post(zombie, hit(player, Host.stack("redstone_sword")), 2.0F));
            Host.post(new LivingDamageEvent.Post(zombie, hit(player, Host.stack("resin_sword")), 2.0F));
        }
        assertEquals(80, player.getEffect(MobEffects.HASTE).getDuration());
        assertEquals(60, player.getEffect(MobEffects.SPEED).getDuration());
        assertTrue(zombie.hasEffect(MobEffects.SLOWNESS));

        Zombie target = new Zombie(EntityType.ZOMBIE, player.level());
        // A zero-damage hit lights nothing, while a 2-damage blaze hit sets 60 ticks of fire.
        Host.post(new LivingDamageEvent.Post(target, hit(player, Host.stack("blaze_sword")), 0.0F));
        assertEquals(0, target.getRemainingFireTicks());
        Host.post(new LivingDamageEvent.Post(target, hit(player, Host.stack("blaze_sword")), 2.0F));
        assertEquals(60, target.getRemainingFireTicks());
    }

    @Test
    void glowstoneGlowsAndAdaptationIsCapped() {
        ServerPlayer player = holding(Level.OVERWORLD, "echo_shard_pickaxe");
        Zombie zombie = new Zombie(EntityType.ZOMBIE, player.level());
        Host.post(new LivingDamageEvent.Post(zombie, hit(player, Host.stack("glowstone_sword")), 4.0F));
        assertTrue(zombie.hasEffect(MobEffects.GLOWING));

        ItemStack echo = Host.stack("echo_shard_sword");
        // With no prior hits the echo sword deals the base 10. After seven landed hits it deals
        // 15, the same cap of five ten-percent steps the break-speed loop below shows.
        assertEquals(10.0F, Host.post(new LivingDamageEvent.Pre(zombie, hit(player, echo), 10.0F)).getNewDamage());
        for (int i = 0; i < 7; i++) {
            Host.post(new LivingDamageEvent.Post(zombie, hit(player, echo), 4.0F));
        }
        assertEquals(15.0F, Host.post(new LivingDamageEvent.Pre(zombie, hit(player, echo), 10.0F)).getNewDamage(), 1e-4F);

        for (int i = 0; i < 7; i++) {
            Host.post(new BreakBlockEvent(player.level(), POS, STONE, player));
            // Each stone break adds ten percent, up to five breaks: 11, 12, 13, 14, 15, then 15
            // twice more.
            float expected = 10.0F * (1.0F + 0.1F * Math.min(i + 1, 5));
            assertEquals(expected, Host.post(new PlayerEvent.BreakSpeed(player, STONE, 10.0F)).getNewSpeed(), 1e-4F);
        }
    }

    @Test
    void dragonDropsIntoInventoryAndSoulboundSurvivesDeath() {
        ServerPlayer player = holding(Level.OVERWORLD, "dragon_pickaxe");
        player.level().setBlockAndUpdate(POS, STONE);
        player.gameMode.destroyBlock(POS);
        // The dragon pick's drops skip the world: no item entity appears, and the stone lands in
        // inventory slot 1.
        assertTrue(player.level().getEntities().isEmpty());
        assertTrue(player.getInventory().getItem(1).is(Items.STONE));

        player.getInventory().setItem(5, Host.stack("dragon_sword"));
        player.setItemSlot(EquipmentSlot.HEAD, Host.stack("dragonforged_helmet"));
        DamageSource death = new DamageSource(DamageTypes.holder(DamageTypes.GENERIC));
        // On death, the held pick, the dragon sword in slot 5 and the dragonforged helmet are all
        // taken off the player.
        Host.post(new LivingDeathEvent(player, death));
        assertTrue(player.getMainHandItem().isEmpty() && player.getInventory().getItem(5).isEmpty());
        assertTrue(player.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(player.level(), 0, 0, 0, Host.stack("dragon_axe")),
                new ItemEntity(player.level(), 0, 0, 0, new ItemStack(Items.DIRT))));
        // The dragon axe is removed from the drop list, while the dirt stays.
        Host.post(new LivingDropsEvent(player, death, drops));
        assertEquals(1, drops.size());

        ServerPlayer respawned = new ServerPlayer(player.level(), "Tester");
        // The first respawn returns the held items: the helmet to the head slot and the three
        // tools to the inventory, in the order pick, sword, axe.
        respawned.restoreFrom(player, false);
        Host.post(new PlayerEvent.PlayerRespawnEvent(respawned));
        assertTrue(respawned.getItemBySlot(EquipmentSlot.HEAD).is(Host.item("dragonforged_helmet")));
        assertEquals(List.of(Host.item("dragon_pickaxe"), Host.item("dragon_sword"), Host.item("dragon_axe")),
                respawned.getInventory().getNonEquipmentItems().stream().filter(s -> !s.isEmpty()).map(ItemStack::getItem).toList());

        // A second respawn has nothing held back, so the inventory stays empty and kept items come
        // back only once.
        ServerPlayer again = new ServerPlayer(player.level(), "Tester");
        again.restoreFrom(respawned, false);
        Host.post(new PlayerEvent.PlayerRespawnEvent(again));
        assertTrue(again.getInventory().getNonEquipmentItems().stream().allMatch(ItemStack::isEmpty));
    }

    @Test
    void emeraldDiscountWhileTradingIsRestored() {
        ServerPlayer player = Host.player();
        // Four emerald tools, two of them the same sword.
        for (String id : List.of("emerald_sword", "emerald_sword", "emerald_pickaxe", "emerald_axe")) {
            player.getInventory().add(Host.stack(id));
        }
        MerchantOffers offers = new MerchantOffers();
        offers.add(new MerchantOffer(new ItemStack(Items.EMERALD, 20), new ItemStack(Items.DIAMOND)));
        offers.add(new MerchantOffer(new ItemStack(Items.EMERALD, 1), new ItemStack(Items.DIRT)));
        player.containerMenu = new MerchantMenu(3, offers, 1, 0, true, true);

        Host.post(new PlayerTickEvent.Post(player));
        Host.post(new PlayerTickEvent.Post(player));
        // With four tools the 20-emerald offer costs 17. The 1-emerald offer gets no change. The
        // second tick neither stacks the discount again nor sends a second packet.
        assertEquals(17, offers.get(0).getCostA().getCount());
        assertEquals(0, offers.get(1).getSpecialPriceDiff());
        assertEquals(1, player.connection.getSentPackets().size());

        player.getInventory().add(Host.stack("emerald_hoe"));
        Host.post(new PlayerTickEvent.Post(player));
        // A fifth emerald tool brings the cost to 16.
        assertEquals(16, offers.get(0).getCostA().getCount());

        // Logging out clears the discount. A later tick with the trading menu still open applies
        // it again, back to 16.
        Host.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertEquals(0, offers.get(0).getSpecialPriceDiff());
        Host.post(new PlayerTickEvent.Post(player));
        assertEquals(16, offers.get(0).getCostA().getCount());
        // A villager resets its special prices itself when its trading screen closes.
        offers.forEach(offer -> offer.addToSpecialPriceDiff(-offer.getSpecialPriceDiff()));
        // After the villager's own reset and a switch back to the inventory menu, a tick leaves
        // the price difference at 0.
        player.containerMenu = player.inventoryMenu;
        Host.post(new PlayerTickEvent.Post(player));
        assertEquals(0, offers.get(0).getSpecialPriceDiff());
    }

    @Test
    void sneakingRightClickThrowsAPearlFromEnderTools() {
        ServerPlayer player = holding(Level.OVERWORLD, "ender_pearl_sword");
        player.setShiftKeyDown(true);
        ItemStack sword = player.getMainHandItem();
        ItemStack pickaxe = Host.stack("ender_pearl_pickaxe");
        // While sneaking, both the main-hand item use and the off-hand block use are cancelled,
        // and the block use reports SUCCESS.
        PlayerInteractEvent.RightClickItem use = Host.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND, sword));
        PlayerInteractEvent.RightClickBlock useOn = Host.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, pickaxe));
        assertTrue(use.isCanceled() && useOn.isCanceled());
        assertEquals(InteractionResult.SUCCESS, useOn.getCancellationResult());
        // Two uses throw two pearls. The sword loses 5 percent of its max durability, rounded to
        // the nearest point.
        assertEquals(2, player.level().getEntities().stream().filter(e -> e instanceof ThrownEnderpearl).count());
        assertEquals(Math.round(sword.getMaxDamage() * 0.05F), sword.getDamageValue());
        // An immediate second use with the sword is not cancelled.
        assertFalse(Host.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND, sword)).isCanceled());
    }
}
