/*
 * Client-only entry point: it registers key bindings on the mod bus and adds game-bus listeners
 * for the block outline, control ticks, equipment tooltips, the health HUD and dynamic glowstone
 * light.
 */
package com.galbemex.blockforged;

import com.galbemex.blockforged.client.DragonforgedControls;
import com.galbemex.blockforged.client.DragonforgedEquipmentTooltip;
import com.galbemex.blockforged.client.GlowstoneDynamicLightHandler;
import com.galbemex.blockforged.client.HammerBlockOutline;
import com.galbemex.blockforged.client.LayeredHeartHud;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Because of the CLIENT dist, the loader builds this class only on the client, so a dedicated
 * server never loads these rendering and input classes.
 */
@Mod(value = Blockforged.MOD_ID, dist = Dist.CLIENT)
public final class BlockforgedClient {

    public BlockforgedClient(IEventBus modEventBus) {
        // Key mappings register through a mod-bus event, while the other listeners react to
        // per-frame and per-tick game events.
        modEventBus.addListener(DragonforgedControls::registerKeys);
        NeoForge.EVENT_BUS.addListener(HammerBlockOutline::onExtractOutline);
        NeoForge.EVENT_BUS.addListener(DragonforgedControls::onClientTickPost);
        NeoForge.EVENT_BUS.addListener(DragonforgedEquipmentTooltip::onTooltip);
        NeoForge.EVENT_BUS.addListener(LayeredHeartHud::onRenderHealth);
        NeoForge.EVENT_BUS.addListener(GlowstoneDynamicLightHandler::onClientTickPost);
    }
}
