// Stand-in for Minecraft's ServerAdvancementManager (host program, not served here): only what this mod calls.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

/**
 * The server's advancements. An advancement exists only if its data file
 * data/<ns>/advancement/<path>.json is on the class path; its criteria are the keys of the file's
 * "criteria" object. Files are read on first lookup and kept.
 */
public class ServerAdvancementManager {
    private final Map<Identifier, Optional<AdvancementHolder>> loaded = new HashMap<>();

    /** The advancement with this id, or null when it has no data file. */
    public AdvancementHolder get(Identifier id) {
        return loaded.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null);
    }

    private static Optional<AdvancementHolder> load(Identifier id) {
        String path = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ServerAdvancementManager.class.getClassLoader();
        }
        URL url = loader.getResource(path);
        if (url == null) {
            return Optional.empty();
        }
        try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            List<String> criteria = new ArrayList<>();
            JsonElement criteriaJson = json.get("criteria");
            if (criteriaJson != null && criteriaJson.isJsonObject()) {
                criteria.addAll(criteriaJson.getAsJsonObject().keySet());
            }
            return Optional.of(new AdvancementHolder(id, criteria));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read advancement " + path, e);
        }
    }
}
