/*
 * Pairs an int code with a byte array and gives them value equality, comparing the array by
 * content so separate but equal arrays match.
 */
package com.google.android.gms.internal.private_;

import java.util.Arrays;

final class hi {
    final int do__2;
    final byte[] finally_;

    hi(int code, byte[] data) {
        this.do__2 = code;
        this.finally_ = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof hi)) {
            return false;
        }
        hi other = (hi) o;
        return this.do__2 == other.do__2 && Arrays.equals(this.finally_, other.finally_);
    }

    @Override
    public final int hashCode() {
        // With code 1 and an empty array this gives (1 + 527) * 31 + 1 = 16369, since
        // Arrays.hashCode of an empty array is 1.
        return ((this.do__2 + 527) * 31) + Arrays.hashCode(this.finally_);
    }
}
