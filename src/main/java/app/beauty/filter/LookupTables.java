package app.beauty.filter;

/**
 * One-row lookup tables for BeautyFilter's units 1 to 5. The shipped tables are not in the tree;
 * these are neutral ones (identity ramps, zero detail gain, full masks), so the smoothing pass keeps
 * the source colour and the blur level alone decides what changes.
 */
public final class LookupTables {

    /** 512 entries, read at (green - blur + 1) / 2. */
    public static final byte[] lookupTable1 = ramp(512);
    /** Detail gain by blur value. */
    public static final byte[] lookupTable2 = new byte[256];
    /** Mix masks by green. */
    public static final byte[] lookupTable3 = fill(255);
    public static final byte[] lookupTable4 = fill(255);
    /** Final tone curve per channel. */
    public static final byte[] lookupTable5 = ramp(256);

    private LookupTables() {
    }

    static byte[] ramp(int size) {
        byte[] table = new byte[size];
        for (int i = 0; i < size; i++) {
            table[i] = (byte) (i * 255 / (size - 1));
        }
        return table;
    }

    static byte[] fill(int value) {
        byte[] table = new byte[256];
        java.util.Arrays.fill(table, (byte) value);
        return table;
    }
}
