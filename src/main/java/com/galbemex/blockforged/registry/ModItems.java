/*
 * Declares every item in the blockforged namespace as a static DeferredItem queued on one shared
 * DeferredRegister. Field initializers run top to bottom when the class loads, and each one calls
 * ITEMS directly or through a private helper. A helper builds the registry name from a material id
 * plus a fixed suffix and supplies a factory that receives Item.Properties. Tool helpers pass the
 * properties through ToolStackData.markTool with a MiningTier and the material id. The endgame
 * variants first pass them through endgameProperties, which adds fire resistance, the unbreakable
 * component and a hidden unbreakable tooltip line. Calling register attaches the queued entries to
 * the mod event bus, after which each handle resolves to its item.
 */
package com.galbemex.blockforged.registry;

import com.galbemex.blockforged.armor.BlockforgedArmorItem;
import com.galbemex.blockforged.armor.ModArmorMaterials;
import com.galbemex.blockforged.tool.BlockforgedToolItems;
import com.galbemex.blockforged.tool.MiningTier;
import com.galbemex.blockforged.tool.ModToolMaterials;
import com.galbemex.blockforged.tool.ToolStackData;
import com.galbemex.blockforged.tool.upgrade.MiningUpgradeItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Unit;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.ArmorType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state, and every public field is a DeferredItem handle that stays unbound
 * until the item registry event has run. Code elsewhere must not call get on one of these handles
 * before that event.
 */
