public enum CheckType {
    CHECKS(new CheckEvent("checks", ConfigFormat.JSON));

    private final CheckEvent event;

    CheckType(CheckEvent event) {
        this.event = event;
    }

    public CheckEvent getEvent() {
        return this.event;
    }
}
