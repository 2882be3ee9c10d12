/*
 * Sets the client lightmap's night vision intensity to full after vanilla fills in the lightmap
 * render state, when DragonforgedUpgrades.hasNightVision returns true for the local player.
 */
package com.galbemex.blockforged.mixin.client;

import com.galbemex.blockforged.armor.DragonforgedUpgrades;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.state.LightmapRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LightmapRenderStateExtractor.class)
public abstract class DragonforgedNightVisionMixin {

    /**
     * Injecting at RETURN runs after extract has written its own intensity, so the assignment
     * below replaces the vanilla value.
     */
    @Inject(method = "extract", at = @At("RETURN"))
    private void blockforged$nightVision(LightmapRenderState state, float partialTicks, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.getInstance();
        // The camera check keeps the boost off while viewing through another entity.
        if (state.needsUpdate
                && minecraft.level != null
                && minecraft.player != null
                && minecraft.getCameraEntity() == minecraft.player
                && DragonforgedUpgrades.hasNightVision(minecraft.player)) {
            // Full night vision brightness while the upgraded helmet has it enabled.
            state.nightVisionEffectIntensity = 1.0F;
        }
    }
}
