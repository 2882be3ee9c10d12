// Stand-in for Minecraft's Item (host program, not served here): only what this mod calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.DamageResistant;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/** An item kind: its registry key and the default components its Properties gave it. */
public class Item implements ItemLike {
    public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");

    private final ResourceKey<Item> key;
    private final String descriptionId;
    private final DataComponentMap components;

    public Item(Properties properties) {
        if (properties.id == null) {
            throw new IllegalStateException("Item id not set: call Item.Properties.setId before new Item");
        }
        this.key = properties.id;
        Identifier id = key.location();
        this.descriptionId = "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        this.components = new DataComponentMap(properties.components);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ResourceKey<Item> key() {
        return key;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public Component getName() {
        return Component.translatable(descriptionId);
    }

    /** The default components every new stack of this item starts with. */
    public DataComponentMap components() {
        return components;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    /** NeoForge's hook: how much durability a hit really costs. The default spends the full amount. */
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<ItemStack> onBroken) {
        return amount;
    }

    @Override
    public String toString() {
        return key.location().toString();
    }

    /** Builds an item's default components. */
    public static class Properties {
        private static final TagKey<Block> SWORD_EFFICIENT = BlockTags.create(Identifier.withDefaultNamespace("sword_efficient"));

        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private ResourceKey<Item> id;

        public Properties() {
            // Only three defaults are set; the game's common item defaults also hold entries such
            // as empty lore, a repair cost of 0 and empty attribute modifiers, which stacks of
            // these stub items lack.
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.RARITY, Rarity.COMMON);
            components.put(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            if (value == null) {
                components.remove(type);
            } else {
                components.put(type, value);
            }
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            return component(DataComponents.MAX_STACK_SIZE, maxStackSize);
        }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.MAX_STACK_SIZE, 1);
            return component(DataComponents.DAMAGE, 0);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        public Properties fireResistant() {
            return component(DataComponents.DAMAGE_RESISTANT, new DamageResistant(DamageResistant.IS_FIRE));
        }

        public Properties enchantable(int enchantmentValue) {
            return component(DataComponents.ENCHANTABLE, new Enchantable(enchantmentValue));
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            toolBase(material, attackDamage, attackSpeed);
            // The tool has only the sword-efficient rule; the game's sword tool also mines cobwebs
            // quickly with drops, and the game also gives swords a weapon component, which is
            // absent here.
            return component(DataComponents.TOOL, new Tool(List.of(Tool.Rule.overrideSpeed(SWORD_EFFICIENT, 1.5F)), 1.0F, 2));
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, BlockTags.MINEABLE_WITH_PICKAXE, attackDamage, attackSpeed);
        }

        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, BlockTags.MINEABLE_WITH_AXE, attackDamage, attackSpeed);
        }

        public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, BlockTags.MINEABLE_WITH_SHOVEL, attackDamage, attackSpeed);
        }

        public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, BlockTags.MINEABLE_WITH_HOE, attackDamage, attackSpeed);
        }

        /** Durability from the multiplier and piece, enchantability, armor modifiers in its slot, and the slot it is worn in. */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            // Unlike the game, no repairable component is set from the material's repair
            // ingredient, so this armor has no repair items.
            durability(type.getDurability(material.durability()));
            enchantable(material.enchantmentValue());
            Identifier id = Identifier.withDefaultNamespace("armor." + type.getName());
            EquipmentSlotGroup slot = EquipmentSlotGroup.bySlot(type.getSlot());
            component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY
                    .withModifierAdded(Attributes.ARMOR, new AttributeModifier(id,
                            material.defense().getOrDefault(type, 0), AttributeModifier.Operation.ADD_VALUE), slot)
                    .withModifierAdded(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id,
                            material.toughness(), AttributeModifier.Operation.ADD_VALUE), slot)
                    .withModifierAdded(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id,
                            material.knockbackResistance(), AttributeModifier.Operation.ADD_VALUE), slot));
            return component(DataComponents.EQUIPPABLE,
                    new Equippable(type.getSlot(), material.equipSound(), Optional.of(material.assetId())));
        }

        /** Mining tool: no drops from the material's incorrect blocks; the kind's mineable blocks at the material speed. */
        private Properties tool(ToolMaterial material, TagKey<Block> mineable, float attackDamage, float attackSpeed) {
            toolBase(material, attackDamage, attackSpeed);
            // The game's mining tools also get a weapon component; here only the tool component is
            // set.
            return component(DataComponents.TOOL, new Tool(List.of(
                    Tool.Rule.deniesDrops(material.incorrectBlocksForDrops()),
                    Tool.Rule.minesAndDrops(mineable, material.speed())), 1.0F, 1));
        }

        /** Durability, enchantability and main-hand attack modifiers (damage gets the material bonus added). */
        private void toolBase(ToolMaterial material, float attackDamage, float attackSpeed) {
            // Unlike the game, which also marks tools repairable with the material's repair items,
            // no repairable component is added here.
            durability(material.durability());
            enchantable(material.enchantmentValue());
            component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY
                    .withModifierAdded(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
                            attackDamage + material.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .withModifierAdded(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID,
                            attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
        }
    }
}
