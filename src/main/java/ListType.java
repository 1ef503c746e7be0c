import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The list type gson reads a section's arrays as.
 */
public class ListType extends TypeToken<List<Object>> {
    private final ConfigSection section;

    public ListType(ConfigSection section) {
        this.section = section;
    }

    public ConfigSection getSection() {
        return this.section;
    }
}
