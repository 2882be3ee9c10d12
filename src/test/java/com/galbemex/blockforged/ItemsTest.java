/*
 * Checks every registered blockforged item against rules read from its id. For tools these are
 * tool status, material and base mining tier; for endgame gear they are the unbreakable and
 * damage-resistant components. It then compares weapon attack damage with the float that each
 * sword or axe call carries in the ModItems source text, and samples armor values and durability.
 * A second test checks how ToolStackData floors a stored tier at the base tier and how
 * MiningTier.byId handles out-of-range ids.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.galbemex.blockforged.armor.BlockforgedArmorItem;
import com.galbemex.blockforged.registry.ModItems;
import com.galbemex.blockforged.tool.MiningTier;
import com.galbemex.blockforged.tool.ToolStackData;
import com.galbemex.blockforged.tool.upgrade.MiningUpgradeItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import org.junit.jupiter.api.Test;

/** Job 2: the items and their default components. */
class ItemsTest {
    /**
     * Maps each material prefix to its expected base tier; the entries are parsed into a map keyed
     * by the text before each '='.
     */
    private static final String TIERS = "flint=STONE bone=STONE glowstone=COPPER resin=COPPER emerald=IRON lapis=IRON"
            + " quartz=IRON amethyst=IRON redstone=IRON prismarine=IRON blaze=DIAMOND ender_pearl=DIAMOND"
            + " end_stone=DIAMOND obsidian=DIAMOND starforged=STARFORGED echo_shard=RESONANT dragon=DRAGONFORGED";

    @Test
    void itemsCarryTheirComponents() throws IOException {
        Host.load();
        Map<String, MiningTier> tiers = new HashMap<>();
        for (String entry : TIERS.split(" ")) {
            tiers.put(entry.split("=")[0], MiningTier.valueOf(entry.split("=")[1]));
        }
        int endgame = 0;
        for (var holder : ModItems.ITEMS.getEntries()) {
            Item item = holder.get();
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            String path = id.getPath();
            ItemStack stack = new ItemStack(item);
            assertEquals("blockforged", id.getNamespace());
            boolean tool = path.matches(".*_(sword|pickaxe|hammer|axe|shovel|hoe)");
            assertEquals(tool, ToolStackData.isBlockforgedTool(stack), path);
            if (tool) {
                // Everything before the last underscore is the material, so end_stone_pickaxe
                // gives end_stone and echo_shard_hoe gives echo_shard.
                String material = path.substring(0, path.lastIndexOf('_'));
                assertEquals(material, ToolStackData.getMaterialId(stack), path);
                assertEquals(tiers.get(material), ToolStackData.getMiningTier(stack), path);
            }
            // Endgame means a tool or armor piece with one of five prefixes. That is 16 tools (six
            // starforged including the hammer, five echo_shard, five dragon) plus 12 armor pieces,
            // 28 in all. These items must be unbreakable, damage-resistant and hide the
            // unbreakable line, and all other items must not be unbreakable.
            boolean isEndgame = (tool || item instanceof BlockforgedArmorItem)
                    && path.matches("(starforged|echo_shard|dragon|resonant|dragonforged)_.*");
            assertEquals(isEndgame, stack.has(DataComponents.UNBREAKABLE), path);
            if (isEndgame) {
                endgame++;
                assertTrue(stack.has(DataComponents.DAMAGE_RESISTANT), path);
                assertFalse(stack.get(DataComponents.TOOLTIP_DISPLAY).shows(DataComponents.UNBREAKABLE), path);
            }
            if (item instanceof MiningUpgradeItem) {
                assertEquals(16, stack.getMaxStackSize(), path);
            }
        }
        assertEquals(169, ModItems.ITEMS.getEntries().size());
        assertEquals(28, endgame);
        assertEquals(Rarity.EPIC, Host.stack("draconic_flight_core").get(DataComponents.RARITY));
        assertEquals(Rarity.EPIC, Host.stack("creative_flight_module").get(DataComponents.RARITY));

        // The path is relative to the working directory, so this expects the test to run from the
        // project root.
        String source = Files.readString(Path.of("src/main/java/com/galbemex/blockforged/registry/ModItems.java"));
        // Captures the call name as group 1, the quoted material as group 2 and the float literal
        // after two identifier arguments as group 3. For example, sword("flint", A, B, 5.0F) maps
        // to flint_sword expecting 5.0.
        Matcher target = Pattern.compile("(?i)(sword|axe)\\(\"([a-z_]+)\", [\\w.]+, [\\w.]+, ([0-9.]+)F").matcher(source);
        int weapons = 0;
        while (target.find()) {
            weapons++;
            ItemStack weapon = Host.stack(target.group(2) + "_" + target.group(1).toLowerCase());
            // Shown damage adds the player's base 1.0, so a source value of 5.0 needs a +4.0
            // modifier.
            double shown = 1.0 + weapon.get(DataComponents.ATTRIBUTE_MODIFIERS).addedValue(Attributes.ATTACK_DAMAGE);
            assertEquals(Double.parseDouble(target.group(3)), shown, 1.0E-4, weapon.toString());
        }
        assertEquals(34, weapons);

        for (String armor : new String[] {"glowstone_helmet 2 154", "flint_boots 1 117", "obsidian_chestplate 8 560",
                "resonant_leggings 8 1050", "dragonforged_boots 5 1300"}) {
            // Each entry holds the item id, its armor points and its durability.
            String[] parts = armor.split(" ");
            ItemStack stack = Host.stack(parts[0]);
            assertEquals(Double.parseDouble(parts[1]), stack.get(DataComponents.ATTRIBUTE_MODIFIERS).addedValue(Attributes.ARMOR), armor);
            assertEquals(Integer.parseInt(parts[2]), stack.getMaxDamage(), armor);
        }
    }

    @Test
    void tierRulesFloorAndFallBack() {
        ItemStack dragon = Host.stack("dragon_pickaxe");
        dragon.remove(DataComponents.CUSTOM_DATA);
        ToolStackData.setMiningTier(dragon, MiningTier.IRON);
        // With custom data removed, the base tier still comes out as DRAGONFORGED, and a stored
        // IRON below that base is floored up to it.
        assertEquals(MiningTier.DRAGONFORGED, ToolStackData.getBaseTier(dragon));
        assertEquals(MiningTier.DRAGONFORGED, ToolStackData.getMiningTier(dragon));

        ItemStack flint = Host.stack("flint_pickaxe");
        ToolStackData.setMiningTier(flint, MiningTier.WOOD);
        // WOOD is floored to flint's STONE base, but NETHERITE above the base is kept while the
        // base stays STONE.
        assertEquals(MiningTier.STONE, ToolStackData.getMiningTier(flint));
        ToolStackData.setMiningTier(flint, MiningTier.NETHERITE);
        assertEquals(MiningTier.NETHERITE, ToolStackData.getMiningTier(flint));
        assertEquals(MiningTier.STONE, ToolStackData.getBaseTier(flint));

        // Ids 9 and -1 fall back to WOOD, and 7 maps to RESONANT.
        assertEquals(MiningTier.WOOD, MiningTier.byId(9));
        assertEquals(MiningTier.WOOD, MiningTier.byId(-1));
        assertEquals(MiningTier.RESONANT, MiningTier.byId(7));
    }
}
