/*
 * Builds a content URI by URL-encoding the given authority and appending it as one path segment to
 * a fixed base. An empty authority yields just the base.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

public final class PhenotypeUris {
    public static Uri buildUri(String phenotypeAuthority) {
        String authority = String.valueOf(Uri.encode(phenotypeAuthority));
        return Uri.parse(authority.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(authority) : new String("content://com.google.android.gms.phenotype/"));
    }
}
