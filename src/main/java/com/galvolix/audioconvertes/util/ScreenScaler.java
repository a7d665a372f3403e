/*
 * Rescales pixel sizes in an inflated view tree from a 1080x1920, 420 dpi design to the current
 * display. initMetrics must run first because it fills the shared static factors that scaleWidth
 * and scaleHeight multiply by. Until it runs every factor is 1, so scaling leaves values
 * unchanged. scaleViewTree walks a hierarchy and calls scaleView on each view, which rewrites the
 * view's layout size, margins, padding and text size in place.
 */
package com.galvolix.audioconvertes.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Class scales all views in a ViewGroup to the screen density and dimensions
 * it assumes that:
 * <ul>
 * <li>screen width of the conceived design was 1080</li>
 * <li>density of the conceived design was 420</li>
 * </ul>
 */

public class ScreenScaler {
    private static boolean portrait = true;

    private static double heightScale = 1;

    private static double densityScale = 1;

    private static double screenWidth = 1080;
    private static double screenHeight = 1920;
    private static double screenDensity = 420;
    private static double widthScale = 1;

    private static Activity activity;

    // Get initial screen info for the device
    public static void init(Activity act) {
        activity = act;
        initMetrics(act.getApplicationContext());
    }

    public static void initMetrics(Context context) {
        int[] screenSize = getScreenSize(context);
        Log.i("new screen size", screenSize[0] + "x" + screenSize[1]);
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];
        screenDensity = context.getResources().getDisplayMetrics().densityDpi;
        // screenDensity is a double, so this is a real division: at 480 dpi densityScale is 420 /
        // 480 = 0.875, while a 420 dpi screen gives exactly 1.
        densityScale = 420 / screenDensity;

        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        } else
            portrait = false;

        // Example: a 720x1280 portrait screen gives widthScale = 720/1080 and heightScale =
        // 1280/1920, both about 0.667.
        widthScale = screenWidth / 1080d;
        heightScale = screenHeight / 1920d;
    }

    /**
     * Scales the size, margins, padding and text size of a single view.
     */
    public static void scaleView(View v) {
        // Layout params must already be set, because they are read without a null check. Scaling
        // is not idempotent, so calling this twice on the same view applies the factors twice.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Only explicit positive pixel sizes are scaled. The negative MATCH_PARENT, FILL_PARENT
        // and WRAP_CONTENT markers, and zero, pass through untouched.
        if (layoutParams.width != MarginLayoutParams.FILL_PARENT && layoutParams.width != MarginLayoutParams.MATCH_PARENT
                && layoutParams.width != MarginLayoutParams.WRAP_CONTENT && layoutParams.width > 0) {
            layoutParams.width = (int) ScreenScaler.scaleWidth(layoutParams.width);
        }
        if (layoutParams.height != MarginLayoutParams.FILL_PARENT && layoutParams.height != MarginLayoutParams.MATCH_PARENT
                && layoutParams.height != MarginLayoutParams.WRAP_CONTENT && layoutParams.height > 0) {
            layoutParams.height = (int) ScreenScaler.scaleHeight(layoutParams.height);
        }

        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) layoutParams;

            if (margins.leftMargin > 0) {
                margins.leftMargin = (int) ScreenScaler.scaleWidth(margins.leftMargin);
            }
            if (margins.rightMargin > 0) {
                margins.rightMargin = (int) ScreenScaler.scaleWidth(margins.rightMargin);
            }
            if (margins.topMargin > 0) {
                margins.topMargin = (int) ScreenScaler.scaleHeight(margins.topMargin);
            }
            if (margins.bottomMargin > 0) {
                margins.bottomMargin = (int) ScreenScaler.scaleHeight(margins.bottomMargin);
            }
            // On API 17 and later, the start and end margins are copied from the scaled left and
            // right values; any exception from this step is ignored.
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    margins.setMarginStart(margins.leftMargin);
                    margins.setMarginEnd(margins.rightMargin);
                }
            } catch (Exception ex) {
                // ignored
            }
        }

        v.setLayoutParams(layoutParams);

        v.setPadding((int) ScreenScaler.scaleWidth(v.getPaddingLeft()), (int) ScreenScaler.scaleHeight(v.getPaddingTop()),
                (int) ScreenScaler.scaleWidth(v.getPaddingRight()), (int) ScreenScaler.scaleHeight(v.getPaddingBottom()));

        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // getTextSize is in pixels, so the size is set back in pixels after it is scaled by
            // the vertical factor and truncated to an int.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ScreenScaler.scaleHeight(tv.getTextSize()));
        }
    }

    /**
     * In landscape the two size factors swap roles: horizontal values use heightScale and vertical
     * values use widthScale. For the 720x1280 portrait example at 320 dpi, densityScale is 1.3125,
     * so scaleWidth(100) = 100 × 0.667 × 1.3125 = 87.5, which an int cast truncates to 87.
     */
    public static double scaleWidth(double val) {
        return val * (portrait ? widthScale : heightScale) * densityScale; // scale to the screen size, then apply the dpi conversion
    }

    public static double scaleHeight(double val) {
        return val * (portrait ? heightScale : widthScale) * densityScale; // scale to the screen size, then apply the dpi conversion
    }

    /**
     * Scales the view and all of its descendants.
     */
    public static void scaleViewTree(View v) {
        // Each parent is scaled before its children, in a depth-first walk that visits every
        // descendant once.
        scaleView(v);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int childCounter = 0; childCounter < vg.getChildCount(); childCounter++) {
                scaleViewTree(vg.getChildAt(childCounter));
            }
        }
    }

    private static int[] getScreenSize(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();

        // Display.getSize is tried first. Where it does not exist, the NoSuchMethodError is caught
        // and the older getWidth and getHeight supply the size.
        try {
            display.getSize(size);
        } catch (NoSuchMethodError ignore) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        return new int[]{size.x, size.y};
    }

}
