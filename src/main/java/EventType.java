import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The event a check runs on; getAllChecks sorts by priority.
 */
@Getter
@RequiredArgsConstructor
public enum EventType {
    PRE_MOVE_EVENT(0),
    MOVE_EVENT(1),
    ENTITY_USE_EVENT(2),
    INVENTORY_EVENT(3);

    public static int counter;

    private final int priority;
}
