/*
 * Checks the mod's resources against its code and registries. Every tool item must sit in the
 * vanilla tag for its kind, and each tier's incorrect-for-drops tag must hold exactly the test
 * blocks that need a higher tier. Every translation key, whether found as a literal in the Java
 * sources or built from registry data, must have English text and must never appear raw in a
 * tooltip. Every listed advancement must exist, and the mixin config must match the annotated
 * mixin sources. Sources are read from a path relative to the working directory, so these tests
 * expect to run from the project root.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.galbemex.blockforged.registry.ModItems;
import com.galbemex.blockforged.tool.MiningTier;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The mod's resources: tags, language, advancements and the mixin config. */
class ResourcesTest {
    /**
     * This path is relative to the working directory, and Files.walk throws an IOException when it
     * does not exist there.
     */
    private static final Path SOURCES = Path.of("src/main/java/com/galbemex/blockforged");
    /**
     * Advancement ids in the blockforged namespace. The list feeds both the language-key check and
     * the server lookup, so a new advancement is added here only once.
     */
    private static final List<String> ADVANCEMENTS = List.of("first_tool", "starforged_hammer", "first_mining_upgrade",
            "starforged_mining", "resonant_mining", "dragonforged_mining", "creative_flight", "first_trait",
            "starforged_armor", "resonant_armor", "dragonforged_armor");

    @Test
    void toolsAreTaggedAndTiersResolveThroughNeedsTags() {
        Host.load();
        for (var holder : ModItems.ITEMS.getEntries()) {
            String path = BuiltInRegistries.ITEM.getKey(holder.get()).getPath();
            // The chained conditional picks one tag from the name suffix, with hammers counting as
            // pickaxes. Names with none of these suffixes give null and are not checked.
            TagKey<Item> tag = path.endsWith("_sword") ? ItemTags.SWORDS : path.endsWith("_pickaxe") || path.endsWith("_hammer")
                    ? ItemTags.PICKAXES : path.endsWith("_axe") ? ItemTags.AXES : path.endsWith("_shovel") ? ItemTags.SHOVELS
                    : path.endsWith("_hoe") ? ItemTags.HOES : null;
            if (tag != null) {
                assertTrue(new ItemStack(holder.get()).is(tag), path + " in " + tag.location());
            }
        }
        // Mismatches are collected instead of asserted one at a time, so one failure lists every
        // wrong tag and tier pair together.
        List<String> wrong = new ArrayList<>();
        for (MiningTier tier : MiningTier.values()) {
            for (MiningTier needed : List.of(MiningTier.STARFORGED, MiningTier.RESONANT, MiningTier.DRAGONFORGED)) {
                Identifier block = Identifier.fromNamespaceAndPath("blockforged_test", "needs_" + needed.name().toLowerCase());
                // The tier's tag must contain the needs_<tier> test block exactly when the needed
                // tier is higher. For iron, for example, all three top tiers are higher, so iron's
                // tag must list all three test blocks and iron tools drop nothing from them.
                if (needed.isHigherThan(tier) != TagLoader.contains(tier.incorrectBlocksForDrops(), block)) {
                    wrong.add(tier.incorrectBlocksForDrops().location() + " / " + needed);
                }
            }
        }
        assertEquals(List.of(), wrong);
    }

