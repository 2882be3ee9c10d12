// Stand-in for Minecraft's tag loading (host program, not served here): reads the tag files on the class path.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;

/**
 * Tag members from data/<ns>/tags/<registry path>/<tag path>.json. Every copy on the class path is
 * merged ("replace": true drops what earlier copies gave); "#ns:tag" entries are resolved recursively.
 * Each tag is read once and cached.
 */
public final class TagLoader {
    /**
     * A tag is resolved once and its set is never cleared, so later changes to tag files are not
     * picked up; Minecraft rebuilds its tags on every data pack reload.
     */
    private static final Map<String, Set<Identifier>> CACHE = new ConcurrentHashMap<>();

    private TagLoader() {
    }

    public static boolean contains(TagKey<?> tag, Identifier elementId) {
        return elements(tag).contains(elementId);
    }

    /** The resolved element ids of a tag (empty when no file defines it). */
    public static Set<Identifier> elements(TagKey<?> tag) {
        return elements(tag.registry().location().getPath(), tag.location());
    }

    public static Set<Identifier> elements(String registryPath, Identifier tagId) {
        String cacheKey = registryPath + "|" + tagId;
        Set<Identifier> cached = CACHE.get(cacheKey);
        if (cached == null) {
            cached = Collections.unmodifiableSet(resolve(registryPath, tagId, new HashSet<>()));
            CACHE.put(cacheKey, cached);
        }
        return cached;
    }

    private static Set<Identifier> resolve(String registryPath, Identifier tagId, Set<Identifier> visiting) {
        Set<Identifier> result = new LinkedHashSet<>();
        // A tag met again while resolving, as in a cycle, adds nothing and no error is raised,
        // whereas Minecraft reports cyclic tag references.
        if (!visiting.add(tagId)) {
            return result;
        }
        for (String entry : readEntries(registryPath, tagId)) {
            if (entry.startsWith("#")) {
                result.addAll(resolve(registryPath, Identifier.parse(entry.substring(1)), visiting));
            } else {
                result.add(Identifier.parse(entry));
            }
        }
        visiting.remove(tagId);
        return result;
    }

    private static List<String> readEntries(String registryPath, Identifier tagId) {
        String path = "data/" + tagId.getNamespace() + "/tags/" + registryPath + "/" + tagId.getPath() + ".json";
        List<String> entries = new ArrayList<>();
        try {
            ClassLoader loader = TagLoader.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        entries.clear();
                    }
                    if (json.has("values")) {
                        for (JsonElement value : json.getAsJsonArray("values")) {
                            // An object entry counts only by its id, so its "required" flag is not
                            // read, and a reference to a tag that no file defines just adds
                            // nothing, where Minecraft refuses to load the tag.
                            entries.add(value.isJsonObject()
                                    ? value.getAsJsonObject().get("id").getAsString()
                                    : value.getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read tag " + path, e);
        }
        return entries;
    }
}
