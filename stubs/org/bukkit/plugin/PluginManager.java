// Stand-in for the Bukkit server API (not the real server): event handlers found through @EventHandler, and registered permissions.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.craftbukkit.v1_12_R1.StandInServer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, Permission> permissions = new HashMap<>();

    // The listener's own methods (any access) and its public inherited ones.
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Unlike SimplePluginManager, nothing checks that the plug-in is enabled; the real one
        // throws IllegalPluginAccessException when a disabled plug-in registers listeners.
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getDeclaredMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getMethods()));
        for (Method method : methods) {
            if (method.getAnnotation(EventHandler.class) == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            if (parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0])) {
                StandInServer.print(plugin.getName() + " has an invalid event handler: " + method);
                continue;
            }
            method.setAccessible(true);
            handlers.add(new Handler(listener, method, plugin, parameters[0]));
        }
    }

    // Every handler for the event's own class (each event class has its own handlers, so a PlayerMoveEvent handler
    // does not get a PlayerTeleportEvent), in registration order; one failing does not stop the rest.
    public void callEvent(Event event) {
        // No thread checks or locking here: the real SimplePluginManager fires synchronous events
        // under a lock and throws when an asynchronous one, such as AsyncPlayerChatEvent, is fired
        // from the main thread.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.type != event.getClass()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                failed(event, handler, e.getCause());
            } catch (IllegalAccessException e) {
                failed(event, handler, e);
            }
        }
    }

    private static void failed(Event event, Handler handler, Throwable cause) {
        StandInServer.printError("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(),
                cause);
    }

    public void addPermission(Permission permission) {
        String key = permission.getName().toLowerCase(Locale.ROOT);
        if (permissions.containsKey(key)) {
            throw new IllegalArgumentException("The permission " + key + " is already defined");
        }
        permissions.put(key, permission);
    }

    public Permission getPermission(String name) {
        return permissions.get(name.toLowerCase(Locale.ROOT));
    }

    private static final class Handler {
        private final Listener listener;
        private final Method method;
        private final JavaPlugin plugin;
        private final Class<?> type;

        private Handler(Listener listener, Method method, JavaPlugin plugin, Class<?> type) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
            this.type = type;
        }
    }
}
