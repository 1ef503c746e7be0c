/**
 * Two global static switches, both false until some code assigns them.
 */
public class ServerConfig {
    public static boolean debug;
    public static boolean flag;
}
