// Stand-in for Minecraft's DataComponents (host program, not served here): only the kinds this mod and host use.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Unit;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.DamageResistant;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.Equippable;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = create("custom_data");
    public static final DataComponentType<Integer> MAX_STACK_SIZE = create("max_stack_size");
    public static final DataComponentType<Integer> MAX_DAMAGE = create("max_damage");
    public static final DataComponentType<Integer> DAMAGE = create("damage");
    public static final DataComponentType<Unit> UNBREAKABLE = create("unbreakable");
    public static final DataComponentType<Component> CUSTOM_NAME = create("custom_name");
    public static final DataComponentType<Rarity> RARITY = create("rarity");
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = create("enchantments");
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = create("stored_enchantments");
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = create("attribute_modifiers");
    public static final DataComponentType<TooltipDisplay> TOOLTIP_DISPLAY = create("tooltip_display");
    public static final DataComponentType<DamageResistant> DAMAGE_RESISTANT = create("damage_resistant");
    public static final DataComponentType<Tool> TOOL = create("tool");
    public static final DataComponentType<Enchantable> ENCHANTABLE = create("enchantable");
    public static final DataComponentType<Equippable> EQUIPPABLE = create("equippable");

    private DataComponents() {
    }

    /**
     * Only a name is attached: unlike Minecraft, the type is not registered and carries no codec.
     */
    private static <T> DataComponentType<T> create(String path) {
        return new DataComponentType<>("minecraft:" + path);
    }
}
