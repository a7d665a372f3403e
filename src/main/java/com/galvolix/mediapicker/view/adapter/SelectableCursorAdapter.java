/*
 * Adds id-based selection to the cursor adapter: an ordered list of selected ids and a map from
 * each id to its display name, kept in step by toggleSelection and clearSelection.
 * getSelectedNames returns names in the order they were selected. SelectionListener is the
 * callback that subclasses call for row clicks, long clicks and action clicks.
 */
package com.galvolix.mediapicker.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SelectableCursorAdapter<VH extends RecyclerView.ViewHolder> extends CursorRecyclerViewAdapter<VH> {

  private List<Long> selectedIds = new ArrayList<>();
  private Map<Long, String> selectedNames = new HashMap<>();
  private SelectionListener listener;

  public SelectableCursorAdapter(Context context, Cursor cursor) {
    super(context, cursor);
  }

  public SelectionListener getListener() {
    return listener;
  }

  public String getSelectedName(long id) {
    return selectedNames.get(id);
  }

  public void toggleSelection(long id, String name) {
    // Negative ids and empty names are ignored, so every selected id always has a name.
    if (id < 0 || TextUtils.isEmpty(name)) {
      return;
    }

    if (selectedIds.contains(id)) {
      // Long.valueOf makes this call List.remove(Object) rather than remove(int index), which
      // would treat the id as a position.
      selectedIds.remove(Long.valueOf(id));
      selectedNames.remove(id);
    } else {
      selectedIds.add(id);
      selectedNames.put(id, name);
    }
  }

  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  public List<Long> getSelectedIds() {
    // Returns the live list, so changes made by the caller change the selection directly.
    return selectedIds;
  }

  public boolean isSelected(long id) {
    return selectedIds.contains(id);
  }

  public String[] getSelectedNames() {
    final String[] result = new String[selectedIds.size()];
    int i = 0;
    for (Long selected : selectedIds) {
      result[i] = selectedNames.get(selected);
      i++;
    }
    return result;
  }

  public void clearSelection() {
    // The view is refreshed only when something was actually selected.
    if (selectedIds.isEmpty()) {
      selectedNames.clear();
    } else {
      selectedIds.clear();
      selectedNames.clear();
      notifyDataSetChanged();
    }
  }

  public int getSelectedCount() {
    return selectedIds.size();
  }

  public interface SelectionListener {
    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);

    void onActionClick(View view, int position);
  }
}
