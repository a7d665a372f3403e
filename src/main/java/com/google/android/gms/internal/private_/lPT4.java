/*
 * Binder interface that extends IInterface and declares no methods of its own.
 */
package com.google.android.gms.internal.private_;

import android.os.IInterface;

public interface lPT4 extends IInterface {}
