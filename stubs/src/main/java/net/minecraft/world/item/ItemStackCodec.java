// Stand-in for the codec of Minecraft's ItemStack (host program, not served here): NBT only.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Unit;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Writes {id, count, components} where components holds the values that differ from the item's defaults
 * ("!name" marks a default the stack removed). Covers damage, custom data, enchantments, custom name
 * (as literal text), unbreakable, max damage, max stack size and rarity.
 */
final class ItemStackCodec implements Codec<ItemStack> {
    private static final String REMOVED = "!";

    @Override
    @SuppressWarnings("unchecked")
    public <T> T encode(DynamicOps<T> ops, ItemStack stack) {
        // Only NBT ops are accepted here, and any other ops throw; the real ItemStack codec also
        // encodes and decodes through other DynamicOps such as JSON.
        requireNbt(ops);
        CompoundTag tag = new CompoundTag();
        tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        tag.putInt("count", stack.getCount());
        CompoundTag components = new CompoundTag();
        // Only these nine component types are written, while the real codec writes every component
        // that differs from the item's defaults.
        for (DataComponentType<?> type : new DataComponentType<?>[] {
                DataComponents.DAMAGE, DataComponents.MAX_DAMAGE, DataComponents.MAX_STACK_SIZE, DataComponents.UNBREAKABLE,
                DataComponents.CUSTOM_DATA, DataComponents.CUSTOM_NAME, DataComponents.RARITY,
                DataComponents.ENCHANTMENTS, DataComponents.STORED_ENCHANTMENTS}) {
            Object value = stack.get(type);
            Object fallback = stack.getItem().components().get(type);
            if (Objects.equals(value, fallback)) {
                continue;
            }
            if (value == null) {
                components.put(REMOVED + type.name(), new CompoundTag());
            } else {
                components.put(type.name(), write(value));
            }
        }
        if (!components.isEmpty()) {
            tag.put("components", components);
        }
        return (T) tag;
    }

    @Override
    public <T> Optional<ItemStack> decode(DynamicOps<T> ops, T input) {
        requireNbt(ops);
        if (!(input instanceof CompoundTag tag)) {
            return Optional.empty();
        }
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr("id", "minecraft:air")));
        if (item == null) {
            return Optional.empty();
        }
        ItemStack stack = new ItemStack(item, tag.getIntOr("count", 1));
        CompoundTag components = tag.getCompoundOrEmpty("components");
        for (String name : components.keySet()) {
            Tag value = components.get(name);
            switch (name.startsWith(REMOVED) ? REMOVED : name) {
                case REMOVED -> removeByName(stack, name.substring(REMOVED.length()));
                case "minecraft:damage" -> stack.set(DataComponents.DAMAGE, readInt(value));
                case "minecraft:max_damage" -> stack.set(DataComponents.MAX_DAMAGE, readInt(value));
                case "minecraft:max_stack_size" -> stack.set(DataComponents.MAX_STACK_SIZE, readInt(value));
                case "minecraft:unbreakable" -> stack.set(DataComponents.UNBREAKABLE, Unit.INSTANCE);
                case "minecraft:custom_data" -> stack.set(DataComponents.CUSTOM_DATA, CustomData.of((CompoundTag) value));
                // The name is read and written as a plain string and comes back as literal text,
                // so styling and translatable parts are lost; the real codec stores the full text
                // component.
                case "minecraft:custom_name" -> stack.set(DataComponents.CUSTOM_NAME, Component.literal(((StringTag) value).value()));
                // Rarity is stored as the upper-case enum constant name, such as UNCOMMON, whereas
                // the real game serializes it in lower case, such as uncommon.
                case "minecraft:rarity" -> stack.set(DataComponents.RARITY, Rarity.valueOf(((StringTag) value).value()));
                case "minecraft:enchantments" -> stack.set(DataComponents.ENCHANTMENTS, readEnchantments((CompoundTag) value));
                case "minecraft:stored_enchantments" -> stack.set(DataComponents.STORED_ENCHANTMENTS, readEnchantments((CompoundTag) value));
                // Unknown component names are skipped silently here; the real codec reports an
                // error for them.
                default -> {
                }
            }
        }
        return Optional.of(stack);
    }

    private static void requireNbt(DynamicOps<?> ops) {
        if (!(ops.base() instanceof NbtOps)) {
            throw new IllegalArgumentException("ItemStack.CODEC only writes NBT, not " + ops);
        }
    }

    private static Tag write(Object value) {
        if (value instanceof Integer number) {
            return IntTag.valueOf(number);
        }
        if (value instanceof CustomData data) {
            return data.copyTag();
        }
        if (value instanceof Component text) {
            return StringTag.valueOf(text.getString());
        }
        if (value instanceof Rarity rarity) {
            return StringTag.valueOf(rarity.name());
        }
        if (value instanceof ItemEnchantments enchantments) {
            CompoundTag levels = new CompoundTag();
            for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
                entry.getKey().unwrapKey().ifPresent(key -> levels.putInt(key.location().toString(), entry.getIntValue()));
            }
            return levels;
        }
        return new CompoundTag();
    }

    private static int readInt(Tag value) {
        // A value that is not an int tag gives 0 here, where the real codec fails to decode.
        return value instanceof IntTag number ? number.value() : 0;
    }

    private static ItemEnchantments readEnchantments(CompoundTag levels) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (String id : levels.keySet()) {
            ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(id));
            mutable.set(Enchantments.holder(key), levels.getIntOr(id, 0));
        }
        return mutable.toImmutable();
    }

    private static void removeByName(ItemStack stack, String name) {
        for (DataComponentType<?> type : stack.getComponents().keySet()) {
            if (type.name().equals(name)) {
                stack.remove(type);
            }
        }
    }
}
