package com.google.android.gms.measurement.finally_;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class COM5 extends az {
    private String localeTag;
    private long timeZoneOffsetMinutes;
    private Boolean gmsPackagePresent;

    COM5(ac measurementController) {
        super(measurementController);
    }

    public final String const_() {
        native_();
        return this.localeTag;
    }

    /**
     * The result is cached in gmsPackagePresent after the first call. The field is set to false
     * before the lookup, so a null PackageManager or a missing package leaves it false.
     */
    public final boolean do__4(Context context) {
        if (this.gmsPackagePresent == null) {
            default_();
            this.gmsPackagePresent = false;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    packageManager.getPackageInfo("com.google.android.gms", PackageManager.GET_META_DATA);
                    this.gmsPackagePresent = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Package not installed; the flag stays false.
            }
        }
        return this.gmsPackagePresent.booleanValue();
    }

    public final long k_() {
        native_();
        return this.timeZoneOffsetMinutes;
    }

    @Override
    protected final boolean private_() {
        Calendar calendar = Calendar.getInstance();
        // Zone offset plus daylight offset, in minutes.
        this.timeZoneOffsetMinutes = TimeUnit.MINUTES.convert(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // Lowercased with Locale.ENGLISH so the default locale's case rules cannot change the
        // letters. If the country is empty, the result ends in "-", as in "en-".
        String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
        StringBuilder sb = new StringBuilder(String.valueOf(language).length() + 1 + String.valueOf(country).length());
        sb.append(language);
        sb.append("-");
        sb.append(country);
        this.localeTag = sb.toString();
        return false;
    }
}
