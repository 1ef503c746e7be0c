/*
 * Reads and writes one reflected field for a ClassAccessor and makes it accessible on
 * construction. Before each write it clears the final bit in the Field object's modifier mask. It
 * does this through a member of java.lang.reflect.Field whose name is decoded once, in the static
 * initializer, into reflectedFieldName.
 */
import java.lang.reflect.Field;

public class FieldAccessor
{
    private final ClassAccessor owner;
    private final Field field;
    private final Class<?> type;
    /**
     * Shared by every instance and assigned once during class initialization.
     */
    private static final String reflectedFieldName;
    /**
     * Public mutable flag read by other classes such as ClassAccessor.getConstructorAt; no code in
     * this class assigns it.
     */
    public static boolean enabled;
    
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // each character is XORed with a key that repeats every 7 positions
        do {
            int key;
            switch (index % 7) {
            case 0:
                key = 17;
                break;
            case 1:
                key = 18;
                break;
            case 2:
                key = 9;
                break;
            case 3:
                key = 27;
                break;
            case 4:
                key = 46;
                break;
            case 5:
                key = 59;
                break;
            default:
                key = 117;
                break;
            }
            chars[index] = (char)(chars[index] ^ key);
            index++;
        } while (index < chars.length);
        reflectedFieldName = new String(chars).intern();
    }
    
    /**
     * Package-private, so only same-package code such as ClassAccessor creates these. The field's
     * type is captured once here.
     */
    FieldAccessor(ClassAccessor owner, Field field) {
        this.owner = owner;
        this.field = field;
        this.type = field.getType();
        this.field.setAccessible(true);
    }
        
    /**
     * The target is ignored for static fields, where callers pass null. An access failure prints
     * the stack trace and returns null, so a null result can mean either a null value or a
     * failure.
     */
    public <T> T getValue(Object target) {
        try {
            return (T)this.field.get(target);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
        
    /**
     * Masking with 0xFFFFFFEF clears bit 0x10, which is Modifier.FINAL, and setInt stores the new
     * mask into this Field object. That is what allows set to assign a field declared final. A
     * missing member or an access failure is rethrown as IllegalStateException.
     */
    public void setValue(Object target, Object value) {
        try {
            final Field modifiers = Field.class.getDeclaredField(reflectedFieldName);
            modifiers.setAccessible(true);
            modifiers.setInt(this.field, this.field.getModifiers() & 0xFFFFFFEF);
            this.field.setAccessible(true);
            this.field.set(target, value);
        }
        catch (IllegalAccessException | NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
        
    public ClassAccessor getOwner() {
        return this.owner;
    }
        
    public Field getField() {
        return this.field;
    }
        
    public Class<?> getType() {
        return this.type;
    }
}