    @Test
    void everyKeyHasEnglishText() throws IOException {
        Set<String> keys = new TreeSet<>();
        // Matches quoted literals that look like complete keys: a known prefix followed by
        // ".blockforged.", or a bare "blockforged." key. The last character must be a letter or
        // underscore, so a literal ending in a dot, which code completes by concatenation, is not
        // collected.
        Pattern literal = Pattern.compile("\"((?:tooltip|message|jei|itemGroup|key|advancements)\\.blockforged\\.[a-z_.]*[a-z_]|blockforged\\.[a-z_.]*[a-z_])\"");
        try (Stream<Path> files = Files.walk(SOURCES)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".java")).toList()) {
                Matcher matcher = literal.matcher(Files.readString(file));
                while (matcher.find()) {
                    keys.add(matcher.group(1));
                }
            }
        }
        // Keys the sources only build at runtime are added directly: item descriptions, tier
        // names, JEI armor sets, advancement titles and descriptions, and key categories.
        ModItems.ITEMS.getEntries().forEach(holder -> keys.add(holder.get().getDescriptionId()));
        Arrays.stream(MiningTier.values()).forEach(tier -> keys.add("blockforged.mining_tier." + tier.name().toLowerCase()));
        List.of("starforged", "resonant", "dragonforged").forEach(set -> keys.add("jei.blockforged.armor_creation." + set));
        ADVANCEMENTS.forEach(name -> keys.add("advancements.blockforged." + name + ".title"));
        ADVANCEMENTS.forEach(name -> keys.add("advancements.blockforged." + name + ".description"));
        // Each key category's id becomes "key.category.<namespace>.<path>".
        for (KeyMapping.Category category : Host.load().keyMappings().getCategories()) {
            keys.add("key.category." + category.id().getNamespace() + "." + category.id().getPath());
        }
        List<String> missing = keys.stream().filter(key -> !Language.getInstance().has(key)).toList();
        // The message reports how many keys were checked when some are missing.
        assertEquals(List.of(), missing, keys.size() + " keys");

        ServerPlayer player = Host.player();
        List<String> raw = new ArrayList<>();
        for (var holder : ModItems.ITEMS.getEntries()) {
            // Both the plain and the Shift tooltip are rendered. Any line that still contains
            // "blockforged." is a key shown without translation.
            for (boolean shift : new boolean[] {false, true}) {
                Host.tooltip(new ItemStack(holder.get()), player, shift).stream().filter(line -> line.contains("blockforged.")).forEach(raw::add);
            }
        }
        assertEquals(List.of(), raw);
    }

    @Test
    void advancementsAndMixinsArePresent() throws IOException, ClassNotFoundException {
        ServerPlayer player = Host.player();
        for (String name : ADVANCEMENTS) {
            var advancement = player.level().getServer().getAdvancements().get(Identifier.fromNamespaceAndPath("blockforged", name));
            // Each advancement must carry the single criterion named "completed".
            assertEquals(List.of("completed"), advancement.criteria(), name);
        }
        JsonObject config;
        // Reads the mixin config from the test classpath as UTF-8 JSON.
        try (Reader reader = new InputStreamReader(getClass().getClassLoader().getResourceAsStream("blockforged.mixins.json"), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Set<String> listed = new TreeSet<>();
        // The common and client lists are merged, so a class counts as listed when it appears in
        // either one.
        config.getAsJsonArray("mixins").forEach(name -> listed.add(name.getAsString()));
        config.getAsJsonArray("client").forEach(name -> listed.add(name.getAsString()));
        Set<String> annotated = new TreeSet<>();
        Path mixins = SOURCES.resolve("mixin");
        try (Stream<Path> files = Files.walk(mixins)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".java")).toList()) {
                String source = Files.readString(file);
                // Files with no @Mixin annotation are skipped, so helper classes in the mixin
                // package need no config entry.
                Matcher target = Pattern.compile("@Mixin\\((\\w+)\\.class\\)").matcher(source);
                if (!target.find()) {
                    continue;
                }
                // The expected config name is the path under the mixin directory, without ".java"
                // and with '/' turned into '.'.
                annotated.add(mixins.relativize(file).toString().replace(".java", "").replace('/', '.'));
                // The target class is resolved through its import. The handler is the first
                // private void method whose name starts with "blockforged$". If the loaded target
                // declares a method whose name ends with that handler name, the mixin was applied
                // when the class loaded.
                Matcher imported = Pattern.compile("import ([\\w.]+\\." + target.group(1) + ");").matcher(source);
                Matcher handler = Pattern.compile("private void (blockforged\\$\\w+)\\(").matcher(source);
                assertTrue(imported.find() && handler.find(), file.toString());
                assertTrue(Arrays.stream(Class.forName(imported.group(1)).getDeclaredMethods())
                        .anyMatch(method -> method.getName().endsWith(handler.group(1))), file + " woven");
            }
        }
        // Set equality works in both directions: no annotated mixin is missing from the config,
        // and no config entry lacks an annotated source. The non-empty check stops two empty sets
        // from passing.
        assertEquals(annotated, listed);
        assertFalse(listed.isEmpty());
    }
}
