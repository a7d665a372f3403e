/*
 * Draws a handle in a bar beside a RecyclerView and keeps the two in step in both directions.
 * After attachRecyclerView, the list's scroll and layout changes call updateHandle, which shows or
 * hides the bar and moves the handle to the list's scroll fraction. Touching or dragging the
 * handle turns the touch height into a fraction of the bar, and scrollListTo jumps the list to the
 * matching row. attachRecyclerView must be called before the list scrolls or lays out, since
 * updateHandle reads recyclerView without a null check.
 */
package com.galvolix.mediapicker.view.widget.recyclerfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A fast-scroll bar beside a RecyclerView: its handle follows the list, and dragging the handle
 * scrolls the list. It shows only when the list is longer than its view.
 */
public class RecyclerFastScroller extends FrameLayout {

    /**
     * An 8dp by 48dp grey view pinned to the top end; only its translationY moves it.
     */
    private final View handle;
    private RecyclerView recyclerView;
    /**
     * An optional listener that sees handle touches first and can consume them.
     */
    private View.OnTouchListener handleTouchListener;

    public RecyclerFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        int width = dp(8);
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams(width, dp(48), Gravity.TOP | Gravity.END));
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The caller's listener is told first; unless it consumes the event, the drag
                // scrolls the list.
                if (handleTouchListener != null && handleTouchListener.onTouch(v, event)) {
                    return true;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                        || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // The touch's distance below the bar's top is divided by the bar height, which
                    // is at least 1 to avoid dividing by zero. For example, 300 px into a 600 px
                    // bar gives 0.5, and values outside 0..1 are clamped in scrollListTo.
                    scrollListTo((event.getRawY() - getLocationOnScreenY()) / Math.max(1, getHeight()));
                }
                return true;
            }
        });
        // The bar stays hidden until updateHandle finds the list taller than its view.
        setVisibility(GONE);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private int getLocationOnScreenY() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }

    public void setOnHandleTouchListener(View.OnTouchListener listener) {
        handleTouchListener = listener;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateHandle();
            }
        });
        recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                updateHandle();
            }
        });
    }

    private void scrollListTo(float fraction) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        // With no list, no adapter or an empty one, there is no row to jump to.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // For example, a fraction of 0.5 with 101 items gives row 50.
        int position = Math.round(Math.max(0f, Math.min(1f, fraction)) * (adapter.getItemCount() - 1));
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        updateHandle();
    }

    private void updateHandle() {
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        // A hidden list, or one that fits its view, hides the bar.
        boolean scrollable = recyclerView.getVisibility() == VISIBLE && range > extent;
        setVisibility(scrollable ? VISIBLE : GONE);
        if (scrollable) {
            // For example, with a range of 2000, an extent of 500 and an offset of 750, the
            // fraction is 0.5, so the handle sits halfway down its track.
            float fraction = recyclerView.computeVerticalScrollOffset() / (float) (range - extent);
            handle.setTranslationY(fraction * (getHeight() - handle.getHeight()));
        }
    }
}
