/*
 * Checks that mod gear at zero durability stays in the hand and fires its break callback and
 * durability trigger once. It then checks that the gear can no longer attack, mine, harvest or be
 * used, keeps only curses and shows a Broken tooltip. A vanilla pickaxe is the contrast case and
 * still breaks away.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.TriState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock;
import org.junit.jupiter.api.Test;

/** Job 7: broken equipment stays at zero durability and loses its function. */
class BrokenEquipmentTest {
    /**
     * This is where the stone block sits that the broken pickaxe tries to mine.
     */
    private static final BlockPos POS = new BlockPos(0, 0, 2);

    /**
     * Leaves one point of durability and puts the stack in the selected hotbar slot so it becomes
     * the main-hand item. It returns the same instance for identity checks.
     */
    private static ItemStack oneLeft(ItemStack stack, ServerPlayer player) {
        stack.setDamageValue(stack.getMaxDamage() - 1);
        player.getInventory().setItem(player.getInventory().getSelectedSlot(), stack);
        return stack;
    }

    @Test
    void gearStopsAtZeroInsteadOfBreaking() {
        ServerPlayer player = Host.player();
        ItemStack pickaxe = oneLeft(Host.stack("flint_pickaxe"), player);
        List<Item> broken = new ArrayList<>();
        int triggers = CriteriaTriggers.ITEM_DURABILITY_CHANGED.fired().size();

        // Using the last point does not remove or shrink the stack. It reaches max damage, passes
        // its item to the callback once and fires the durability trigger once.
        pickaxe.hurtAndBreak(1, player.level(), player, broken::add);
        assertSame(pickaxe, player.getMainHandItem());
        assertEquals(1, pickaxe.getCount());
        assertTrue(pickaxe.isBroken());
        assertEquals(List.of(pickaxe.getItem()), broken);
        assertEquals(triggers + 1, CriteriaTriggers.ITEM_DURABILITY_CHANGED.fired().size());

        // Further damage on a broken stack changes nothing: no second callback, no extra trigger,
        // and damage stays at max.
        pickaxe.hurtAndBreak(1, player.level(), player, broken::add);
        assertEquals(1, pickaxe.getCount());
        assertEquals(pickaxe.getMaxDamage(), pickaxe.getDamageValue());
        assertEquals(1, broken.size());
        assertEquals(triggers + 1, CriteriaTriggers.ITEM_DURABILITY_CHANGED.fired().size());

        // A vanilla pickaxe with one point left is emptied, and its item becomes the second entry
        // in broken.
        ItemStack vanilla = oneLeft(new ItemStack(Items.IRON_PICKAXE), player);
        vanilla.hurtAndBreak(1, player.level(), player, broken::add);
        assertTrue(vanilla.isEmpty());
        assertEquals(Items.IRON_PICKAXE, broken.get(1));
    }

    @Test
    void brokenGearCannotAttackMineOrBeUsed() {
        ServerPlayer player = Host.player();
        ItemStack pickaxe = oneLeft(Host.stack("flint_pickaxe"), player);
        // The attack goes through while one point remains. Once damage reaches max, every check
        // below is refused.
        assertFalse(Host.post(new AttackEntityEvent(player)).isCanceled());
        pickaxe.setDamageValue(pickaxe.getMaxDamage());
        BlockState stone = Blocks.STONE.defaultBlockState();
        player.level().setBlockAndUpdate(POS, stone);

        assertTrue(Host.post(new AttackEntityEvent(player)).isCanceled());
        assertTrue(Host.post(new LeftClickBlock(player, pickaxe, LeftClickBlock.Action.START, Direction.NORTH, POS)).isCanceled());
        // destroyBlock reports failure and the stone is still in place.
        assertFalse(player.gameMode.destroyBlock(POS));
        assertEquals(stone, player.level().getBlockState(POS));
        // Break speed is forced to 0 and harvesting is denied.
        assertEquals(0.0F, Host.post(new PlayerEvent.BreakSpeed(player, stone, 6.0F)).getNewSpeed());
        assertFalse(Host.post(new PlayerEvent.HarvestCheck(player, stone, true)).canHarvest());

        // Using the item in the air is cancelled with FAIL. On a block the event is not cancelled,
        // but item use is set to FALSE.
        PlayerInteractEvent.RightClickItem use = Host.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND, pickaxe));
        assertTrue(use.isCanceled());
        assertEquals(InteractionResult.FAIL, use.getCancellationResult());
        PlayerInteractEvent.RightClickBlock useOn = Host.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pickaxe));
        assertEquals(TriState.FALSE, useOn.getUseItem());
        assertFalse(useOn.isCanceled());

        // Broken armor is guarded too, even held in the hand.
        ItemStack helmet = oneLeft(Host.stack("flint_helmet"), player);
        // The broken helmet now fills the selected slot, replacing the pickaxe, and harvesting is
        // still denied.
        helmet.setDamageValue(helmet.getMaxDamage());
        assertFalse(Host.post(new PlayerEvent.HarvestCheck(player, stone, true)).canHarvest());
    }

    @Test
    void onlyCursesStayAndTooltipSaysBroken() {
        ServerPlayer player = Host.player();
        ItemStack pickaxe = Host.stack("flint_pickaxe");
        // One normal enchantment and one curse, so the filtering can be seen.
        EnchantmentHelper.updateEnchantments(pickaxe, e -> {
            e.set(Enchantments.holder(Enchantments.EFFICIENCY), 3);
            e.set(Enchantments.holder(Enchantments.VANISHING_CURSE), 1);
        });
        assertEquals(2, levels(pickaxe).size());
        // While intact, both enchantments are active and no Broken line appears.
        assertFalse(Host.tooltip(pickaxe, player, false).contains("Broken"));

        pickaxe.setDamageValue(pickaxe.getMaxDamage());
        // At max damage the level event drops Efficiency and keeps the curse at level 1.
        ItemEnchantments left = levels(pickaxe);
        assertEquals(1, left.size());
        assertEquals(1, left.getLevel(Enchantments.holder(Enchantments.VANISHING_CURSE)));

        List<String> lines = Host.tooltip(pickaxe, player, false);
        // The three broken-state lines come right after the name.
        assertEquals(List.of("Broken", "Cannot attack, mine or be used; only curses stay active", "Repair it to use it again"),
                lines.subList(1, 4));
    }

    /**
     * Posts the level event on a mutable copy of the stack's enchantments and returns the levels
     * that handlers left active.
     */
    private static ItemEnchantments levels(ItemStack stack) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(stack.getTagEnchantments());
        return Host.post(new GetEnchantmentLevelEvent(stack, mutable, null)).getEnchantments().toImmutable();
    }
}
