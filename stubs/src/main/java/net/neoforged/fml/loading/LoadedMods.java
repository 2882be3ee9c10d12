// Stand-in for FML's loading state (host program, not served here): what ModLoader.load loaded, for drivers to read.
package net.neoforged.fml.loading;

import java.util.List;

import mezz.jei.library.JeiRuntime;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * The mods and their entry instances, the @EventBusSubscriber classes registered, and the mod-bus events
 * as their listeners left them. The two client events and jei are null on the dedicated server side.
 */
public record LoadedMods(
        Dist side,
        List<ModContainer> mods,
        List<Object> modInstances,
        List<Class<?>> subscribers,
        RegisterPayloadHandlersEvent payloadHandlers,
        RegisterKeyMappingsEvent keyMappings,
        RegisterClientExtensionsEvent clientExtensions,
        JeiRuntime jei) {
}
