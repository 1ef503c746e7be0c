/*
 * Guava cache loader that reads the profile text for a name through PlayerNameCache, parses it as
 * JSON and turns its undashed "id" into a UUID. A missing profile or id throws, so the cache
 * stores no entry for that name.
 */
import com.google.common.cache.CacheLoader;

import java.util.UUID;

import org.json.simple.JSONObject;

/**
 * Loads a player's UUID from the profile service by name.
 */
public class NameToUuidLoader extends CacheLoader<String, UUID> {

    @Override
    public UUID load(String name) throws Exception {
        String text = PlayerNameCache.readText(PlayerNameCache.primaryText + name);
        JSONObject profile = (JSONObject) PlayerNameCache.getParser().parse(text);
        if (profile == null || profile.get("id") == null) {
            throw new IllegalArgumentException("No UUID for " + name);
        }
        String id = (String) profile.get("id");
        // The regex splits a 32-character id into groups of 8, 4, 4, 4 and 12 and rejoins them
        // with dashes. For example, "0123456789abcdef0123456789abcdef" becomes
        // "01234567-89ab-cdef-0123-456789abcdef", the form UUID.fromString accepts.
        return UUID.fromString(id.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
    }
}
