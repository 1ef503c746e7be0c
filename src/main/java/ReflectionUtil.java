/**
 * Static helper that finds clazz's constructor for the given parameter types through ClassAccessor
 * and invokes it with args.
 */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    public static <T> T newInstance(Class<T> clazz, Class[] parameterTypes, Object... args) {
        return new ClassAccessor(clazz).getConstructor(parameterTypes).newInstance(args);
    }
}
