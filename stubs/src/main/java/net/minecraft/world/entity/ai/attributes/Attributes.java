// Stand-in for Minecraft's Attributes (host program, not served here): only what this mod and the host use.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("max_health");
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed");
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage");
    public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed");
    public static final Holder<Attribute> ARMOR = register("armor");
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness");
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance");
    public static final Holder<Attribute> BLOCK_BREAK_SPEED = register("block_break_speed");
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("block_interaction_range");
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("entity_interaction_range");
    public static final Holder<Attribute> SUBMERGED_MINING_SPEED = register("submerged_mining_speed");
    public static final Holder<Attribute> WATER_MOVEMENT_EFFICIENCY = register("water_movement_efficiency");

    private Attributes() {
    }

    /**
     * Each attribute is a stateless Attribute with no default, minimum or maximum, unlike
     * Minecraft's ranged attributes, so base values come only from LivingEntity.addAttribute.
     */
    private static Holder<Attribute> register(String path) {
        ResourceKey<Attribute> key = ResourceKey.create(Registries.ATTRIBUTE, Identifier.withDefaultNamespace(path));
        return Holder.Reference.of(key, new Attribute());
    }
}
