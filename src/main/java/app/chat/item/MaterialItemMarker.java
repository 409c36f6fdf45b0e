package app.chat.item;

/**
 * Parameter type that keeps MaterialItem's builder constructor apart from its other constructors; no
 * instance is made, callers pass null.
 */
public final class MaterialItemMarker {
    private MaterialItemMarker() {
    }
}
