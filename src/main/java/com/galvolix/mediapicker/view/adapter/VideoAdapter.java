/*
 * Adapts a cursor of video rows into list or grid item views for a RecyclerView, showing a
 * selection overlay and forwarding item, long and play clicks to the listener held by
 * SelectableCursorAdapter. configureLayout records layoutMode, which createItemHolder reads to
 * choose between the grid and list item layouts, so the mode must be set before holders are built
 * for it. Thumbnails load through Glide with disk caching off and a signature taken from
 * cacheKeysById. bind records each shown path's id in idsByPath, and swapCursor uses that record
 * to give a fresh signature to any id whose path was earlier shown under another id, so a stale
 * in-memory thumbnail is not reused.
 */
package com.galvolix.mediapicker.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.util.FormatUtil;
import com.galvolix.mediapicker.util.LinearLayoutManagerWithSmoothScroller;
import com.galvolix.mediapicker.view.widget.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoAdapter extends SelectableCursorAdapter {

    /**
     * Both decorations are created lazily on first use and kept, so the one not in use can be
     * removed when the layout is switched.
     */
    private DividerItemDecoration divider;
    private GridSpacingItemDecoration gridDecoration;
    /**
     * Stays -1 until configureLayout runs; createItemHolder treats -1 like 0 and inflates the list
     * item.
     */
    private int layoutMode = -1; // 0 = list, 1 = grid
    /**
     * Last id bound for each path; written only in bind and read in updateCacheKeys.
     */
    private Map<String, Long> idsByPath = new HashMap<>();
    /**
     * Glide signature string per id; values come from System.nanoTime, so a replacement differs
     * from the key it replaces.
     */
    private Map<Long, String> cacheKeysById = new HashMap<>();

    public VideoAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    /**
     * Converts density-independent pixels to rounded pixels, e.g. 10 dp at density 2.0 gives 20
     * px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics()));
    }

    // Gives a new cache key to every id whose path was already shown under another id
    private boolean updateCacheKeys(Cursor newCursor) {
        boolean isDirty = false;
        // A null or empty cursor changes no keys and returns false.
        if (newCursor != null && newCursor.getCount() > 0 && newCursor.moveToFirst()) {
            do {
                long id = newCursor.getLong(9);
                String path = newCursor.getString(4);
                // Example: a path first bound with id 5 now appears with id 8, so id 8 gets a new
                // key; idsByPath itself is only updated later, when bind runs.
                if (idsByPath.containsKey(path) && idsByPath.get(path) != id) {
                    cacheKeysById.put(id, String.valueOf(System.nanoTime()));
                    isDirty = true;
                }
            } while (newCursor.moveToNext());
        }
        return isDirty;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // A refresh is requested only when some key changed; the superclass then takes the cursor,
        // and its return value is passed back.
        if (updateCacheKeys(newCursor)) {
            notifyDataSetChanged();
        }
        return super.swapCursor(newCursor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
        bindItem((VideoViewHolder) holder, cursor);
    }

    public void configureLayout(RecyclerView view, int newLayoutType) {
        // Any other type, or a null view, leaves the view and layoutMode unchanged.
        if ((newLayoutType == 0 || newLayoutType == 1) && view != null) {
            LinearLayoutManager layoutManager;
            RecyclerView.ItemDecoration decoration;

            layoutMode = newLayoutType;

            // Type 1 switches to a grid, type 0 to a list
            boolean useGrid = newLayoutType == 1;

            if (useGrid) {
                layoutManager = new GridLayoutManager(getContext(), 2);
                if (gridDecoration == null) {
                    // Two columns with 10 dp spacing, matching the two-column GridLayoutManager
                    // above.
                    gridDecoration = new GridSpacingItemDecoration(2, dpToPx(10), true);
                }

                // The list divider is removed first so the grid and list decorations are never
                // both attached.
                view.removeItemDecoration(divider);
                decoration = gridDecoration;
            } else {
                layoutManager = new LinearLayoutManagerWithSmoothScroller(getContext().getApplicationContext());
                if (divider == null) {
                    divider = new DividerItemDecoration(view.getContext(), layoutManager.getOrientation());
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.mpick_inset_video_divider);
                    if (drawable != null) {
                        divider.setDrawable(drawable);
                    }
                }

                view.removeItemDecoration(gridDecoration);
                decoration = divider;
            }

            // Setting a new layout manager and the adapter again makes the view lay its items out
            // anew, with holders built for the new layoutMode.
            view.addItemDecoration(decoration);
            view.setLayoutManager(layoutManager);
            view.setAdapter(this);
        }
    }

    public void bindItem(VideoViewHolder holder, Cursor cursor) {
        holder.bind(cursor);
    }

    public VideoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Mode 1 inflates the grid item; 0 and the initial -1 inflate the list item.
        int layoutRes = (layoutMode == 1) ? R.layout.mpick_grid_video_item : R.layout.mpick_video_item;
        View root = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        VideoViewHolder holder = new VideoViewHolder(root);
        // The tag lets code that has only the root view reach its holder.
        root.setTag(holder);
        return holder;
    }

    /**
     * Holds the child views of one item; bind fills them from the cursor's current row, so the
     * caller must position the cursor first.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView sizeText;
        TextView durationText;
        TextView titleText;
        ImageView thumbnail;
        FrameLayout playButton;
        ImageView playIcon;
        FrameLayout selectedOverlay;
        View itemView;

        VideoViewHolder(View root) {
            super(root);

            itemView = root;

            sizeText = root.findViewById(R.id.video_size);
            durationText = root.findViewById(R.id.video_duration);
            titleText = root.findViewById(R.id.video_title);
            thumbnail = root.findViewById(R.id.photo);
            playButton = root.findViewById(R.id.play);
            playIcon = root.findViewById(R.id.ic_play);
            selectedOverlay = root.findViewById(R.id.mpick_active);

            // Alpha 70 out of 255 makes the duration background about 27% opaque; the layout must
            // give that view a background.
            durationText.getBackground().setAlpha(70);
        }

        void bind(Cursor cursor) {
            long id = cursor.getLong(9);
            long size = cursor.getLong(6);
            long duration = cursor.getLong(7);
            String title = cursor.getString(0);
            String path = cursor.getString(4);

            // An empty or null title falls back to one derived from the path by
            // FormatUtil.stripExtension.
            if (TextUtils.isEmpty(title))
                title = FormatUtil.stripExtension(path);

            sizeText.setText(FormatUtil.formatSize(size));
            durationText.setText(FormatUtil.formatDuration(duration));
            titleText.setText(title);

            // Selection is checked by row id, so it follows the row across cursor swaps; INVISIBLE
            // keeps the overlay's layout space.
            if (isSelected(id)) {
                selectedOverlay.setVisibility(View.VISIBLE);

            } else {
                selectedOverlay.setVisibility(View.INVISIBLE);
            }

            // With an empty path no thumbnail is requested and the path is not recorded in
            // idsByPath.
            if (!TextUtils.isEmpty(path)) {
                // An id keeps its existing key, so rebinding the same row lets Glide serve its
                // thumbnail from memory.
                if (!cacheKeysById.containsKey(id)) {
                    cacheKeysById.put(id, String.valueOf(System.nanoTime()));
                }

                // With the disk cache off, only the memory cache can match, and the signature is
                // part of that cache key, so a new key forces a fresh decode; the null drawables
                // leave the view empty while loading, on error and for a null model.
                Glide.with(getContext()).load(Uri.fromFile(new File(path))).placeholder((Drawable) null).error((Drawable) null)
                        .fallback((Drawable) null).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .signature(new com.bumptech.glide.signature.ObjectKey(cacheKeysById.get(id))).into(thumbnail);
                // Recorded after the load so a later swapCursor can spot this path reappearing
                // under another id.
                idsByPath.put(path, id);
            }

            // Listeners are set again on every bind; getAdapterPosition is read at click time, so
            // it reflects the item's current position or RecyclerView.NO_POSITION.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectionListener listener = getListener();

                    if (listener != null) {
                        listener.onItemClick(itemView, getAdapterPosition());
                    }

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SelectionListener listener = getListener();
                    // The long click is consumed only when a listener exists and returns true.
                    return listener != null && listener.onItemLongClick(itemView, getAdapterPosition());
                }
            });

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectionListener listener = getListener();

                    if (listener != null) {
                        listener.onActionClick(itemView, getAdapterPosition());
                    }

                }
            });
            // SRC_ATOP tints the play icon's visible pixels with the configured color.
            playIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.mpick_ic_play_color_filter), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
