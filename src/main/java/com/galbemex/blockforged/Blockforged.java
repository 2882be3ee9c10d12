/*
 * Entry point that wires the mod into the game when the loader builds it: mod lifecycle and
 * registration listeners go on the mod's own event bus, and gameplay handlers go on the global
 * game bus. Handlers for the same event are layered by priority: broken-equipment guards at
 * HIGHEST act before anyone else, and listeners at LOWEST run after the default-priority ones and
 * so see the values those leave.
 */
package com.galbemex.blockforged;

import com.galbemex.blockforged.advancement.BlockforgedAdvancements;
import com.galbemex.blockforged.event.ArmorTooltipHandler;
import com.galbemex.blockforged.event.ArmorTraitHandler;
import com.galbemex.blockforged.event.BrokenEquipmentHandler;
import com.galbemex.blockforged.event.DragonDropHandler;
import com.galbemex.blockforged.event.DragonforgedAbilityHandler;
import com.galbemex.blockforged.event.FinalTraitHandler;
import com.galbemex.blockforged.event.HammerMiningHandler;
import com.galbemex.blockforged.event.MaterialTraitHandler;
import com.galbemex.blockforged.event.MiningUpgradeHandler;
import com.galbemex.blockforged.event.ToolTooltipHandler;
import com.galbemex.blockforged.event.UtilityTraitHandler;
import com.galbemex.blockforged.network.DragonforgedNetworking;
import com.galbemex.blockforged.registry.ModCreativeTabs;
import com.galbemex.blockforged.registry.ModItems;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * The loader finds this class through the annotation and calls its constructor at startup, passing
 * in the mod event bus.
 */
@Mod(Blockforged.MOD_ID)
public final class Blockforged {

    /**
     * Shared namespace: both entry classes use it as the mod id, and advancement identifiers are
     * built under it.
     */
    public static final String MOD_ID = "blockforged";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Registration all happens here, so any handler not added in this constructor never receives
     * events.
     */
    public Blockforged(IEventBus modEventBus, ModContainer modContainer) {
        // Broken-equipment guards run first so they can cancel actions before other handlers.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, BrokenEquipmentHandler::onAttack);
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, BrokenEquipmentHandler::onLeftClickBlock);
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, BrokenEquipmentHandler::onBreakBlock);
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, BrokenEquipmentHandler::onRightClickItem);
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, BrokenEquipmentHandler::onRightClickBlock);

        // These run last so they see the values left by other listeners.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, BrokenEquipmentHandler::onBreakSpeed);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, BrokenEquipmentHandler::onHarvestCheck);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, BrokenEquipmentHandler::onEnchantmentLevel);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, BrokenEquipmentHandler::onTooltip);
        // This listens to the same left-click event that the broken-equipment guard handles at
        // HIGHEST, so the guard always runs first; since cancelled events are not requested here,
        // this listener is skipped whenever the guard cancels.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, HammerMiningHandler::onLeftClickBlock);
        // Advancement listeners use default priority, so they fire between the HIGHEST guards and
        // the LOWEST listeners.
        NeoForge.EVENT_BUS.addListener(BlockforgedAdvancements::onItemCrafted);
        NeoForge.EVENT_BUS.addListener(BlockforgedAdvancements::onAnvilCrafted);
        NeoForge.EVENT_BUS.addListener(BlockforgedAdvancements::onEquipmentChanged);

        // Items and creative tabs are registry content, so they hook onto the mod bus rather than
        // the game bus.
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        // Network payload registration is a mod lifecycle step, so it is added to the mod bus even
        // though the ability handlers below use the game bus.
        modEventBus.addListener(DragonforgedNetworking::register);
        NeoForge.EVENT_BUS.addListener(DragonforgedAbilityHandler::onAnvilUpdate);
        NeoForge.EVENT_BUS.addListener(DragonforgedAbilityHandler::onItemAttributes);
        NeoForge.EVENT_BUS.addListener(DragonforgedAbilityHandler::onPlayerTickPost);
        NeoForge.EVENT_BUS.addListener(DragonforgedAbilityHandler::onLivingFall);
        NeoForge.EVENT_BUS.addListener(DragonDropHandler::onEntityTickPost);
        NeoForge.EVENT_BUS.addListener(MiningUpgradeHandler::onAnvilUpdate);
        NeoForge.EVENT_BUS.addListener(MiningUpgradeHandler::onHarvestCheck);
        NeoForge.EVENT_BUS.addListener(ToolTooltipHandler::onItemTooltip);
        NeoForge.EVENT_BUS.addListener(ArmorTooltipHandler::onItemTooltip);
        NeoForge.EVENT_BUS.addListener(ArmorTraitHandler::onPlayerTickPost);
        NeoForge.EVENT_BUS.addListener(ArmorTraitHandler::onLivingDamagePre);
        NeoForge.EVENT_BUS.addListener(ArmorTraitHandler::onLivingDamagePost);
        NeoForge.EVENT_BUS.addListener(MaterialTraitHandler::onGetEnchantmentLevel);
        NeoForge.EVENT_BUS.addListener(MaterialTraitHandler::onAnvilUpdate);
        NeoForge.EVENT_BUS.addListener(MaterialTraitHandler::onPlayerEnchantItem);
        NeoForge.EVENT_BUS.addListener(MaterialTraitHandler::onBreakBlock);
        NeoForge.EVENT_BUS.addListener(MaterialTraitHandler::onLivingDamagePost);
        // This block-drop listener uses default priority, so it runs before FinalTraitHandler's
        // LOWEST block-drop listener and its changes are visible to that one.
        NeoForge.EVENT_BUS.addListener(UtilityTraitHandler::onBlockDrops);
        NeoForge.EVENT_BUS.addListener(UtilityTraitHandler::onAnvilUpdate);
        NeoForge.EVENT_BUS.addListener(UtilityTraitHandler::onPlayerEnchantItem);
        NeoForge.EVENT_BUS.addListener(UtilityTraitHandler::onLivingDamagePost);
        NeoForge.EVENT_BUS.addListener(UtilityTraitHandler::onBreakSpeed);
        NeoForge.EVENT_BUS.addListener(UtilityTraitHandler::onPlayerTickPost);
        NeoForge.EVENT_BUS.addListener(UtilityTraitHandler::onRightClickItem);
        NeoForge.EVENT_BUS.addListener(UtilityTraitHandler::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(FinalTraitHandler::onPlayerTickPost);
        NeoForge.EVENT_BUS.addListener(FinalTraitHandler::onLivingDamagePre);
        NeoForge.EVENT_BUS.addListener(FinalTraitHandler::onLivingDamagePost);
        NeoForge.EVENT_BUS.addListener(FinalTraitHandler::onBreakBlock);
        NeoForge.EVENT_BUS.addListener(FinalTraitHandler::onBreakSpeed);
        // Drops, deaths and entity drops are handled at LOWEST, so these listeners see the results
        // after every default-priority listener has run.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, FinalTraitHandler::onBlockDrops);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, FinalTraitHandler::onLivingDeath);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, FinalTraitHandler::onLivingDrops);
        // Respawn and logout listeners use default priority.
        NeoForge.EVENT_BUS.addListener(FinalTraitHandler::onPlayerRespawn);
        NeoForge.EVENT_BUS.addListener(FinalTraitHandler::onPlayerLoggedOut);
    }
}
