/*
 * Wraps a Bundle of event parameters so it can be sent across processes as a safe parcel. Typed
 * getters read straight from the held bundle, while toBundle and writeToParcel work on a copy of
 * it.
 */
package com.google.android.gms.measurement.config;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Iterator;

/**
 * Parcelable, básicamente un {@link android.os.Bundle} con parámetros de evento.
 */
public final class EventParams extends AbstractSafeParcelable implements Iterable<String> {
    public static final Parcelable.Creator<EventParams> CREATOR = new EventParamsCreator();
    final Bundle bundle;

    EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    final String getStringValue(String str) {
        return this.bundle.getString(str);
    }

    public final int size() {
        return this.bundle.size();
    }

    final Object getValue(String str) {
        return this.bundle.get(str);
    }

    /**
     * The copy constructor builds a new Bundle, so adding or removing keys in the result leaves
     * this object's mapping unchanged.
     */
    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }

    /**
     * Bundle.getLong yields 0 for a missing key, so this returns 0L, never null, when the
     * parameter is absent; getDouble below likewise gives 0.0.
     */
    final Long getLong(String str) {
        return this.bundle.getLong(str);
    }

    final Double getDouble(String str) {
        return this.bundle.getDouble(str);
    }

    @Override
    public final Iterator<String> iterator() {
        return new LogKeyIterator(this);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The bundle copy is written as field id 2 of the safe parcel, so whatever reads the
        // parcel back must look for it under that id.
        SafeParcelWriter.writeBundle(parcel, 2, toBundle(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
