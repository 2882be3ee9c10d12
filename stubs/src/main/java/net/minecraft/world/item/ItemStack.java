// Stand-in for Minecraft's ItemStack (host program, not served here): only what this mod calls.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** An item, a count and the stack's components (a copy of the item's defaults, then changed per stack). */
public final class ItemStack implements ItemInstance {
    public static final Codec<ItemStack> CODEC = new ItemStackCodec();
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? Items.AIR : item.asItem();
        this.count = count;
        this.components = new LinkedHashMap<>(this.item.components().asMap());
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new LinkedHashMap<>(components);
    }

    public boolean isEmpty() {
        return this == EMPTY || item == Items.AIR || count <= 0;
    }

    @Override
    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(TagKey<Item> tag) {
        Identifier id = BuiltInRegistries.ITEM.getKey(getItem());
        return id != null && TagLoader.contains(tag, id);
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void grow(int amount) {
        setCount(getCount() + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count, components);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    // ---- components ----

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    /** Sets a component (null removes it) and returns the previous value. Empty stacks ignore it. */
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        if (this == EMPTY) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return this == EMPTY ? null : (T) components.remove(type);
    }

    /** A snapshot of all components of this stack. */
    public DataComponentMap getComponents() {
        // A detached copy of the components, unlike the game, which returns the stack's own
        // component map, so this result does not follow later changes to this stack.
        return new DataComponentMap(components);
    }

    public ItemEnchantments getTagEnchantments() {
        return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : getItem().getName();
    }

    // ---- durability ----

    public boolean isDamageableItem() {
        return has(DataComponents.MAX_DAMAGE) && !has(DataComponents.UNBREAKABLE) && has(DataComponents.DAMAGE);
    }

    public int getDamageValue() {
        return Mth.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage());
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Mth.clamp(damage, 0, getMaxDamage()));
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    public boolean isBroken() {
        return isDamageableItem() && getDamageValue() >= getMaxDamage();
    }

    /** Damages the stack held by the entity (server side only); breaking it just uses it up. */
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        if (entity.level() instanceof ServerLevel level) {
            // The hand argument is ignored and the break callback does nothing here; in the game
            // the holder's onEquippedItemBroken runs for that hand's slot, which gives the break
            // sound and particles.
            hurtAndBreak(amount, level, entity, item -> {
            });
        }
    }

    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
        hurtAndBreak(amount, level, (LivingEntity) player, onBreak);
    }

    /** The amount goes through the item's damageItem hook, then applyDamage stores the result. */
    private void hurtAndBreak(int amount, ServerLevel level, LivingEntity entity, Consumer<Item> onBreak) {
        if (!isDamageableItem()) {
            return;
        }
        // Unlike the game, a player with infinite materials (creative) still takes the damage, and
        // enchantments such as Unbreaking do not lower the amount; only the item's damageItem hook
        // can change it here.
        int spent = amount > 0 ? getItem().damageItem(this, amount, entity, stack -> onBreak.accept(stack.getItem())) : amount;
        if (spent != 0) {
            applyDamage(getDamageValue() + spent, entity instanceof ServerPlayer player ? player : null, onBreak);
        }
    }

    /** Stores the new damage; at max damage the stack shrinks by one and onBreak gets the item. (Mixin target.) */
    public void applyDamage(int newDamage, ServerPlayer player, Consumer<Item> onBreak) {
        if (player != null) {
            CriteriaTriggers.ITEM_DURABILITY_CHANGED.trigger(player, this, newDamage);
        }
        setDamageValue(newDamage);
        if (isBroken()) {
            Item broken = getItem();
            shrink(1);
            onBreak.accept(broken);
        }
    }

    // ---- mining ----

    public boolean isCorrectToolForDrops(BlockState state) {
        Tool tool = get(DataComponents.TOOL);
        return tool != null && tool.isCorrectForDrops(state);
    }

    /** After a block is mined: a tool takes its per-block damage unless the block breaks instantly. */
    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        // The game routes this through the item's own mineBlock hook and then awards the item-used
        // statistic; neither happens in this stub.
        Tool tool = get(DataComponents.TOOL);
        if (tool != null && !level.isClientSide() && state.getDestroySpeed(level, pos) != 0.0F && tool.damagePerBlock() > 0) {
            hurtAndBreak(tool.damagePerBlock(), player, InteractionHand.MAIN_HAND);
        }
    }

    // ---- comparison ----

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) {
            return a.isEmpty() && b.isEmpty();
        }
        return a.item == b.item && a.components.equals(b.components);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
