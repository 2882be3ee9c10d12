// Stand-in for FML's ModList (host program, not served here): the mods the loader loaded.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final List<ModContainer> mods = new ArrayList<>();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public synchronized boolean isLoaded(String modId) {
        return getModContainerById(modId).isPresent();
    }

    public synchronized Optional<ModContainer> getModContainerById(String modId) {
        return mods.stream().filter(mod -> mod.getModId().equals(modId)).findFirst();
    }

    /** Called by the loader for each mod it loads; a driver may add another mod the same way. */
    public synchronized void add(ModContainer mod) {
        if (isLoaded(mod.getModId())) {
            throw new IllegalStateException("Mod already loaded: " + mod.getModId());
        }
        mods.add(mod);
    }

    /** Lets a driver take back a mod it added. */
    public synchronized boolean remove(String modId) {
        return mods.removeIf(mod -> mod.getModId().equals(modId));
    }
}
