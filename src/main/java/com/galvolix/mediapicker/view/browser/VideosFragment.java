/*
 * Lists the device's videos from a loader-backed cursor in a RecyclerView, with search filtering,
 * pull-to-refresh, a fast scroller and multi-select through a support ActionMode. loadVideos first
 * checks storage permission; if it is missing, it launches a request with code 11. Otherwise it
 * starts or restarts loader 2 with the current filterText, and onLoadFinished swaps the new cursor
 * into the adapter and prunes selected ids that no longer exist. Taps either toggle selection
 * while the action mode is open or report a single path. Long taps start the action mode in
 * multi-select mode, or otherwise play the video. Reporting a selection sets reloadPending, which
 * makes onPause and onStop end the action mode and clear the search.
 */
package com.galvolix.mediapicker.view.browser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.query.MediaQueryLoader;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.mediapicker.view.activity.PermissionsRequestActivity;
import com.galvolix.mediapicker.view.adapter.SelectableCursorAdapter;
import com.galvolix.mediapicker.view.adapter.VideoAdapter;
import com.galvolix.mediapicker.view.widget.recyclerfastscroll.RecyclerFastScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideosFragment extends BaseMediaFragment {

    RecyclerView recyclerView;
    VideoAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout loadingView;
    /**
     * Non-null exactly while selection mode is shown: it is created on the first long-press
     * selection and reset to null in onDestroyActionMode.
     */
    ActionMode actionMode;
    EditText searchInput;
    RecyclerFastScroller fastScroller;
    /**
     * Set by notifyMediaSelected; it is consumed by onPause, which clears it after ending the
     * action mode and the search.
     */
    private boolean reloadPending;
    /**
     * All ways of leaving selection mode run through onDestroyActionMode, so calling finish() is
     * enough to clear the adapter's selection.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning true lets the mode start with the done and sort items.
            getActivity().getMenuInflater().inflate(R.menu.action_mode_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Reports every selected path at once; the names kept by the adapter are the paths
            // read from column 4.
            if (item.getItemId() == R.id.mpick_action_done) {
                // We have to handle selection
                notifyMediaSelected(adapter.getSelectedNames());
                return true;
            }

            if (item.getItemId() == R.id.mpick_action_sort) {
                showSortDialog();
                return true;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The callback can run after the fragment has left its activity, so setupToolbar is
            // only called while it is still added.
            if (isAdded()) {
                ((MediaPickActivity) getActivity()).setupToolbar();
            }

            if (adapter != null) {
                adapter.clearSelection();
            }

            actionMode = null;
        }
    };

    /**
     * Runs after each reload so the selection cannot refer to rows that are gone. A filtered
     * cursor holds only the matching rows, so in that case each selected path is checked against
     * the disk instead of against the cursor.
     */
    private void pruneSelection(Cursor cursor) {
        if (adapter == null || adapter.getSelectedCount() == 0) {
            return;
        }

        boolean reload = false;
        if (!TextUtils.isEmpty(filterText)) {
            // Drop missing IDs
            Iterator<Long> i = adapter.getSelectedIds().iterator();
            while (i.hasNext()) {
                Long id = i.next();
                String name = adapter.getSelectedName(id);

                if (TextUtils.isEmpty(name) || !new File(name).exists()) {
                    i.remove();
                    reload = true;
                }
            }
        } else {
            // Drop missing IDs
            if (cursor == null || !cursor.moveToFirst()) {
                if (actionMode != null) {
                    actionMode.finish();
                } else {
                    adapter.clearSelection();
                }

                return;
            }

            // The ids in column 9 of every row are collected, and any selected id not among them
            // is removed. Example: selected {5, 8} and cursor ids [3, 5] leave {5}, and the title
            // becomes "1".
            List<Long> validIds = new ArrayList<>();
            do {
                validIds.add(cursor.getLong(9));
            } while (cursor.moveToNext());

            Iterator<Long> i = adapter.getSelectedIds().iterator();
            while (i.hasNext()) {
                if (!validIds.contains(i.next())) {
                    i.remove();
                    reload = true;
                }
            }
        }

        // Only a changed selection needs the title updated or the rows redrawn; a selection that
        // drops to zero ends the mode entirely.
        if (reload) {
            int selected = adapter.getSelectedCount();
            if (selected == 0) {
                if (actionMode != null) {
                    actionMode.finish();
                } else {
                    adapter.clearSelection();
                }
            } else {
                if (actionMode != null) {
                    actionMode.setTitle(String.valueOf(selected));
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns false after launching the permission screen; the answer comes back to
     * onActivityResult with code 11, which reloads on success.
     */
    private boolean checkStoragePermission() {
        final String rationaleMessage =
                getString(R.string.mpick_permission_storage_relational, getString(R.string.mpick_your_video));
        final String permissionDeniedMessage =
                getString(R.string.mpick_permission_storage_perm_deny, getString(R.string.mpick_your_video));
        if (!PermissionsRequestActivity.hasStoragePermissions(getActivity())) {
            // We do not have the permission..
            String[] messages = {rationaleMessage, permissionDeniedMessage};
            startActivityForResult(PermissionsRequestActivity.createIntent(getActivity(),
                    PermissionsRequestActivity.STORAGE_PERMISSIONS, messages), 11);
            return false;
        }

        return true;
    }

    /**
     * On the first call initLoader creates loader 2; later calls restartLoader, so a new filter in
     * args takes effect instead of reusing the existing loader's query.
     */
    private void loadVideos() {
        if (!checkStoragePermission()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("ARG_FILTER", filterText);
        LoaderManager loaderManager = getActivity().getSupportLoaderManager();
        Loader<Cursor> loader = loaderManager.getLoader(2);
        if (loader == null) {
            loaderManager.initLoader(2, args, loaderCallbacks);
        } else {
            loaderManager.restartLoader(2, args, loaderCallbacks);
        }
    }

    /**
     * Holds the trimmed search text, where empty means no filter; pull-to-refresh is enabled only
     * while it is empty.
     */
    private String filterText = "";
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The loading spinner shows only when the list is empty; with existing rows, only the
            // recycler is hidden during the reload.
            if (adapter == null || adapter.getItemCount() == 0) {
                loadingView.setVisibility(View.VISIBLE);
            }

            // Refreshing cursor, hide the recycler for now..
            recyclerView.setVisibility(View.INVISIBLE);
            // Marks the adapter as loading, which makes canChangeLayout refuse layout switches
            // until onLoadFinished clears the flag.
            adapter.setDataLoading(true);
            String filter = args != null ? args.getString("ARG_FILTER") : null;
            // The sort order is read at creation time, so onSortChanged only needs to restart the
            // loader.
            return MediaQueryLoader.queryVideo(getActivity(), filter, getSortOrder());
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // Results that arrive after the fragment is detached are dropped, so its views are not
            // touched.
            if (!isAdded()) {
                // no state loss
                return;
            }

            loadingView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            // The cursor is swapped in before pruning, so the notifyDataSetChanged inside
            // pruneSelection redraws the new rows.
            adapter.changeCursor(cursor);

            pruneSelection(cursor);
            adapter.setDataLoading(false);
            Log.i("onLoadFinishedCalled", "true");
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            if (!isAdded()) {
                // no state loss
                return;
            }

            // Releases the old cursor from the adapter when the loader is reset.
            adapter.changeCursor(null);
        }
    };

    private SelectableCursorAdapter.SelectionListener itemClickListener = new SelectableCursorAdapter.SelectionListener() {

        @Override
        public void onItemClick(View view, int position) {
            // A negative position can come from a row that is no longer bound, so it is ignored.
            if (position < 0) {
                // Invalid (?)
                return;
            }

            Cursor clicked = adapter.getItem(position);
            if (clicked == null) {
                return;
            }

            // Column 4 is used as the file path that is reported or played, and column 9 as the
            // selection key.
            String name = clicked.getString(4);
            long id = clicked.getLong(9);
            // While selection mode is open, a tap toggles the row and updates its mpick_active
            // overlay in place instead of rebinding the whole list.
            if (actionMode != null) {
                adapter.toggleSelection(id, name);

                if (view != null) {
                    boolean selected = adapter.isSelected(id);
                    view.findViewById(R.id.mpick_active).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                }

                int selected = adapter.getSelectedCount();
                if (selected == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(selected));
                }

                return;
            }

            // Outside selection mode, a tap reports just this one path.
            notifyMediaSelected(name);
        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            if (position < 0) {
                // Invalid (?)
                return false;
            }

            Cursor clicked = adapter.getItem(position);
            if (clicked == null) {
                return false;
            }

            long id = clicked.getLong(9);
            String name = clicked.getString(4);
            String displayName = clicked.getString(0);
            // In multi-select mode the first long press both selects the row and opens the action
            // mode; a long press that unselects the last row closes it.
            if (isMultiSelect()) {
                adapter.toggleSelection(id, name);

                int selected = adapter.getSelectedCount();
                if (view != null) {
                    boolean rowSelected = adapter.isSelected(id);
                    view.findViewById(R.id.mpick_active).setVisibility(rowSelected ? View.VISIBLE : View.INVISIBLE);
                }

                if (selected == 0) {
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                } else {
                    if (actionMode == null) {
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
                    }

                    actionMode.setTitle(String.valueOf(selected));
                }

                return true;
            }

            // Without multi-select, a long press plays the video instead, closing any open
            // selection mode first.
            if (actionMode != null) {
                actionMode.finish();
            }

            return playMedia(MediaPickActivity.MEDIA_TYPE_VIDEO, name, displayName);
        }

        // Matches onItemClick while selection mode is open; otherwise the action button plays the
        // video instead of selecting it.
        @Override
        public void onActionClick(View view, int position) {
            if (position < 0) {
                return;
            }

            Cursor clicked = adapter.getItem(position);
            if (clicked == null) {
                return;
            }

            String name = clicked.getString(4);
            long id = clicked.getLong(9);
            if (actionMode != null) {
                adapter.toggleSelection(id, name);

                if (view != null) {
                    boolean selected = adapter.isSelected(id);
                    view.findViewById(R.id.mpick_active).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                }

                int selected = adapter.getSelectedCount();
                if (selected == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(selected));
                }

                return;
            }

            String displayName = clicked.getString(0);
            playMedia(MediaPickActivity.MEDIA_TYPE_VIDEO, name, displayName);
        }
    };


    /**
     * After a selection has been reported, ends selection mode and clears the search. Setting the
     * text to null fires the TextWatcher, which reloads the unfiltered list.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (reloadPending) {
            if (actionMode != null) {
                actionMode.finish();
            }

            if (searchInput != null && !TextUtils.isEmpty(searchInput.getText())) {
                searchInput.setText(null);
            }

            reloadPending = false;
        }
    }

    /**
     * The first load runs once the host activity exists, because the loader manager and the
     * permission check both need it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadVideos();
        setLayoutToggleVisible(true);
    }

    /**
     * Repeats the onPause cleanup but leaves reloadPending as it is.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (reloadPending) {
            if (actionMode != null) {
                actionMode.finish();
            }

            if (searchInput != null && !TextUtils.isEmpty(searchInput.getText())) {
                searchInput.setText(null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mpick_fragment_videos, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        fastScroller = rootView.findViewById(R.id.fastscroller);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        loadingView = rootView.findViewById(R.id.loading);
        searchInput = rootView.findViewById(R.id.ed_search);

        // Starts with a null cursor; rows appear only once onLoadFinished supplies one.
        adapter = new VideoAdapter(getActivity(), null);
        adapter.setEmptyView(rootView.findViewById(R.id.no_data));
        adapter.setListener(itemClickListener);

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.mpick_colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });

        recyclerView.setHasFixedSize(true);
        // Applies layout type 0 straight away; the adapter is not loading yet, so the call
        // succeeds.
        canChangeLayout(0);

        //Setup fastscrollere
        //We need to disable the refresh layout while we are scrolling

        fastScroller.setOnHandleTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the fast-scroll handle stops and disables pull-to-refresh, so dragging
                // down does not trigger a reload.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // On release, refresh is enabled again only when no filter is active.
                    refreshLayout.setEnabled(TextUtils.isEmpty(filterText));
                }
                // Returning false leaves the event to the fast scroller itself.
                return false;
            }
        });
        fastScroller.attachRecyclerView(recyclerView);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Both sides are compared after trimming, so typing "cat " after "cat" does not
                // restart the loader.
                if (filterText.equals(charSequence.toString().trim())) {
                    return;
                }

                filterText = charSequence.toString().trim();
                refreshLayout.setEnabled(TextUtils.isEmpty(filterText));
                loadVideos();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return rootView;
    }

    /**
     * Scrolls to the top only when the list is visible and non-empty.
     */
    @Override
    public void onMediaReady() {
        if (recyclerView != null && adapter != null && recyclerView.getVisibility() == View.VISIBLE && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 11 is the permission request from checkStoragePermission; a refusal shows a toast
        // and closes the host activity, because nothing can be listed without the permission.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                loadVideos();
            } else {
                if (getActivity() == null) {
                    return;
                }

                Toast toast = Toast.makeText(getActivity().getApplicationContext(),
                        getString(R.string.mpick_storage_permission_not_granted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                getActivity().finish();
            }
        }
    }


    /**
     * Flags the cursor as stale before the base class reports the paths.
     */
    @Override
    public void notifyMediaSelected(String... paths) {
        // The selection will change... reload the cursor later on
        reloadPending = true;
        super.notifyMediaSelected(paths);
    }

    /**
     * Before a re-sort, clears the search and ends selection mode, so the reload shows the full
     * list with no selection.
     */
    @Override
    public void onSortHook() {
        if (searchInput == null) {
            return;
        }

        if (!TextUtils.isEmpty(searchInput.getText())) {
            searchInput.setText(null);
        }

        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Restarting the loader makes onCreateLoader read the new getSortOrder.
     */
    @Override
    public void onSortChanged() {
        loadVideos();
    }

    @Override
    public int getMediaType() {
        return MediaPickActivity.MEDIA_TYPE_VIDEO;
    }

    @Override
    public boolean isLayoutToggleSupported() {
        return true;
    }

    /**
     * Returns false while data is loading, so the caller knows the layout was not changed.
     */
    @Override
    public boolean canChangeLayout(int viewType) {
        if (adapter != null && !adapter.isDataLoading()) {
            adapter.configureLayout(recyclerView, viewType);
            return true;
        }

        return false;
    }
}
