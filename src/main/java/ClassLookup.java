import org.bukkit.Bukkit;

public final class ClassLookup {
    private ClassLookup() {
    }

    public static ClassAccessor find(String className) {
        try {
            return new ClassAccessor(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("class not found: " + className, e);
        }
    }

    public static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The version part of the server's package, e.g. v1_12_R1.
     */
    public static String getVersion() {
        String name = Bukkit.getServer().getClass().getPackage().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static ClassAccessor getNmsClass(String name) {
        return find("net.minecraft.server." + getVersion() + "." + name);
    }

    public static ClassAccessor getCraftClass(String name) {
        return find("org.bukkit.craftbukkit." + getVersion() + "." + name);
    }
}
