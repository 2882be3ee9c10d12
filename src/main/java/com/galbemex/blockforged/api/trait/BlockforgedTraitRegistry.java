/*
 * Keeps two static registries, one for tool traits and one for armor traits, each mapping a
 * lower-cased material id to that material's traits keyed by trait id. Every public method is
 * synchronized on the class, and the private helpers are only called from those methods, so
 * registration and lookups from different threads do not interleave on the shared maps. Lookups
 * hand back a snapshot list, so later registrations do not show up in a list already returned.
 */
package com.galbemex.blockforged.api.trait;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Shared tooltip metadata for tool and armor traits, keyed by material id.
 */
public final class BlockforgedTraitRegistry {
    public static final int API_VERSION = 1;

    /**
     * The outer key is the normalized material id. The inner LinkedHashMap keeps insertion order,
     * so traits come back in the order they were registered.
     */
    private static final Map<String, LinkedHashMap<String, BlockforgedTrait>> TOOL_TRAITS = new LinkedHashMap<>();
    private static final Map<String, LinkedHashMap<String, BlockforgedTrait>> ARMOR_TRAITS = new LinkedHashMap<>();

    private BlockforgedTraitRegistry() {
    }

    public static synchronized void registerToolTrait(String materialId, BlockforgedTrait trait) {
        register(TOOL_TRAITS, materialId, trait, "tool");
    }

    public static synchronized void registerArmorTrait(String materialId, BlockforgedTrait trait) {
        register(ARMOR_TRAITS, materialId, trait, "armor");
    }

    public static synchronized boolean hasToolTraits(String materialId) {
        return has(TOOL_TRAITS, materialId);
    }

    public static synchronized boolean hasArmorTraits(String materialId) {
        return has(ARMOR_TRAITS, materialId);
    }

    public static synchronized List<BlockforgedTrait> toolTraits(String materialId) {
        return traits(TOOL_TRAITS, materialId);
    }

    public static synchronized List<BlockforgedTrait> armorTraits(String materialId) {
        return traits(ARMOR_TRAITS, materialId);
    }

    private static void register(Map<String, LinkedHashMap<String, BlockforgedTrait>> registry,
            String materialId, BlockforgedTrait trait, String scope) {
        // Normalizing first means a null or blank material fails before the trait is checked. It
        // also means 'Dragonforged' and 'dragonforged' share one entry.
        String normalizedMaterial = normalizeMaterial(materialId);
        Objects.requireNonNull(trait, "trait");
        LinkedHashMap<String, BlockforgedTrait> materialTraits =
                registry.computeIfAbsent(normalizedMaterial, ignored -> new LinkedHashMap<>());
        // Trait ids are compared exactly as given, not lower-cased. The same id may appear under
        // another material or in the other scope, but a repeat here throws and leaves the first
        // trait in place.
        if (materialTraits.putIfAbsent(trait.id(), trait) != null) {
            throw new IllegalStateException("Duplicate Blockforged " + scope + " trait '" + trait.id()
                    + "' for material '" + normalizedMaterial + "'");
        }
    }

    private static boolean has(Map<String, LinkedHashMap<String, BlockforgedTrait>> registry, String materialId) {
        LinkedHashMap<String, BlockforgedTrait> values = registry.get(normalizeMaterial(materialId));
        return values != null && !values.isEmpty();
    }

    private static List<BlockforgedTrait> traits(Map<String, LinkedHashMap<String, BlockforgedTrait>> registry,
            String materialId) {
        LinkedHashMap<String, BlockforgedTrait> values = registry.get(normalizeMaterial(materialId));
        // List.copyOf yields an unmodifiable copy, so callers cannot edit the registry through it.
        // An unknown material gives an empty list rather than null.
        return values == null ? List.of() : List.copyOf(values.values());
    }

    private static String normalizeMaterial(String materialId) {
        if (materialId == null || materialId.isBlank()) {
            throw new IllegalArgumentException("Material id cannot be blank");
        }
        return materialId.toLowerCase(Locale.ROOT);
    }
}
