/*
 * Binder interface with no methods of its own, implemented by the lpt2 proxy.
 */
package com.google.android.gms.internal.private_;

import android.os.IInterface;

public interface lPt6 extends IInterface {}
