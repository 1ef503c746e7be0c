/*
 * Maps player names and UUIDs in both directions through three Guava loading caches, each holding
 * up to 10,000 entries for 60 minutes after writing. Loader failures surface as
 * ExecutionException, which the lookups turn into null or a caller-given fallback. A static
 * initializer fills three package-private text constants from a packed table, then creates the
 * shared JSON parser and the caches. readText and getParser give package code URL fetching and
 * JSON parsing.
 */
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.io.IOException;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.bukkit.Bukkit;
import org.json.simple.parser.JSONParser;

/**
 * Caches lookups between player names and UUIDs.
 */
public final class PlayerNameCache {

    private static final JSONParser parser;
    static final String secondaryText;
    static final String tertiaryText;
    static final String primaryText;
    /**
     * Keys are matched exactly as given, so names differing only in case are separate entries.
     */
    private static final LoadingCache<String, UUID> nameToUuidCache;
    private static final LoadingCache<UUID, String> uuidToNameCache;
    private static final LoadingCache<UUID, String> nameLookupCache;


    /**
     * A checked failure in the loader yields null; an unchecked one escapes as Guava's
     * UncheckedExecutionException.
     */
    public static UUID getUuid(String name) {
        try {
            return nameToUuidCache.get(name);
        } catch (ExecutionException ignored) {
        }
        return null;
    }

    /**
     * The server's own offline player record is tried first, so the cache is consulted only when
     * the server has no name. For example, an unknown UUID whose load fails returns the fallback.
     */
    public static String nameOrFallback(UUID uuid, String fallback) {
        String name = Bukkit.getOfflinePlayer(uuid).getName();
        if (name != null)
            return name;

        try {
            return uuidToNameCache.get(uuid);
        } catch (ExecutionException ignored) {
        }

        return fallback;
    }


    public static String nameOrNull(UUID uuid) {
        return nameOrFallback(uuid, null);
    }

    /**
     * With forceUpdate, refresh asks the cache to reload the entry before get reads it; a failed
     * load returns null.
     */
    public static String lookupName(UUID uuid, final boolean forceUpdate) {
        if (forceUpdate) nameLookupCache.refresh(uuid);
        try {
            return nameLookupCache.get(uuid);
        } catch (ExecutionException ignored) {
            return null;
        }
    }

    public static String lookupCachedName(UUID uuid) {
        return lookupName(uuid, false);
    }

    /**
     * Reads the whole body behind the URL into one string.
     */
    private static String readUrl(URL url) throws IOException {
        return IOUtils.toString(url);
    }

    private static String readUrlString(String url) throws IOException {
        return readUrl(new URL(url));
    }

    /**
     * A malformed address throws MalformedURLException, which is an IOException, so callers handle
     * one exception type.
     */
    static String readText(String url) throws IOException {
        return readUrlString(url);
    }

    static JSONParser getParser() {
        return parser;
    }

    static {
        // Unpacks the XOR-encoded string table; each segment is preceded by its length
        String[] decoded = new String[3];
        // Each pass takes segmentLength characters starting at offset, decodes them and stores the
        // interned result. The character just after a segment gives the next segment's length. For
        // example, the first segment spans indices 0 to 49, index 50 holds the next length, and
        // that segment starts at 51.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 50;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key repeats every seven characters, so position 7 uses the same key as
                // position 0.
                switch (i % 7) {
                    case 0:
                        key = 102;
                        break;
                    case 1:
                        key = 41;
                        break;
                    case 2:
                        key = 109;
                        break;
                    case 3:
                        key = 102;
                        break;
                    case 4:
                        key = 68;
                        break;
                    case 5:
                        key = 11;
                        break;
                    default:
                        key = 63;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        // Segments are assigned in order: the first to primaryText, the second to secondaryText
        // and the third to tertiaryText.
        tertiaryText = decoded[2];
        secondaryText = decoded[1];
        primaryText = decoded[0];
        parser = new JSONParser();
        // All three caches share the same size bound and write expiry; only the loader differs.
        nameToUuidCache = CacheBuilder.newBuilder()
                .maximumSize(10_000)
                .expireAfterWrite(60, TimeUnit.MINUTES)
                .build(new NameToUuidLoader());
        uuidToNameCache = CacheBuilder.newBuilder()
                .maximumSize(10_000)
                .expireAfterWrite(60, TimeUnit.MINUTES)
                .build(new UuidToNameLoader());
        nameLookupCache = CacheBuilder.newBuilder()
                .maximumSize(10_000)
                .expireAfterWrite(60, TimeUnit.MINUTES)
                .build(new UuidToProfileLoader());
    }


}
