public enum ActionType {
    ATTACK,
    INTERACT
}
