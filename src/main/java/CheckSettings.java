/**
 * Copies eight settings from a wrapped object into final fields at construction. The static block
 * runs once, when the class initializes: it finds one class and gets one field accessor per
 * setting, some by literal name and some through the names array. The constructor then reads each
 * value from the instance. Three values are read as Double and narrowed to float. threshold and
 * tolerance are cast straight to float, and the three flags to boolean, so a null or a value of
 * another boxed type throws in the constructor, not in a getter. The getters return only the
 * cached values, so later changes to the instance are not seen.
 */
public class CheckSettings extends ValueWrapper {
    private static final FieldAccessor horizontalSpeedField;
    private static final FieldAccessor verticalSpeedField;
    private static final FieldAccessor maxDistanceField;
    private static final FieldAccessor thresholdField;
    private static final FieldAccessor toleranceField;
    private static final FieldAccessor sprintCheckField;
    private static final FieldAccessor flyCheckField;
    private static final FieldAccessor speedCheckField;
    static {
        String[] names = {"", "", "", "", ""};
        ClassAccessor accessor = ClassLookup.find(names[1]);
        horizontalSpeedField = accessor.getField("");
        verticalSpeedField = accessor.getField("");
        maxDistanceField = accessor.getField("");
        thresholdField = accessor.getField(names[2]);
        toleranceField = accessor.getField(names[4]);
        sprintCheckField = accessor.getField("");
        flyCheckField = accessor.getField(names[0]);
        speedCheckField = accessor.getField(names[3]);
    }

    private final float horizontalSpeed;
    private final float verticalSpeed;
    private final float maxDistance;
    private final float threshold;
    private final float tolerance;
    private final boolean sprintCheck;
    private final boolean flyCheck;
    private final boolean speedCheck;

    public CheckSettings(Object instance) {
        super(instance);
        this.horizontalSpeed = ((Double) horizontalSpeedField.getValue(instance)).floatValue();
        this.verticalSpeed = ((Double) verticalSpeedField.getValue(instance)).floatValue();
        this.maxDistance = ((Double) maxDistanceField.getValue(instance)).floatValue();
        this.threshold = (float) thresholdField.getValue(instance);
        this.tolerance = (float) toleranceField.getValue(instance);
        this.sprintCheck = (boolean) sprintCheckField.getValue(instance);
        this.flyCheck = (boolean) flyCheckField.getValue(instance);
        this.speedCheck = (boolean) speedCheckField.getValue(instance);
    }

    public float getHorizontalSpeed() {
        return this.horizontalSpeed;
    }

    public float getVerticalSpeed() {
        return this.verticalSpeed;
    }

    public float getMaxDistance() {
        return this.maxDistance;
    }

    public float getThreshold() {
        return this.threshold;
    }

    public float getTolerance() {
        return this.tolerance;
    }

    public boolean isSprintCheck() {
        return this.sprintCheck;
    }

    public boolean isFlyCheck() {
        return this.flyCheck;
    }

    public boolean isSpeedCheck() {
        return this.speedCheck;
    }
}