public final class ModItems {
    /**
     * Must stay above every field that registers an item. Static initializers run in declaration
     * order, so a helper called before this line had run would see ITEMS as null and throw. The
     * string is the namespace, so a name such as glowstone_sword becomes
     * blockforged:glowstone_sword.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("blockforged");

    /**
     * Each material block has the same layout: five tools and four armor pieces, with one
     * MiningTier shared by all five tools. Only sword and axe take a target damage figure, because
     * the shovel, pickaxe and hoe helpers use fixed damage constants. Here the glowstone tools are
     * marked COPPER, with the sword aimed at a total of 6.0 damage and the axe at 8.0.
     */
    public static final DeferredItem<Item> GLOWSTONE_SWORD = sword("glowstone", ModToolMaterials.GLOWSTONE, MiningTier.COPPER, 6.0F);
    public static final DeferredItem<Item> GLOWSTONE_PICKAXE = pickaxe("glowstone", ModToolMaterials.GLOWSTONE, MiningTier.COPPER);
    public static final DeferredItem<Item> GLOWSTONE_AXE = axe("glowstone", ModToolMaterials.GLOWSTONE, MiningTier.COPPER, 8.0F);
    public static final DeferredItem<Item> GLOWSTONE_SHOVEL = shovel("glowstone", ModToolMaterials.GLOWSTONE, MiningTier.COPPER);
    public static final DeferredItem<Item> GLOWSTONE_HOE = hoe("glowstone", ModToolMaterials.GLOWSTONE, MiningTier.COPPER);
    public static final DeferredItem<BlockforgedArmorItem> GLOWSTONE_HELMET = armor("glowstone", "helmet", ModArmorMaterials.GLOWSTONE, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> GLOWSTONE_CHESTPLATE = armor("glowstone", "chestplate", ModArmorMaterials.GLOWSTONE, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> GLOWSTONE_LEGGINGS = armor("glowstone", "leggings", ModArmorMaterials.GLOWSTONE, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> GLOWSTONE_BOOTS = armor("glowstone", "boots", ModArmorMaterials.GLOWSTONE, ArmorType.BOOTS);

    /**
     * Flint and bone both carry STONE, yet their damage targets differ by half a point (5.0
     * against 5.5 for swords, 7.0 against 7.5 for axes). The tier handed to markTool and the
     * damage handed to the helper therefore vary independently.
     */
    public static final DeferredItem<Item> FLINT_SWORD = sword("flint", ModToolMaterials.FLINT, MiningTier.STONE, 5.0F);
    public static final DeferredItem<Item> FLINT_PICKAXE = pickaxe("flint", ModToolMaterials.FLINT, MiningTier.STONE);
    public static final DeferredItem<Item> FLINT_AXE = axe("flint", ModToolMaterials.FLINT, MiningTier.STONE, 7.0F);
    public static final DeferredItem<Item> FLINT_SHOVEL = shovel("flint", ModToolMaterials.FLINT, MiningTier.STONE);
    public static final DeferredItem<Item> FLINT_HOE = hoe("flint", ModToolMaterials.FLINT, MiningTier.STONE);
    public static final DeferredItem<BlockforgedArmorItem> FLINT_HELMET = armor("flint", "helmet", ModArmorMaterials.FLINT, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> FLINT_CHESTPLATE = armor("flint", "chestplate", ModArmorMaterials.FLINT, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> FLINT_LEGGINGS = armor("flint", "leggings", ModArmorMaterials.FLINT, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> FLINT_BOOTS = armor("flint", "boots", ModArmorMaterials.FLINT, ArmorType.BOOTS);

    public static final DeferredItem<Item> BONE_SWORD = sword("bone", ModToolMaterials.BONE, MiningTier.STONE, 5.5F);
    public static final DeferredItem<Item> BONE_PICKAXE = pickaxe("bone", ModToolMaterials.BONE, MiningTier.STONE);
    public static final DeferredItem<Item> BONE_AXE = axe("bone", ModToolMaterials.BONE, MiningTier.STONE, 7.5F);
    public static final DeferredItem<Item> BONE_SHOVEL = shovel("bone", ModToolMaterials.BONE, MiningTier.STONE);
    public static final DeferredItem<Item> BONE_HOE = hoe("bone", ModToolMaterials.BONE, MiningTier.STONE);
    public static final DeferredItem<BlockforgedArmorItem> BONE_HELMET = armor("bone", "helmet", ModArmorMaterials.BONE, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> BONE_CHESTPLATE = armor("bone", "chestplate", ModArmorMaterials.BONE, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> BONE_LEGGINGS = armor("bone", "leggings", ModArmorMaterials.BONE, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> BONE_BOOTS = armor("bone", "boots", ModArmorMaterials.BONE, ArmorType.BOOTS);

    /**
     * From emerald through prismarine the tools carry IRON. Within this band the sword targets
     * range from 6.0 for lapis to 9.0 for quartz, and each axe target sits exactly 2.0 above its
     * sword target.
     */
    public static final DeferredItem<Item> EMERALD_SWORD = sword("emerald", ModToolMaterials.EMERALD, MiningTier.IRON, 7.5F);
    public static final DeferredItem<Item> EMERALD_PICKAXE = pickaxe("emerald", ModToolMaterials.EMERALD, MiningTier.IRON);
    public static final DeferredItem<Item> EMERALD_AXE = axe("emerald", ModToolMaterials.EMERALD, MiningTier.IRON, 9.5F);
    public static final DeferredItem<Item> EMERALD_SHOVEL = shovel("emerald", ModToolMaterials.EMERALD, MiningTier.IRON);
    public static final DeferredItem<Item> EMERALD_HOE = hoe("emerald", ModToolMaterials.EMERALD, MiningTier.IRON);
    public static final DeferredItem<BlockforgedArmorItem> EMERALD_HELMET = armor("emerald", "helmet", ModArmorMaterials.EMERALD, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> EMERALD_CHESTPLATE = armor("emerald", "chestplate", ModArmorMaterials.EMERALD, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> EMERALD_LEGGINGS = armor("emerald", "leggings", ModArmorMaterials.EMERALD, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> EMERALD_BOOTS = armor("emerald", "boots", ModArmorMaterials.EMERALD, ArmorType.BOOTS);

    public static final DeferredItem<Item> LAPIS_SWORD = sword("lapis", ModToolMaterials.LAPIS, MiningTier.IRON, 6.0F);
    public static final DeferredItem<Item> LAPIS_PICKAXE = pickaxe("lapis", ModToolMaterials.LAPIS, MiningTier.IRON);
    public static final DeferredItem<Item> LAPIS_AXE = axe("lapis", ModToolMaterials.LAPIS, MiningTier.IRON, 8.0F);
    public static final DeferredItem<Item> LAPIS_SHOVEL = shovel("lapis", ModToolMaterials.LAPIS, MiningTier.IRON);
    public static final DeferredItem<Item> LAPIS_HOE = hoe("lapis", ModToolMaterials.LAPIS, MiningTier.IRON);
    public static final DeferredItem<BlockforgedArmorItem> LAPIS_HELMET = armor("lapis", "helmet", ModArmorMaterials.LAPIS, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> LAPIS_CHESTPLATE = armor("lapis", "chestplate", ModArmorMaterials.LAPIS, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> LAPIS_LEGGINGS = armor("lapis", "leggings", ModArmorMaterials.LAPIS, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> LAPIS_BOOTS = armor("lapis", "boots", ModArmorMaterials.LAPIS, ArmorType.BOOTS);

    /**
     * Quartz has the highest damage targets in the IRON band, 9.0 for the sword and 11.0 for the
     * axe. Its tier is still IRON, so damage and tier are set separately here too.
     */
    public static final DeferredItem<Item> QUARTZ_SWORD = sword("quartz", ModToolMaterials.QUARTZ, MiningTier.IRON, 9.0F);
    public static final DeferredItem<Item> QUARTZ_PICKAXE = pickaxe("quartz", ModToolMaterials.QUARTZ, MiningTier.IRON);
    public static final DeferredItem<Item> QUARTZ_AXE = axe("quartz", ModToolMaterials.QUARTZ, MiningTier.IRON, 11.0F);
    public static final DeferredItem<Item> QUARTZ_SHOVEL = shovel("quartz", ModToolMaterials.QUARTZ, MiningTier.IRON);
    public static final DeferredItem<Item> QUARTZ_HOE = hoe("quartz", ModToolMaterials.QUARTZ, MiningTier.IRON);
    public static final DeferredItem<BlockforgedArmorItem> QUARTZ_HELMET = armor("quartz", "helmet", ModArmorMaterials.QUARTZ, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> QUARTZ_CHESTPLATE = armor("quartz", "chestplate", ModArmorMaterials.QUARTZ, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> QUARTZ_LEGGINGS = armor("quartz", "leggings", ModArmorMaterials.QUARTZ, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> QUARTZ_BOOTS = armor("quartz", "boots", ModArmorMaterials.QUARTZ, ArmorType.BOOTS);

    public static final DeferredItem<Item> AMETHYST_SWORD = sword("amethyst", ModToolMaterials.AMETHYST, MiningTier.IRON, 7.0F);
    public static final DeferredItem<Item> AMETHYST_PICKAXE = pickaxe("amethyst", ModToolMaterials.AMETHYST, MiningTier.IRON);
    public static final DeferredItem<Item> AMETHYST_AXE = axe("amethyst", ModToolMaterials.AMETHYST, MiningTier.IRON, 9.0F);
    public static final DeferredItem<Item> AMETHYST_SHOVEL = shovel("amethyst", ModToolMaterials.AMETHYST, MiningTier.IRON);
    public static final DeferredItem<Item> AMETHYST_HOE = hoe("amethyst", ModToolMaterials.AMETHYST, MiningTier.IRON);
    public static final DeferredItem<BlockforgedArmorItem> AMETHYST_HELMET = armor("amethyst", "helmet", ModArmorMaterials.AMETHYST, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> AMETHYST_CHESTPLATE = armor("amethyst", "chestplate", ModArmorMaterials.AMETHYST, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> AMETHYST_LEGGINGS = armor("amethyst", "leggings", ModArmorMaterials.AMETHYST, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> AMETHYST_BOOTS = armor("amethyst", "boots", ModArmorMaterials.AMETHYST, ArmorType.BOOTS);

    public static final DeferredItem<Item> REDSTONE_SWORD = sword("redstone", ModToolMaterials.REDSTONE, MiningTier.IRON, 6.5F);
    public static final DeferredItem<Item> REDSTONE_PICKAXE = pickaxe("redstone", ModToolMaterials.REDSTONE, MiningTier.IRON);
    public static final DeferredItem<Item> REDSTONE_AXE = axe("redstone", ModToolMaterials.REDSTONE, MiningTier.IRON, 8.5F);
    public static final DeferredItem<Item> REDSTONE_SHOVEL = shovel("redstone", ModToolMaterials.REDSTONE, MiningTier.IRON);
    public static final DeferredItem<Item> REDSTONE_HOE = hoe("redstone", ModToolMaterials.REDSTONE, MiningTier.IRON);
    public static final DeferredItem<BlockforgedArmorItem> REDSTONE_HELMET = armor("redstone", "helmet", ModArmorMaterials.REDSTONE, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> REDSTONE_CHESTPLATE = armor("redstone", "chestplate", ModArmorMaterials.REDSTONE, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> REDSTONE_LEGGINGS = armor("redstone", "leggings", ModArmorMaterials.REDSTONE, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> REDSTONE_BOOTS = armor("redstone", "boots", ModArmorMaterials.REDSTONE, ArmorType.BOOTS);

    public static final DeferredItem<Item> PRISMARINE_SWORD = sword("prismarine", ModToolMaterials.PRISMARINE, MiningTier.IRON, 7.5F);
    public static final DeferredItem<Item> PRISMARINE_PICKAXE = pickaxe("prismarine", ModToolMaterials.PRISMARINE, MiningTier.IRON);
    public static final DeferredItem<Item> PRISMARINE_AXE = axe("prismarine", ModToolMaterials.PRISMARINE, MiningTier.IRON, 9.5F);
    public static final DeferredItem<Item> PRISMARINE_SHOVEL = shovel("prismarine", ModToolMaterials.PRISMARINE, MiningTier.IRON);
    public static final DeferredItem<Item> PRISMARINE_HOE = hoe("prismarine", ModToolMaterials.PRISMARINE, MiningTier.IRON);
    public static final DeferredItem<BlockforgedArmorItem> PRISMARINE_HELMET = armor("prismarine", "helmet", ModArmorMaterials.PRISMARINE, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> PRISMARINE_CHESTPLATE = armor("prismarine", "chestplate", ModArmorMaterials.PRISMARINE, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> PRISMARINE_LEGGINGS = armor("prismarine", "leggings", ModArmorMaterials.PRISMARINE, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> PRISMARINE_BOOTS = armor("prismarine", "boots", ModArmorMaterials.PRISMARINE, ArmorType.BOOTS);

    /**
     * Resin returns to COPPER after the IRON band. Field order does not group materials by tier,
     * so a tool's tier comes only from the argument and never from its position.
     */
    public static final DeferredItem<Item> RESIN_SWORD = sword("resin", ModToolMaterials.RESIN, MiningTier.COPPER, 6.0F);
    public static final DeferredItem<Item> RESIN_PICKAXE = pickaxe("resin", ModToolMaterials.RESIN, MiningTier.COPPER);
    public static final DeferredItem<Item> RESIN_AXE = axe("resin", ModToolMaterials.RESIN, MiningTier.COPPER, 8.0F);
    public static final DeferredItem<Item> RESIN_SHOVEL = shovel("resin", ModToolMaterials.RESIN, MiningTier.COPPER);
    public static final DeferredItem<Item> RESIN_HOE = hoe("resin", ModToolMaterials.RESIN, MiningTier.COPPER);
    public static final DeferredItem<BlockforgedArmorItem> RESIN_HELMET = armor("resin", "helmet", ModArmorMaterials.RESIN, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> RESIN_CHESTPLATE = armor("resin", "chestplate", ModArmorMaterials.RESIN, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> RESIN_LEGGINGS = armor("resin", "leggings", ModArmorMaterials.RESIN, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> RESIN_BOOTS = armor("resin", "boots", ModArmorMaterials.RESIN, ArmorType.BOOTS);

    /**
     * A plain item with the default properties supplied by the register, registered under its
     * literal name rather than through a helper.
     */
    public static final DeferredItem<Item> BLAZING_COMPOSITE = ITEMS.registerItem("blazing_composite", Item::new);
    /**
     * Blaze through obsidian carry DIAMOND but still use the ordinary helpers. These tools and
     * armor therefore get neither fire resistance nor the unbreakable component that the endgame
     * helpers add.
     */
    public static final DeferredItem<Item> BLAZE_SWORD = sword("blaze", ModToolMaterials.BLAZE, MiningTier.DIAMOND, 9.0F);
    public static final DeferredItem<Item> BLAZE_PICKAXE = pickaxe("blaze", ModToolMaterials.BLAZE, MiningTier.DIAMOND);
    public static final DeferredItem<Item> BLAZE_AXE = axe("blaze", ModToolMaterials.BLAZE, MiningTier.DIAMOND, 11.0F);
    public static final DeferredItem<Item> BLAZE_SHOVEL = shovel("blaze", ModToolMaterials.BLAZE, MiningTier.DIAMOND);
    public static final DeferredItem<Item> BLAZE_HOE = hoe("blaze", ModToolMaterials.BLAZE, MiningTier.DIAMOND);
    public static final DeferredItem<BlockforgedArmorItem> BLAZE_HELMET = armor("blaze", "helmet", ModArmorMaterials.BLAZE, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> BLAZE_CHESTPLATE = armor("blaze", "chestplate", ModArmorMaterials.BLAZE, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> BLAZE_LEGGINGS = armor("blaze", "leggings", ModArmorMaterials.BLAZE, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> BLAZE_BOOTS = armor("blaze", "boots", ModArmorMaterials.BLAZE, ArmorType.BOOTS);

    /**
     * Ender pearl has the highest targets among the ordinary DIAMOND sets except obsidian: 9.5 for
     * the sword and 11.5 for the axe.
     */
    public static final DeferredItem<Item> ENDER_PEARL_SWORD = sword("ender_pearl", ModToolMaterials.ENDER_PEARL, MiningTier.DIAMOND, 9.5F);
    public static final DeferredItem<Item> ENDER_PEARL_PICKAXE = pickaxe("ender_pearl", ModToolMaterials.ENDER_PEARL, MiningTier.DIAMOND);
    public static final DeferredItem<Item> ENDER_PEARL_AXE = axe("ender_pearl", ModToolMaterials.ENDER_PEARL, MiningTier.DIAMOND, 11.5F);
    public static final DeferredItem<Item> ENDER_PEARL_SHOVEL = shovel("ender_pearl", ModToolMaterials.ENDER_PEARL, MiningTier.DIAMOND);
    public static final DeferredItem<Item> ENDER_PEARL_HOE = hoe("ender_pearl", ModToolMaterials.ENDER_PEARL, MiningTier.DIAMOND);
    public static final DeferredItem<BlockforgedArmorItem> ENDER_PEARL_HELMET = armor("ender_pearl", "helmet", ModArmorMaterials.ENDER_PEARL, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> ENDER_PEARL_CHESTPLATE = armor("ender_pearl", "chestplate", ModArmorMaterials.ENDER_PEARL, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> ENDER_PEARL_LEGGINGS = armor("ender_pearl", "leggings", ModArmorMaterials.ENDER_PEARL, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> ENDER_PEARL_BOOTS = armor("ender_pearl", "boots", ModArmorMaterials.ENDER_PEARL, ArmorType.BOOTS);

    public static final DeferredItem<Item> END_STONE_SWORD = sword("end_stone", ModToolMaterials.END_STONE, MiningTier.DIAMOND, 9.0F);
    public static final DeferredItem<Item> END_STONE_PICKAXE = pickaxe("end_stone", ModToolMaterials.END_STONE, MiningTier.DIAMOND);
    public static final DeferredItem<Item> END_STONE_AXE = axe("end_stone", ModToolMaterials.END_STONE, MiningTier.DIAMOND, 11.0F);
    public static final DeferredItem<Item> END_STONE_SHOVEL = shovel("end_stone", ModToolMaterials.END_STONE, MiningTier.DIAMOND);
    public static final DeferredItem<Item> END_STONE_HOE = hoe("end_stone", ModToolMaterials.END_STONE, MiningTier.DIAMOND);
    public static final DeferredItem<BlockforgedArmorItem> END_STONE_HELMET = armor("end_stone", "helmet", ModArmorMaterials.END_STONE, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> END_STONE_CHESTPLATE = armor("end_stone", "chestplate", ModArmorMaterials.END_STONE, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> END_STONE_LEGGINGS = armor("end_stone", "leggings", ModArmorMaterials.END_STONE, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> END_STONE_BOOTS = armor("end_stone", "boots", ModArmorMaterials.END_STONE, ArmorType.BOOTS);

    /**
     * Obsidian is the only set built with ordinary helpers whose axe target is 3.0 rather than 2.0
     * above its sword target: 10.0 against 13.0.
     */
    public static final DeferredItem<Item> OBSIDIAN_SWORD = sword("obsidian", ModToolMaterials.OBSIDIAN, MiningTier.DIAMOND, 10.0F);
    public static final DeferredItem<Item> OBSIDIAN_PICKAXE = pickaxe("obsidian", ModToolMaterials.OBSIDIAN, MiningTier.DIAMOND);
    public static final DeferredItem<Item> OBSIDIAN_AXE = axe("obsidian", ModToolMaterials.OBSIDIAN, MiningTier.DIAMOND, 13.0F);
    public static final DeferredItem<Item> OBSIDIAN_SHOVEL = shovel("obsidian", ModToolMaterials.OBSIDIAN, MiningTier.DIAMOND);
    public static final DeferredItem<Item> OBSIDIAN_HOE = hoe("obsidian", ModToolMaterials.OBSIDIAN, MiningTier.DIAMOND);
    public static final DeferredItem<BlockforgedArmorItem> OBSIDIAN_HELMET = armor("obsidian", "helmet", ModArmorMaterials.OBSIDIAN, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> OBSIDIAN_CHESTPLATE = armor("obsidian", "chestplate", ModArmorMaterials.OBSIDIAN, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> OBSIDIAN_LEGGINGS = armor("obsidian", "leggings", ModArmorMaterials.OBSIDIAN, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> OBSIDIAN_BOOTS = armor("obsidian", "boots", ModArmorMaterials.OBSIDIAN, ArmorType.BOOTS);

    /**
     * Plain items with default properties, registered directly because every helper appends a tool
     * or armor suffix and none fits these names.
     */
    public static final DeferredItem<Item> DRAGON_SCALE = ITEMS.registerItem("dragon_scale", Item::new);
    public static final DeferredItem<Item> VOID_HEART = ITEMS.registerItem("void_heart", Item::new);
    public static final DeferredItem<Item> STARFORGED_CRYSTAL = ITEMS.registerItem("starforged_crystal", Item::new);
    public static final DeferredItem<Item> STARFORGED_HAMMER_HEAD = ITEMS.registerItem("starforged_hammer_head", Item::new);
    public static final DeferredItem<Item> RESONANT_CORE = ITEMS.registerItem("resonant_core", Item::new);
    /**
     * Built from the supplied properties with fire resistance and EPIC rarity added. Unlike the
     * module below, it keeps the default stack size.
     */
    public static final DeferredItem<Item> DRACONIC_FLIGHT_CORE = ITEMS.registerItem("draconic_flight_core", properties -> new Item(properties
            .fireResistant()
            .rarity(Rarity.EPIC)));
    /**
     * Gets the same fire resistance and rarity as the core above, and stacksTo(1) additionally
     * limits each stack to a single item.
     */
    public static final DeferredItem<Item> CREATIVE_FLIGHT_MODULE = ITEMS.registerItem("creative_flight_module", properties -> new Item(properties
            .fireResistant()
            .stacksTo(1)
            .rarity(Rarity.EPIC)));
    public static final DeferredItem<Item> DRAGONFORGED_CORE = ITEMS.registerItem("dragonforged_core", Item::new);

    /**
     * The endgame helpers take the same arguments as the ordinary ones, but they pass the
     * properties through endgameProperties. As a result these items resist fire, take no
     * durability loss and hide the unbreakable tooltip line. The starforged sword target is 14.0.
     */
    public static final DeferredItem<Item> STARFORGED_SWORD = endgameSword("starforged", ModToolMaterials.STARFORGED, MiningTier.STARFORGED, 14.0F);
    public static final DeferredItem<Item> STARFORGED_PICKAXE = endgamePickaxe("starforged", ModToolMaterials.STARFORGED, MiningTier.STARFORGED);
    /**
     * Registered inline because every helper appends a fixed suffix to the material id and none of
     * them produces _hammer. It follows the endgamePickaxe path: pickaxe stats with baseline 1.0
     * and speed -2.8, then endgameProperties, then markTool with STARFORGED and the id starforged.
     * It therefore shares the starforged pickaxe's stats. The lambda shapes Item.Properties, and
     * Generic::new builds the item from the result.
     */
    public static final DeferredItem<Item> STARFORGED_HAMMER = ITEMS.registerItem(
            "starforged_hammer",
            BlockforgedToolItems.Generic::new,
            properties -> ToolStackData.markTool(
                    endgameProperties(properties.pickaxe(ModToolMaterials.STARFORGED, 1.0F, -2.8F)),
                    MiningTier.STARFORGED,
                    "starforged"
            )
    );
    /**
     * Endgame axes take the attack speed modifier as a parameter instead of the fixed -3.2 used by
     * ordinary axes. Across the three endgame sets the penalty grows with the damage target: -3.1
     * at 18.0, -3.15 at 28.0 and -3.2 at 40.0.
     */
    public static final DeferredItem<Item> STARFORGED_AXE = endgameAxe("starforged", ModToolMaterials.STARFORGED, MiningTier.STARFORGED, 18.0F, -3.1F);
    public static final DeferredItem<Item> STARFORGED_SHOVEL = endgameShovel("starforged", ModToolMaterials.STARFORGED, MiningTier.STARFORGED);
    public static final DeferredItem<Item> STARFORGED_HOE = endgameHoe("starforged", ModToolMaterials.STARFORGED, MiningTier.STARFORGED);
    public static final DeferredItem<BlockforgedArmorItem> STARFORGED_HELMET = endgameArmor("starforged", "helmet", ModArmorMaterials.STARFORGED, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> STARFORGED_CHESTPLATE = endgameArmor("starforged", "chestplate", ModArmorMaterials.STARFORGED, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> STARFORGED_LEGGINGS = endgameArmor("starforged", "leggings", ModArmorMaterials.STARFORGED, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> STARFORGED_BOOTS = endgameArmor("starforged", "boots", ModArmorMaterials.STARFORGED, ArmorType.BOOTS);

    /**
     * The echo shard tools carry RESONANT but their ids start with echo_shard. The matching armor
     * below uses the resonant prefix, so this set's tool ids and armor ids do not share a prefix.
     * Likewise, the string given to markTool differs from the one given to BlockforgedArmorItem.
     */
    public static final DeferredItem<Item> ECHO_SHARD_SWORD = endgameSword("echo_shard", ModToolMaterials.ECHO_SHARD, MiningTier.RESONANT, 22.0F);
    public static final DeferredItem<Item> ECHO_SHARD_PICKAXE = endgamePickaxe("echo_shard", ModToolMaterials.ECHO_SHARD, MiningTier.RESONANT);
    public static final DeferredItem<Item> ECHO_SHARD_AXE = endgameAxe("echo_shard", ModToolMaterials.ECHO_SHARD, MiningTier.RESONANT, 28.0F, -3.15F);
    public static final DeferredItem<Item> ECHO_SHARD_SHOVEL = endgameShovel("echo_shard", ModToolMaterials.ECHO_SHARD, MiningTier.RESONANT);
    public static final DeferredItem<Item> ECHO_SHARD_HOE = endgameHoe("echo_shard", ModToolMaterials.ECHO_SHARD, MiningTier.RESONANT);
    /**
     * The armor ids here are built from resonant, giving names such as resonant_helmet, while the
     * tools of the same tier are named from echo_shard.
     */
    public static final DeferredItem<BlockforgedArmorItem> RESONANT_HELMET = endgameArmor("resonant", "helmet", ModArmorMaterials.RESONANT, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> RESONANT_CHESTPLATE = endgameArmor("resonant", "chestplate", ModArmorMaterials.RESONANT, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> RESONANT_LEGGINGS = endgameArmor("resonant", "leggings", ModArmorMaterials.RESONANT, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> RESONANT_BOOTS = endgameArmor("resonant", "boots", ModArmorMaterials.RESONANT, ArmorType.BOOTS);

    /**
     * Follows the same split as echo shard: the tools use dragon as their prefix and material id,
     * while the armor uses dragonforged. The sword target of 32.0 and axe target of 40.0 are the
     * highest in the class.
     */
    public static final DeferredItem<Item> DRAGON_SWORD = endgameSword("dragon", ModToolMaterials.DRAGON, MiningTier.DRAGONFORGED, 32.0F);
    public static final DeferredItem<Item> DRAGON_PICKAXE = endgamePickaxe("dragon", ModToolMaterials.DRAGON, MiningTier.DRAGONFORGED);
    public static final DeferredItem<Item> DRAGON_AXE = endgameAxe("dragon", ModToolMaterials.DRAGON, MiningTier.DRAGONFORGED, 40.0F, -3.2F);
    public static final DeferredItem<Item> DRAGON_SHOVEL = endgameShovel("dragon", ModToolMaterials.DRAGON, MiningTier.DRAGONFORGED);
    public static final DeferredItem<Item> DRAGON_HOE = endgameHoe("dragon", ModToolMaterials.DRAGON, MiningTier.DRAGONFORGED);
    public static final DeferredItem<BlockforgedArmorItem> DRAGONFORGED_HELMET = endgameArmor("dragonforged", "helmet", ModArmorMaterials.DRAGONFORGED, ArmorType.HELMET);
    public static final DeferredItem<BlockforgedArmorItem> DRAGONFORGED_CHESTPLATE = endgameArmor("dragonforged", "chestplate", ModArmorMaterials.DRAGONFORGED, ArmorType.CHESTPLATE);
    public static final DeferredItem<BlockforgedArmorItem> DRAGONFORGED_LEGGINGS = endgameArmor("dragonforged", "leggings", ModArmorMaterials.DRAGONFORGED, ArmorType.LEGGINGS);
    public static final DeferredItem<BlockforgedArmorItem> DRAGONFORGED_BOOTS = endgameArmor("dragonforged", "boots", ModArmorMaterials.DRAGONFORGED, ArmorType.BOOTS);

    /**
     * Each upgrade is built with the MiningTier passed to its constructor plus the supplied
     * properties; what that tier does is handled inside MiningUpgradeItem. The IRON, DIAMOND and
     * NETHERITE upgrades keep default properties.
     */
    public static final DeferredItem<MiningUpgradeItem> IRON_MINING_UPGRADE = ITEMS.registerItem(
            "iron_mining_upgrade",
            properties -> new MiningUpgradeItem(MiningTier.IRON, properties)
    );
    public static final DeferredItem<MiningUpgradeItem> DIAMOND_MINING_UPGRADE = ITEMS.registerItem(
            "diamond_mining_upgrade",
            properties -> new MiningUpgradeItem(MiningTier.DIAMOND, properties)
    );
    public static final DeferredItem<MiningUpgradeItem> NETHERITE_MINING_UPGRADE = ITEMS.registerItem(
            "netherite_mining_upgrade",
            properties -> new MiningUpgradeItem(MiningTier.NETHERITE, properties)
    );
    /**
     * From STARFORGED upward, the upgrade's properties add fire resistance, matching the fire
     * resistance that endgameProperties gives the tools of those tiers.
     */
    public static final DeferredItem<MiningUpgradeItem> STARFORGED_MINING_UPGRADE = ITEMS.registerItem(
            "starforged_mining_upgrade",
            properties -> new MiningUpgradeItem(MiningTier.STARFORGED, properties.fireResistant())
    );
    public static final DeferredItem<MiningUpgradeItem> RESONANT_MINING_UPGRADE = ITEMS.registerItem(
            "resonant_mining_upgrade",
            properties -> new MiningUpgradeItem(MiningTier.RESONANT, properties.fireResistant())
    );
    public static final DeferredItem<MiningUpgradeItem> DRAGONFORGED_MINING_UPGRADE = ITEMS.registerItem(
            "dragonforged_mining_upgrade",
            properties -> new MiningUpgradeItem(MiningTier.DRAGONFORGED, properties.fireResistant())
    );

    /**
     * Private so the class cannot be instantiated; all of its state lives in static fields.
     */
    private ModItems() {
    }

    /**
     * Registers one armor piece under materialId_pieceId, so glowstone plus helmet gives
     * glowstone_helmet. humanoidArmor applies the definition's armor material for the given slot
     * onto the properties, and the same material id, slot and definition are also handed to
     * BlockforgedArmorItem. Queuing a name that ITEMS already holds makes the registration throw,
     * so each material and piece pair must be unique.
     */
    private static DeferredItem<BlockforgedArmorItem> armor(String materialId, String pieceId, ModArmorMaterials.ArmorDefinition definition, ArmorType armorType) {
        return ITEMS.registerItem(
                materialId + "_" + pieceId,
                properties -> new BlockforgedArmorItem(
                        materialId,
                        armorType,
                        definition,
                        properties.humanoidArmor(definition.material(), armorType)
                )
        );
    }

    /**
     * Works like armor, except that after humanoidArmor the properties pass through
     * endgameProperties, so the piece also gets fire resistance and the hidden unbreakable
     * component. Ids are built the same way, for example starforged_helmet.
     */
    private static DeferredItem<BlockforgedArmorItem> endgameArmor(String materialId, String pieceId, ModArmorMaterials.ArmorDefinition definition, ArmorType armorType) {
        return ITEMS.registerItem(
                materialId + "_" + pieceId,
                properties -> new BlockforgedArmorItem(
                        materialId,
                        armorType,
                        definition,
                        endgameProperties(properties.humanoidArmor(definition.material(), armorType))
                )
        );
    }

    /**
     * Registers materialId_sword as a BlockforgedToolItems.Generic whose combat attributes come
     * from Item.Properties.sword rather than from the item class. The material, the computed
     * baseline and the fixed -2.4 speed go into the properties. markTool then tags them with the
     * tier and material id before Generic::new uses them. With a player's base attack speed of
     * 4.0, -2.4 gives 1.6 swings per second.
     */
    private static DeferredItem<Item> sword(String materialId, ToolMaterial material, MiningTier baseTier, float targetAttackDamage) {
        // Item.Properties.sword adds the material's attackDamageBonus to the amount it is given,
        // and a player's base attack damage is 1.0. Subtracting both here makes the shown total
        // equal the target. For example, with a bonus of 2.0 and a target of 6.0 the baseline is
        // 6.0 - 1.0 - 2.0 = 3.0, and 1.0 + 3.0 + 2.0 gives back 6.0. If the bonus is larger than
        // the target minus 1, the baseline goes negative.
        float attackDamageBaseline = targetAttackDamage - 1.0F - material.attackDamageBonus();
        return ITEMS.registerItem(
                materialId + "_sword",
                BlockforgedToolItems.Generic::new,
                properties -> ToolStackData.markTool(
                        properties.sword(material, attackDamageBaseline, -2.4F),
                        baseTier,
                        materialId
                )
        );
    }

    /**
     * Unlike sword, this helper takes no damage target: the baseline is fixed at 1.0 and the speed
     * at -2.8. With the player's 1.0 base attack, a pickaxe deals 2.0 plus the material's bonus
     * and swings 4.0 - 2.8 = 1.2 times per second.
     */
    private static DeferredItem<Item> pickaxe(String materialId, ToolMaterial material, MiningTier baseTier) {
        return ITEMS.registerItem(
                materialId + "_pickaxe",
                BlockforgedToolItems.Generic::new,
                properties -> ToolStackData.markTool(
                        properties.pickaxe(material, 1.0F, -2.8F),
                        baseTier,
                        materialId
                )
        );
    }

    /**
     * Unlike sword and pickaxe, the axe's combat numbers go to the BlockforgedToolItems.Axe
     * constructor together with the material, and markTool tags the bare properties before that.
     * The speed modifier is fixed at -3.2 for every axe made here.
     */
    private static DeferredItem<Item> axe(String materialId, ToolMaterial material, MiningTier baseTier, float targetAttackDamage) {
        // Uses the same baseline formula as sword, so a target of 8.0 with a bonus of 2.0 hands
        // 5.0 to Axe. Whether the axe reaches its target depends on Axe adding the material bonus
        // back the way properties.sword does.
        float attackDamageBaseline = targetAttackDamage - 1.0F - material.attackDamageBonus();
        return ITEMS.registerItem(
                materialId + "_axe",
                properties -> new BlockforgedToolItems.Axe(
                        material,
                        attackDamageBaseline,
                        -3.2F,
                        ToolStackData.markTool(properties, baseTier, materialId)
                )
        );
    }

    /**
     * Shovels have no per-material damage input: 1.5 and -3.0 are passed for every material.
     * Shovel damage therefore differs between materials only through what Shovel derives from the
     * ToolMaterial.
     */
    private static DeferredItem<Item> shovel(String materialId, ToolMaterial material, MiningTier baseTier) {
        return ITEMS.registerItem(
                materialId + "_shovel",
                properties -> new BlockforgedToolItems.Shovel(
                        material,
                        1.5F,
                        -3.0F,
                        ToolStackData.markTool(properties, baseTier, materialId)
                )
        );
    }

    /**
     * Like shovel, this helper passes the same constants for every material, here -1.0 and -2.0.
     * They go with the material to BlockforgedToolItems.Hoe after markTool has tagged the
     * properties.
     */
    private static DeferredItem<Item> hoe(String materialId, ToolMaterial material, MiningTier baseTier) {
        return ITEMS.registerItem(
                materialId + "_hoe",
                properties -> new BlockforgedToolItems.Hoe(
                        material,
                        -1.0F,
                        -2.0F,
                        ToolStackData.markTool(properties, baseTier, materialId)
                )
        );
    }

    /**
     * Shared by every endgame helper and by the starforged hammer. Fire resistance keeps the
     * dropped item from burning. The UNBREAKABLE component takes Unit because it carries no data.
     * TOOLTIP_DISPLAY starts from the default display with UNBREAKABLE hidden, so the tooltip
     * omits that line. The builder is changed and returned, so callers can wrap this around
     * another properties call.
     */
    private static Item.Properties endgameProperties(Item.Properties properties) {
        return properties
                .fireResistant()
                .component(DataComponents.UNBREAKABLE, Unit.INSTANCE)
                .component(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT.withHidden(DataComponents.UNBREAKABLE, true));
    }

    /**
     * Works like sword, except that endgameProperties wraps the result of properties.sword before
     * markTool. The endgame components are therefore added on top of the sword attributes, and the
     * id still ends in _sword.
     */
    private static DeferredItem<Item> endgameSword(String materialId, ToolMaterial material, MiningTier baseTier, float targetAttackDamage) {
        // Uses the same subtraction as sword. With the starforged target of 14.0 and a bonus of
        // 4.0, the baseline is 9.0, and 1.0 + 9.0 + 4.0 = 14.0.
        float attackDamageBaseline = targetAttackDamage - 1.0F - material.attackDamageBonus();
        return ITEMS.registerItem(
                materialId + "_sword",
                BlockforgedToolItems.Generic::new,
                properties -> ToolStackData.markTool(
                        endgameProperties(properties.sword(material, attackDamageBaseline, -2.4F)),
                        baseTier,
                        materialId
                )
        );
    }

    /**
     * Uses the same fixed 1.0 and -2.8 pickaxe values as the ordinary helper, with
     * endgameProperties applied before markTool; the starforged hammer repeats this path inline.
     */
    private static DeferredItem<Item> endgamePickaxe(String materialId, ToolMaterial material, MiningTier baseTier) {
        return ITEMS.registerItem(
                materialId + "_pickaxe",
                BlockforgedToolItems.Generic::new,
                properties -> ToolStackData.markTool(
                        endgameProperties(properties.pickaxe(material, 1.0F, -2.8F)),
                        baseTier,
                        materialId
                )
        );
    }

    /**
     * Differs from axe in two ways: the attack speed modifier is a parameter rather than -3.2, and
     * endgameProperties runs on the bare properties before markTool. The combat numbers are still
     * left to BlockforgedToolItems.Axe.
     */
    private static DeferredItem<Item> endgameAxe(String materialId, ToolMaterial material, MiningTier baseTier, float targetAttackDamage, float attackSpeedModifier) {
        // Uses the same baseline formula as sword. For example, the dragon axe's target of 40.0
        // with a bonus of 5.0 gives 40.0 - 1.0 - 5.0 = 34.0.
        float attackDamageBaseline = targetAttackDamage - 1.0F - material.attackDamageBonus();
        return ITEMS.registerItem(
                materialId + "_axe",
                properties -> new BlockforgedToolItems.Axe(
                        material,
                        attackDamageBaseline,
                        attackSpeedModifier,
                        ToolStackData.markTool(endgameProperties(properties), baseTier, materialId)
                )
        );
    }

    /**
     * Uses the same 1.5 and -3.0 constants as shovel; only the endgameProperties step differs.
     */
    private static DeferredItem<Item> endgameShovel(String materialId, ToolMaterial material, MiningTier baseTier) {
        return ITEMS.registerItem(
                materialId + "_shovel",
                properties -> new BlockforgedToolItems.Shovel(
                        material,
                        1.5F,
                        -3.0F,
                        ToolStackData.markTool(endgameProperties(properties), baseTier, materialId)
                )
        );
    }

    /**
     * Uses the same -1.0 and -2.0 constants as hoe, with endgameProperties applied before markTool
     * tags the properties.
     */
    private static DeferredItem<Item> endgameHoe(String materialId, ToolMaterial material, MiningTier baseTier) {
        return ITEMS.registerItem(
                materialId + "_hoe",
                properties -> new BlockforgedToolItems.Hoe(
                        material,
                        -1.0F,
                        -2.0F,
                        ToolStackData.markTool(endgameProperties(properties), baseTier, materialId)
                )
        );
    }

    /**
     * Reading ITEMS here forces ModItems to load if it has not already, so every field initializer
     * has queued its entry before the register is attached. This must run before the registry
     * event fires, typically from the mod constructor. A DeferredRegister attached to a second
     * event bus throws, so call this once.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
