/*
 * Grants the mod's advancements on the server from three events: crafting, anvil use and equipment
 * changes. Each handler ignores non-server players, checks item conditions using the tool, upgrade
 * and armor helpers, then calls award with a path under the mod namespace. award grants each
 * advancement only once and does nothing if no advancement has that id.
 */
package com.galbemex.blockforged.advancement;

import com.galbemex.blockforged.Blockforged;
import com.galbemex.blockforged.armor.BlockforgedArmorItem;
import com.galbemex.blockforged.armor.DragonforgedUpgrades;
import com.galbemex.blockforged.event.MiningUpgradeHandler;
import com.galbemex.blockforged.registry.ModItems;
import com.galbemex.blockforged.tool.ToolStackData;
import com.galbemex.blockforged.tool.upgrade.MiningUpgradeItem;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.player.AnvilCraftEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class BlockforgedAdvancements {

    /**
     * A full set requires a matching usable piece in each of these four slots.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    private BlockforgedAdvancements() {
    }

    /**
     * A single craft can grant both awards, since the hammer counts as a Blockforged tool if the
     * helper says so.
     */
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack output = event.getCrafting();
        if (output.isEmpty()) {
            return;
        }

        if (ToolStackData.isBlockforgedTool(output)) {
            award(player, "first_tool");
        }
        if (output.is(ModItems.STARFORGED_HAMMER.get())) {
            award(player, "starforged_hammer");
        }
    }

    public static void onAnvilCrafted(AnvilCraftEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        ItemStack output = event.getOutput();
        // The output must be the same item as the left input, so only anvil actions that change
        // the left item count.
        if (left.isEmpty() || right.isEmpty() || output.isEmpty() || !output.is(left.getItem())) {
            return;
        }

        // The tier must actually rise and the output must land exactly on the target; for example,
        // applying a starforged upgrade to a tool already at or above that tier grants nothing.
        if (right.getItem() instanceof MiningUpgradeItem upgrade
                && ToolStackData.isBlockforgedTool(left)
                && ToolStackData.isBlockforgedTool(output)
                && MiningUpgradeHandler.isMiningTool(left)
                && upgrade.targetTier().isHigherThan(ToolStackData.getMiningTier(left))
                && ToolStackData.getMiningTier(output) == upgrade.targetTier()) {
            award(player, "first_mining_upgrade");
            // Any target tier other than these three earns only first_mining_upgrade.
            switch (upgrade.targetTier()) {
                case STARFORGED -> award(player, "starforged_mining");
                case RESONANT -> award(player, "resonant_mining");
                case DRAGONFORGED -> award(player, "dragonforged_mining");
                default -> {
                }
            }
        }

        // Flight counts only when this anvil action added it, so re-applying the module to an item
        // that already flies grants nothing.
        if (right.is(ModItems.CREATIVE_FLIGHT_MODULE.get())
                && !DragonforgedUpgrades.hasFlight(left)
                && DragonforgedUpgrades.hasFlight(output)) {
            award(player, "creative_flight");
        }
    }

    public static void onEquipmentChanged(LivingEquipmentChangeEvent event) {
        // Dead and spectator players are skipped, so equipment changes during death or in
        // spectator mode grant nothing.
        if (!(event.getEntity() instanceof ServerPlayer player) || !player.isAlive() || player.isSpectator()) {
            return;
        }

        ItemStack equipped = event.getTo();
        EquipmentSlot slot = event.getSlot();
        // A tool counts only in the main hand, and armor only in the slot that matches its own
        // type.
        if ((slot == EquipmentSlot.MAINHAND && ToolStackData.isUsableTool(equipped)) || isUsableArmor(equipped, slot)) {
            award(player, "first_trait");
        }

        // Full-set checks only follow armor-slot changes; hand changes cannot finish a set.
        if (slot != EquipmentSlot.HEAD && slot != EquipmentSlot.CHEST
                && slot != EquipmentSlot.LEGS && slot != EquipmentSlot.FEET) {
            return;
        }

        // Each material is checked on its own, but at most one can match because each slot holds a
        // single item.
        for (String material : new String[]{"starforged", "resonant", "dragonforged"}) {
            if (wearsFullSet(player, material)) {
                award(player, material + "_armor");
            }
        }
    }

    /**
     * Rejects empty, broken and non-Blockforged items, and armor worn in the wrong slot; for
     * example, a helmet reported in CHEST fails.
     */
    private static boolean isUsableArmor(ItemStack stack, EquipmentSlot slot) {
        return !stack.isEmpty()
                && !stack.isBroken()
                && stack.getItem() instanceof BlockforgedArmorItem armor
                && armor.armorType().getSlot() == slot;
    }

    private static boolean wearsFullSet(ServerPlayer player, String material) {
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.getItemBySlot(slot);
            // The cast runs only after isUsableArmor has confirmed the item is a
            // BlockforgedArmorItem, because the || short-circuits.
            if (!isUsableArmor(stack, slot) || !((BlockforgedArmorItem) stack.getItem()).materialId().equals(material)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Grants the criterion named "completed", so each advancement's data must define a criterion
     * with that exact name.
     */
    private static void award(ServerPlayer player, String path) {
        AdvancementHolder advancement = player.level().getServer().getAdvancements()
                .get(Identifier.fromNamespaceAndPath(Blockforged.MOD_ID, path));
        if (advancement == null || player.getAdvancements().getOrStartProgress(advancement).isDone()) {
            return;
        }
        player.getAdvancements().award(advancement, "completed");
    }
}
