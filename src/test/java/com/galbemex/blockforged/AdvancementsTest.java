/*
 * Checks that the mod's advancements are granted by crafting, anvil upgrades and equipment
 * changes. It also checks that broken gear, spectator mode, wrong slots, partial or unusable sets
 * and non-upgrading anvil results grant nothing. Helpers post the events the game would fire and
 * then read the completion of each advancement path in a fixed list, so expected results are
 * compared as ordered lists.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.galbemex.blockforged.armor.DragonforgedUpgrades;
import com.galbemex.blockforged.tool.MiningTier;
import com.galbemex.blockforged.tool.ToolStackData;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.player.AnvilCraftEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** Job 13: advancements granted on crafting, anvil and equipment changes. */
class AdvancementsTest {
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};
    /**
     * done() filters this list without reordering it, so every expected list must follow this
     * order.
     */
    private static final List<String> ALL = List.of("first_tool", "starforged_hammer", "first_mining_upgrade", "starforged_mining",
            "resonant_mining", "dragonforged_mining", "creative_flight", "first_trait", "starforged_armor", "resonant_armor",
            "dragonforged_armor");

    @Test
    void craftingAnvilAndEquipmentGrantAll() {
        ServerPlayer player = Host.player();
        // Only the first tool is earned at this point. The hammer craft, the three tier upgrades
        // and the three full armor sets that follow must complete everything except creative
        // flight.
        Host.post(new PlayerEvent.ItemCraftedEvent(player, Host.stack("flint_pickaxe")));
        assertEquals(List.of("first_tool"), done(player));
        Host.post(new PlayerEvent.ItemCraftedEvent(player, Host.stack("starforged_hammer")));
        for (String tier : new String[] {"starforged", "resonant", "dragonforged"}) {
            anvil(player, Host.stack("flint_pickaxe"), Host.stack(tier + "_mining_upgrade"), MiningTier.valueOf(tier.toUpperCase()));
            // Each piece is equipped through its own change event, so a set counts only after all
            // four slots hold that tier.
            for (int i = 0; i < 4; i++) {
                equip(player, ARMOR[i], Host.stack(tier + "_" + PIECES[i]));
            }
        }
        ItemStack chestplate = Host.stack("dragonforged_chestplate");
        // The output comes from installFlight, so the event reports a chestplate that really
        // gained flight, and that completes the last entry.
        Host.post(new AnvilCraftEvent.Post(player, chestplate, Host.stack("creative_flight_module"), DragonforgedUpgrades.installFlight(chestplate)));
        assertEquals(ALL, done(player));
    }

    @Test
    void unusableGearAndRepeatsGrantNothing() {
        ServerPlayer player = Host.player();
        ItemStack broken = Host.stack("flint_pickaxe");
        // Damage equal to max damage leaves the pickaxe at zero durability, so equipping it must
        // not count as a first tool.
        broken.setDamageValue(broken.getMaxDamage());
        equip(player, EquipmentSlot.MAINHAND, broken);
        // A helmet placed in the chest slot must not count toward any armor set.
        equip(player, EquipmentSlot.CHEST, Host.stack("flint_helmet"));
        // Equipping a working pickaxe while in spectator mode must grant nothing. Survival is
        // restored so that the later checks run normally.
        player.setGameMode(GameType.SPECTATOR);
        equip(player, EquipmentSlot.MAINHAND, Host.stack("flint_pickaxe"));
        player.setGameMode(GameType.SURVIVAL);
        assertEquals(List.of(), done(player));
        // Only three resonant pieces are worn, so the resonant set stays incomplete.
        for (int i = 0; i < 3; i++) {
            equip(player, ARMOR[i], Host.stack("resonant_" + PIECES[i]));
        }
        ItemStack brokenBoots = Host.stack("starforged_boots");
        // Removing UNBREAKABLE lets the boots reach zero durability. The starforged set built next
        // is then worn in full but is not fully usable, and the assertion after it shows only
        // first_trait is earned.
        brokenBoots.remove(DataComponents.UNBREAKABLE);
        brokenBoots.setDamageValue(brokenBoots.getMaxDamage());
        player.setItemSlot(EquipmentSlot.FEET, brokenBoots);
        for (int i = 0; i < 3; i++) {
            equip(player, ARMOR[i], Host.stack("starforged_" + PIECES[i]));
        }
        assertEquals(List.of("first_trait"), done(player));

        // A fresh player keeps the grants from the first half out of the anvil checks.
        ServerPlayer upgrader = Host.player();
        ItemStack upgraded = Host.stack("flint_pickaxe");
        // The input already has the STARFORGED tier, so the anvil result is no upgrade.
        ToolStackData.setMiningTier(upgraded, MiningTier.STARFORGED);
        anvil(upgrader, upgraded, Host.stack("starforged_mining_upgrade"), MiningTier.STARFORGED);
        // Here the output is a different item, not a tier-changed copy of the input.
        Host.post(new AnvilCraftEvent.Post(upgrader, Host.stack("flint_pickaxe"), Host.stack("iron_mining_upgrade"), Host.stack("flint_axe")));
        ItemStack flying = DragonforgedUpgrades.installFlight(Host.stack("dragonforged_chestplate"));
        // The chestplate already has flight, so installing it again must grant nothing.
        Host.post(new AnvilCraftEvent.Post(upgrader, flying, Host.stack("creative_flight_module"), flying.copy()));
        assertEquals(List.of(), done(upgrader));
    }

    /**
     * Builds the output as a copy of the left input with only its mining tier changed, as a real
     * anvil upgrade would.
     */
    private static void anvil(ServerPlayer player, ItemStack left, ItemStack right, MiningTier target) {
        ItemStack output = left.copy();
        ToolStackData.setMiningTier(output, target);
        Host.post(new AnvilCraftEvent.Post(player, left, right, output));
    }

    /**
     * The slot is set before the event is posted, so handlers that read the player's equipment see
     * the new stack.
     */
    private static void equip(ServerPlayer player, EquipmentSlot slot, ItemStack stack) {
        player.setItemSlot(slot, stack);
        Host.post(new LivingEquipmentChangeEvent(player, slot, stack));
    }

    /**
     * Returns, in the order of ALL, the paths whose advancement progress on this player's server
     * is complete.
     */
    private static List<String> done(ServerPlayer player) {
        return ALL.stream().filter(path -> player.getAdvancements().getOrStartProgress(player.level().getServer()
                .getAdvancements().get(Identifier.fromNamespaceAndPath("blockforged", path))).isDone()).toList();
    }
}
