package com.galbemex.blockforged.mixin;

import com.galbemex.blockforged.durability.BrokenEquipment;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs before the host stores new damage on a stack, so Blockforged gear stops at zero durability
 * instead of breaking.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @Inject(method = "applyDamage", at = @At("HEAD"), cancellable = true)
    private void blockforged$retainAtZero(int newDamage, ServerPlayer player, Consumer<Item> onBreak, CallbackInfo ci) {
        if (BrokenEquipment.retainAtZero((ItemStack) (Object) this, newDamage, player, onBreak)) {
            ci.cancel();
        }
    }
}
