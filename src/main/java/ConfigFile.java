import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * One config file: its name in the data folder and its format.
 */
@Getter
@RequiredArgsConstructor
public class ConfigFile {
    private final String name;
    private final ConfigFormat format;

    public String getFileName() {
        return this.name + this.format.getExtension();
    }
}
