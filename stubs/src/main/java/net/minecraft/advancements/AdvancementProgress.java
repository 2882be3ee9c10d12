// Stand-in for Minecraft's AdvancementProgress (host program, not served here): only what this mod calls.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** One player's progress on one advancement: which criteria are done. */
public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> completed = new LinkedHashSet<>();

    public AdvancementProgress(List<String> criteria) {
        this.criteria = List.copyOf(criteria);
    }

    /** Completes a criterion of this advancement; false when unknown or already done. */
    public boolean grantProgress(String criterion) {
        return criteria.contains(criterion) && completed.add(criterion);
    }

    /** Done when it has criteria and every one is completed. */
    public boolean isDone() {
        return !criteria.isEmpty() && completed.containsAll(criteria);
    }
}
