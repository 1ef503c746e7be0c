// Stand-in for the Bukkit server API (not the real server): something in the world with a location and velocity (players, arrows).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final UUID id;
    private final String name;
    private Location location;
    private Vector velocity = new Vector();
    private boolean valid = true;

    public Entity(UUID id, String name, Location location) {
        this.id = id;
        this.name = name;
        this.location = location.clone();
    }

    public UUID getUniqueId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Always succeeds here, unlike Bukkit, which returns false for a dead entity or one carrying
     * passengers.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    public void remove() {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    public Vector getVelocity() {
        return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    public void setVelocity(Vector velocity) {
        this.velocity = new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }
}
