/*
 * Pairs a reflected constructor with the ClassAccessor that found it and creates instances through
 * it, casting each result unchecked to the caller's expected type.
 */
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConstructorAccessor
{
    private final ClassAccessor owner;
    private final Constructor constructor;
    
    /**
     * Accessibility is forced on every call. Reflection failures, including an exception thrown by
     * the constructor itself, are rethrown wrapped in IllegalStateException.
     */
    public <T> T newInstance(Object... args) {
        try {
            this.constructor.setAccessible(true);
            return (T)this.constructor.newInstance(args);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
        
    public ConstructorAccessor(ClassAccessor owner, Constructor constructor) {
        this.owner = owner;
        this.constructor = constructor;
    }
        
    public ClassAccessor getOwner() {
        return this.owner;
    }
        
    public Constructor getConstructor() {
        return this.constructor;
    }
}
