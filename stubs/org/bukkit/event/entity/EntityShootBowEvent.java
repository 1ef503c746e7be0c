// Stand-in for the Bukkit server API (not the real server): an entity shoots a bow.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class EntityShootBowEvent extends Event implements Cancellable {
    private final Entity shooter;
    private final ItemStack bow;
    private final Entity projectile;
    private final float force;

    public EntityShootBowEvent(Entity shooter, ItemStack bow, Entity projectile, float force) {
        this.shooter = shooter;
        this.bow = bow;
        this.projectile = projectile;
        this.force = force;
    }

    public Entity getEntity() {
        return shooter;
    }

    public ItemStack getBow() {
        return bow;
    }

    public Entity getProjectile() {
        return projectile;
    }

    public float getForce() {
        return force;
    }
}
