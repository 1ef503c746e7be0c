public enum Alignment {
    HORIZONTAL,
    VERTICAL
}
