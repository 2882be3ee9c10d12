/*
 * Builds one vanilla ArmorMaterial per Blockforged armor family and wraps it in an
 * ArmorDefinition, which also exposes the raw defense, enchantability, toughness and knockback
 * values. Each family's equipment asset key is created first, under the equipment asset root in
 * the blockforged namespace. That key is then passed with the repair tag into create, which feeds
 * the same values to the ArmorMaterial constructor. All materials share the generic equip sound.
 */
package com.galbemex.blockforged.armor;

import com.galbemex.blockforged.tag.ModItemTags;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class ModArmorMaterials {
    /**
     * The asset keys sit above the definitions because each definition's initializer reads one.
     * Java rejects a forward reference to a static field by simple name in an initializer.
     */
    public static final ResourceKey<EquipmentAsset> GLOWSTONE_ASSET = asset("glowstone");
    public static final ResourceKey<EquipmentAsset> FLINT_ASSET = asset("flint");
    public static final ResourceKey<EquipmentAsset> BONE_ASSET = asset("bone");
    public static final ResourceKey<EquipmentAsset> RESIN_ASSET = asset("resin");
    public static final ResourceKey<EquipmentAsset> EMERALD_ASSET = asset("emerald");
    public static final ResourceKey<EquipmentAsset> LAPIS_ASSET = asset("lapis");
    public static final ResourceKey<EquipmentAsset> QUARTZ_ASSET = asset("quartz");
    public static final ResourceKey<EquipmentAsset> AMETHYST_ASSET = asset("amethyst");
    public static final ResourceKey<EquipmentAsset> REDSTONE_ASSET = asset("redstone");
    public static final ResourceKey<EquipmentAsset> PRISMARINE_ASSET = asset("prismarine");
    public static final ResourceKey<EquipmentAsset> BLAZE_ASSET = asset("blaze");
    public static final ResourceKey<EquipmentAsset> END_STONE_ASSET = asset("end_stone");
    public static final ResourceKey<EquipmentAsset> OBSIDIAN_ASSET = asset("obsidian");
    public static final ResourceKey<EquipmentAsset> ENDER_PEARL_ASSET = asset("ender_pearl");
    public static final ResourceKey<EquipmentAsset> STARFORGED_ASSET = asset("starforged");
    public static final ResourceKey<EquipmentAsset> RESONANT_ASSET = asset("resonant");
    public static final ResourceKey<EquipmentAsset> DRAGONFORGED_ASSET = asset("dragonforged");

    /**
     * The arguments, in order, are durability multiplier, per-slot defense for helmet, chestplate,
     * leggings and boots, enchantability, toughness, knockback resistance, repair ingredient tag
     * and asset key. For GLOWSTONE that is multiplier 14, defense 2/5/5/2, enchantability 20, and
     * no toughness or knockback resistance.
     */
    public static final ArmorDefinition GLOWSTONE = create(14, defense(2, 5, 5, 2), 20, 0.0F, 0.0F, ModItemTags.GLOWSTONE_ARMOR_MATERIALS, GLOWSTONE_ASSET);
    public static final ArmorDefinition FLINT = create(9, defense(1, 3, 3, 1), 8, 0.0F, 0.0F, ModItemTags.FLINT_ARMOR_MATERIALS, FLINT_ASSET);
    public static final ArmorDefinition BONE = create(11, defense(2, 4, 4, 1), 12, 0.0F, 0.0F, ModItemTags.BONE_ARMOR_MATERIALS, BONE_ASSET);
    public static final ArmorDefinition RESIN = create(18, defense(2, 5, 5, 2), 14, 0.5F, 0.0F, ModItemTags.RESIN_ARMOR_MATERIALS, RESIN_ASSET);
    public static final ArmorDefinition EMERALD = create(25, defense(3, 7, 6, 3), 18, 1.5F, 0.0F, ModItemTags.EMERALD_ARMOR_MATERIALS, EMERALD_ASSET);
    public static final ArmorDefinition LAPIS = create(16, defense(2, 5, 5, 2), 22, 0.0F, 0.0F, ModItemTags.LAPIS_ARMOR_MATERIALS, LAPIS_ASSET);
    public static final ArmorDefinition QUARTZ = create(12, defense(2, 5, 4, 2), 14, 0.0F, 0.0F, ModItemTags.QUARTZ_ARMOR_MATERIALS, QUARTZ_ASSET);
    public static final ArmorDefinition AMETHYST = create(20, defense(3, 6, 6, 3), 24, 1.0F, 0.0F, ModItemTags.AMETHYST_ARMOR_MATERIALS, AMETHYST_ASSET);
    public static final ArmorDefinition REDSTONE = create(16, defense(2, 5, 5, 2), 18, 0.0F, 0.0F, ModItemTags.REDSTONE_ARMOR_MATERIALS, REDSTONE_ASSET);
    public static final ArmorDefinition PRISMARINE = create(22, defense(3, 6, 6, 3), 18, 1.0F, 0.0F, ModItemTags.PRISMARINE_ARMOR_MATERIALS, PRISMARINE_ASSET);
    public static final ArmorDefinition BLAZE = create(24, defense(3, 7, 6, 3), 16, 1.5F, 0.0F, ModItemTags.BLAZE_ARMOR_MATERIALS, BLAZE_ASSET);
    public static final ArmorDefinition END_STONE = create(26, defense(3, 7, 7, 3), 12, 2.0F, 0.0F, ModItemTags.END_STONE_ARMOR_MATERIALS, END_STONE_ASSET);
    /**
     * OBSIDIAN is the only non-endgame family with nonzero knockback resistance, 0.1. It shares
     * the lowest enchantability, 8, with FLINT.
     */
    public static final ArmorDefinition OBSIDIAN = create(35, defense(4, 8, 7, 4), 8, 4.0F, 0.1F, ModItemTags.OBSIDIAN_ARMOR_MATERIALS, OBSIDIAN_ASSET);
    public static final ArmorDefinition ENDER_PEARL = create(28, defense(3, 7, 6, 3), 20, 2.0F, 0.0F, ModItemTags.ENDER_PEARL_ARMOR_MATERIALS, ENDER_PEARL_ASSET);
    /**
     * The three endgame families match the toughness values in EndgameArmorStats (5, 10 and 20),
     * but their defense maps differ from that class's armor ratings. For STARFORGED, defense is
     * 5/10/8/5 here against 10/18/14/8 there.
     */
    public static final ArmorDefinition STARFORGED = create(50, defense(5, 10, 8, 5), 20, 5.0F, 0.15F, ModItemTags.STARFORGED_ARMOR_MATERIALS, STARFORGED_ASSET);
    public static final ArmorDefinition RESONANT = create(70, defense(5, 11, 8, 5), 24, 10.0F, 0.2F, ModItemTags.RESONANT_ARMOR_MATERIALS, RESONANT_ASSET);
    public static final ArmorDefinition DRAGONFORGED = create(100, defense(6, 11, 8, 5), 28, 20.0F, 0.25F, ModItemTags.DRAGONFORGED_ARMOR_MATERIALS, DRAGONFORGED_ASSET);

    private ModArmorMaterials() {
    }

    /**
     * Every key shares the blockforged namespace, with the family name as the path, such as
     * blockforged:obsidian.
     */
    private static ResourceKey<EquipmentAsset> asset(String path) {
        return ResourceKey.create(
                EquipmentAssets.ROOT_ID,
                Identifier.fromNamespaceAndPath("blockforged", path)
        );
    }

    private static Map<ArmorType, Integer> defense(int helmet, int chestplate, int leggings, int boots) {
        // Map.of gives an immutable map holding exactly the four humanoid armor types. Any other
        // type is absent, so defenseFor returns 0 for it.
        return Map.of(
                ArmorType.HELMET, helmet,
                ArmorType.CHESTPLATE, chestplate,
                ArmorType.LEGGINGS, leggings,
                ArmorType.BOOTS, boots
        );
    }

    private static ArmorDefinition create(
            int durabilityMultiplier, Map<ArmorType, Integer> defense,
            int enchantability, float toughness, float knockbackResistance,
            TagKey<Item> repairIngredient, ResourceKey<EquipmentAsset> asset
    ) {
        // The same defense map instance goes into both the material and the definition.
        ArmorMaterial material = new ArmorMaterial(
                durabilityMultiplier,
                defense,
                enchantability,
                SoundEvents.ARMOR_EQUIP_GENERIC,
                toughness,
                knockbackResistance,
                repairIngredient,
                asset
        );
        return new ArmorDefinition(material, defense, enchantability, toughness, knockbackResistance);
    }

    public record ArmorDefinition(
            ArmorMaterial material, Map<ArmorType, Integer> defense,
            int enchantability, float toughness, float knockbackResistance
    ) {
        /**
         * Looks up the per-slot defense from the stored map, with 0 for a type that was never
         * given a value.
         */
        public int defenseFor(ArmorType type) {
            return defense.getOrDefault(type, 0);
        }
    }
}
