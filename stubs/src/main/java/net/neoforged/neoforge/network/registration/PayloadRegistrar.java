// Stand-in for NeoForge's PayloadRegistrar (host program, not served here): registers payloads and delivers them.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private record ServerPayload<T extends CustomPacketPayload>(String version,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        void deliver(CustomPacketPayload payload, Player sender) {
            // The payload goes through its codec as over the wire, then to the handler.
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            @SuppressWarnings("unchecked")
            T sent = (T) payload;
            codec.encode(buffer, sent);
            T received = codec.decode(buffer);
            IPayloadContext context = () -> sender;
            handler.handle(received, context);
        }
    }

    /** Server-bound payloads of every registrar, by payload id. */
    private static final Map<Identifier, ServerPayload<?>> SERVER_PAYLOADS = new LinkedHashMap<>();

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        synchronized (SERVER_PAYLOADS) {
            if (SERVER_PAYLOADS.containsKey(type.id())) {
                throw new IllegalStateException("Payload already registered: " + type.id());
            }
            SERVER_PAYLOADS.put(type.id(), new ServerPayload<>(version, codec, handler));
        }
        return this;
    }

    /** Runs the server handler of this payload's type, as if it arrived from the given player. */
    public static void deliverToServer(CustomPacketPayload payload, Player sender) {
        ServerPayload<?> registered;
        synchronized (SERVER_PAYLOADS) {
            registered = SERVER_PAYLOADS.get(payload.type().id());
        }
        if (registered == null) {
            throw new IllegalStateException("No server handler for payload " + payload.type().id());
        }
        registered.deliver(payload, sender);
    }
}
