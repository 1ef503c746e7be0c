/*
 * Wraps a reflected method found by ClassAccessor and invokes it, casting each result unchecked to
 * the caller's expected type. It also exposes the method's parameter types as a set.
 */
import com.google.common.collect.Sets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class MethodAccessor
{
    private final ClassAccessor owner;
    private final Method method;
    private final Set<Class> parameterTypes;
    
    MethodAccessor(ClassAccessor owner, Method method) {
        this.owner = owner;
        this.method = method;
        // A set drops duplicates and order, so a method taking (double, double) reports size 1.
        // Comparing its size to an argument count therefore gives only the number of distinct
        // types.
        this.parameterTypes = Sets.newHashSet(method.getParameterTypes());
    }
    
    /**
     * Errors thrown by the called method, or by access checks, are wrapped in
     * IllegalStateException. The method is not made accessible here.
     */
    public <T> T invoke(Object target, Object... args) {
        try {
            return (T)this.method.invoke(target, args);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
        
    public ClassAccessor getOwner() {
        return this.owner;
    }
        
    public Method getMethod() {
        return this.method;
    }
        
    public Set<Class> getParameterTypes() {
        return this.parameterTypes;
    }
}
