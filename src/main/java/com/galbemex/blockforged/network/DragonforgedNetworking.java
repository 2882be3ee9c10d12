/*
 * Registers a serverbound night vision toggle payload and handles it on the server. A payload with
 * no data makes the server call DragonforgedUpgrades.toggleNightVision on the sender's worn
 * helmet, sync the inventory and show an on/off overlay message. LAST_TOGGLE keeps the tick of
 * each player's last accepted toggle so that rapid repeats are dropped.
 */
package com.galbemex.blockforged.network;

import com.galbemex.blockforged.armor.DragonforgedUpgrades;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorType;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class DragonforgedNetworking {
    /**
     * Weak keys let an entry go once its ServerPlayer object is no longer referenced elsewhere.
     * Rejected toggles leave the stored tick unchanged, so spamming every 3 ticks from tick 100
     * gives 100 accepted, 103 dropped, 106 accepted.
     */
    private static final Map<ServerPlayer, Integer> LAST_TOGGLE = new WeakHashMap<>();

    private DragonforgedNetworking() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // The string passed to the registrar is the payload protocol version.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(ToggleNightVision.TYPE, ToggleNightVision.STREAM_CODEC, (payload, context) -> {
            if (context.player() instanceof ServerPlayer player && player.isAlive() && !player.isSpectator()) {
                ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
                if (!DragonforgedUpgrades.isPiece(helmet, ArmorType.HELMET)) {
                    return;
                }
                // Ignore toggles that arrive within 4 ticks of the previous one.
                Integer last = LAST_TOGGLE.get(player);
                // A tick below the stored one means the counter restarted, so that toggle is
                // accepted. Example: with last at 100, tick 102 is dropped, and tick 104 (gap 4)
                // is accepted and stored.
                if (last == null || player.tickCount < last || player.tickCount - last >= 4) {
                    LAST_TOGGLE.put(player, player.tickCount);
                    boolean enabled = DragonforgedUpgrades.toggleNightVision(helmet);
                    // Pushes any change to the worn helmet stack out to the client.
                    player.inventoryMenu.broadcastChanges();
                    player.sendOverlayMessage(Component.translatable("message.blockforged.night_vision", Component.translatable(enabled
                            ? "tooltip.blockforged.state.on"
                            : "tooltip.blockforged.state.off").withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.GRAY)).withStyle(ChatFormatting.LIGHT_PURPLE));
                }
            }
        });
    }

    public record ToggleNightVision() implements CustomPacketPayload {
        public static final ToggleNightVision INSTANCE = new ToggleNightVision();
        public static final Type<ToggleNightVision> TYPE = new Type<>(Identifier.fromNamespaceAndPath("blockforged", "toggle_night_vision"));
        /**
         * The payload carries no fields: StreamCodec.unit writes nothing, and every decode yields
         * INSTANCE.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ToggleNightVision> STREAM_CODEC = StreamCodec.unit(INSTANCE);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
