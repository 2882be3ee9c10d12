package com.galbemex.blockforged.api.trait;

import java.util.List;

/**
 * Presentation metadata for a registered Blockforged trait.
 * This record describes how the shared tooltip renders it.
 */
public record BlockforgedTrait(String id, List<TraitTooltipLine> tooltipLines) {
    public BlockforgedTrait {
        if (id == null || id.isBlank() || !id.contains(":")) {
            throw new IllegalArgumentException("Trait id must be a namespaced id, e.g. addon:malleable");
        }

        // Copied into an unmodifiable list before the emptiness check, so later changes to the
        // caller's list never reach the trait. A null list or a null line throws.
        tooltipLines = List.copyOf(tooltipLines);
        if (tooltipLines.isEmpty()) {
            throw new IllegalArgumentException("A trait must expose at least one tooltip line");
        }
    }

    public static BlockforgedTrait of(String id, TraitTooltipLine... tooltipLines) {
        return new BlockforgedTrait(id, List.of(tooltipLines));
    }
}
