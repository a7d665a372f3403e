/*
 * Adapts a Cursor to RecyclerView: subclasses implement bindCursor and receive the cursor already
 * moved to the row being bound. A DataSetObserver registered on the current cursor keeps a
 * dataValid flag up to date, and getItemCount reports zero while that flag is false. swapCursor
 * moves the observer to the new cursor, looks up the "_id" column used by getItemId, notifies the
 * view and updates an optional empty view. changeCursor does the same and also closes the old
 * cursor.
 */
package com.galvolix.mediapicker.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  private Context context;
  private Cursor cursor;
  private boolean dataValid;
  private int idColumn;
  private DataSetObserver observer;
  private View emptyView;
  private boolean dataLoading;

  public CursorRecyclerViewAdapter(Context context, Cursor cursor) {
    this.context = context;
    this.cursor = cursor;
    this.dataValid = cursor != null;
    // The constructor uses getColumnIndex, which gives -1 for a cursor without "_id". swapCursor
    // uses getColumnIndexOrThrow, which throws in that case.
    this.idColumn = dataValid ? this.cursor.getColumnIndex("_id") : -1;
    this.observer = new CursorObserver();
    if (this.cursor != null) {
      this.cursor.registerDataSetObserver(observer);
    }
  }

  public Context getContext() {
    return context;
  }

  @Override
  public int getItemCount() {
    return dataValid && cursor != null ? cursor.getCount() : 0;
  }

  public Cursor swapCursor(Cursor newCursor) {
    // Swapping in the current cursor returns null, so changeCursor does not close the cursor still
    // in use.
    if (newCursor == cursor) {
      return null;
    }

    final Cursor oldCursor = cursor;
    if (oldCursor != null && observer != null) {
      oldCursor.unregisterDataSetObserver(observer);
    }

    cursor = newCursor;
    if (cursor != null) {
      if (observer != null) {
        cursor.registerDataSetObserver(observer);
      }
      idColumn = newCursor.getColumnIndexOrThrow("_id");
      dataValid = true;
    } else {
      idColumn = -1;
      dataValid = false;
    }

    notifyDataSetChanged();

    if (emptyView != null) {
      // After a swap, the empty view is VISIBLE for a null or empty cursor and INVISIBLE
      // otherwise.
      emptyView.setVisibility(newCursor == null || newCursor.getCount() == 0
          ? View.VISIBLE : View.INVISIBLE);
    }
    return oldCursor;
  }

  public void setEmptyView(View view) {
    emptyView = view;
    if (emptyView != null) {
      // Hidden at first until a swap or setDataLoading decides whether it should show.
      emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBindViewHolder(VH viewHolder, int position) {
    // getItemCount is 0 while the data is invalid, so reaching this point with invalid data is
    // treated as an error.
    if (!dataValid) {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("couldn't move cursor to position " + position);
    }

    bindCursor(viewHolder, cursor);
  }

  public abstract void bindCursor(VH viewHolder, Cursor cursor);

  public void setDataLoading(boolean value) {
    dataLoading = value;
    if (emptyView != null) {
      // Hidden while loading. Once loading ends, it shows only when there are no items.
      emptyView.setVisibility(!value && getItemCount() == 0
          ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public long getItemId(int position) {
    // Returns 0 for invalid data or a position the cursor cannot reach.
    if (!dataValid || cursor == null) {
      return 0;
    }

    if (!cursor.moveToPosition(position)) {
      return 0;
    }

    return cursor.getLong(idColumn);
  }

  public void changeCursor(Cursor cursor) {
    final Cursor old = swapCursor(cursor);
    if (old != null) {
      old.close();
    }
  }

  public Cursor getItem(int position) {
    // Returns the shared cursor moved to that row without checking whether the move succeeded.
    // Callers must read from it before anything moves it again.
    if (cursor != null) {
      cursor.moveToPosition(position);
    }
    return cursor;
  }

  public boolean isDataLoading() {
    return dataLoading;
  }

  private class CursorObserver extends DataSetObserver {
    @Override
    public void onChanged() {
      super.onChanged();
      // A requery or change makes the data usable again, and an invalidation hides every row by
      // making getItemCount return 0.
      dataValid = true;
      notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
      super.onInvalidated();
      dataValid = false;
      notifyDataSetChanged();
    }
  }
}
