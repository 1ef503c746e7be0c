/*
 * Wraps a Class and looks up its fields, constructors, methods and enum constants by name or type.
 * Each lookup hands back a FieldAccessor, ConstructorAccessor or MethodAccessor that records this
 * accessor as its owner. getField, getFieldOfType, getMethod and getConstructor return null when
 * nothing matches, so their results need a null check. getConstructorAt and getEnum throw instead.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ClassAccessor
{
    private final Class clazz;
        
    public ClassAccessor(Class clazz) {
        this.clazz = clazz;
    }
        
    /**
     * Only the class's own declared fields are scanned, so inherited fields are never found. The
     * first field whose name matches wins, and it is made accessible before it is wrapped.
     */
    public FieldAccessor getField(String name) {
        Field found = null;
        for (Field field : this.clazz.getDeclaredFields()) {
            if (field.getName().equals(name)) {
                found = field;
                break;
            }
        }
        if (found != null) {
            found.setAccessible(true);
            return new FieldAccessor(this, found);
        }
        return null;
    }
        
    /**
     * The parameter types must match a declared signature exactly. A missing constructor prints
     * its stack trace and yields null instead of throwing.
     */
    public ConstructorAccessor getConstructor(Class... parameterTypes) {
        try {
            return new ConstructorAccessor(this, this.clazz.getDeclaredConstructor(parameterTypes));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }
        
    /**
     * Indexes into the public constructors only, so an index outside getConstructors() throws
     * ArrayIndexOutOfBoundsException. The reflection API does not define any order for that array.
     */
    public ConstructorAccessor getConstructorAt(int index) {
        boolean enabled = FieldAccessor.enabled;
        ConstructorAccessor accessor = new ConstructorAccessor(this, this.clazz.getConstructors()[index]);
        if (enabled) {
            BaseCheck.flagCount++;
        }
        return accessor;
    }
        
    /**
     * Returns the first declared field whose type equals the argument exactly, so a subtype or
     * supertype never matches. Unlike getField, the field is not made accessible here, though the
     * FieldAccessor constructor does that.
     */
    private FieldAccessor findFieldOfType(Class<?> type) {
        FieldAccessor accessor = null;
        for (Field field : this.clazz.getDeclaredFields()) {
            if (field.getType().equals(type)) {
                accessor = new FieldAccessor(this, field);
                break;
            }
        }
        return accessor;
    }
        
    public FieldAccessor getFieldOfType(Class<?> type) {
        return this.findFieldOfType(type);
    }
        
    /**
     * Declared methods of this class, of any visibility, are searched first, then public methods
     * including inherited ones, so a match declared here takes priority. Parameter types are
     * compared by identity, position by position, so int.class does not match Integer.class.
     */
    public MethodAccessor getMethod(String name, Class... parameterTypes) {
        for (Method method : this.clazz.getDeclaredMethods()) {
            if (!method.getName().equals(name) || parameterTypes.length != method.getParameterTypes().length) {
                continue;
            }
            boolean matches = true;
            for (int i = 0; i < method.getParameterTypes().length; i++) {
                if (method.getParameterTypes()[i] != parameterTypes[i]) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                return new MethodAccessor(this, method);
            }
        }
        for (Method method : this.clazz.getMethods()) {
            if (!method.getName().equals(name) || parameterTypes.length != method.getParameterTypes().length) {
                continue;
            }
            boolean matches = true;
            for (int i = 0; i < method.getParameterTypes().length; i++) {
                if (method.getParameterTypes()[i] != parameterTypes[i]) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                return new MethodAccessor(this, method);
            }
        }
        return null;
    }
        
    /**
     * Enum.valueOf throws IllegalArgumentException when no constant has this name.
     */
    public Enum getEnum(String name) {
        return Enum.valueOf(this.clazz, name);
    }
        
    public Class getClazz() {
        return this.clazz;
    }

}
