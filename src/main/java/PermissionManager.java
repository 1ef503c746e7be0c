import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;

@RequiredArgsConstructor
public class PermissionManager {
    private final SkyProtect plugin;

    /**
     * The parent of every check's permission: who has it is checked by none.
     */
    public Permission getRootPermission() {
        return createPermission(plugin.getName().toLowerCase() + ".bypass");
    }

    /**
     * Returns the permission registered under this name, registering it first if there is none.
     */
    public Permission createPermission(String name) {
        Permission permission = Bukkit.getPluginManager().getPermission(name);
        if (permission == null) {
            permission = new Permission(name);
            Bukkit.getPluginManager().addPermission(permission);
        }
        return permission;
    }

    public Permission addChild(Permission parent, Permission child) {
        parent.getChildren().put(child.getName(), true);
        parent.recalculatePermissibles();
        return child;
    }
}
