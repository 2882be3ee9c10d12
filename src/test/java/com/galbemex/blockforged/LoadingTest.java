/*
 * Loads the mod once through Host and checks what that load built: the entry classes it made, the
 * event subscribers, the blockforged items, the tools creative tab, the key mappings, the client
 * item extensions and the JEI anvil recipes. It ends by posting a tooltip event, which shows that
 * a listener registered during construction is live.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.galbemex.blockforged.registry.ModCreativeTabs;
import com.galbemex.blockforged.registry.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.LoadedMods;
import org.junit.jupiter.api.Test;

/** Job 1: the mod loads the way the host loads it. */
class LoadingTest {
    @Test
    void loadsEntriesRegistriesAndListeners() {
        LoadedMods loaded = Host.load();
        // List equality compares position by position, so the common entry class must come before
        // the client one.
        assertEquals(List.of("Blockforged", "BlockforgedClient"),
                loaded.modInstances().stream().map(o -> o.getClass().getSimpleName()).toList());
        assertEquals(3, loaded.subscribers().size());
        // Only ids in the blockforged namespace are counted, so vanilla items and other mods'
        // items leave the 169 unchanged.
        assertEquals(169, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("blockforged")).count());
        assertEquals("blockforged:tools", BuiltInRegistries.CREATIVE_MODE_TAB.getKey(ModCreativeTabs.TOOLS.get()).toString());
        assertEquals(1, loaded.keyMappings().getKeyMappings().size());
        assertEquals(12, loaded.clientExtensions().getItemExtensions().size());
        assertFalse(loaded.jei().getRecipes(mezz.jei.api.constants.RecipeTypes.ANVIL).isEmpty());

        // A listener that Blockforged's constructor registered is reached by a posted event.
        List<String> lines = Host.tooltip(new ItemStack(ModItems.FLINT_PICKAXE.get()), Host.player(), false);
        // A bare tooltip holds only the item's name. More than one line means a listener added
        // text, and the message prints every line when the check fails.
        assertTrue(lines.size() > 1, lines.toString());
    }
}
