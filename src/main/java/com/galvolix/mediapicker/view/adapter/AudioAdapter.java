/*
 * Binds audio rows from a cursor to list items that show title, artist, album, a selection overlay
 * and album art loaded with Glide. It reads columns by position: 0 title, 1 path, 2 artist, 3
 * album, 4 album id and 9 id. Album art skips the disk cache and uses a per-id stamp as its cache
 * signature. When a new cursor maps a path already shown to a different id, that id gets a fresh
 * stamp, so its art is loaded again instead of reused from cache. Row clicks, long clicks and
 * play-button clicks go to the SelectionListener held by the parent adapter.
 */
package com.galvolix.mediapicker.view.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.util.FormatUtil;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class AudioAdapter extends SelectableCursorAdapter {

  private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

  /**
   * Filled only when a row with a non-empty path is bound, so markChangedIds can detect changes
   * only for paths that have been displayed.
   */
  private Map<String, Long> pathToId = new HashMap<>();
  // Per-id stamps used as image cache signatures
  private Map<Long, String> idToStamp = new HashMap<>();
  /**
   * Zero means no custom placeholder, and bind then falls back to the default audio icon.
   */
  private int placeholderResId;

  public AudioAdapter(Context context, Cursor cursor, int placeholderResId) {
    super(context, cursor);
    this.placeholderResId = placeholderResId;
  }

  // Renews the stamp of ids whose path was previously shown with another id
  private boolean markChangedIds(Cursor data) {
    // For example, if "/a.mp3" was last bound with id 5 and the new cursor lists it with id 8, id
    // 8 gets a new nanoTime stamp and the method returns true. A null or empty cursor returns
    // false. The cursor is left past its last row, which is harmless because onBindViewHolder
    // moves it before each bind.
    boolean changed = false;
    if (data != null && data.getCount() > 0 && data.moveToFirst()) {
      do {
        final long id = data.getLong(9);
        final String path = data.getString(1);
        if (pathToId.containsKey(path) && pathToId.get(path) != id) {
          idToStamp.put(id, String.valueOf(System.nanoTime()));
          changed = true;
        }
      } while (data.moveToNext());
    }
    return changed;
  }

  @Override
  public Cursor swapCursor(Cursor newCursor) {
    // Stamps are renewed before the parent swaps and notifies, so the rebinding that follows
    // already uses the new signatures.
    if (markChangedIds(newCursor)) {
      notifyDataSetChanged();
    }
    return super.swapCursor(newCursor);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override
  public void bindCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
    bindCursor((AudioViewHolder) viewHolder, cursor);
  }

  public void bindCursor(AudioViewHolder viewHolder, Cursor cursor) {
    // Binding stops while the hosting Activity is finishing, so no Glide load starts for a closing
    // screen.
    if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
      return;
    }

    viewHolder.bind(cursor);
  }

  public AudioViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    final View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.mpick_audio_item, parent, false);
    final AudioViewHolder holder = new AudioViewHolder(itemView);
    // The holder is also stored as the view's tag, so code that holds only the item view can reach
    // it.
    itemView.setTag(holder);
    return holder;
  }

  class AudioViewHolder extends RecyclerView.ViewHolder {

    View rootView;
    ImageView albumArt;
    ImageView playIcon;
    TextView titleView;
    TextView artistView;
    TextView albumView;
    FrameLayout playButton;
    FrameLayout activeOverlay;

    AudioViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      albumArt = itemView.findViewById(R.id.photo);
      playIcon = itemView.findViewById(R.id.ic_play);
      titleView = itemView.findViewById(R.id.tv_audio_title);
      artistView = itemView.findViewById(R.id.tv_audio_artist);
      albumView = itemView.findViewById(R.id.tv_audio_album);
      playButton = itemView.findViewById(R.id.play);
      activeOverlay = itemView.findViewById(R.id.mpick_active);
    }

    void bind(Cursor cursor) {
      if (cursor == null) {
        return;
      }

      String titleText = cursor.getString(0);
      String artistText = cursor.getString(2);
      String albumText = cursor.getString(3);
      final String path = cursor.getString(1);
      final long id = cursor.getLong(9);

      // An empty title falls back to the path passed through FormatUtil.stripExtension.
      if (TextUtils.isEmpty(titleText)) {
        titleText = FormatUtil.stripExtension(path);
      }

      // The literal "<unknown>" in artist or album is replaced with the localized unknown string.
      if (TextUtils.equals("<unknown>", artistText)) {
        artistText = getContext().getString(R.string.mpick_unknown);
      }

      if (TextUtils.equals("<unknown>", albumText)) {
        albumText = getContext().getString(R.string.mpick_unknown);
      }

      titleView.setText(titleText);
      artistView.setText(artistText);
      albumView.setText(albumText);

      final long albumId = cursor.getLong(4);
      // The first bind of an id creates its stamp. Later binds reuse it, so Glide keeps hitting
      // its memory cache until markChangedIds replaces the stamp.
      if (!idToStamp.containsKey(id)) {
        idToStamp.put(id, String.valueOf(System.nanoTime()));
      }

      if (isSelected(id)) {
        activeOverlay.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE rather than GONE keeps the overlay's layout space, so rows keep the same shape
        // whether selected or not.
        activeOverlay.setVisibility(View.INVISIBLE);
      }

      // Art is loaded, and the path recorded, only for a non-empty path. The placeholder also
      // serves as the error and null-model image.
      if (!TextUtils.isEmpty(path)) {
        final int defaultImage = placeholderResId != 0
            ? placeholderResId : R.drawable.mpick_audio_icon;
        Glide.with(getContext())
            .load(ContentUris.withAppendedId(ALBUM_ART_URI, albumId)).placeholder(defaultImage)
            .error(defaultImage).fallback(defaultImage).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            .signature(new com.bumptech.glide.signature.ObjectKey(idToStamp.get(id)))
            .into(albumArt);
        pathToId.put(path, id);
      }

      playIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(),
          R.color.mpick_ic_play_color_filter), PorterDuff.Mode.SRC_ATOP);

      // Listeners are set again on every bind. Each callback passes rootView and the value of
      // getAdapterPosition() taken when the click happens, not when the row was bound.
      rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final SelectionListener listener = getListener();
          if (listener != null) {
            listener.onItemClick(rootView, getAdapterPosition());
          }
        }
      });

      rootView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          final SelectionListener listener = getListener();
          return listener != null && listener.onItemLongClick(rootView, getAdapterPosition());
        }
      });

      playButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final SelectionListener listener = getListener();
          if (listener != null) {
            listener.onActionClick(rootView, getAdapterPosition());
          }
        }
      });
    }
  }
}
