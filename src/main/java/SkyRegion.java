/*
 * Models an axis-aligned box in a Bukkit world that is backed by a server-side bounding-box
 * object. Reflected server methods answer its queries: which blocks the box overlaps, whether it
 * contains a value named by a static field, and whether it is empty. clip, by contrast, computes
 * where a ray enters the box with plain float arithmetic. The static initializer resolves every
 * reflected class, method, the six-double box constructor and the six coordinate fields once. Each
 * instance keeps the world handle, float corners and its own box, and fills its block list lazily
 * on first use.
 */
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.block.Block;

public class SkyRegion
{
    /**
     * Class whose static fields hasFlag reads by name.
     */
    private static final ClassAccessor regionClass;
    private static final MethodAccessor createMethod;
    private static final MethodAccessor containsMethod;
    private static final MethodAccessor emptyMethod;
    private static final ConstructorAccessor boxConstructor;
    private static final FieldAccessor minX;
    private static final FieldAccessor minY;
    private static final FieldAccessor minZ;
    private static final FieldAccessor maxX;
    private static final FieldAccessor maxY;
    private static final FieldAccessor maxZ;
    /**
     * Left non-final because the initializer assigns it in one of two branches. Its parameter
     * count later tells computeBlocks how to call it.
     */
    private static MethodAccessor blocksMethod;
    private final SkyProtect protect;
    private final World world;
    private final Object worldHandle;
    private final Object boundingBox;
    private final Vec3 min;
    private final Vec3 max;
    /**
     * Null until computeBlocks first fills it; every new region, including one made by shift,
     * starts with no cache.
     */
    private List<Object> cachedBlocks;
    
    static {
        String[] strings = new String[10];
        // The second call continues from the index the first returned, so both blocks fill the ten
        // slots in sequence.
        int count = unpack("", strings, 0);
        unpack("", strings, count);

        regionClass = ClassLookup.getNmsClass(strings[0]);
        createMethod = ClassLookup.getCraftClass(strings[6]).getMethod(strings[4], new Class[0]);
        containsMethod = ClassLookup.getNmsClass(strings[3]).getMethod("", ClassLookup.getNmsClass(strings[1]).getClazz(), regionClass.getClazz());
        emptyMethod = ClassLookup.getNmsClass(strings[5]).getMethod(strings[7], ClassLookup.getNmsClass(strings[2]).getClazz());
        boxConstructor = ClassLookup.getNmsClass(strings[2]).getConstructor(double.class, double.class, double.class, double.class, double.class, double.class);
        minX = ClassLookup.getNmsClass(strings[2]).getField("");
        minY = ClassLookup.getNmsClass(strings[2]).getField("");
        minZ = ClassLookup.getNmsClass(strings[2]).getField("");
        maxX = ClassLookup.getNmsClass(strings[2]).getField("");
        maxY = ClassLookup.getNmsClass(strings[2]).getField("");
        maxZ = ClassLookup.getNmsClass(strings[2]).getField("");
        // On versions ELEVEN and TWELVE the block method takes an extra leading argument before
        // the box, and computeBlocks passes null for it.
        if (SkyProtect.getServerVersion().equals(ServerVersion.ELEVEN) || SkyProtect.getServerVersion().equals(ServerVersion.TWELVE)) {
            blocksMethod = ClassLookup.getNmsClass(strings[5]).getMethod(strings[8], ClassLookup.getNmsClass(strings[9]).getClazz(), ClassLookup.getNmsClass(strings[2]).getClazz());
        } else {
            blocksMethod = ClassLookup.getNmsClass(strings[5]).getMethod("", ClassLookup.getNmsClass(strings[2]).getClazz());
        }
    }

    // splits a block of length-prefixed encoded chunks into the array and returns the next free index
    private static int unpack(String packed, String[] out, int count) {
        int packedLength = packed.length();
        char chunkLength = '\b';
        int index = -1;
        while (true) {
            index++;
            out[count++] = decode(packed.substring(index, index + chunkLength));
            index += chunkLength;
            if (index >= packedLength) {
                return count;
            }
            chunkLength = packed.charAt(index);
        }
    }

