/*
 * Implements material traits for the mod's tools and armor as static event callbacks. Glowstone
 * weapons make targets glow. Echo shard and dragon tools gain adaptation stacks per entity type
 * and per block, and these stacks scale damage and break speed. Dragon tools add reach and send
 * drops to the holder's inventory, and emerald gear discounts the trades of an open merchant.
 * Discounts are kept in a per-player map of DiscountSession objects, checked on every tick and
 * restored when the menu closes, the player dies or the player logs out. Dragonforged items are
 * moved into a list in the player's persisted NBT at death, then handed back on respawn, after
 * which the list is cleared.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.armor.BlockforgedArmorItem;
import com.galbemex.blockforged.registry.ModItems;
import com.galbemex.blockforged.tool.ToolStackData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundMerchantOffersPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class FinalTraitHandler {
    /**
     * Glowing length in ticks: 20 ticks per second times 30 gives 600 ticks, which is 30 seconds.
     */
    private static final int GLOWING_DURATION = 20 * 30;
    /**
     * Passed to ToolStackData as the limit when recording adaptation. With ADAPTATION_STEP, 5
     * stacks give a multiplier of 1 + 0.10 × 5 = 1.5.
     */
    private static final int MAX_ADAPTATION = 5;
    private static final float ADAPTATION_STEP = 0.10F;

    /**
     * The fixed ids let a tick find and remove exactly the modifier it added earlier, without
     * touching other reach modifiers.
     */
    private static final Identifier DRAGON_BLOCK_REACH_ID = Identifier.fromNamespaceAndPath("blockforged", "dragonforged_block_reach");
    private static final Identifier DRAGON_ENTITY_REACH_ID = Identifier.fromNamespaceAndPath("blockforged", "dragonforged_entity_reach");
    private static final AttributeModifier DRAGON_BLOCK_REACH = new AttributeModifier(DRAGON_BLOCK_REACH_ID, 3.0D, AttributeModifier.Operation.ADD_VALUE);
    private static final AttributeModifier DRAGON_ENTITY_REACH = new AttributeModifier(DRAGON_ENTITY_REACH_ID, 2.0D, AttributeModifier.Operation.ADD_VALUE);

    /**
     * Keyed by player UUID and holds at most one live session per player. A player's entry must be
     * restored before it is dropped, or the offers keep their lowered prices.
     */
    private static final Map<UUID, DiscountSession> EMERALD_SESSIONS = new HashMap<>();

    /**
     * Key names for the nested path persisted-tag → "blockforged" → "soulbound_pending", whose
     * list entries each hold a stack and an optional slot name.
     */
    private static final String PERSISTED_ROOT = "blockforged";
    private static final String PERSISTED_SOULBOUND = "soulbound_pending";
    private static final String SOULBOUND_STACK = "stack";
    private static final String SOULBOUND_SLOT = "preferred_slot";

    private FinalTraitHandler() {}

    /**
     * Runs each tick after the player updates. Reach is toggled on both client and server so that
     * both sides agree on interaction range, while the merchant discount is handled on the server
     * only.
     */
    public static void onPlayerTickPost(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        boolean dragonHeld = isDragonforgedTool(player.getMainHandItem()) || isDragonforgedTool(player.getOffhandItem());
        // Holding a dragon tool in either hand is enough. Both reach bonuses are added or removed
        // together.
        updateTransientModifier(player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE), DRAGON_BLOCK_REACH_ID, DRAGON_BLOCK_REACH, dragonHeld);
        updateTransientModifier(player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE), DRAGON_ENTITY_REACH_ID, DRAGON_ENTITY_REACH, dragonHeld);
        if (player instanceof ServerPlayer serverPlayer) {
            updateEmeraldDiscount(serverPlayer);
        }
    }

    /**
     * Runs after damage is applied and skips hits that took no health. Because the pre-damage
     * bonus is read before this records a stack, the first hit on a new entity type gets no bonus.
     */
    public static void onLivingDamagePost(LivingDamageEvent.Post event) {
        if (event.getEntity().level().isClientSide() || event.getHealthDamage() <= 0.0F) {
            return;
        }

        ItemStack weapon = event.getSource().getWeaponItem();
        if (weapon != null && isGlowstoneTool(weapon)) {
            event.getEntity().addEffect(new MobEffectInstance(MobEffects.GLOWING, GLOWING_DURATION, 0, false, true, true));
        }

        if (weapon != null && isAdaptiveTool(weapon)) {
            Identifier target = BuiltInRegistries.ENTITY_TYPE.getKey(event.getEntity().getType());
            // Keyed by the victim's entity type id, so stacks build against a kind of mob rather
            // than against one individual.
            ToolStackData.recordEntityAdaptation(weapon, target, MAX_ADAPTATION);
        }
    }

    /**
     * Scales only damage whose source entity is a player. For example, 3 stacks against the target
     * type turn 10 damage into 10 × 1.3 = 13.
     */
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        if (!(event.getSource().getEntity() instanceof Player) || event.getNewDamage() <= 0.0F) {
            return;
        }

        ItemStack weapon = event.getSource().getWeaponItem();
        if (weapon == null || !isAdaptiveTool(weapon)) {
            return;
        }

        Identifier target = BuiltInRegistries.ENTITY_TYPE.getKey(event.getEntity().getType());
        int stacks = ToolStackData.getEntityAdaptationStacks(weapon, target);
        if (stacks > 0) {
            event.setNewDamage(event.getNewDamage() * (1.0F + ADAPTATION_STEP * stacks));
        }
    }

    /**
     * Records a block adaptation stack on the server for each block broken with an adaptive
     * main-hand tool.
     */
    public static void onBreakBlock(BreakBlockEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        ItemStack tool = event.getPlayer().getMainHandItem();
        if (!isAdaptiveTool(tool)) {
            return;
        }

        Identifier target = BuiltInRegistries.BLOCK.getKey(event.getState().getBlock());
        ToolStackData.recordBlockAdaptation(tool, target, MAX_ADAPTATION);
    }

    /**
     * Has no side check, so the speed bonus is computed wherever the event fires, from the stacks
     * stored on the stack data. For example, 2 stacks turn speed 8 into 8 × 1.2 = 9.6.
     */
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        ItemStack tool = event.getEntity().getMainHandItem();
        if (!isAdaptiveTool(tool)) {
            return;
        }

        Identifier target = BuiltInRegistries.BLOCK.getKey(event.getState().getBlock());
        int stacks = ToolStackData.getBlockAdaptationStacks(tool, target);
        if (stacks > 0) {
            event.setNewSpeed(event.getNewSpeed() * (1.0F + ADAPTATION_STEP * stacks));
        }
    }

    /**
     * Uses the tool reported by the event rather than the main hand, and acts only when a player
     * broke the block.
     */
    public static void onBlockDrops(BlockDropsEvent event) {
        if (!(event.getBreaker() instanceof Player player) || !isDragonforgedTool(event.getTool())) {
            return;
        }

        deliverDrops(event.getDrops(), player);
    }

    /**
     * Only server players are handled. Soulbound items are taken out of the inventory here, so
     * they never enter the death drops.
     */
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.level().isClientSide()) {
            return;
        }

        clearEmeraldDiscount(player.getUUID());
        preserveSoulboundInventory(player);
    }

    /**
     * A dead player has any stray dragonforged drops moved into the pending list. For any other
     * victim, the drops go to the killing player only when the weapon is a usable dragon tool.
     */
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Player deadPlayer) {
            if (deadPlayer instanceof ServerPlayer serverPlayer) {
                clearEmeraldDiscount(serverPlayer.getUUID());
            }
            preserveSoulboundDrops(deadPlayer, event.getDrops());
            return;
        }

        if (!(event.getSource().getEntity() instanceof Player player)) {
            return;
        }

        ItemStack weapon = event.getSource().getWeaponItem();
        if (weapon == null || !isDragonforgedTool(weapon)) {
            return;
        }

        deliverDrops(event.getDrops(), player);
    }

    /**
     * Restores each stored stack on a fresh copy. An item with a preferred slot is equipped there
     * only if that slot is empty; otherwise it goes to the inventory.
     */
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        List<SoulboundStack> stacks = readPendingSoulbound(player);
        if (stacks.isEmpty()) {
            return;
        }

        for (SoulboundStack soulbound : stacks) {
            ItemStack remaining = soulbound.stack.copy();
            if (soulbound.preferredSlot != null && player.getItemBySlot(soulbound.preferredSlot).isEmpty()) {
                player.setItemSlot(soulbound.preferredSlot, remaining);
            } else {
                // Inventory.add shrinks the copy by what fit, so anything left over is spawned at
                // the player's position rather than lost.
                player.getInventory().add(remaining);
                if (!remaining.isEmpty() && player.level() instanceof ServerLevel serverLevel) {
                    player.spawnAtLocation(serverLevel, remaining, 0.0F);
                }
            }
        }

        // Cleared after every entry has been handed out, so a later respawn cannot restore the
        // same items again.
        clearPendingSoulbound(player);
    }

    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        clearEmeraldDiscount(event.getEntity().getUUID());
    }

    /**
     * Must agree with the cases handled in appendTraitTooltip. Any material not listed here
     * produces no trait section.
     */
    public static boolean hasTraitTooltip(ItemStack stack) {
        if (ToolStackData.isBlockforgedTool(stack)) {
            return switch (ToolStackData.getMaterialId(stack)) {
                case "glowstone", "emerald", "echo_shard", "dragon" -> true;
                default -> false;
            };
        }

        return false;
    }

    public static void appendTraitTooltip(ItemStack stack, List<Component> tooltip) {
        if (!ToolStackData.isBlockforgedTool(stack)) {
            return;
        }

        switch (ToolStackData.getMaterialId(stack)) {
            case "glowstone" -> {
                appendTraitHeader(tooltip);
                tooltip.add(Component.translatable("tooltip.blockforged.trait.glowstone_radiance").withStyle(ChatFormatting.YELLOW));
                tooltip.add(Component.translatable("tooltip.blockforged.trait.glowstone_glowing").withStyle(ChatFormatting.GOLD));
            }
            case "emerald" -> {
                appendTraitHeader(tooltip);
                tooltip.add(Component.translatable("tooltip.blockforged.trait.emerald_favor").withStyle(ChatFormatting.GREEN));
                tooltip.add(Component.translatable("tooltip.blockforged.trait.emerald_favor_max").withStyle(ChatFormatting.DARK_GREEN));
            }
            case "echo_shard" -> {
                appendTraitHeader(tooltip);
                tooltip.add(Component.translatable("tooltip.blockforged.trait.harmonic_adaptation").withStyle(ChatFormatting.DARK_AQUA));
                tooltip.add(Component.translatable("tooltip.blockforged.trait.harmonic_adaptation_combat").withStyle(ChatFormatting.AQUA));
            }
            // Dragon tools also count as adaptive in isAdaptiveTool, so they repeat the two
            // adaptation lines before their own lines.
            case "dragon" -> {
                appendTraitHeader(tooltip);
                tooltip.add(Component.translatable("tooltip.blockforged.trait.harmonic_adaptation").withStyle(ChatFormatting.DARK_AQUA));
                tooltip.add(Component.translatable("tooltip.blockforged.trait.harmonic_adaptation_combat").withStyle(ChatFormatting.AQUA));
                tooltip.add(Component.translatable("tooltip.blockforged.trait.voidforged").withStyle(ChatFormatting.DARK_PURPLE));
                tooltip.add(Component.translatable("tooltip.blockforged.trait.voidforged_block_reach").withStyle(ChatFormatting.LIGHT_PURPLE));
                tooltip.add(Component.translatable("tooltip.blockforged.trait.voidforged_attack_range").withStyle(ChatFormatting.LIGHT_PURPLE));
                tooltip.add(Component.translatable("tooltip.blockforged.trait.voidforged_soulbound").withStyle(ChatFormatting.LIGHT_PURPLE));
            }
            default -> {
            }
        }
    }

    /**
     * Closing the merchant menu restores and forgets the session. When the menu is open, work is
     * done only if the offers object or the favor count differs from the stored session, so the
     * discount is not stacked again on every tick.
     */
    private static void updateEmeraldDiscount(ServerPlayer player) {
        UUID playerId = player.getUUID();
        DiscountSession previous = EMERALD_SESSIONS.get(playerId);
        if (!(player.containerMenu instanceof MerchantMenu menu)) {
            if (previous != null) {
                clearEmeraldDiscount(playerId);
            }
            return;
        }

        MerchantOffers offers = menu.getOffers();
        // Distinct emerald tool kinds plus emerald armor pieces. Each unit is worth 5%, see
        // DiscountSession.apply.
        int favorUnits = countDistinctEmeraldTools(player) + ArmorTraitHandler.countPieces(player, "emerald");
        if (previous != null && previous.matches(offers, favorUnits)) {
            return;
        }

        // Undo the old discount before applying one for the new favor count
        if (previous != null) {
            previous.restore();
        }

        DiscountSession session = DiscountSession.apply(offers, favorUnits);
        EMERALD_SESSIONS.put(playerId, session);
        // Resends the offers so the client's trade screen shows the changed prices.
        player.connection.send(new ClientboundMerchantOffersPacket(
                menu.containerId,
                offers,
                menu.getTraderLevel(),
                menu.getTraderXp(),
                menu.showProgressBar(),
                menu.canRestock()
        ));
    }

    /**
     * Removes the session before restoring it, so the same deltas cannot be reversed twice.
     */
    private static void clearEmeraldDiscount(UUID playerId) {
        DiscountSession session = EMERALD_SESSIONS.remove(playerId);
        if (session != null) {
            session.restore();
        }
    }

    /**
     * Counts each of the five emerald tool kinds at most once and skips broken stacks, so the
     * result is 0 to 5. Two emerald swords count as 1.
     */
    private static int countDistinctEmeraldTools(Player player) {
        boolean sword = false;
        boolean pickaxe = false;
        boolean axe = false;
        boolean shovel = false;
        boolean hoe = false;

        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
            if (stack.isBroken()) {
                continue;
            }
            if (stack.is(ModItems.EMERALD_SWORD.get())) {
                sword = true;
            } else if (stack.is(ModItems.EMERALD_PICKAXE.get())) {
                pickaxe = true;
            } else if (stack.is(ModItems.EMERALD_AXE.get())) {
                axe = true;
            } else if (stack.is(ModItems.EMERALD_SHOVEL.get())) {
                shovel = true;
            } else if (stack.is(ModItems.EMERALD_HOE.get())) {
                hoe = true;
            }
        }

        return (sword ? 1 : 0) + (pickaxe ? 1 : 0) + (axe ? 1 : 0) + (shovel ? 1 : 0) + (hoe ? 1 : 0);
    }

    /**
     * Walks every slot of the container, stores each dragonforged stack and empties its slot. The
     * list is saved and the inventory marked changed only if something moved.
     */
    private static void preserveSoulboundInventory(ServerPlayer player) {
        ListTag pending = getPendingSoulboundList(player);
        boolean changed = false;
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!isDragonforgedSoulboundItem(stack)) {
                continue;
            }
            appendSoulboundEntry(player, pending, stack);
            inventory.setItem(slot, ItemStack.EMPTY);
            changed = true;
        }

        if (changed) {
            savePendingSoulboundList(player, pending);
            inventory.setChanged();
        }
    }

    /**
     * Removes matching item entities through the iterator, which is required to delete from the
     * collection while looping over it.
     */
    private static void preserveSoulboundDrops(Player player, Collection<ItemEntity> drops) {
        ListTag pending = getPendingSoulboundList(player);
        boolean changed = false;
        Iterator<ItemEntity> iterator = drops.iterator();
        while (iterator.hasNext()) {
            ItemEntity drop = iterator.next();
            ItemStack stack = drop.getItem();
            if (!isDragonforgedSoulboundItem(stack)) {
                continue;
            }

            appendSoulboundEntry(player, pending, stack);
            iterator.remove();
            changed = true;
        }

        if (changed) {
            savePendingSoulboundList(player, pending);
        }
    }

    /**
     * Serializes a copy through the item codec with registry-aware ops, which item data needs.
     * Only armor records a preferred slot, taken from its armor type.
     */
    private static void appendSoulboundEntry(Player player, ListTag pending, ItemStack stack) {
        RegistryOps<Tag> ops = player.registryAccess().createSerializationContext(NbtOps.INSTANCE);
        CompoundTag entry = new CompoundTag();
        entry.store(SOULBOUND_STACK, ItemStack.CODEC, ops, stack.copy());
        if (stack.getItem() instanceof BlockforgedArmorItem armor) {
            entry.putString(SOULBOUND_SLOT, armor.armorType().getSlot().getSerializedName());
        }
        pending.add(entry);
    }

    /**
     * Entries that are not compounds, fail to decode or decode to an empty stack are skipped.
     */
    private static List<SoulboundStack> readPendingSoulbound(Player player) {
        ListTag pending = getPendingSoulboundList(player);
        if (pending.isEmpty()) {
            return List.of();
        }

        RegistryOps<Tag> ops = player.registryAccess().createSerializationContext(NbtOps.INSTANCE);
        ArrayList<SoulboundStack> result = new ArrayList<>();
        for (Tag raw : pending) {
            if (!(raw instanceof CompoundTag entry)) {
                continue;
            }
            entry.read(SOULBOUND_STACK, ItemStack.CODEC, ops).ifPresent(stack -> {
                if (!stack.isEmpty()) {
                    result.add(new SoulboundStack(stack, readPreferredSlot(entry)));
                }
            });
        }
        return result;
    }

    /**
     * A missing slot name, or one that EquipmentSlot.byName rejects, gives null, which sends that
     * item to the inventory on respawn.
     */
    private static EquipmentSlot readPreferredSlot(CompoundTag entry) {
        String slotName = entry.getStringOr(SOULBOUND_SLOT, "");
        if (slotName.isEmpty()) {
            return null;
        }
        try {
            return EquipmentSlot.byName(slotName);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * Each getter may return a new empty tag that is not attached to the player, so changes to the
     * returned list only persist through savePendingSoulboundList.
     */
    private static ListTag getPendingSoulboundList(Player player) {
        CompoundTag persisted = player.getPersistentData().getCompoundOrEmpty(Player.PERSISTED_NBT_TAG);
        CompoundTag blockforged = persisted.getCompoundOrEmpty(PERSISTED_ROOT);
        return blockforged.getListOrEmpty(PERSISTED_SOULBOUND);
    }

    /**
     * Writes every level back up to the root, because any level may have been a detached empty
     * tag.
     */
    private static void savePendingSoulboundList(Player player, ListTag pending) {
        CompoundTag persistentData = player.getPersistentData();
        CompoundTag persisted = persistentData.getCompoundOrEmpty(Player.PERSISTED_NBT_TAG);
        CompoundTag blockforged = persisted.getCompoundOrEmpty(PERSISTED_ROOT);
        blockforged.put(PERSISTED_SOULBOUND, pending);
        persisted.put(PERSISTED_ROOT, blockforged);
        persistentData.put(Player.PERSISTED_NBT_TAG, persisted);
    }

    /**
     * Prunes parents that become empty, so no empty tags are left in the player's persistent data.
     */
    private static void clearPendingSoulbound(Player player) {
        CompoundTag persistentData = player.getPersistentData();
        CompoundTag persisted = persistentData.getCompoundOrEmpty(Player.PERSISTED_NBT_TAG);
        CompoundTag blockforged = persisted.getCompoundOrEmpty(PERSISTED_ROOT);
        blockforged.remove(PERSISTED_SOULBOUND);
        if (blockforged.isEmpty()) {
            persisted.remove(PERSISTED_ROOT);
        } else {
            persisted.put(PERSISTED_ROOT, blockforged);
        }

        if (persisted.isEmpty()) {
            persistentData.remove(Player.PERSISTED_NBT_TAG);
        } else {
            persistentData.put(Player.PERSISTED_NBT_TAG, persisted);
        }
    }

    /**
     * Adds each drop to the player's inventory. Drops that fit fully are removed from the event,
     * and partly fitting drops keep only the leftover count.
     */
    private static void deliverDrops(Collection<ItemEntity> drops, Player player) {
        Iterator<ItemEntity> iterator = drops.iterator();
        while (iterator.hasNext()) {
            ItemEntity drop = iterator.next();
            ItemStack remaining = drop.getItem().copy();
            player.getInventory().add(remaining);
            if (remaining.isEmpty()) {
                iterator.remove();
            } else {
                drop.setItem(remaining);
            }
        }
    }

    /**
     * A null attribute means the player lacks it and nothing is done. Adding the modifier again by
     * its id is harmless, and the has-check avoids removing a modifier that is absent.
     */
    private static void updateTransientModifier(AttributeInstance attribute, Identifier modifierId, AttributeModifier modifier, boolean active) {
        if (attribute == null) {
            return;
        }

        if (active) {
            attribute.addOrUpdateTransientModifier(modifier);
        } else if (attribute.hasModifier(modifierId)) {
            attribute.removeModifier(modifierId);
        }
    }

    private static boolean isGlowstoneTool(ItemStack stack) {
        return ToolStackData.isUsableTool(stack) && "glowstone".equals(ToolStackData.getMaterialId(stack));
    }

    private static boolean isAdaptiveTool(ItemStack stack) {
        if (!ToolStackData.isUsableTool(stack)) {
            return false;
        }

        String material = ToolStackData.getMaterialId(stack);
        return "echo_shard".equals(material) || "dragon".equals(material);
    }

    private static boolean isDragonforgedTool(ItemStack stack) {
        return ToolStackData.isUsableTool(stack) && "dragon".equals(ToolStackData.getMaterialId(stack));
    }

    /**
     * Uses isBlockforgedTool rather than isUsableTool, so dragon tools that are not usable are
     * still kept. Armor must report the "dragonforged" material id.
     */
    private static boolean isDragonforgedSoulboundItem(ItemStack stack) {
        if (ToolStackData.isBlockforgedTool(stack) && "dragon".equals(ToolStackData.getMaterialId(stack))) {
            return true;
        }
        return stack.getItem() instanceof BlockforgedArmorItem armor && "dragonforged".equals(armor.materialId());
    }

    /**
     * A blank line followed by the gold section heading, shared by every material case.
     */
    private static void appendTraitHeader(List<Component> tooltip) {
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.blockforged.section.traits").withStyle(ChatFormatting.GOLD));
    }

    /**
     * A decoded pending item with its slot, which is null when the item has no preferred slot.
     */
    private record SoulboundStack(ItemStack stack, EquipmentSlot preferredSlot) {}

    // Remembers the price changes applied to a merchant's offers so they can be undone
    private static final class DiscountSession {
        /**
         * The exact offers object the deltas were applied to. matches compares it by reference.
         */
        private final MerchantOffers offers;
        private final int favorUnits;
        /**
         * Identity keys keep one delta per offer object, even if two offers compare equal.
         */
        private final IdentityHashMap<MerchantOffer, Integer> appliedDeltas;

        private DiscountSession(MerchantOffers offers, int favorUnits, IdentityHashMap<MerchantOffer, Integer> appliedDeltas) {
            this.offers = offers;
            this.favorUnits = favorUnits;
            this.appliedDeltas = appliedDeltas;
        }

        /**
         * Discount fraction is 5% per unit, capped at 45%, and each price keeps at least 1. For
         * example, 3 units on a cost of 20 gives round(20 × 0.15) = 3, so the price diff becomes
         * -3. A cost of 1 allows 0 and is skipped.
         */
        private static DiscountSession apply(MerchantOffers offers, int favorUnits) {
            IdentityHashMap<MerchantOffer, Integer> deltas = new IdentityHashMap<>();
            float discountFraction = Math.min(0.45F, favorUnits * 0.05F);
            // With no favor the session records nothing, but it is still stored so that later
            // ticks match it and skip work.
            if (discountFraction <= 0.0F) {
                return new DiscountSession(offers, favorUnits, deltas);
            }

            for (MerchantOffer offer : offers) {
                int currentPrice = offer.getCostA().getCount();
                int discount = Math.min(Math.max(0, currentPrice - 1), Math.round(currentPrice * discountFraction));
                if (discount <= 0) {
                    continue;
                }
                int delta = -discount;
                // Changes the special price diff rather than the base cost, and keeps the delta so
                // restore can subtract it.
                offer.addToSpecialPriceDiff(delta);
                deltas.put(offer, delta);
            }

            return new DiscountSession(offers, favorUnits, deltas);
        }

        /**
         * True only when the same offers object is open and the favor count is unchanged.
         */
        private boolean matches(MerchantOffers currentOffers, int currentFavorUnits) {
            return offers == currentOffers && favorUnits == currentFavorUnits;
        }

        private void restore() {
            for (Map.Entry<MerchantOffer, Integer> entry : appliedDeltas.entrySet()) {
                // Only the offers changed in apply() are touched, and each gets exactly the
                // negated delta. Running restore() twice would raise prices above their original
                // value, so callers drop the session once it is restored. A villager resets its
                // special prices to 0 when trading stops, which has already undone the discount.
                if (entry.getKey().getSpecialPriceDiff() != 0) {
                    entry.getKey().addToSpecialPriceDiff(-entry.getValue());
                }
            }
        }
    }
}
