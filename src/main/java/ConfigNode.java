import java.io.File;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public abstract class ConfigNode implements ConfigSection {
    private final File file;
    private final ConfigFile configFile;
    private final ConfigFormat format;
}
