import org.bukkit.Material;

public final class MaterialLookup {

    private MaterialLookup() {
    }

    public static Material byName(String name) {
        return Material.matchMaterial(name);
    }
}
