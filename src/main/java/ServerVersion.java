import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The server versions the plug-in runs on.
 */
@Getter
@RequiredArgsConstructor
public enum ServerVersion {
    EIGHT(8),
    NINE(9),
    TEN(10),
    ELEVEN(11),
    TWELVE(12);

    private final int minor;

    /**
     * From the version part of the server's package, e.g. "v1_12_R1"; null when unknown.
     */
    public static ServerVersion fromPackage(String version) {
        for (ServerVersion serverVersion : values()) {
            if (version.startsWith("v1_" + serverVersion.minor + "_")) {
                return serverVersion;
            }
        }
        return null;
    }
}
