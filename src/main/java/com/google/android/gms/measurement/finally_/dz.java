/*
 * Reads measurement configuration. It resolves per-key flags from a replaceable eb source, reads
 * boolean switches from the app's manifest meta-data, detects whether this is the main process,
 * and reads a debug system property. Typed lookups (goto__3, do__5, finally__2) ask the source for
 * a string by key and the flag's key from flag.do__8(), parse it, and pass the result through
 * flag.do__7. They fall back to flag.finally_() when the key is null, the value is null or empty,
 * or a number fails to parse. Most single-key methods just bind goto__3 to one Com4 flag.
 */
package com.google.android.gms.measurement.finally_;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.packages.LpT8;
import com.google.android.gms.common.internal.lpt2;

import java.lang.reflect.InvocationTargetException;

public final class dz extends ay {
    /**
     * Filled lazily by throw_. Null means it has not been read yet.
     */
    private Boolean measurementLite;
    /**
     * Filled lazily by const_. Null means it has not been computed yet.
     */
    private Boolean mainProcess;
    /**
     * This starts as ea.do__2, which answers null to every lookup, so each flag resolves to its
     * default until do__6 installs another source.
     */
    private eb flagSource = ea.do__2;

    dz(ac controller) {
        super(controller);
        Com4.do__3(controller);
    }

    static boolean char_() {
        return Com4.l.finally_().booleanValue();
    }

    public static boolean class_() {
        return Com4.static_.finally_().booleanValue();
    }

    public static long double_() {
        return Com4.else_.finally_().longValue();
    }

    public static long long_() {
        return Com4.import_.finally_().longValue();
    }

    static String private_() {
        return Com4.switch_.finally_();
    }

    public final boolean boolean__2(String key) {
        // Only the exact string "1" counts as enabled. Null, which the default source returns, or
        // any other value gives false.
        return "1".equals(this.flagSource.do__2(key, "measurement.event_sampling_enabled"));
    }

    public final boolean boolean__3(String key, Com4.NUL<Boolean> flag) {
        return goto__3(key, flag);
    }

    public final long break_() {
        default_();
        return 14711;
    }

    final boolean break__2(String key) {
        return goto__3(key, Com4.b);
    }

    final boolean byte__2(String key) {
        return goto__3(key, Com4.j);
    }

    final boolean case__2(String key) {
        return goto__3(key, Com4.i);
    }

    // True when this process is the application's main process; the result is cached.
    public final boolean const_() {
        // The outer check avoids locking once the value is set. The inner check stops two threads
        // from both computing it.
        if (this.mainProcess == null) {
            synchronized (this) {
                if (this.mainProcess == null) {
                    ApplicationInfo applicationInfo = extends_().getApplicationInfo();
                    String myProcessName = com.google.android.gms.common.util.lpt2.do__3();
                    if (applicationInfo != null) {
                        String processName = applicationInfo.processName;
                        // The process counts as main when its current name equals the
                        // application's declared process name. A null declared name counts as not
                        // main.
                        this.mainProcess = Boolean.valueOf(processName != null && processName.equals(myProcessName));
                    }
                    // If ApplicationInfo was null, nothing was set, so the process is assumed to
                    // be main and a message is logged.
                    if (this.mainProcess == null) {
                        this.mainProcess = Boolean.TRUE;
                        instanceof_().l_().do__2("My process not in the list of running processes");
                    }
                }
            }
        }
        return this.mainProcess.booleanValue();
    }

    final boolean const__2(String key) {
        return goto__3(key, Com4.c);
    }

    public final int do__4(String key) {
        return finally__2(key, Com4.class_);
    }

    public final long do__5(String key, Com4.NUL<Long> flag) {
        String value;
        // This falls back to the default on a null key, a null or empty value, or a parse failure.
        // For example, a value "abc" throws NumberFormatException, which is caught, and
        // flag.finally_() is returned.
        if (!(key == null || (value = this.flagSource.do__2(key, flag.do__8())) == null || TextUtils.isEmpty(value))) {
            try {
                return flag.do__7(Long.valueOf(Long.parseLong(value))).longValue();
            } catch (NumberFormatException e) {
            }
        }
        return flag.finally_().longValue();
    }

    final void do__6(eb valueProvider) {
        // Replaces the source for all later lookups on this instance. Lookups with a non-null key
        // call it directly, so it must not be null.
        this.flagSource = valueProvider;
    }

    public final boolean do__7(Com4.NUL<Boolean> flag) {
        // Because goto__3 never consults the source for a null key, this always returns
        // flag.finally_().
        return goto__3((String) null, flag);
    }

    final boolean double__2(String key) {
        return goto__3(key, Com4.e);
    }

    final boolean extends__2(String key) {
        return goto__3(key, Com4.k);
    }

