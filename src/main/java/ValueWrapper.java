/**
 * Holds one object, set at construction, and returns it unchanged.
 */
class ValueWrapper {
    private final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
