// Stand-in for NeoForge's DeferredRegister (host program, not served here): entries registered into a registry at RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/**
 * Keeps each name's supplier in insertion order and, when the RegisterEvent for its own registry
 * key arrives, registers them one by one and pushes each result into its holder through bind.
 * NeoForge's holders instead resolve themselves from the registry.
 */
public class DeferredRegister<T> {
    private record Entry<T>(DeferredHolder<T, ? extends T> holder, Supplier<? extends T> supplier) {
    }

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<Identifier, Entry<T>> entries = new LinkedHashMap<>();
    private boolean attached;
    private boolean registered;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public String getNamespace() {
        return namespace;
    }

    /** The supplier runs when the registry's RegisterEvent fires; ids must be unique in this register. */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        if (registered) {
            throw new IllegalStateException("Cannot register " + name + " after the RegisterEvent of " + registryKey.location());
        }
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        if (entries.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate registration " + id);
        }
        DeferredHolder<T, I> holder = createHolder(registryKey, id);
        entries.put(id, new Entry<>(holder, supplier));
        return holder;
    }

    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<? extends Registry<T>> registryKey, Identifier id) {
        return DeferredHolder.create(registryKey, id);
    }

    /** Attaches this register to a mod bus: its entries are registered when the RegisterEvent comes. */
    public void register(IEventBus bus) {
        if (attached) {
            throw new IllegalStateException("DeferredRegister of " + namespace + " is already attached to a bus");
        }
        attached = true;
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) {
            return;
        }
        registered = true;
        for (Entry<T> entry : entries.values()) {
            T value = event.register(registryKey, entry.holder().getId(), () -> entry.supplier().get());
            // The holder gets the value only through this call, since this stub's holders do no
            // registry lookup; an entry whose registration returns null leaves its holder throwing
            // on get.
            entry.holder().bind(value);
        }
    }

    /** Every holder, in registration order. */
    public Collection<DeferredHolder<T, ? extends T>> getEntries() {
        Collection<DeferredHolder<T, ? extends T>> holders = new ArrayList<>();
        for (Entry<T> entry : entries.values()) {
            holders.add(entry.holder());
        }
        return Collections.unmodifiableCollection(holders);
    }

    /** Item register: builds each item's Properties with its id already set. */
    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) {
            return registerItem(name, factory, UnaryOperator.identity());
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory,
                UnaryOperator<Item.Properties> properties) {
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(getNamespace(), name));
            return (DeferredItem<I>) this.<I>register(name, () -> {
                Item.Properties props = new Item.Properties();
                props.setId(key);
                return factory.apply(properties.apply(props));
            });
        }

        @Override
        protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceKey<? extends Registry<Item>> registryKey, Identifier id) {
            return new DeferredItem<>(ResourceKey.create(registryKey, id));
        }
    }
}
