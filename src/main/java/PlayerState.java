/*
 * Holds a player's latest target, action and velocity, and update derives whether the player hit
 * recently from the action and the block timestamp.
 */
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class PlayerState {
    private Entity target;

    private ActionType action;

    private Vector velocity;

    private boolean hitRecently;

    public void update(SkyProtect skyProtect, CheckData data) {
        if (this.action != null)
            if (this.action.equals(ActionType.ATTACK)) {
                // This is true only for an attack action within 300 ms of the block stamp's last
                // reset. Any other action, or a null action, falls through to false.
                this.hitRecently = (data.getTimers().getBlockStamp().elapsedMillis() < 300L);
                return;
            }
        this.hitRecently = false;
    }

    public Entity getTarget() {
        return this.target;
    }

    public ActionType getAction() {
        return this.action;
    }

    public Vector getVelocity() {
        return this.velocity;
    }

    public boolean isHitRecently() {
        return this.hitRecently;
    }

    public void setTarget(Entity target) {
        this.target = target;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public void setHitRecently(boolean hitRecently) {
        this.hitRecently = hitRecently;
    }
}
