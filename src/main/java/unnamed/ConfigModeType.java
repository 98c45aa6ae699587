package unnamed;

/**
 * Config modes a device config presenter can be switched to.
 */
public enum ConfigModeType {
    EZ(1);

    private final int type;

    ConfigModeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
