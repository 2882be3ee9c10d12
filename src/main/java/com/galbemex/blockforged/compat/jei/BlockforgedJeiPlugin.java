/*
 * Feeds JEI the mod's equipment-upgrade data: subtype interpreters so tiered tools and the
 * flight-fitted chestplate show as separate entries, anvil recipes, and info pages.
 * registerRecipes first runs the mining-upgrade and endgame-armor passes, then adds the hammer
 * info, the flight-module anvil recipe and the module's info page. Each pass scans every entry in
 * ModItems.ITEMS and filters by item class or stack data. The anvil outputs are built with the
 * same tier and flight data that registerItemSubtypes keys on, so JEI lists each output apart from
 * the plain item.
 */
package com.galbemex.blockforged.compat.jei;

import com.galbemex.blockforged.armor.BlockforgedArmorItem;
import com.galbemex.blockforged.armor.DragonforgedUpgrades;
import com.galbemex.blockforged.event.MiningUpgradeHandler;
import com.galbemex.blockforged.registry.ModItems;
import com.galbemex.blockforged.tool.MiningTier;
import com.galbemex.blockforged.tool.ToolStackData;
import com.galbemex.blockforged.tool.upgrade.MiningUpgradeItem;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * JEI integration for Blockforged equipment upgrades.
 *
 * <ul>
 *   <li>Mining upgrade items show anvil recipes for every mining tool and reachable tier.</li>
 *   <li>Endgame armor shows creation info and the Creative Flight Module installation.</li>
 * </ul>
 *
 * Recipe IDs stay under the {@code blockforged:} namespace.
 */
@JeiPlugin
public final class BlockforgedJeiPlugin implements IModPlugin {

    @Override
    public Identifier getPluginUid() {
        // JEI identifies this plugin by the fixed ID blockforged:equipment_upgrades.
        return Identifier.fromNamespaceAndPath("blockforged", "equipment_upgrades");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // Tool stacks are told apart by mining tier, the chestplate by installed flight.
        for (DeferredHolder<Item, ? extends Item> holder : ModItems.ITEMS.getEntries()) {
            Item item = holder.get();
            // isBlockforgedTool inspects a stack rather than an item, so each item's default stack
            // is used as a probe; only items whose default stack qualifies get a tier interpreter.
            ItemStack probe = item.getDefaultInstance();
            if (ToolStackData.isBlockforgedTool(probe)) {
                // The subtype key is "mining_tier_" plus the tier's numeric id, so a tier id of 3
                // gives "mining_tier_3", and the same tool at different tiers shows as distinct
                // entries.
                registration.registerSubtypeInterpreter(item, (stack, context) -> "mining_tier_"
                        + ToolStackData.getMiningTier(stack).id());
            }
        }
        // The chestplate has two subtypes, "creative_flight" and "standard", which lets the
        // upgraded chestplate from registerRecipes appear as its own entry.
        registration.registerSubtypeInterpreter(
                ModItems.DRAGONFORGED_CHESTPLATE.get(),
                (stack, context) -> DragonforgedUpgrades.hasFlight(stack) ? "creative_flight" : "standard");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registerMiningUpgrades(registration);
        registerEndgameArmorInfo(registration);

        registration.addItemStackInfo(
                new ItemStack(ModItems.STARFORGED_HAMMER.get()),
                Component.translatable("jei.blockforged.starforged_hammer"));
        registration.addItemStackInfo(
                new ItemStack(ModItems.STARFORGED_HAMMER_HEAD.get()),
                Component.translatable("jei.blockforged.starforged_hammer_head"));

        ItemStack chestplate = new ItemStack(ModItems.DRAGONFORGED_CHESTPLATE.get());
        ItemStack flightModule = new ItemStack(ModItems.CREATIVE_FLIGHT_MODULE.get());
        // The output carries installed flight, so the chestplate interpreter keys it as
        // "creative_flight" rather than "standard".
        ItemStack upgraded = DragonforgedUpgrades.installFlight(chestplate);
        // Anvil layout: plain chestplate on the left, flight module on the right, upgraded
        // chestplate as output.
        registration.addRecipes(
                RecipeTypes.ANVIL,
                List.of(registration.getVanillaRecipeFactory().createAnvilRecipe(
                        chestplate,
                        List.of(flightModule),
                        List.of(upgraded),
                        Identifier.fromNamespaceAndPath(
                                "blockforged",
                                "creative_flight_installation"))));
        // INSTALL_LEVELS is passed as the format argument of the module's translated info text.
        registration.addItemStackInfo(
                flightModule,
                Component.translatable(
                        "jei.blockforged.flight_module",
                        DragonforgedUpgrades.INSTALL_LEVELS));
    }

