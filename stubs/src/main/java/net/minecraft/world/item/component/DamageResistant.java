// Stand-in for Minecraft's DamageResistant component (host program, not served here): fire resistance of items.
package net.minecraft.world.item.component;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

/** The dropped item ignores damage of these types (fireResistant() uses minecraft:is_fire). */
public record DamageResistant(TagKey<DamageType> types) {
    public static final TagKey<DamageType> IS_FIRE = TagKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("is_fire"));
}
