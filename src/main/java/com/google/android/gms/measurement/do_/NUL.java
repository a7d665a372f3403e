/*
 * Wraps an LPT9 and forwards each call to it, returning its results unchanged. The static do__2
 * builds an LPT9 from a context, three strings and a bundle, then returns the NUL that its do__8()
 * gives back.
 */
package com.google.android.gms.measurement.do_;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.LPT9;

import java.util.List;
import java.util.Map;

public class NUL {
    private final LPT9 delegate;

    public NUL(LPT9 delegate) {
        this.delegate = delegate;
    }

    public static NUL do__2(Context context, String first, String second, String third, Bundle bundle) {
        return LPT9.do__2(context, first, second, third, bundle).do__8();
    }

    public String boolean_() {
        return delegate.finally__2();
    }

    public String break_() {
        return delegate.const_();
    }

    public String do__3() {
        return delegate.private__2();
    }

    public List<Bundle> do__4(String first, String second) {
        return delegate.do__9(first, second);
    }

    public Map<String, Object> do__5(String first, String second, boolean flag) {
        return delegate.do__10(first, second, flag);
    }

    public void do__6(Activity activity, String name, String className) {
        delegate.do__12(activity, name, className);
    }

    public void do__7(Bundle bundle) {
        delegate.do__13(bundle);
    }

    public void do__8(String value) {
        delegate.do__14(value);
    }

    public void do__9(String category, String action, Bundle bundle) {
        delegate.do__15(category, action, bundle);
    }

    /**
     * Always passes true as the fourth argument, so callers of this wrapper cannot choose that
     * flag.
     */
    public void do__10(String first, String second, Object value) {
        delegate.do__16(first, second, value, true);
    }

    /**
     * finally_ and goto__3 both call delegate.do__6 on the bundle and differ only in the flag:
     * true here with the result returned, false in goto__3 with the result dropped.
     */
    public Bundle finally_(Bundle bundle) {
        return delegate.do__6(bundle, true);
    }

    public String finally__2() {
        return delegate.break__2();
    }

    public void finally__3(String value) {
        delegate.finally__3(value);
    }

    public void finally__4(String first, String second, Bundle bundle) {
        delegate.finally__4(first, second, bundle);
    }

    public int goto_(String value) {
        return delegate.goto_(value);
    }

    public String goto__2() {
        return delegate.goto__2();
    }

    public void goto__3(Bundle bundle) {
        delegate.do__6(bundle, false);
    }

    public long private_() {
        return delegate.boolean__2();
    }
}