    public final int finally__2(String key, Com4.NUL<Integer> flag) {
        String value;
        // Same fallback rules as do__5, but parsing uses Integer.parseInt. A value outside the int
        // range, for example "3000000000", therefore also returns the default.
        if (!(key == null || (value = this.flagSource.do__2(key, flag.do__8())) == null || TextUtils.isEmpty(value))) {
            try {
                return flag.do__7(Integer.valueOf(Integer.parseInt(value))).intValue();
            } catch (NumberFormatException e) {
            }
        }
        return flag.finally_().intValue();
    }

    // Reads a boolean from the application's manifest meta-data; null when it cannot be read or is absent.
    final Boolean finally__3(String key) {
        // The method returns null instead of false whenever meta-data is unavailable or lacks the
        // key, so callers can tell "absent" from "false".
        lpt2.do__5(key);
        try {
            if (extends_().getPackageManager() == null) {
                instanceof_().l_().do__2("Failed to load metadata: PackageManager is null");
                return null;
            }
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
            // populated.
            ApplicationInfo applicationInfo = LpT8.do__2(extends_()).do__4(extends_().getPackageName(), 128);
            if (applicationInfo == null) {
                instanceof_().l_().do__2("Failed to load metadata: ApplicationInfo is null");
                return null;
            } else if (applicationInfo.metaData == null) {
                instanceof_().l_().do__2("Failed to load metadata: Metadata bundle is null");
                return null;
            } else if (!applicationInfo.metaData.containsKey(key)) {
                return null;
            } else {
                return Boolean.valueOf(applicationInfo.metaData.getBoolean(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            instanceof_().l_().do__3("Failed to load metadata: Package name not found", e);
            return null;
        }
    }

    public final boolean goto__2(String key) {
        // Like boolean__2, only the exact string "1" yields true.
        return "1".equals(this.flagSource.do__2(key, "gaia_collection_enabled"));
    }

    public final boolean goto__3(String value, Com4.NUL<Boolean> flag) {
        // The parameter value first serves as the key and is then overwritten with the source's
        // answer. Boolean.parseBoolean accepts "true" in any letter case, and any other non-empty
        // string gives false.
        if (value == null || (value = this.flagSource.do__2(value, flag.do__8())) == null || TextUtils.isEmpty(value)) {
            return flag.finally_().booleanValue();
        }
        return flag.do__7(Boolean.valueOf(Boolean.parseBoolean(value))).booleanValue();
    }

    final boolean if__3(String key) {
        return goto__3(key, Com4.p);
    }

    final boolean import__2(String key) {
        return goto__3(key, Com4.h);
    }

    final boolean instanceof__2(String key) {
        return goto__3(key, Com4.o);
    }

    final boolean long__2(String key) {
        return goto__3(key, Com4.g);
    }

    final boolean private__2(String key) {
        return goto__3(key, Com4.int_);
    }

    public final boolean static_() {
        default_();
        Boolean deactivated = finally__3("firebase_analytics_collection_deactivated");
        // When the key is missing or unreadable, this counts as not deactivated.
        return deactivated != null && deactivated.booleanValue();
    }

    final boolean static__2(String key) {
        return goto__3(key, Com4.package_);
    }

    final boolean super__2(String key) {
        return goto__3(key, Com4.n);
    }

    public final Boolean switch_() {
        default_();
        // Returns the raw Boolean, so null (absent or unreadable) stays distinct from an explicit
        // false.
        return finally__3("firebase_analytics_collection_enabled");
    }

    final boolean switch__2(String key) {
        return goto__3(key, Com4.d);
    }

    final boolean this__2(String key) {
        return goto__3(key, Com4.m);
    }

    final boolean throw_() {
        // Read once. An absent key is stored as FALSE, so the meta-data is not read again.
        if (this.measurementLite == null) {
            this.measurementLite = finally__3("app_measurement_lite");
            if (this.measurementLite == null) {
                this.measurementLite = Boolean.FALSE;
            }
        }
        // True when lite mode is on or when this.instanceof_.volatile_() is false. Only the lite
        // part is cached; the second check runs on every call.
        if (this.measurementLite.booleanValue() || !this.instanceof_.volatile_()) {
            return true;
        }
        return false;
    }

    final boolean transient__2(String key) {
        return goto__3(key, Com4.s);
    }

    // Reads the debug.firebase.analytics.app system property through reflection; empty on failure.
    public final String volatile_() {
        try {
            // SystemProperties is reached through reflection, and the second argument is the value
            // returned when the property is unset. Every caught failure is logged and returns an
            // empty string, so callers see the same result for failure and for an unset property.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke((Object) null, new Object[]{"debug.firebase.analytics.app", ""});
        } catch (ClassNotFoundException e) {
            instanceof_().l_().do__3("Could not find SystemProperties class", e);
            return "";
        } catch (NoSuchMethodException e2) {
            instanceof_().l_().do__3("Could not find SystemProperties.get() method", e2);
            return "";
        } catch (IllegalAccessException e3) {
            instanceof_().l_().do__3("Could not access SystemProperties.get()", e3);
            return "";
        } catch (InvocationTargetException e4) {
            instanceof_().l_().do__3("SystemProperties.get() threw an exception", e4);
            return "";
        }
    }
}
