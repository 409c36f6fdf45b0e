package app.chat.constant;

public class ChatFlags {
    /** The private thread types (group and one-to-one), the bits ChatEventFlagFilter matches. */
    public static final int PRIVATE = 1 | 2;

    /**
     * Bits 1, 2, 8 and 0x10 are set; the value is 27. The field is public and not final, so any
     * code may change it.
     */
    public static int flags = 2 | 1 | 8 | 0x10;
}
