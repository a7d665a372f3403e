/*
 * Checks that EllipsizingTextView, when it is given a two-line limit, shortens long text to two
 * lines ending in "..." and cuts it at a space. Native graphics mode gives real text widths, so
 * the text really wraps at 200 px.
 */
package com.galvolix.savefiledialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, so the text wraps
public class EllipsizingTextViewTest {

    @Test public void trimsToMaxLinesAtAWordBoundary() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets maxLines to 2 through XML attributes, the same path an inflated layout takes.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxLines, "2").build();
        EllipsizingTextView view = new EllipsizingTextView(activity, attrs);
        String full = "the quick brown fox jumps over the lazy dog and then keeps on running far away from here";
        view.setLayoutParams(new ViewGroup.LayoutParams(200, 400));
        view.setText(full);
        // Measure, layout and draw are run by hand, because the view has no parent window to run
        // them.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 400);
        view.draw(new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)));

        String shown = view.getText().toString();
        assertTrue(shown.endsWith("..."));
        // Drops the "..." and checks that the rest is a prefix of the full text followed by a
        // space, so no word is cut in half.
        String kept = shown.substring(0, shown.length() - 3);
        assertTrue(full.startsWith(kept));
        assertEquals(' ', full.charAt(kept.length()));
        assertEquals(2, view.getLineCount());
    }
}
