import com.google.common.cache.CacheLoader;

import java.util.UUID;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Loads a player's current name from the name history of a UUID (the last entry is current).
 */
public class UuidToNameLoader extends CacheLoader<UUID, String> {

    @Override
    public String load(UUID uuid) throws Exception {
        String text = PlayerNameCache.readText(PlayerNameCache.secondaryText + uuid.toString().replace("-", ""));
        JSONArray names = (JSONArray) PlayerNameCache.getParser().parse(text);
        if (names == null || names.isEmpty()) {
            throw new IllegalArgumentException("No name for " + uuid);
        }
        Object name = ((JSONObject) names.get(names.size() - 1)).get("name");
        if (name == null) {
            throw new IllegalArgumentException("No name for " + uuid);
        }
        return (String) name;
    }
}
