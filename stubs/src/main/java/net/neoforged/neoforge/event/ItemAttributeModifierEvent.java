// Stand-in for NeoForge's ItemAttributeModifierEvent (host program, not served here): an item's attribute modifiers being collected.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
    }

    private final ItemStack itemStack;
    private final List<Entry> modifiers = new ArrayList<>();

    public ItemAttributeModifierEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /** Drops any modifier with the same attribute and id, then adds this one. */
    public boolean replaceModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        boolean removed = modifiers.removeIf(entry -> entry.attribute().equals(attribute)
                && entry.modifier().id().equals(modifier.id()));
        modifiers.add(new Entry(attribute, modifier, slot));
        return removed;
    }

    public List<Entry> getModifiers() {
        return List.copyOf(modifiers);
    }
}
