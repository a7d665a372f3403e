package com.google.android.gms.measurement.finally_;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.AppMeasurement;

public final class LPt3 extends az {
    private final coN long_ = new coN(this, Log.DEBUG, false, false);
    private final coN boolean_ = new coN(this, Log.ERROR, false, false);
    char do__3 = '\u0000';
    private final coN double_ = new coN(this, Log.INFO, false, false);
    private String logTag;
    private final coN break_ = new coN(this, Log.ERROR, false, true);
    private final coN switch_ = new coN(this, Log.WARN, false, true);
    private final coN private_ = new coN(this, Log.ERROR, true, false);
    private final coN static_ = new coN(this, Log.WARN, true, false);
    long finally_ = -1;
    private final coN import_ = new coN(this, Log.VERBOSE, false, false);
    private final coN const_ = new coN(this, Log.WARN, false, false);

    LPt3(ac controller) {
        super(controller);
    }

    @Override
    protected final boolean private_() {
        return false;
    }

    public final coN class_() {
        return this.long_;
    }

    public final coN l_() {
        return this.boolean_;
    }

    public final coN volatile_() {
        return this.double_;
    }

    public final coN static_() {
        return this.break_;
    }

    public final coN long_() {
        return this.switch_;
    }

    public final coN const_() {
        return this.private_;
    }

    public final coN double_() {
        return this.static_;
    }

    public final coN throw_() {
        return this.import_;
    }

    public final coN switch_() {
        return this.const_;
    }

    protected final boolean do__9(int level) {
        return Log.isLoggable(getLogTag(), level);
    }

    protected final void do__7(int level, String log) {
        Log.println(level, getLogTag(), log);
    }

    protected static Object do__4(String value) {
        return value == null ? null : new a(value);
    }

    protected final void do__8(int level, boolean showLog, boolean writeToFlash, String result, Object reference, Object source, Object object) {
        String message;
        if (!showLog && do__9(level)) {
            do__7(level, do__6(false, result, reference, source, object));
        }
        if (!writeToFlash && level >= Log.WARN) {
            com.google.android.gms.common.internal.lpt2.do__3(result);
            x scheduler = this.instanceof_.const_();
            if (scheduler == null) {
                message = "Scheduler not set. Not logging error/warn";
            } else if (scheduler.float_()) {
                scheduler.do__5(new PRN(this, level < 0 ? 0 : level >= 9 ? 8 : level, result, reference, source, object));
                return;
            } else {
                message = "Scheduler not initialized. Not logging error/warn";
            }
            do__7(Log.ERROR, message);
            return;
        }
    }

    private final String getLogTag() {
        String tag;
        synchronized (this) {
            if (this.logTag == null) {
                if (this.instanceof_.transient_() != null) {
                    tag = this.instanceof_.transient_();
                } else {
                    tag = dz.private_();
                }
                this.logTag = tag;
            }
            tag = this.logTag;
        }
        return tag;
    }

    public final String char_() {
        Pair originEntry = if__2().finally_.do__2();
        if (originEntry == null || originEntry == j.do__3) {
            return null;
        }
        String second = String.valueOf(originEntry.second);
        String first = (String) originEntry.first;
        return new StringBuilder((String.valueOf(second).length() + 1) + String.valueOf(first).length()).append(second).append(":").append(first).toString();
    }

    static String do__6(boolean fixedByLength, String label, Object lvalue, Object source, Object rvalue) {
        if (label == null) {
            label = "";
        }
        String logMessage = label;
        String firstArg = do__5(fixedByLength, lvalue);
        String secondArg = do__5(fixedByLength, source);
        String thirdArg = do__5(fixedByLength, rvalue);
        StringBuilder details = new StringBuilder();
        String separator = "";
        if (!TextUtils.isEmpty(logMessage)) {
            details.append(logMessage);
            separator = ": ";
        }
        if (!TextUtils.isEmpty(firstArg)) {
            details.append(separator);
            details.append(firstArg);
            separator = ", ";
        }
        if (!TextUtils.isEmpty(secondArg)) {
            details.append(separator);
            details.append(secondArg);
            separator = ", ";
        }
        if (!TextUtils.isEmpty(thirdArg)) {
            details.append(separator);
            details.append(thirdArg);
        }
        return details.toString();
    }

    private static String do__5(boolean fixLength, Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Integer) {
            value = Long.valueOf(((Integer) value).intValue());
        }
        if (value instanceof Long) {
            if (!fixLength) {
                return String.valueOf(value);
            }
            if (Math.abs(((Long) value).longValue()) < 100) {
                return String.valueOf(value);
            }
            // Large values are only reported as the range of their order of magnitude
            String prefix = String.valueOf(value).charAt(0) == '-' ? "-" : "";
            String absString = String.valueOf(Math.abs(((Long) value).longValue()));
            long digits = Math.round(Math.pow(10.0d, (double) (absString.length() - 1)));
            long nines = Math.round(Math.pow(10.0d, (double) absString.length()) - 1.0d);
            return new StringBuilder((String.valueOf(prefix).length() + 43) + String.valueOf(prefix).length()).append(prefix).append(digits).append("...").append(prefix).append(nines).toString();
        } else if (value instanceof Boolean) {
            return String.valueOf(value);
        } else {
            if (value instanceof Throwable) {
                Throwable t = (Throwable) value;
                StringBuilder builder = new StringBuilder(fixLength ? t.getClass().getName() : t.toString());
                String appMeasurementPackage = finally__2(AppMeasurement.class.getCanonicalName());
                String corePackage = finally__2(ac.class.getCanonicalName());
                StackTraceElement[] elements = t.getStackTrace();
                int length = elements.length;
                for (int i = 0; i < length; i++) {
                    StackTraceElement e = elements[i];
                    if (!e.isNativeMethod()) {
                        String className = e.getClassName();
                        if (className != null) {
                            String packageName = finally__2(className);
                            if (packageName.equals(appMeasurementPackage) || packageName.equals(corePackage)) {
                                builder.append(": ").append(e);
                                break;
                            }
                        }
                    }
                }
                return builder.toString();
            } else if (!(value instanceof a)) {
                return !fixLength ? String.valueOf(value) : "-";
            } else {
                return ((a) value).do__2;
            }
        }
    }

    private static String finally__2(String className) {
        if (TextUtils.isEmpty(className)) {
            return "";
        }
        int classBegIndex = className.lastIndexOf(46);
        return classBegIndex == -1 ? className : className.substring(0, classBegIndex);
    }
}
