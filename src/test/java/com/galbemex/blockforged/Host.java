/*
 * Test harness that loads the mod for the client side and then drives the host for tests. It posts
 * events on the NeoForge bus, looks up blockforged items and stacks, makes server players in fresh
 * levels and builds tooltip lines. post, item and player call load first, so a test can start with
 * any of them.
 */
package com.galbemex.blockforged;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.loading.LoadedMods;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.lwjgl.glfw.GLFW;

/** Loads the mod once per test JVM the way the host does (client side) and drives the host for tests. */
public final class Host {
    private Host() {
    }

    /**
     * The returned LoadedMods also gives access to the JEI runtime used by the plug-in test.
     */
    public static LoadedMods load() {
        return ModLoader.load(Dist.CLIENT);
    }

    public static <E extends Event> E post(E event) {
        load();
        // The same event object is returned, so callers can read what listeners set on it, such as
        // outputs or cancellation.
        return NeoForge.EVENT_BUS.post(event);
    }

    public static Item item(String path) {
        load();
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("blockforged", path));
        // A missing id fails here with the path in the message instead of surfacing later.
        if (item == null) {
            throw new IllegalArgumentException("No item blockforged:" + path);
        }
        return item;
    }

    public static ItemStack stack(String path) {
        return new ItemStack(item(path));
    }

    public static ServerPlayer player() {
        return player(Level.OVERWORLD);
    }

    public static ServerPlayer player(net.minecraft.resources.ResourceKey<Level> dimension) {
        load();
        // Every call builds a new server and level, so players from separate calls share no blocks
        // or entities.
        return new ServerPlayer(new ServerLevel(new MinecraftServer(), dimension), "Tester");
    }

    /** The tooltip as the host builds it: the hover name, then every ItemTooltipEvent listener. */
    public static List<String> tooltip(ItemStack stack, Player player, boolean shift) {
        // Shift is simulated through the left-shift key state and is released afterwards even if
        // building the tooltip throws.
        InputConstants.setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, shift);
        try {
            return tooltipLines(stack, player).stream().map(Component::getString).toList();
        } finally {
            InputConstants.setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        }
    }

    public static List<Component> tooltipLines(ItemStack stack, Player player) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.getHoverName());
        post(new ItemTooltipEvent(stack, player, lines));
        return lines;
    }
}
