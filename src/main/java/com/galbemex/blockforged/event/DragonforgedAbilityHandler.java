/*
 * Links Dragonforged armour state to player abilities through four event hooks. The attribute hook
 * grants creative flight to an unbroken item with the flight upgrade worn in the chest slot. The
 * tick hook turns flying off once flight stops being permitted. The fall hook voids fall damage
 * for unbroken Dragonforged boots, and the anvil hook installs the flight module.
 * DragonforgedUpgrades decides which stacks qualify and builds the upgraded stack.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.armor.DragonforgedUpgrades;
import com.galbemex.blockforged.registry.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorType;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Handles Dragonforged armour abilities: creative flight, fall-damage immunity and the flight module anvil recipe. */
public final class DragonforgedAbilityHandler {
    /**
     * The fixed identifier lets replaceModifier swap in this single modifier instead of stacking
     * copies; adding 1.0 to the creative-flight attribute grants the permission.
     */
    private static final AttributeModifier FLIGHT = new AttributeModifier(
            Identifier.fromNamespaceAndPath("blockforged", "dragonforged_creative_flight"),
            1.0D,
            AttributeModifier.Operation.ADD_VALUE);

    private DragonforgedAbilityHandler() {
    }

    /** Adds the creative-flight permission to an unbroken chestplate with the flight upgrade installed. */
    public static void onItemAttributes(ItemAttributeModifierEvent event) {
        if (!event.getItemStack().isBroken() && DragonforgedUpgrades.hasFlight(event.getItemStack())) {
            // The modifier is bound to the CHEST slot group, so it applies only while the stack is
            // worn there.
            event.replaceModifier(NeoForgeMod.CREATIVE_FLIGHT, FLIGHT, EquipmentSlotGroup.CHEST);
        }
    }

    /** Stops players from flying once they are no longer allowed to fly. */
    public static void onPlayerTickPost(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player
                && player.getAbilities().flying
                && !player.mayFly()) {
            // Without this, a player who loses the permission while airborne keeps the flying
            // flag. onUpdateAbilities sends the changed abilities to the client.
            player.getAbilities().flying = false;
            player.onUpdateAbilities();
        }
    }

    /** Unbroken Dragonforged boots cancel fall damage. */
    public static void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof Player player
                && !player.getItemBySlot(EquipmentSlot.FEET).isBroken()
                && DragonforgedUpgrades.isPiece(
                player.getItemBySlot(EquipmentSlot.FEET),
                ArmorType.BOOTS)) {
            // Distance and multiplier are zeroed as well as the event being cancelled, so the fall
            // produces no damage either way.
            event.setDistance(0.0D);
            event.setDamageMultiplier(0.0F);
            event.setCanceled(true);
        }
    }

    /** Installs the flight module via the anvil with a fixed cost and optional renaming. */
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        if (!event.getRight().is(ModItems.CREATIVE_FLIGHT_MODULE.get())) {
            return;
        }
        ItemStack output = DragonforgedUpgrades.installFlight(event.getLeft());
        // An empty result means the left item cannot take the module; cancelling leaves the anvil
        // with no output.
        if (output.isEmpty()) {
            event.setCanceled(true);
            return;
        }
        String name = event.getName();
        // A null name keeps any existing custom name, while a blank one clears it.
        if (name != null) {
            if (name.isBlank()) {
                output.remove(DataComponents.CUSTOM_NAME);
            } else {
                output.set(DataComponents.CUSTOM_NAME, Component.literal(name));
            }
        }
        event.setOutput(output);
        // Consumes one flight module from the right slot.
        event.setMaterialCost(1);
        event.setXpCost(DragonforgedUpgrades.INSTALL_LEVELS);
    }
}
