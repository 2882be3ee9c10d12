package com.galbemex.blockforged.api.trait;

/**
 * One rendered tooltip line. The translation key points to a full Minecraft translation entry.
 */
public record TraitTooltipLine(String translationKey, int color) {
    public TraitTooltipLine {
        if (translationKey == null || translationKey.isBlank()) {
            throw new IllegalArgumentException("Trait tooltip translation key cannot be blank");
        }
        // Keeps only the low 24 RGB bits, so 0xFF336699 is stored as 0x336699.
        color &= 0x00FFFFFF;
    }

    public static TraitTooltipLine white(String translationKey) {
        return new TraitTooltipLine(translationKey, 0x00FFFFFF);
    }
}
