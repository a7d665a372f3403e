package com.google.android.gms.internal.private_;

final class y implements dp {
    /**
     * The only instance, since the constructor is private.
     */
    static final dp do__2 = new y();

    private y() {
    }

    // True when an entry is registered for the given id.
    @Override
    public final boolean do__2(int id) {
        return v.COM5.COM5_2.do__3(id) != null;
    }
}
