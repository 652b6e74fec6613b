// Stand-in for Minecraft's AdvancementProgress: plain host state for the mod, not the game's code.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(List<String> criteria) {
        this.criteria = List.copyOf(criteria);
    }

    /**
     * Every criterion is required here; the game also allows any-of requirement groups.
     */
    public boolean isDone() { return !criteria.isEmpty() && done.containsAll(criteria); }

    public boolean grantProgress(String criterion) { return criteria.contains(criterion) && done.add(criterion); }

    public Iterable<String> getRemainingCriteria() { return criteria.stream().filter(c -> !done.contains(c)).toList(); }
}
