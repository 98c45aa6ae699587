package unnamed;

/**
 * How a device joins the network; passed to the other-modes screen as "linkModel".
 */
public enum LinkModelType {
    EZ(1), AP(2), WN(4);

    private final int type;

    LinkModelType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
