package com.google.android.gms.measurement.finally_;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class COM5 extends az {
    private String finally_;
    private long do__3;
    private Boolean goto_;

    COM5(ac measurementController) {
        super(measurementController);
    }

    public final String const_() {
        native_();
        return this.finally_;
    }

    /**
     * The result is cached in goto_ after the first call. The field is set to false before the
     * lookup, so a null PackageManager or a missing package leaves it false.
     */
    public final boolean do__4(Context context) {
        if (this.goto_ == null) {
            default_();
            this.goto_ = false;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    packageManager.getPackageInfo("com.google.android.gms", 128);
                    this.goto_ = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Package not installed; the flag stays false.
            }
        }
        return this.goto_.booleanValue();
    }

    public final long k_() {
        native_();
        return this.do__3;
    }

    @Override
    protected final boolean private_() {
        Calendar instance = Calendar.getInstance();
        // Zone offset plus daylight offset, in minutes.
        this.do__3 = TimeUnit.MINUTES.convert(instance.get(15) + instance.get(16), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // Lowercased with Locale.ENGLISH so the default locale's case rules cannot change the
        // letters. If the country is empty, the result ends in "-", as in "en-".
        String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
        StringBuilder sb = new StringBuilder(String.valueOf(language).length() + 1 + String.valueOf(country).length());
        sb.append(language);
        sb.append("-");
        sb.append(country);
        this.finally_ = sb.toString();
        return false;
    }
}
