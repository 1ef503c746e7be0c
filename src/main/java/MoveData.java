import com.google.common.collect.Sets;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Set;

import lombok.AccessLevel;
import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.NumberConversions;
import org.bukkit.util.Vector;

/**
 * One player's move record: what the last move did and where the player stands.
 */
@Getter
public class MoveData {
    // a hair under half the 0.6 width: a side that only lies on a block's face is not in that block
    private static final double HALF_WIDTH = 0.3 - 1.0E-7;
    private static final int GROUND_SCAN_DEPTH = 32;

    @Getter(AccessLevel.NONE)
    private final Deque<Long> moveTimes = new ArrayDeque<>();
    private int moves;
    private Location setbackLocation;
    private Vec3 location;
    // the last move's target, which carries its yaw and pitch
    private Location rotation;
    private Vec3 delta = new Vec3(0, 0, 0);
    // the player's velocity (knock-back) at the last move
    private Vec3 motion = new Vec3(0, 0, 0);
    @Getter(AccessLevel.NONE)
    private boolean moved;
    @Getter(AccessLevel.NONE)
    private boolean rotated;
    private boolean clientOnGround;
    private boolean serverOnGround;
    // fall distance the plug-in tracked up to the previous move, and the drop of the last move
    private float lastY;
    private float deltaY;
    // height of the feet above the ground below them
    private float yDifference;
    private float stepHeight = 0.6f;
    private boolean stepExempt;
    private boolean spoofExempt;
    private boolean criticalExempt;
    private boolean moveExempt;
    @Getter(AccessLevel.NONE)
    private boolean stepBypass;
    private Set<Block> feetBlocks = Sets.newHashSet();
    private Set<Block> lastFeetBlocks = Sets.newHashSet();
    // the first solid block under each corner of the player
    private Set<Block> groundBlocks = Sets.newHashSet();

    public MoveData(Location location) {
        teleport(location);
    }

    void teleport(Location to) {
        this.setbackLocation = to.clone();
        this.location = toVec(to);
        this.rotation = to.clone();
    }

    void update(CheckData data, Location from, Location to) {
        Player player = data.getPlayer();
        countMove();
        this.moves++;
        this.rotation = to.clone();
        this.location = toVec(to);
        this.delta = this.location.subtract(toVec(from));
        this.moved = from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ();
        this.rotated = from.getYaw() != to.getYaw() || from.getPitch() != to.getPitch();
        Vector velocity = player.getVelocity();
        this.motion = new Vec3((float) velocity.getX(), (float) velocity.getY(), (float) velocity.getZ());
        this.clientOnGround = player.isOnGround();
        this.deltaY = Math.max(0f, -this.delta.getY());
        this.stepHeight = player.isInsideVehicle() ? 1.0f : 0.6f;
        if (this.moved) {
            data.getTimers().getMoveStamp().reset();
        }
    }

    /**
     * The blocks around the move's target and what they allow.
     */
    void updateSurroundings(CheckData data, Location to) {
        Player player = data.getPlayer();
        this.lastFeetBlocks = this.feetBlocks;
        this.feetBlocks = corners(to, 0.01);
        this.yDifference = heightAboveGround(to);
        this.serverOnGround = this.yDifference < 0.001f;
        BlockMatcher feet = new BlockMatcher(this.feetBlocks);
        BlockMatcher ground = new BlockMatcher(this.groundBlocks);
        this.stepExempt = feet.matchesAny("STAIRS", "STEP", "SLAB") || ground.matchesAny("STAIRS", "STEP", "SLAB");
        this.spoofExempt = feet.matchesAny("WATER", "LAVA", "LADDER", "VINE", "WEB");
        this.criticalExempt = this.spoofExempt || this.stepExempt;
        this.moveExempt = player.isFlying() || player.isInsideVehicle();
        this.stepBypass = ground.matchesAny("SLIME") || data.getModifier("JUMP") > 0;
    }

    /**
     * After the checks: a move none flagged becomes the set-back, and the fall is tracked on.
     */
    void finish(boolean flagged, Location to) {
        if (!flagged) {
            this.setbackLocation = to.clone();
        }
        this.lastY = this.serverOnGround ? 0f : this.lastY + this.deltaY;
    }

    /**
     * Counts one move now toward the moves of the last second; netty threads call it too.
     */
    public synchronized void countMove() {
        long now = System.currentTimeMillis();
        moveTimes.addLast(now);
        while (now - moveTimes.peekFirst() >= 1000L) {
            moveTimes.removeFirst();
        }
    }

    public synchronized int getMoveCount() {
        return moveTimes.size();
    }

    public boolean hasMoved() {
        return this.moved;
    }

    public boolean hasRotation() {
        return this.rotated;
    }

    public boolean hasStepBypass() {
        return this.stepBypass;
    }

    private static Vec3 toVec(Location location) {
        return new Vec3((float) location.getX(), (float) location.getY(), (float) location.getZ());
    }

    private static Set<Block> corners(Location at, double yOffset) {
        Set<Block> blocks = Sets.newHashSet();
        int y = NumberConversions.floor(at.getY() + yOffset);
        for (double dx : new double[] {-HALF_WIDTH, HALF_WIDTH}) {
            for (double dz : new double[] {-HALF_WIDTH, HALF_WIDTH}) {
                blocks.add(at.getWorld().getBlockAt(NumberConversions.floor(at.getX() + dx), y, NumberConversions.floor(at.getZ() + dz)));
            }
        }
        return blocks;
    }

    /**
     * Finds the first solid block under each corner and returns how far the feet are above the
     * highest of them.
     */
    private float heightAboveGround(Location at) {
        World world = at.getWorld();
        Set<Block> ground = Sets.newHashSet();
        int top = NumberConversions.floor(at.getY() + 0.001) - 1;
        int highest = top - GROUND_SCAN_DEPTH;
        for (Block corner : corners(at, 0.001)) {
            for (int y = top; y > top - GROUND_SCAN_DEPTH; y--) {
                Block block = world.getBlockAt(corner.getX(), y, corner.getZ());
                if (block.getType().isSolid()) {
                    ground.add(block);
                    highest = Math.max(highest, y);
                    break;
                }
            }
        }
        this.groundBlocks = ground;
        return (float) (at.getY() - (highest + 1));
    }
}
