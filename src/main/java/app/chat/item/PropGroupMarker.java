package app.chat.item;

/**
 * Parameter type that keeps PropGroup's builder constructor apart from its other constructors; no
 * instance is made, callers pass null.
 */
public final class PropGroupMarker {
    private PropGroupMarker() {
    }
}
