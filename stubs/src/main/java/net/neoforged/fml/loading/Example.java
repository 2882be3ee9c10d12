// Stand-in host's example run (host program, not served here): loads the mod as a client and shows what it registered.
package net.neoforged.fml.loading;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class Example {
    private static final String MOD_ID = "blockforged";

    private Example() {
    }

    public static void main(String[] args) {
        LoadedMods loaded = ModLoader.load(Dist.CLIENT);
        ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(level, "Example");

        System.out.println("Loaded mods: " + loaded.mods().stream().map(mod -> mod.getModId()).toList()
                + " (entry classes: " + loaded.modInstances().stream().map(mod -> mod.getClass().getSimpleName()).toList() + ")");
        long items = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(MOD_ID)).count();
        System.out.println("Items registered under " + MOD_ID + ": " + items);

        for (Identifier tabId : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            if (!tabId.getNamespace().equals(MOD_ID)) {
                continue;
            }
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(tabId);
            List<ItemStack> entries = tab.getDisplayItems();
            System.out.println();
            System.out.println("Creative tab " + tabId + " \"" + tab.getDisplayName().getString() + "\" (" + entries.size() + " entries):");
            for (ItemStack stack : entries) {
                System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
            }
        }

        Identifier toolId = Identifier.fromNamespaceAndPath(MOD_ID, "starforged_pickaxe");
        ItemStack tool = new ItemStack(BuiltInRegistries.ITEM.getValue(toolId));
        List<Component> lines = new ArrayList<>();
        lines.add(tool.getHoverName());
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(tool, player, lines));
        System.out.println();
        System.out.println("Tooltip of " + toolId + ":");
        for (Component line : lines) {
            System.out.println("  " + line.getString());
        }
    }
}
