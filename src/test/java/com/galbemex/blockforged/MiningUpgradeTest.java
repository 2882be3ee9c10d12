/*
 * Posts AnvilUpdateEvent through Host and reads the output stack, costs and tier data that the
 * upgrade listener leaves on the event. Harvest rules are checked by equipping a tool on the main
 * hand and asking a block state whether that player can harvest it. The anvil and upgraded helpers
 * build the right-hand item as "<tier>_mining_upgrade", so every tier name used here must match an
 * upgrade item id.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.galbemex.blockforged.tool.MiningTier;
import com.galbemex.blockforged.tool.ToolStackData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import org.junit.jupiter.api.Test;

/** Job 6: mining upgrades at the anvil and widened harvest (event/MiningUpgradeHandler). */
class MiningUpgradeTest {
    /**
     * Returns the posted event itself, so callers read the output, the xp cost and the material
     * cost from one object. The name argument goes straight into the event's rename field.
     */
    private static AnvilUpdateEvent anvil(ItemStack left, String upgrade, String name) {
        return Host.post(new AnvilUpdateEvent(left, Host.stack(upgrade + "_mining_upgrade"), ItemStack.EMPTY, name));
    }

    /**
     * Shortcut for a tool upgraded without a rename, returning only the anvil output.
     */
    private static ItemStack upgraded(String tool, String upgrade) {
        return anvil(Host.stack(tool), upgrade, null).getOutput();
    }

    /**
     * Each call overwrites the main hand of the player Host returns and asks about a block at the
     * origin, so the answer depends only on the held stack.
     */
    private static boolean canHarvest(ItemStack tool, Block block) {
        ServerPlayer player = Host.player();
        player.setItemSlot(EquipmentSlot.MAINHAND, tool);
        return block.defaultBlockState().canHarvestBlock(player.level(), BlockPos.ZERO, player);
    }

    @Test
    void anvilRaisesTierWithCostAndName() {
        ItemStack left = Host.stack("flint_pickaxe");
        AnvilUpdateEvent event = anvil(left, "iron", "Digger");
        ItemStack out = event.getOutput();
        assertEquals(MiningTier.IRON, ToolStackData.getMiningTier(out));
        // The base tier records where the tool started, separately from the raised mining tier.
        assertEquals(MiningTier.STONE, ToolStackData.getBaseTier(out));
        // The left input keeps stone tier, so the listener writes the new tier only onto the
        // output.
        assertEquals(MiningTier.STONE, ToolStackData.getMiningTier(left));
        assertEquals("Digger", out.get(DataComponents.CUSTOM_NAME).getString());
        assertEquals(4, event.getXpCost());
        assertEquals(1, event.getMaterialCost());

        // Every target tier starts from the same stone pick, so each cost here is the price of
        // reaching that tier from stone. Iron at 4 xp is followed by diamond 8, netherite 12,
        // starforged 16, resonant 24 and dragonforged 32, and every step takes exactly one upgrade
        // item.
        Map.of("diamond", 8, "netherite", 12, "starforged", 16, "resonant", 24, "dragonforged", 32).forEach((tier, xp) -> {
            AnvilUpdateEvent e = anvil(left, tier, null);
            // The tier's enum name lowercased with Locale.ROOT must equal the upgrade id prefix,
            // which ties MiningTier names to item ids.
            assertEquals(tier, ToolStackData.getMiningTier(e.getOutput()).name().toLowerCase(Locale.ROOT));
            assertEquals((long) xp, e.getXpCost(), tier);
            assertEquals(1, e.getMaterialCost(), tier);
        });

        // A null rename keeps an existing custom name ("Old" survives), while an empty string
        // removes the custom name altogether.
        left.set(DataComponents.CUSTOM_NAME, Component.literal("Old"));
        assertEquals("Old", anvil(left, "iron", null).getOutput().get(DataComponents.CUSTOM_NAME).getString());
        assertFalse(anvil(left, "iron", "").getOutput().has(DataComponents.CUSTOM_NAME));
    }

    @Test
    void equalLowerOrNonMiningGivesNoOutput() {
        // Refused cases in order: two picks the test expects to be at or above iron already, a
        // pick upgraded to diamond and offered iron, a sword with no mining tier, and a vanilla
        // pick that is not a Blockforged tool.
        List<AnvilUpdateEvent> refused = List.of(
                anvil(Host.stack("emerald_pickaxe"), "iron", null),
                anvil(Host.stack("blaze_pickaxe"), "iron", null),
                anvil(upgraded("flint_pickaxe", "diamond"), "iron", null),
                anvil(Host.stack("flint_sword"), "iron", null),
                anvil(new ItemStack(Items.IRON_PICKAXE), "diamond", null));
        for (AnvilUpdateEvent event : refused) {
            // An empty output must also come with no xp cost, so a refusal leaves the event's cost
            // at zero.
            assertTrue(event.getOutput().isEmpty(), event.getLeft().toString());
            assertEquals(0, event.getXpCost());
        }
    }

    @Test
    void harvestWidenedForUpgradedToolsOnly() {
        ItemStack stone = Host.stack("flint_pickaxe");
        // Stone tier takes iron ore but not diamond ore. An iron upgrade reaches diamond ore but
        // not obsidian, and a diamond upgrade reaches obsidian.
        assertTrue(canHarvest(stone, Blocks.IRON_ORE));
        assertFalse(canHarvest(stone, Blocks.DIAMOND_ORE));

        ItemStack iron = upgraded("flint_pickaxe", "iron");
        assertTrue(canHarvest(iron, Blocks.DIAMOND_ORE));
        assertFalse(canHarvest(iron, Blocks.OBSIDIAN));
        assertTrue(canHarvest(upgraded("flint_pickaxe", "diamond"), Blocks.OBSIDIAN));
        // A shovel upgraded to diamond still can't harvest diamond ore, and a vanilla iron pick
        // gains nothing. The widening therefore needs both the right tool kind and Blockforged
        // tier data on the stack.
        assertFalse(canHarvest(upgraded("flint_shovel", "diamond"), Blocks.DIAMOND_ORE));
        assertFalse(canHarvest(new ItemStack(Items.IRON_PICKAXE), Blocks.OBSIDIAN));
    }
}
