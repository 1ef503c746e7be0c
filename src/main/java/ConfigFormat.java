public enum ConfigFormat {
    JSON(".json");

    private final String extension;

    ConfigFormat(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return this.extension;
    }
}
