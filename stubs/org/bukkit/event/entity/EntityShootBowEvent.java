// Stand-in for the Bukkit server API (not the real server): an entity shoots a bow.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event implements Cancellable {
    private final Entity shooter;
    private final Entity projectile;
    private final float force;

    public EntityShootBowEvent(Entity shooter, Entity projectile, float force) {
        this.shooter = shooter;
        this.projectile = projectile;
        this.force = force;
    }

    public Entity getEntity() {
        return shooter;
    }

    public Entity getProjectile() {
        return projectile;
    }

    public float getForce() {
        return force;
    }
}
