// Stand-in for Minecraft's TooltipDisplay (host program, not served here): only what this mod calls.
package net.minecraft.world.item.component;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;

/** Which component lines a tooltip hides. */
public record TooltipDisplay(boolean hideTooltip, Set<DataComponentType<?>> hiddenComponents) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false, Set.of());

    public TooltipDisplay {
        hiddenComponents = Collections.unmodifiableSet(new LinkedHashSet<>(hiddenComponents));
    }

    public TooltipDisplay withHidden(DataComponentType<?> type, boolean hidden) {
        Set<DataComponentType<?>> set = new LinkedHashSet<>(hiddenComponents);
        if (hidden) {
            set.add(type);
        } else {
            set.remove(type);
        }
        return new TooltipDisplay(hideTooltip, set);
    }

    public boolean shows(DataComponentType<?> type) {
        return !hideTooltip && !hiddenComponents.contains(type);
    }
}
