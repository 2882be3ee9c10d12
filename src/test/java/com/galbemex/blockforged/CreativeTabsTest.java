/*
 * Checks that the tools and armors creative tabs show exactly the expected item ids in the
 * expected order, and that loading draconicevolution hides two items from the tools tab. The
 * expected lists are built from space-separated material and piece strings through set. The actual
 * lists come from ids, which reads each tab's display items back as registry paths. Host.load runs
 * first so the tabs are populated before they are read.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.galbemex.blockforged.registry.ModCreativeTabs;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;

/** Job 3: the creative tabs list every item in the order their comments give. */
class CreativeTabsTest {
    /**
     * The ten materials whose tool sets open the tools tab; the armor list below reuses them as
     * its first ten sets.
     */
    private static final String TIERS = "flint bone glowstone resin emerald lapis quartz amethyst redstone prismarine";

    @Test
    void tabsListEveryItemInOrder() {
        Host.load();
        List<String> tools = new ArrayList<>();
        for (String material : TIERS.split(" ")) {
            // Materials are the outer loop, so all five flint tools come before any bone tool.
            tools.addAll(set(material, "sword pickaxe axe shovel hoe"));
        }
        tools.add("blazing_composite");
        for (String material : "blaze end_stone obsidian ender_pearl".split(" ")) {
            tools.addAll(set(material, "sword pickaxe axe shovel hoe"));
        }
        // One piece across six materials gives iron_mining_upgrade through
        // dragonforged_mining_upgrade.
        tools.addAll(set("iron diamond netherite starforged resonant dragonforged", "mining_upgrade"));
        tools.addAll(List.of("starforged_crystal", "starforged_hammer_head"));
        // In this expected list only the starforged set has a hammer, placed between pickaxe and
        // axe.
        tools.addAll(set("starforged", "sword pickaxe hammer axe shovel hoe"));
        tools.add("resonant_core");
        tools.addAll(set("echo_shard", "sword pickaxe axe shovel hoe"));
        tools.addAll(List.of("dragon_scale", "void_heart", "dragonforged_core"));
        tools.addAll(set("dragon", "sword pickaxe axe shovel hoe"));
        List<String> armors = new ArrayList<>();
        for (String material : (TIERS + " blaze end_stone obsidian ender_pearl starforged resonant dragonforged").split(" ")) {
            armors.addAll(set(material, "helmet chestplate leggings boots"));
        }
        armors.addAll(List.of("draconic_flight_core", "creative_flight_module"));

        assertEquals(tools, ids(ModCreativeTabs.TOOLS.get()));
        assertEquals(armors, ids(ModCreativeTabs.ARMORS.get()));
        HashSet<String> all = new HashSet<>(tools);
        all.addAll(armors);
        // The totals are 99 tools and 70 armors. A set size equal to the plain sum means no id
        // repeats within a tab or across the two tabs.
        assertEquals(169, all.size());
        assertEquals(169, tools.size() + armors.size());
    }

    @Test
    void draconicEvolutionHidesScaleAndVoidHeart() {
        Host.load();
        ModList.get().add(new ModContainer("draconicevolution", null));
        try {
            List<String> tools = ids(ModCreativeTabs.TOOLS.get());
            // 97 is the 99 expected tools minus dragon_scale and void_heart. The two-element slice
            // shows that nothing remains between echo_shard_hoe and dragonforged_core.
            assertEquals(97, tools.size());
            assertEquals(List.of("echo_shard_hoe", "dragonforged_core"), tools.subList(tools.indexOf("echo_shard_hoe"), tools.indexOf("dragonforged_core") + 1));
        } finally {
            ModList.get().remove("draconicevolution");
        }
    }

    private static List<String> set(String materials, String pieces) {
        List<String> ids = new ArrayList<>();
        for (String material : materials.split(" ")) {
            for (String piece : pieces.split(" ")) {
                ids.add(material + "_" + piece);
            }
        }
        return ids;
    }

    private static List<String> ids(CreativeModeTab tab) {
        return tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
    }
}
