/*
 * Declares the mod's two creative tabs, tools and armors, through a DeferredRegister for the
 * creative tab registry in the blockforged namespace, and fills each with items from ModItems.
 * Each displayItems callback calls private helpers in a fixed sequence, and that sequence is the
 * order items show in the tab. Each tool helper adds one material's set, and each armor helper
 * passes four pieces to acceptArmor. register must be given the mod event bus before registration
 * runs, or neither tab exists. Two items in the tools tab depend on whether another mod is loaded.
 */
package com.galbemex.blockforged.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    /**
     * Mod id checked when the tools tab is filled; when that mod is loaded, DRAGON_SCALE and
     * VOID_HEART are left out of the tab.
     */
    private static final String DRACONIC_EVOLUTION_MOD_ID = "draconicevolution";

    /**
     * Entries only become real once TABS is attached to the mod event bus in register; the holders
     * below stay unbound until then.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "blockforged");

    /**
     * The registry path "tools" combines with the register's namespace to form the tab id. The
     * icon is a supplier, so the ModItems holder is read only when the icon is first needed, after
     * items are registered.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TOOLS = TABS.register("tools", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.blockforged.tools"))
            .icon(() -> new ItemStack(ModItems.GLOWSTONE_PICKAXE.get()))
            .displayItems((parameters, output) -> {
                // Each call appends to output in sequence, so the order of these lines is the
                // order shown in the tab; moving a line moves its items.
                acceptFlintTools(output);
                acceptBoneTools(output);
                acceptGlowstoneTools(output);
                acceptResinTools(output);
                acceptEmeraldTools(output);
                acceptLapisTools(output);
                acceptQuartzTools(output);
                acceptAmethystTools(output);
                acceptRedstoneTools(output);
                acceptPrismarineTools(output);
                // A standalone item placed between the prismarine and blaze tool sets rather than
                // inside a helper.
                output.accept(ModItems.BLAZING_COMPOSITE.get());
                acceptBlazeTools(output);
                acceptEndStoneTools(output);
                acceptObsidianTools(output);
                acceptEnderPearlTools(output);
                // The six mining upgrades are added one by one in the listed order, ahead of the
                // starforged crystal and hammer head.
                output.accept(ModItems.IRON_MINING_UPGRADE.get());
                output.accept(ModItems.DIAMOND_MINING_UPGRADE.get());
                output.accept(ModItems.NETHERITE_MINING_UPGRADE.get());
                output.accept(ModItems.STARFORGED_MINING_UPGRADE.get());
                output.accept(ModItems.RESONANT_MINING_UPGRADE.get());
                output.accept(ModItems.DRAGONFORGED_MINING_UPGRADE.get());
                output.accept(ModItems.STARFORGED_CRYSTAL.get());
                output.accept(ModItems.STARFORGED_HAMMER_HEAD.get());
                // Starforged is the only tool helper that adds six items, counting the hammer.
                acceptStarforgedTools(output);
                output.accept(ModItems.RESONANT_CORE.get());
                acceptResonantTools(output);
                // Checked each time the contents are rebuilt, so the result follows whatever mods
                // are loaded in that game. With the mod present, the tab skips these two items but
                // still shows DRAGONFORGED_CORE and the dragon tools.
                if (!ModList.get().isLoaded(DRACONIC_EVOLUTION_MOD_ID)) {
                    output.accept(ModItems.DRAGON_SCALE.get());
                    output.accept(ModItems.VOID_HEART.get());
                }
                // Added whatever the mod check returns, right before the dragon tool set.
                output.accept(ModItems.DRAGONFORGED_CORE.get());
                acceptDragonforgedTools(output);
            }).build());

    /**
     * The armors tab uses GLOWSTONE_CHESTPLATE as its lazily built icon and "armors" as its
     * registry path.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ARMORS = TABS.register("armors", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.blockforged.armors"))
            .icon(() -> new ItemStack(ModItems.GLOWSTONE_CHESTPLATE.get()))
            .displayItems((parameters, output) -> {
                // The material order matches the tools tab, so both tabs list materials in the
                // same sequence, with each set going helmet, chestplate, leggings, boots.
                acceptFlintArmor(output);
                acceptBoneArmor(output);
                acceptGlowstoneArmor(output);
                acceptResinArmor(output);
                acceptEmeraldArmor(output);
                acceptLapisArmor(output);
                acceptQuartzArmor(output);
                acceptAmethystArmor(output);
                acceptRedstoneArmor(output);
                acceptPrismarineArmor(output);
                acceptBlazeArmor(output);
                acceptEndStoneArmor(output);
                acceptObsidianArmor(output);
                acceptEnderPearlArmor(output);
                acceptStarforgedArmor(output);
                acceptResonantArmor(output);
                acceptDragonforgedArmor(output);
                // The flight items follow every armor set and have no helper; unlike the tools
                // tab, nothing here depends on another mod.
                output.accept(ModItems.DRACONIC_FLIGHT_CORE.get());
                output.accept(ModItems.CREATIVE_FLIGHT_MODULE.get());
            }).build());

    /**
     * Holds only static members, so it is never instantiated.
     */
    private ModCreativeTabs() {
    }

    /**
     * Each tool helper appends one material's set in the fixed order sword, pickaxe, axe, shovel,
     * hoe. The holders are read with get() only inside displayItems, after items are registered.
     * Vanilla's display builder rejects the same stack being accepted twice in one tab, so each
     * item should come from only one call.
     */
    private static void acceptFlintTools(CreativeModeTab.Output output) {
        output.accept(ModItems.FLINT_SWORD.get());
        output.accept(ModItems.FLINT_PICKAXE.get());
        output.accept(ModItems.FLINT_AXE.get());
        output.accept(ModItems.FLINT_SHOVEL.get());
        output.accept(ModItems.FLINT_HOE.get());
    }

    /**
     * A new material needs its own helper and a call in the tools callback, or its items stay out
     * of the tab.
     */
    private static void acceptBoneTools(CreativeModeTab.Output output) {
        output.accept(ModItems.BONE_SWORD.get());
        output.accept(ModItems.BONE_PICKAXE.get());
        output.accept(ModItems.BONE_AXE.get());
        output.accept(ModItems.BONE_SHOVEL.get());
        output.accept(ModItems.BONE_HOE.get());
    }

    /**
     * The glowstone pickaxe added here is also the tools tab icon, which the icon supplier builds
     * separately.
     */
    private static void acceptGlowstoneTools(CreativeModeTab.Output output) {
        output.accept(ModItems.GLOWSTONE_SWORD.get());
        output.accept(ModItems.GLOWSTONE_PICKAXE.get());
        output.accept(ModItems.GLOWSTONE_AXE.get());
        output.accept(ModItems.GLOWSTONE_SHOVEL.get());
        output.accept(ModItems.GLOWSTONE_HOE.get());
    }

    private static void acceptResinTools(CreativeModeTab.Output output) {
        output.accept(ModItems.RESIN_SWORD.get());
        output.accept(ModItems.RESIN_PICKAXE.get());
        output.accept(ModItems.RESIN_AXE.get());
        output.accept(ModItems.RESIN_SHOVEL.get());
        output.accept(ModItems.RESIN_HOE.get());
    }

    private static void acceptEmeraldTools(CreativeModeTab.Output output) {
        output.accept(ModItems.EMERALD_SWORD.get());
        output.accept(ModItems.EMERALD_PICKAXE.get());
        output.accept(ModItems.EMERALD_AXE.get());
        output.accept(ModItems.EMERALD_SHOVEL.get());
        output.accept(ModItems.EMERALD_HOE.get());
    }

    private static void acceptLapisTools(CreativeModeTab.Output output) {
        output.accept(ModItems.LAPIS_SWORD.get());
        output.accept(ModItems.LAPIS_PICKAXE.get());
        output.accept(ModItems.LAPIS_AXE.get());
        output.accept(ModItems.LAPIS_SHOVEL.get());
        output.accept(ModItems.LAPIS_HOE.get());
    }

    private static void acceptQuartzTools(CreativeModeTab.Output output) {
        output.accept(ModItems.QUARTZ_SWORD.get());
        output.accept(ModItems.QUARTZ_PICKAXE.get());
        output.accept(ModItems.QUARTZ_AXE.get());
        output.accept(ModItems.QUARTZ_SHOVEL.get());
        output.accept(ModItems.QUARTZ_HOE.get());
    }

    private static void acceptAmethystTools(CreativeModeTab.Output output) {
        output.accept(ModItems.AMETHYST_SWORD.get());
        output.accept(ModItems.AMETHYST_PICKAXE.get());
        output.accept(ModItems.AMETHYST_AXE.get());
        output.accept(ModItems.AMETHYST_SHOVEL.get());
        output.accept(ModItems.AMETHYST_HOE.get());
    }

    private static void acceptRedstoneTools(CreativeModeTab.Output output) {
        output.accept(ModItems.REDSTONE_SWORD.get());
        output.accept(ModItems.REDSTONE_PICKAXE.get());
        output.accept(ModItems.REDSTONE_AXE.get());
        output.accept(ModItems.REDSTONE_SHOVEL.get());
        output.accept(ModItems.REDSTONE_HOE.get());
    }

    private static void acceptPrismarineTools(CreativeModeTab.Output output) {
        output.accept(ModItems.PRISMARINE_SWORD.get());
        output.accept(ModItems.PRISMARINE_PICKAXE.get());
        output.accept(ModItems.PRISMARINE_AXE.get());
        output.accept(ModItems.PRISMARINE_SHOVEL.get());
        output.accept(ModItems.PRISMARINE_HOE.get());
    }

    /**
     * Blaze tools come right after BLAZING_COMPOSITE, which the tools callback adds on its own
     * before this call.
     */
    private static void acceptBlazeTools(CreativeModeTab.Output output) {
        output.accept(ModItems.BLAZE_SWORD.get());
        output.accept(ModItems.BLAZE_PICKAXE.get());
        output.accept(ModItems.BLAZE_AXE.get());
        output.accept(ModItems.BLAZE_SHOVEL.get());
        output.accept(ModItems.BLAZE_HOE.get());
    }

    private static void acceptEndStoneTools(CreativeModeTab.Output output) {
        output.accept(ModItems.END_STONE_SWORD.get());
        output.accept(ModItems.END_STONE_PICKAXE.get());
        output.accept(ModItems.END_STONE_AXE.get());
        output.accept(ModItems.END_STONE_SHOVEL.get());
        output.accept(ModItems.END_STONE_HOE.get());
    }

    private static void acceptObsidianTools(CreativeModeTab.Output output) {
        output.accept(ModItems.OBSIDIAN_SWORD.get());
        output.accept(ModItems.OBSIDIAN_PICKAXE.get());
        output.accept(ModItems.OBSIDIAN_AXE.get());
        output.accept(ModItems.OBSIDIAN_SHOVEL.get());
        output.accept(ModItems.OBSIDIAN_HOE.get());
    }

    private static void acceptEnderPearlTools(CreativeModeTab.Output output) {
        output.accept(ModItems.ENDER_PEARL_SWORD.get());
        output.accept(ModItems.ENDER_PEARL_PICKAXE.get());
        output.accept(ModItems.ENDER_PEARL_AXE.get());
        output.accept(ModItems.ENDER_PEARL_SHOVEL.get());
        output.accept(ModItems.ENDER_PEARL_HOE.get());
    }

    /**
     * STARFORGED_HAMMER sits between the pickaxe and the axe, breaking the five-item pattern that
     * the other tool helpers share.
     */
    private static void acceptStarforgedTools(CreativeModeTab.Output output) {
        output.accept(ModItems.STARFORGED_SWORD.get());
        output.accept(ModItems.STARFORGED_PICKAXE.get());
        output.accept(ModItems.STARFORGED_HAMMER.get());
        output.accept(ModItems.STARFORGED_AXE.get());
        output.accept(ModItems.STARFORGED_SHOVEL.get());
        output.accept(ModItems.STARFORGED_HOE.get());
    }

    /**
     * The resonant set is built from the ECHO_SHARD item fields; the helper name and the item
     * names differ, so search by either when changing it.
     */
    private static void acceptResonantTools(CreativeModeTab.Output output) {
        output.accept(ModItems.ECHO_SHARD_SWORD.get());
        output.accept(ModItems.ECHO_SHARD_PICKAXE.get());
        output.accept(ModItems.ECHO_SHARD_AXE.get());
        output.accept(ModItems.ECHO_SHARD_SHOVEL.get());
        output.accept(ModItems.ECHO_SHARD_HOE.get());
    }

    /**
     * The dragonforged set reads the DRAGON_ fields and is the last tool set, added after
     * DRAGONFORGED_CORE.
     */
    private static void acceptDragonforgedTools(CreativeModeTab.Output output) {
        output.accept(ModItems.DRAGON_SWORD.get());
        output.accept(ModItems.DRAGON_PICKAXE.get());
        output.accept(ModItems.DRAGON_AXE.get());
        output.accept(ModItems.DRAGON_SHOVEL.get());
        output.accept(ModItems.DRAGON_HOE.get());
    }

    /**
     * Armor helpers pass a material's four pieces to acceptArmor rather than calling output
     * directly, so the piece order is fixed in one place.
     */
    private static void acceptFlintArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.FLINT_HELMET.get(), ModItems.FLINT_CHESTPLATE.get(),
                ModItems.FLINT_LEGGINGS.get(), ModItems.FLINT_BOOTS.get());
    }

    /**
     * Same four-piece delegation as flint; each armor helper differs only in which ModItems fields
     * it reads.
     */
    private static void acceptBoneArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.BONE_HELMET.get(), ModItems.BONE_CHESTPLATE.get(),
                ModItems.BONE_LEGGINGS.get(), ModItems.BONE_BOOTS.get());
    }

    private static void acceptGlowstoneArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.GLOWSTONE_HELMET.get(), ModItems.GLOWSTONE_CHESTPLATE.get(),
                ModItems.GLOWSTONE_LEGGINGS.get(), ModItems.GLOWSTONE_BOOTS.get());
    }

    private static void acceptResinArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.RESIN_HELMET.get(), ModItems.RESIN_CHESTPLATE.get(),
                ModItems.RESIN_LEGGINGS.get(), ModItems.RESIN_BOOTS.get());
    }

    private static void acceptEmeraldArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.EMERALD_HELMET.get(), ModItems.EMERALD_CHESTPLATE.get(),
                ModItems.EMERALD_LEGGINGS.get(), ModItems.EMERALD_BOOTS.get());
    }

    private static void acceptLapisArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.LAPIS_HELMET.get(), ModItems.LAPIS_CHESTPLATE.get(),
                ModItems.LAPIS_LEGGINGS.get(), ModItems.LAPIS_BOOTS.get());
    }

    private static void acceptQuartzArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.QUARTZ_HELMET.get(), ModItems.QUARTZ_CHESTPLATE.get(),
                ModItems.QUARTZ_LEGGINGS.get(), ModItems.QUARTZ_BOOTS.get());
    }

    private static void acceptAmethystArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.AMETHYST_HELMET.get(), ModItems.AMETHYST_CHESTPLATE.get(),
                ModItems.AMETHYST_LEGGINGS.get(), ModItems.AMETHYST_BOOTS.get());
    }

    private static void acceptRedstoneArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.REDSTONE_HELMET.get(), ModItems.REDSTONE_CHESTPLATE.get(),
                ModItems.REDSTONE_LEGGINGS.get(), ModItems.REDSTONE_BOOTS.get());
    }

    private static void acceptPrismarineArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.PRISMARINE_HELMET.get(), ModItems.PRISMARINE_CHESTPLATE.get(),
                ModItems.PRISMARINE_LEGGINGS.get(), ModItems.PRISMARINE_BOOTS.get());
    }

    private static void acceptBlazeArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.BLAZE_HELMET.get(), ModItems.BLAZE_CHESTPLATE.get(),
                ModItems.BLAZE_LEGGINGS.get(), ModItems.BLAZE_BOOTS.get());
    }

    private static void acceptEndStoneArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.END_STONE_HELMET.get(), ModItems.END_STONE_CHESTPLATE.get(),
                ModItems.END_STONE_LEGGINGS.get(), ModItems.END_STONE_BOOTS.get());
    }

    private static void acceptObsidianArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.OBSIDIAN_HELMET.get(), ModItems.OBSIDIAN_CHESTPLATE.get(),
                ModItems.OBSIDIAN_LEGGINGS.get(), ModItems.OBSIDIAN_BOOTS.get());
    }

    private static void acceptEnderPearlArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.ENDER_PEARL_HELMET.get(), ModItems.ENDER_PEARL_CHESTPLATE.get(),
                ModItems.ENDER_PEARL_LEGGINGS.get(), ModItems.ENDER_PEARL_BOOTS.get());
    }

    /**
     * Starforged armor keeps the four-piece pattern, unlike its six-item tool set.
     */
    private static void acceptStarforgedArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.STARFORGED_HELMET.get(), ModItems.STARFORGED_CHESTPLATE.get(),
                ModItems.STARFORGED_LEGGINGS.get(), ModItems.STARFORGED_BOOTS.get());
    }

    private static void acceptResonantArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.RESONANT_HELMET.get(), ModItems.RESONANT_CHESTPLATE.get(),
                ModItems.RESONANT_LEGGINGS.get(), ModItems.RESONANT_BOOTS.get());
    }

    /**
     * Last armor set; after it, the armors callback adds the two flight items.
     */
    private static void acceptDragonforgedArmor(CreativeModeTab.Output output) {
        acceptArmor(output, ModItems.DRAGONFORGED_HELMET.get(), ModItems.DRAGONFORGED_CHESTPLATE.get(),
                ModItems.DRAGONFORGED_LEGGINGS.get(), ModItems.DRAGONFORGED_BOOTS.get());
    }

    /**
     * Appends the pieces top to bottom: helmet, chestplate, leggings, boots. Callers resolve the
     * holders first, so each argument is an already registered item.
     */
    private static void acceptArmor(CreativeModeTab.Output output, ItemLike helmet, ItemLike chestplate, ItemLike leggings, ItemLike boots) {
        output.accept(helmet);
        output.accept(chestplate);
        output.accept(leggings);
        output.accept(boots);
    }

    /**
     * Attaches TABS to the mod event bus so that the creative tab registry receives both tabs. It
     * must run during mod construction, before registry events fire, or the DeferredHolder fields
     * stay unbound.
     */
    public static void register(IEventBus modEventBus) {
        TABS.register(modEventBus);
    }
}
