/*
 * Builds a lookup table from dk.auX int constants to the numbers 1 to 7, indexed by each constant
 * minus one and sized by the length of dk.auX.do__2().
 */
package com.google.android.gms.internal.private_;

final class w {
    static final int[] do__2;

    static {
        int[] map = new int[dk.auX.do__2().length];
        do__2 = map;
        // Each write sits in its own try, so a NoSuchFieldError for one constant leaves that slot
        // at 0 while the others are still filled.
        try {
            map[dk.auX.boolean_ - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        // For instance, if dk.auX.private_ is 3, slot 2 holds 2.
        try {
            do__2[dk.auX.private_ - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            do__2[dk.auX.goto_ - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            do__2[dk.auX.break_ - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            do__2[dk.auX.const_ - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            do__2[dk.auX.do__2 - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            do__2[dk.auX.finally_ - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
