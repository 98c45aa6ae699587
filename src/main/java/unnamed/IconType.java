package unnamed;

/**
 * Icons a toolbar action can show.
 */
public enum IconType {
    SCAN
}