    // each character is XORed with a key that repeats every 7 positions
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
            case 0:
                key = 91;
                break;
            case 1:
                key = 76;
                break;
            case 2:
                key = 3;
                break;
            case 3:
                key = 33;
                break;
            case 4:
                key = 26;
                break;
            case 5:
                key = 109;
                break;
            default:
                key = 7;
                break;
            }
            chars[index] = (char)(chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
    
    /**
     * Copies an existing server box: its six double coordinates are read through the reflected
     * fields and narrowed to float. A new box is then built from them, so this region does not
     * share the source box object.
     */
    SkyRegion(SkyProtect protect, World world, Object box) {
        boolean enabled = Cooldown.enabled;
        this.cachedBlocks = null;
        this.protect = protect;
        this.world = world;
        // Converts the Bukkit world into the server world handle that every reflected query is
        // invoked on.
        this.worldHandle = SkyRegion.createMethod.invoke(world);
        this.min = new Vec3(((Double)SkyRegion.minX.getValue(box)).floatValue(), ((Double)SkyRegion.minY.getValue(box)).floatValue(), ((Double)SkyRegion.minZ.getValue(box)).floatValue());
        this.max = new Vec3(((Double)SkyRegion.maxX.getValue(box)).floatValue(), ((Double)SkyRegion.maxY.getValue(box)).floatValue(), ((Double)SkyRegion.maxZ.getValue(box)).floatValue());
        this.boundingBox = SkyRegion.boxConstructor.newInstance(this.min.getX(), this.min.getY(), this.min.getZ(), this.max.getX(), this.max.getY(), this.max.getZ());
        if (enabled) {
            BaseCheck.flagCount++;
        }
    }
    
    private SkyRegion(SkyProtect protect, World world, Vec3 min, Vec3 max) {
        this.cachedBlocks = null;
        this.protect = protect;
        this.world = world;
        this.worldHandle = SkyRegion.createMethod.invoke(world);
        this.min = min;
        this.max = max;
        this.boundingBox = SkyRegion.boxConstructor.newInstance(this.min.getX(), this.min.getY(), this.min.getZ(), this.max.getX(), this.max.getY(), this.max.getZ());
    }
    
    /**
     * Builds a footprint centred on x and z with side length width, reaching from y up by height.
     * For example x=0, y=64, z=0, width=0.6, height=1.8 gives min (-0.3, 64, -0.3) and max (0.3,
     * 65.8, 0.3).
     */
    public SkyRegion(SkyProtect protect, World world, float x, float y, float z, float width, float height) {
        this(protect, world, new Vec3(x - width / 2.0f, y, z - width / 2.0f), new Vec3(x + width / 2.0f, y + height, z + width / 2.0f));
    }
    
    /**
     * The first three offsets move the min corner and the last three move the max corner through
     * Vec3.add. The result is a new region with its own box and empty cache, and this one is
     * untouched.
     */
    public SkyRegion shift(float minXOffset, float minYOffset, float minZOffset, float maxXOffset, float maxYOffset, float maxZOffset) {
        return new SkyRegion(this.protect, this.world, this.min.add(minXOffset, minYOffset, minZOffset), this.max.add(maxXOffset, maxYOffset, maxZOffset));
    }
    
    private List<Object> computeBlocks() {
        boolean enabled = Cooldown.enabled;
        if (enabled) {
            return this.cachedBlocks;
        }
        // The reflected call runs at most once per region; later calls reuse the copied list even
        // if the world has changed since.
        if (this.cachedBlocks == null) {
            List<Object> blocks;
            // One parameter means the box-only form; otherwise the two-parameter form receives
            // null as its first argument.
            if (blocksMethod.getParameterTypes().size() == 1) {
                blocks = Lists.newArrayList((Collection)blocksMethod.invoke(this.worldHandle, this.boundingBox));
            } else {
                blocks = Lists.newArrayList((Collection)blocksMethod.invoke(this.worldHandle, null, this.boundingBox));
            }
            this.cachedBlocks = blocks;
        }
        return this.cachedBlocks;
    }
    
    /**
     * Each cached element is itself a box, and its min corner, truncated by intValue, picks the
     * block (minX 12.7 becomes 12). The set collapses boxes that map to the same block.
     */
    public Set<Block> getBlocks() {
        Set<Block> blocks = Sets.newHashSet();
        for (Object box : this.computeBlocks()) {
            blocks.add(this.world.getBlockAt(((Double)SkyRegion.minX.getValue(box)).intValue(), ((Double)SkyRegion.minY.getValue(box)).intValue(), ((Double)SkyRegion.minZ.getValue(box)).intValue()));
        }
        return blocks;
    }
    
    public boolean hasFlag(String name) {
        // The named static field is read with a null target and passed to containsMethod along
        // with this box. A name that regionClass does not declare makes getField return null,
        // which ends in NullPointerException.
        return SkyRegion.containsMethod.<Boolean>invoke(this.worldHandle, this.boundingBox, SkyRegion.regionClass.getField(name).getValue(null));
    }
    
    public boolean isEmpty() {
        return SkyRegion.emptyMethod.<Boolean>invoke(this.worldHandle, this.boundingBox);
    }
    
    public Vec3 clip(Ray ray) {
        Ray normalized = ray.normalized();
        float tMinX = (this.min.getX() - normalized.getX()) * normalized.getInverseDirection().getX();
        float tMaxX = (this.max.getX() - normalized.getX()) * normalized.getInverseDirection().getX();
        float tMinY = (this.min.getY() - normalized.getY()) * normalized.getInverseDirection().getY();
        float tMaxY = (this.max.getY() - normalized.getY()) * normalized.getInverseDirection().getY();
        float tMinZ = (this.min.getZ() - normalized.getZ()) * normalized.getInverseDirection().getZ();
        boolean enabled = Cooldown.enabled;
        float tMaxZ = (this.max.getZ() - normalized.getZ()) * normalized.getInverseDirection().getZ();
        // Slab test: each axis gives the two distances at which the ray crosses that axis's
        // planes. The ray is inside the box from the largest near distance to the smallest far
        // distance. For example, axis intervals [2,4], [-1,3] and [0,5] give entry 2 and exit 3.
        float tEnter = Math.max(Math.max(Math.min(tMinX, tMaxX), Math.min(tMinY, tMaxY)), Math.min(tMinZ, tMaxZ));
        float tExit = Math.min(Math.min(Math.max(tMinX, tMaxX), Math.max(tMinY, tMaxY)), Math.max(tMinZ, tMaxZ));
        Vec3 hit;
        if (enabled) {
            hit = tExit > 0.0f ? null : ray.getPoint(tEnter);
        } else {
            // A hit needs the exit to lie at or ahead of the start and the entry to come no later
            // than the exit. The entry distance is then turned into a point on the original ray.
            hit = tExit >= 0.0f && tEnter <= tExit ? ray.getPoint(tEnter) : null;
        }
        if (BaseCheck.flagCount != 0) {
            Cooldown.enabled = !enabled;
        }
        return hit;
    }
    
    /**
     * ConstructorProperties names the six arguments in order for bean tooling. Unlike the other
     * constructors, this one stores the given handle and box as they are, without building new
     * ones.
     */
    @ConstructorProperties({ "skyprotect", "bukkitWorld", "world", "axisAlignedBB", "min", "max" })
    public SkyRegion(SkyProtect protect, World world, Object worldHandle, Object boundingBox, Vec3 min, Vec3 max) {
        this.cachedBlocks = null;
        this.protect = protect;
        this.world = world;
        this.worldHandle = worldHandle;
        this.boundingBox = boundingBox;
        this.min = min;
        this.max = max;
    }
    
    public Object getBoundingBox() {
        return this.boundingBox;
    }
    
    public Vec3 getMin() {
        return this.min;
    }
    
    public Vec3 getMax() {
        return this.max;
    }
}
