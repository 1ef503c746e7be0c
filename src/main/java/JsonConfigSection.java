/*
 * Presents a Gson JsonObject as a config section. The typed getters read members and fall back to
 * the caller's default when the key is absent. setValue turns sections, lists and scalars into
 * JSON elements. createSection, and getSection when the key exists, return child sections that
 * wrap the JsonObject held in this tree, so writes through them show up here. Children share the
 * parent's file, config file and format. Scalars become JsonPrimitive instances built through
 * ReflectionUtil.
 */
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class JsonConfigSection extends ConfigNode {
    private static final Gson gson = new Gson();

    private JsonObject json = new JsonObject();
    /**
     * Single-entry parameter-type list that toJsonPrimitive passes to ReflectionUtil.newInstance
     * to pick the JsonPrimitive constructor.
     */
    private final Class[] valueTypes = new Class[] {Object.class};

    public static boolean reentrant;
    private static final String unsupportedMessage = "".intern();
    public JsonConfigSection(File file, ConfigFile configFile, ConfigFormat format) {
        super(file, configFile, format);
    }
    /**
     * Child constructor: it keeps the parent's file, config file and format but works directly on
     * the given object, not on a copy.
     */
    public JsonConfigSection(JsonConfigSection parent, JsonObject json) {
        super(parent.getFile(), parent.getConfigFile(), parent.getFormat());

        this.json = json;
    }

    public JsonObject getJson() {
        return this.json;
    }
    @Override
    public void setJson(Object json) {
        // Anything other than a JsonObject, including null, is ignored and the current tree is
        // kept.
        if (json instanceof JsonObject) {
            this.json = (JsonObject) json;
        }
    }
    @Override
    public boolean isObject() {
        return true;
    }

    @Override
    public boolean has(String key) {
        return json.has(key);
    }

    @Override
    public ConfigSection createSection(String key) {
        JsonObject o = new JsonObject();
        json.add(key, o);
        return new JsonConfigSection(this, o);
    }

    @Override
    public String asString() {
        return json.getAsString();
    }

    @Override
    public String toJsonString() {
        return json.toString();
    }

    @Override
    public ConfigSection asMap() {
        return this;
    }

    @Override
    public ConfigSection asSection() {
        return this;
    }

    @Override
    public Object getValueAs(String path, Class<?> clazz, Object defaultValue) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        return json.entrySet().stream().map(Map.Entry::getKey).collect(Collectors.toSet());
    }

    @Override
    public String getString(String key, String defaultValue) {
        // The default is used only when the key is absent; a member that holds JSON null or a
        // value Gson cannot convert goes to the getAs call and can throw.
        return has(key) ? json.get(key).getAsString() : defaultValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return has(key) ? json.get(key).getAsBoolean() : defaultValue;
    }

    @Override
    public byte getByte(String key, byte defaultValue) {
        return has(key) ? json.get(key).getAsByte() : defaultValue;
    }

    @Override
    public char getChar(String key, char defaultValue) {
        return has(key) ? json.get(key).getAsCharacter() : defaultValue;
    }

    @Override
    public short getShort(String key, short defaultValue) {
        return has(key) ? json.get(key).getAsShort() : defaultValue;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // Gson parses numeric strings, so {"a":"5"} gives getInt("a", 0) == 5, while a missing "a"
        // gives 0.
        return has(key) ? json.get(key).getAsInt() : defaultValue;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return has(key) ? json.get(key).getAsLong() : defaultValue;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return has(key) ? json.get(key).getAsFloat() : defaultValue;
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return has(key) ? json.get(key).getAsDouble() : defaultValue;
    }

    @Override
    public <T> List<T> getList(String key, Class<T> valueType) {
        // The element type comes from ListType; a missing key gives a null array, and Gson then
        // returns null instead of an empty list.
        JsonArray array = json.getAsJsonArray(key);
        return gson.fromJson(array, new ListType(this).getType());
    }

    @Override
    public ConfigSection getSection(String key) {
        JsonObject section = json.getAsJsonObject(key);
        // A missing key gives a fresh JsonObject that is not added to this tree, so writes to that
        // section are not kept here.
        return new JsonConfigSection(this, section == null ? new JsonObject() : section);
    }

    @Override
    public void setValue(String key, Object value) {
        // A section is unwrapped to its JsonObject and passed back into setValue, so this tree and
        // that section share the same object.
        if (value instanceof JsonConfigSection) {
            setValue(key, ((JsonConfigSection) value).getJson());
        } else if (value instanceof JsonObject) {
            json.add(key, (JsonObject) value);
        } else if (value instanceof List) {
            JsonArray array = new JsonArray();
            // Elements are converted one by one in list order, so the JSON array keeps the list's
            // order.
            for (Object o : ((List) value)) {
                array.add(toJsonPrimitive(o));
            }
            json.add(key, array);
        } else {
            // null is stored as JsonNull, so the key stays present and has(key) still returns true
            // afterwards.
            json.add(key, value == null ? JsonNull.INSTANCE : toJsonPrimitive(value));
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }

    private JsonPrimitive toJsonPrimitive(Object value) {
        return ReflectionUtil.newInstance(JsonPrimitive.class, valueTypes, value);
    }

    @Override
    public Object getRawJson() {
        return getJson();
    }
}
