/*
 * Empty package-private interface; do_.COM5 keeps a static field of this type.
 */
package com.google.android.gms.internal.do_;

interface coM9 {
}
