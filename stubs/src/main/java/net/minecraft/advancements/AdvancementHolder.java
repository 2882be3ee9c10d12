// Stand-in for Minecraft's AdvancementHolder (host program, not served here): only what this mod calls.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.Identifier;

/** A loaded advancement: its id and the names of its criteria (all are needed to complete it). */
public record AdvancementHolder(Identifier id, List<String> criteria) {
    public AdvancementHolder {
        criteria = List.copyOf(criteria);
    }
}
