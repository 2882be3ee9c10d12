// Stand-in for FML's mod loader (host program, not served here): finds, constructs and sets up the mods on the class path.
package net.neoforged.fml.loading;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.JeiRuntime;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static LoadedMods loaded;
    private static Throwable failure;

    private ModLoader() {
    }

    /**
     * Loads every mod on the class path for the given side. Done once per JVM: a later call for the same side
     * returns the first result; another side, or a call after a failed load, throws.
     */
    public static synchronized LoadedMods load(Dist side) {
        if (failure != null) {
            throw new IllegalStateException("Mod loading failed earlier", failure);
        }
        if (loaded != null) {
            if (loaded.side() != side) {
                throw new IllegalStateException("Mods are already loaded for " + loaded.side() + ", not " + side);
            }
            return loaded;
        }
        try {
            loaded = doLoad(side);
            return loaded;
        } catch (RuntimeException | Error e) {
            failure = e;
            throw e;
        }
    }

    private static LoadedMods doLoad(Dist side) {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<ModScanner.Found> found = ModScanner.scan(loader);

        // Entry classes of the side: those for both sides first, then by class name.
        List<ModScanner.Found> entries = found.stream()
                .filter(f -> f.annotation().equals(ModScanner.MOD) && f.dists().contains(side))
                .sorted(Comparator.comparing((ModScanner.Found f) -> f.dists().size() == 1).thenComparing(ModScanner.Found::className))
                .toList();
        Map<String, ModContainer> containers = new LinkedHashMap<>();
        // Containers come only from @Mod entry classes of this side, unlike FML, which makes one
        // for each mod its mods.toml declares, even one with no entry class; such a mod is absent
        // from ModList here.
        for (ModScanner.Found entry : entries) {
            containers.computeIfAbsent(entry.modId(), id -> new ModContainer(id, BusBuilder.builder().markerType(IModBusEvent.class).build()));
        }
        containers.values().forEach(ModList.get()::add);

        Language.loadNamespace("minecraft");
        containers.keySet().forEach(Language::loadNamespace);

        List<Object> instances = new ArrayList<>();
        for (ModScanner.Found entry : entries) {
            instances.add(construct(loadClass(entry.className(), loader), containers.get(entry.modId()), side));
        }

        List<Class<?>> subscribers = new ArrayList<>();
        for (ModScanner.Found subscriber : found) {
            if (subscriber.annotation().equals(ModScanner.SUBSCRIBER) && subscriber.dists().contains(side)) {
                Class<?> type = loadClass(subscriber.className(), loader);
                subscribe(type, containerFor(subscriber, containers).getEventBus());
                subscribers.add(type);
            }
        }

        // The mod-bus events, in the real loader's order.
        List<IEventBus> modBuses = containers.values().stream().map(ModContainer::getEventBus).toList();
        // RegisterEvent is posted here only for the item and creative-tab registries, unlike
        // NeoForge, which posts one for every registry, so listeners for any other registry
        // (blocks, for example) never run.
        postAll(modBuses, new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        postAll(modBuses, new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        RegisterPayloadHandlersEvent payloads = postAll(modBuses, new RegisterPayloadHandlersEvent());
        RegisterKeyMappingsEvent keyMappings = null;
        RegisterClientExtensionsEvent clientExtensions = null;
        JeiRuntime jei = null;
        // The key-mapping and client-extension events and JEI are only set up on CLIENT, so a
        // DEDICATED_SERVER load leaves them null in LoadedMods.
        if (side == Dist.CLIENT) {
            keyMappings = postAll(modBuses, new RegisterKeyMappingsEvent());
            clientExtensions = postAll(modBuses, new RegisterClientExtensionsEvent());
            // JEI is a client-side mod: it builds its plug-ins once the game is set up.
            List<IModPlugin> plugins = new ArrayList<>();
            for (ModScanner.Found plugin : found) {
                if (plugin.annotation().equals(ModScanner.JEI_PLUGIN)) {
                    plugins.add((IModPlugin) construct(loadClass(plugin.className(), loader), null, side));
                }
            }
            jei = JeiRuntime.run(plugins);
        }
        return new LoadedMods(side, List.copyOf(containers.values()), List.copyOf(instances), List.copyOf(subscribers),
                payloads, keyMappings, clientExtensions, jei);
    }

    private static <E extends Event> E postAll(List<IEventBus> buses, E event) {
        for (IEventBus bus : buses) {
            bus.post(event);
        }
        return event;
    }

    private static Class<?> loadClass(String name, ClassLoader loader) {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Class found by the scan can't be loaded: " + name, e);
        }
    }

    private static ModContainer containerFor(ModScanner.Found subscriber, Map<String, ModContainer> containers) {
        if (!subscriber.modId().isEmpty()) {
            ModContainer container = containers.get(subscriber.modId());
            if (container == null) {
                throw new IllegalStateException(subscriber.className() + " subscribes for mod " + subscriber.modId() + ", which is not loaded");
            }
            return container;
        }
        if (containers.size() != 1) {
            throw new IllegalStateException(subscriber.className() + " names no modid and there are " + containers.size() + " mods");
        }
        return containers.values().iterator().next();
    }

    /** Calls the class's constructor with the arguments it asks for: IEventBus, ModContainer, Dist. */
    private static Object construct(Class<?> type, ModContainer container, Dist side) {
        Constructor<?>[] constructors = type.getConstructors();
        if (constructors.length != 1) {
            throw new IllegalStateException(type.getName() + " must have exactly one public constructor");
        }
        Constructor<?> constructor = constructors[0];
        Class<?>[] parameters = constructor.getParameterTypes();
        Object[] arguments = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i] == IEventBus.class && container != null) {
                arguments[i] = container.getEventBus();
            } else if (parameters[i] == ModContainer.class && container != null) {
                arguments[i] = container;
            } else if (parameters[i] == Dist.class) {
                arguments[i] = side;
            } else {
                throw new IllegalStateException(type.getName() + " asks for an unsupported constructor argument " + parameters[i].getName());
            }
        }
        try {
            return constructor.newInstance(arguments);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + type.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't construct " + type.getName(), e);
        }
    }

    /** Adds each static @SubscribeEvent method: mod-bus events on the mod's bus, the rest on the game bus. */
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers()) || parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0])) {
                throw new IllegalStateException(method + " must be static and take one event");
            }
            @SuppressWarnings("unchecked")
            Class<Event> eventType = (Class<Event>) parameters[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            Consumer<Event> listener = event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException runtime) {
                        throw runtime;
                    }
                    if (e.getCause() instanceof Error error) {
                        throw error;
                    }
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };
            bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), eventType, listener);
        }
    }
}
