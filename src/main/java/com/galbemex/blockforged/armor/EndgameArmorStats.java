/*
 * Maps the three endgame material ids to fixed per-piece bonuses, picking the armor rating by slot
 * type. Any other id yields the all-zero NONE stats.
 */
package com.galbemex.blockforged.armor;

import net.minecraft.world.item.equipment.ArmorType;

/**
 * Curated stats for the final armour families.
 */
public final class EndgameArmorStats {
    private EndgameArmorStats() {
    }

    public static PieceStats forArmor(BlockforgedArmorItem armor) {
        return forMaterial(armor.materialId(), armor.armorType());
    }

    public static PieceStats forMaterial(String materialId, ArmorType type) {
        return switch (materialId) {
            case "starforged" -> new PieceStats(ratingFor(type, 10, 18, 14, 8), 5.0F, 10.0D, 0.0125D, 0.025D);
            case "resonant" -> new PieceStats(ratingFor(type, 20, 36, 28, 16), 10.0F, 25.0D, 0.025D, 0.05D);
            // For example, a dragonforged chestplate gets rating 72, toughness 20, +50 max health
            // and the two speed bonuses.
            case "dragonforged" -> new PieceStats(ratingFor(type, 40, 72, 56, 32), 20.0F, 50.0D, 0.0375D, 0.0875D);
            default -> PieceStats.NONE;
        };
    }

    private static int ratingFor(ArmorType type, int helmet, int chestplate, int leggings, int boots) {
        return switch (type) {
            case HELMET -> helmet;
            case CHESTPLATE -> chestplate;
            case LEGGINGS -> leggings;
            case BOOTS -> boots;
            // Any other armor type gets 0, which isEndgame treats the same as a non-endgame
            // material.
            default -> 0;
        };
    }

    public record PieceStats(
            int armorRating, float customToughness, double maxHealthBonus,
            double movementSpeedBonus, double blockBreakSpeedBonus
    ) {
        public static final PieceStats NONE = new PieceStats(0, 0.0F, 0.0D, 0.0D, 0.0D);

        /**
         * Armor rating alone decides this, so NONE and unlisted slots both report false.
         */
        public boolean isEndgame() {
            return armorRating > 0;
        }
    }
}
