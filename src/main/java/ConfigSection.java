import java.util.List;
import java.util.Set;

public interface ConfigSection {
    void setJson(Object json);

    boolean isObject();

    boolean has(String key);

    ConfigSection createSection(String key);

    String asString();

    String toJsonString();

    ConfigSection asMap();

    ConfigSection asSection();

    Object getValueAs(String path, Class<?> clazz, Object defaultValue);

    Set<String> getKeys(boolean deep);

    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    byte getByte(String key, byte defaultValue);

    char getChar(String key, char defaultValue);

    short getShort(String key, short defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    float getFloat(String key, float defaultValue);

    double getDouble(String key, double defaultValue);

    <T> List<T> getList(String key, Class<T> valueType);

    ConfigSection getSection(String key);

    void setValue(String key, Object value);

    Object getRawJson();
}
