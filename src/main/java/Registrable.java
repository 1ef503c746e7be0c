/**
 * One-method contract for objects that perform their own registration when register is called.
 */
public interface Registrable {
    void register();
}
