/*
 * Holds shared zero-length arrays of several element types, and a helper that counts how many
 * items with the same code follow one another in a gx reader while leaving the reader where it
 * was.
 */
package com.google.android.gms.internal.private_;

public final class hj {
    private static final float[] EMPTY_FLOAT_ARRAY = new float[0];
    private static final double[] EMPTY_DOUBLE_ARRAY = new double[0];
    private static final boolean[] EMPTY_BOOLEAN_ARRAY = new boolean[0];
    public static final String[] goto_ = new String[0];
    private static final byte[][] EMPTY_BYTES_ARRAY = new byte[0][];
    public static final byte[] boolean_ = new byte[0];

    private static final int break_ = 12;
    private static final int const_ = 16;
    private static final int static_ = 26;
    public static final int[] do__2 = new int[0];
    private static final int private_ = 11;
    public static final long[] finally_ = new long[0];

    // Counts consecutive occurrences of itemCode, then rewinds the reader to where it started.
    public static final int do__2(gx in, int itemCode) throws hf {
        int pos = in.switch_();
        // The first item is consumed without checking its code, so the count starts at 1 and the
        // reader is expected to sit on such an item.
        in.finally__3(itemCode);
        int count = 1;
        while (in.do__4() == itemCode) {
            in.finally__3(itemCode);
            count++;
        }
        // The reader goes back to the saved position, so the counted items can still be read by
        // the caller.
        in.finally_(pos, itemCode);
        return count;
    }
}
