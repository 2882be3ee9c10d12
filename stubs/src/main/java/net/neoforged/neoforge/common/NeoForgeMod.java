// Stand-in for NeoForge's NeoForgeMod (host program, not served here): the attributes NeoForge adds.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class NeoForgeMod {
    /** Any value above zero lets a player fly as in creative mode. */
    public static final Holder<Attribute> CREATIVE_FLIGHT = Holder.Reference.of(
            ResourceKey.create(Registries.ATTRIBUTE, Identifier.fromNamespaceAndPath("neoforge", "creative_flight")),
            new Attribute());

    private NeoForgeMod() {
    }
}
