/*
 * Cache loader that appends the UUID without its dashes to PlayerNameCache.tertiaryText, reads
 * that text, parses it as one JSON object and returns its name field.
 */
import com.google.common.cache.CacheLoader;

import java.util.UUID;

import org.json.simple.JSONObject;

/**
 * Loads the name on a UUID's profile.
 */
public class UuidToProfileLoader extends CacheLoader<UUID, String> {

    @Override
    public String load(UUID uuid) throws Exception {
        String text = PlayerNameCache.readText(PlayerNameCache.tertiaryText + uuid.toString().replace("-", ""));
        JSONObject profile = (JSONObject) PlayerNameCache.getParser().parse(text);
        // A null parse result or a profile without a name throws, so the cache gets no entry for
        // that UUID.
        if (profile == null || profile.get("name") == null) {
            throw new IllegalArgumentException("No profile for " + uuid);
        }
        return (String) profile.get("name");
    }
}