    /**
     * Adds a creation info page to armor of the three endgame materials. The key is built from the
     * material id, so "resonant" gives "jei.blockforged.armor_creation.resonant".
     */
    private static void registerEndgameArmorInfo(IRecipeRegistration registration) {
        for (DeferredHolder<Item, ? extends Item> holder : ModItems.ITEMS.getEntries()) {
            if (!(holder.get() instanceof BlockforgedArmorItem armor)) {
                continue;
            }
            String material = armor.materialId();
            if (!material.equals("starforged") && !material.equals("resonant") && !material.equals("dragonforged")) {
                continue;
            }
            ItemStack stack = new ItemStack(armor);
            Component description = Component.translatable("jei.blockforged.armor_creation." + material);
            registration.addItemStackInfo(stack, description);
            // The flight-fitted chestplate is a separate JEI subtype, so it gets the same
            // description added here; otherwise that entry would have no info page.
            if (armor == ModItems.DRAGONFORGED_CHESTPLATE.get()) {
                registration.addItemStackInfo(DragonforgedUpgrades.installFlight(stack), description);
            }
        }
    }

    /**
     * For each mining upgrade item, adds an info page with the target tier's name and XP cost. It
     * then adds one anvil recipe for every pair of mining tool and input tier that the upgrade can
     * raise to its target. The work grows as upgrades × registered items × tiers.
     */
    private static void registerMiningUpgrades(IRecipeRegistration registration) {
        for (DeferredHolder<Item, ? extends Item> upgradeHolder : ModItems.ITEMS.getEntries()) {
            if (!(upgradeHolder.get() instanceof MiningUpgradeItem upgrade)) {
                continue;
            }
            ItemStack upgradeStack = new ItemStack(upgrade);
            MiningTier target = upgrade.targetTier();
            int cost = MiningUpgradeHandler.xpCost(target);
            registration.addItemStackInfo(
                    upgradeStack,
                    Component.translatable("jei.blockforged.mining_upgrade", target.displayName(), cost));

            // Scans the whole item list again to find tools, running once for each upgrade.
            for (DeferredHolder<Item, ? extends Item> toolHolder : ModItems.ITEMS.getEntries()) {
                ItemStack tool = toolHolder.get().getDefaultInstance();
                // A tool must pass both checks: it is a Blockforged tool and MiningUpgradeHandler
                // treats it as a mining tool.
                if (!ToolStackData.isBlockforgedTool(tool) || !MiningUpgradeHandler.isMiningTool(tool)) {
                    continue;
                }
                MiningTier base = ToolStackData.getBaseTier(tool);
                // Input tiers: the base tier, or any tier from iron up, as long as the target is higher.
                for (MiningTier inputTier : MiningTier.values()) {
                    // Tiers below the tool's base tier are skipped, as are tiers the target does
                    // not exceed.
                    if (inputTier.id() < base.id() || !target.isHigherThan(inputTier)) {
                        continue;
                    }
                    // Tiers above the base tier but below iron are dropped, while the base tier
                    // itself stays even when it is below iron. For a tool whose base is under
                    // iron, the inputs are therefore the base tier plus iron and up, all below the
                    // target.
                    if (inputTier != base && inputTier.id() < MiningTier.IRON.id()) {
                        continue;
                    }
                    // The input is copied so the default tool stack stays unchanged for later
                    // tiers. Its tier is rewritten only when it differs from the base.
                    ItemStack input = tool.copy();
                    if (inputTier != base) {
                        ToolStackData.setMiningTier(input, inputTier);
                    }
                    // The output starts from the input's data, and only its tier is replaced with
                    // the target.
                    ItemStack output = input.copy();
                    ToolStackData.setMiningTier(output, target);
                    Identifier upgradeId = BuiltInRegistries.ITEM.getKey(upgrade);
                    Identifier toolId = BuiltInRegistries.ITEM.getKey(tool.getItem());
                    // The path holds the upgrade, the tool and the input tier id, for example
                    // mining_upgrade/<upgrade>/<tool>/from_<id>. This gives each combination a
                    // distinct recipe ID.
                    String tierPath = "mining_upgrade/" + upgradeId.getPath() + "/" + toolId.getPath()
                            + "/from_" + inputTier.id();
                    registration.addRecipes(
                            RecipeTypes.ANVIL,
                            List.of(registration.getVanillaRecipeFactory().createAnvilRecipe(
                                    input,
                                    List.of(upgradeStack),
                                    List.of(output),
                                    Identifier.fromNamespaceAndPath("blockforged", tierPath))));
                }
            }
        }
    }
}
