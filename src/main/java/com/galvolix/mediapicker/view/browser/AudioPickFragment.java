/*
 * Lists audio items from a cursor loader in a RecyclerView, with search filtering,
 * pull-to-refresh, a fast scroller and multi-select through an action mode. Every reload goes
 * through loadMedia, which checks storage permission and then starts or restarts loader 1 with the
 * current filter text. Text changes, refresh, sort changes and a granted permission all call it.
 * When a load finishes, the cursor goes into the adapter and updateSelection drops selected items
 * that no longer apply. The adapter holds the selection, while actionMode is non-null only while
 * selection mode is on screen.
 */
package com.galvolix.mediapicker.view.browser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.query.MediaQueryLoader;
import com.galvolix.mediapicker.util.LinearLayoutManagerWithSmoothScroller;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.mediapicker.view.activity.PermissionsRequestActivity;
import com.galvolix.mediapicker.view.adapter.AudioAdapter;
import com.galvolix.mediapicker.view.adapter.SelectableCursorAdapter;
import com.galvolix.mediapicker.view.widget.recyclerfastscroll.RecyclerFastScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AudioPickFragment extends BaseMediaFragment {


    RecyclerView recyclerView;
    RecyclerFastScroller fastScroller;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout loadingView;
    EditText searchEditText;

    AudioAdapter mediaAdapter;

    /**
     * Set in onItemLongClick when the first item is selected and set back to null in
     * onDestroyActionMode, so a non-null value means selection mode is active.
     */
    ActionMode actionMode;

    /**
     * Set only by notifyMediaSelected; it tells onPause to end selection mode and clear the search
     * box after media has been handed back.
     */
    private boolean needsReset;

    public AudioPickFragment() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until the activity exists, because loadMedia needs getActivity for
        // permissions and the loader manager.
        loadMedia();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reset runs only after a selection was delivered, so pausing for other reasons keeps
        // the user's selection and search.
        if (needsReset) {
            if (actionMode != null) {
                actionMode.finish();
            }
            if (searchEditText != null && !TextUtils.isEmpty(searchEditText.getText())) {
                searchEditText.setText(null);
            }
            needsReset = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike onPause, this does not clear needsReset.
        if (needsReset) {
            if (actionMode != null) {
                actionMode.finish();
            }
            if (searchEditText != null && !TextUtils.isEmpty(searchEditText.getText())) {
                searchEditText.setText(null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mpick_fragment_audio, container, false);

        recyclerView = v.findViewById(R.id.recycler_view);
        fastScroller = v.findViewById(R.id.fastscroller);
        refreshLayout = v.findViewById(R.id.refresh_layout);
        loadingView = v.findViewById(R.id.loading);
        searchEditText = v.findViewById(R.id.ed_search);


        if (getActivity() != null) {
            // The accent colour is applied only while attached, since resolving it needs a
            // context.
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.mpick_colorAccent));
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMedia();
            }
        });

        // This assumes the fragment is attached, because getActivity is dereferenced without a
        // check.
        LinearLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity().getApplicationContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.mpick_inset_video_divider));

        recyclerView.addItemDecoration(itemDecoration);

        // The placeholder resource stays 0 when there are no arguments or the key is absent.
        int placeHolderRes = 0;

        if (getArguments() != null) {
            placeHolderRes = getArguments().getInt("ARG_PLACE_HOLDER", 0);
        }

        // The adapter starts with no cursor; rows arrive in onLoadFinished.
        mediaAdapter = new AudioAdapter(getActivity(), null, placeHolderRes);
        mediaAdapter.setEmptyView(v.findViewById(R.id.no_data));
        mediaAdapter.setListener(itemClickListener);
        recyclerView.setAdapter(mediaAdapter);
        // While the fast-scroll handle is held, the refresh spinner is stopped and pull-to-refresh
        // disabled so dragging cannot trigger a reload. On release it is re-enabled only if no
        // filter is set. Returning false lets the scroller still handle the event.
        fastScroller.setOnHandleTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshLayout.setEnabled(TextUtils.isEmpty(filterText));
                }
                return false;
            }
        });
        fastScroller.attachRecyclerView(recyclerView);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Comparing trimmed text skips reloads for whitespace-only edits; typing "rock"
                // then "rock " gives the same filter and returns here.
                if (filterText.equals(s.toString().trim())) {
                    return;
                }

                filterText = s.toString().trim();
                // Pull-to-refresh is disabled whenever a filter is active and re-enabled when the
                // box is empty.
                refreshLayout.setEnabled(TextUtils.isEmpty(filterText));
                loadMedia();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return v;
    }


    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The toolbar is restored only if still attached; the cast assumes the host is a
            // MediaPickActivity.
            if (isAdded()) {
                ((MediaPickActivity) getActivity()).setupToolbar();
            }
            if (mediaAdapter != null) {
                // Ending selection mode always clears the adapter's selection, so callers can use
                // finish() to clear everything.
                mediaAdapter.clearSelection();
            }
            actionMode = null;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getActivity().getMenuInflater().inflate(R.menu.action_mode_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.mpick_action_done) {
                // Sends every selected name at once; this also sets needsReset through the
                // override below.
                notifyMediaSelected(mediaAdapter.getSelectedNames());
                return true;
            } else if (item.getItemId() == R.id.mpick_action_sort) {
                showSortDialog();
                return true;
            }
            return false;
        }
    };


    @Override
    public void onMediaReady() {
        // Jumps back to the top only when the list is shown and has rows, so an empty or loading
        // list is left alone.
        if (recyclerView != null && mediaAdapter != null && recyclerView.getVisibility() == View.VISIBLE && mediaAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Called after each reload. With a filter, the cursor holds only matches, so selected items
     * hidden by the filter are kept as long as their stored name still exists as a file. Without a
     * filter, any selected id missing from cursor column 9 is dropped. Returns at once when
     * nothing is selected.
     */
    private void updateSelection(Cursor cursor) {
        if (mediaAdapter == null || mediaAdapter.getSelectedCount() == 0) {
            return;
        }

        boolean didChange = false;

        if (!TextUtils.isEmpty(filterText)) {
            // Entries are removed through the iterator of the adapter's selected-id collection
            // while walking it.
            Iterator<Long> ids = mediaAdapter.getSelectedIds().iterator();
            while (ids.hasNext()) {
                Long id = ids.next();
                String name = mediaAdapter.getSelectedName(id);
                if (TextUtils.isEmpty(name) || !new File(name).exists()) {
                    ids.remove();
                    didChange = true;
                }
            }
        } else if (cursor == null || !cursor.moveToFirst()) {
            // no media left, so nothing can stay selected
            if (actionMode != null) {
                // finish() leads to onDestroyActionMode, which clears the selection, so clearing
                // directly is needed only when no action mode is open.
                actionMode.finish();
            } else {
                mediaAdapter.clearSelection();
            }
            return;
        } else {
            List<Long> values = new ArrayList<>();
            // Collects column 9 of every row, then tests each selected id with a linear contains.
            // For example, rows with ids [3, 5, 8] and selection {5, 7} drop 7, leaving one item
            // and the title "1".
            do {
                values.add(cursor.getLong(9));
            } while (cursor.moveToNext());

            Iterator<Long> ids = mediaAdapter.getSelectedIds().iterator();
            while (ids.hasNext()) {
                Long id = ids.next();
                if (!values.contains(id)) {
                    ids.remove();
                    didChange = true;
                }
            }
        }

        // If pruning emptied the selection, selection mode is ended; otherwise the count title is
        // updated and all rows are redrawn so removed checkmarks disappear.
        if (didChange) {
            int selectedCount = mediaAdapter.getSelectedCount();
            if (selectedCount == 0) {
                if (actionMode != null) {
                    actionMode.finish();
                } else {
                    mediaAdapter.clearSelection();
                }
            } else {
                if (actionMode != null) {
                    actionMode.setTitle(String.valueOf(selectedCount));
                }
                mediaAdapter.notifyDataSetChanged();
            }
        }
    }


    private SelectableCursorAdapter.SelectionListener itemClickListener = new SelectableCursorAdapter.SelectionListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Negative positions, such as a view no longer bound to an adapter row, are ignored.
            if (position < 0) {
                return;
            }

            Cursor cursor = mediaAdapter.getItem(position);
            if (cursor == null) {
                return;
            }

            // Column 1 is the name passed on when media is picked or played; column 9 is the id
            // used for selection.
            final String name = cursor.getString(1);
            final long id = cursor.getLong(9);

            // In selection mode a tap toggles the item; outside it, a tap picks that single item
            // at once.
            if (actionMode != null) {
                mediaAdapter.toggleSelection(id, name);

                if (v != null) {
                    boolean selected = mediaAdapter.isSelected(id);
                    // The checkmark on the tapped view is updated directly instead of rebinding
                    // the row.
                    v.findViewById(R.id.mpick_active).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                }

                int selectedCount = mediaAdapter.getSelectedCount();

                // Deselecting the last item closes selection mode, which keeps actionMode non-null
                // only while something is selected.
                if (selectedCount == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(selectedCount));
                }
            } else {
                notifyMediaSelected(name);
            }
        }

        @Override
        public boolean onItemLongClick(View v, int position) {
            if (position < 0) {
                return false;
            }

            Cursor cursor = mediaAdapter.getItem(position);
            if (cursor == null) {
                return false;
            }

            final long id = cursor.getLong(9);
            final String name = cursor.getString(1);
            final String title = cursor.getString(0);

            // When multi-select is allowed, a long press starts or extends a selection instead of
            // previewing. The action mode is created on the first selected item.
            if (isMultiSelect()) {
                mediaAdapter.toggleSelection(id, name);

                if (v != null) {
                    boolean selected = mediaAdapter.isSelected(id);
                    v.findViewById(R.id.mpick_active).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                }

                int selectedCount = mediaAdapter.getSelectedCount();

                if (selectedCount == 0) {
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                } else {
                    if (actionMode == null) {
                        // This assumes the host extends AppCompatActivity.
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
                    }
                    actionMode.setTitle(String.valueOf(selectedCount));
                }

                return true;
            }

            // Outside multi-select, any open action mode is closed before the long-pressed item
            // plays.
            if (actionMode != null) {
                actionMode.finish();
            }

            return playMedia(MediaPickActivity.MEDIA_TYPE_AUDIO, name, title);
        }

        // The row's action button toggles the item in selection mode; otherwise it plays it
        // without picking it.
        @Override
        public void onActionClick(View v, int position) {
            if (position < 0) {
                return;
            }

            Cursor cursor = mediaAdapter.getItem(position);
            if (cursor == null) {
                return;
            }

            final String name = cursor.getString(1);
            final long id = cursor.getLong(9);

            if (actionMode != null) {
                mediaAdapter.toggleSelection(id, name);

                if (v != null) {
                    boolean selected = mediaAdapter.isSelected(id);
                    v.findViewById(R.id.mpick_active).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                }

                int selectedCount = mediaAdapter.getSelectedCount();

                if (selectedCount == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(selectedCount));
                }
            } else {
                final String title = cursor.getString(0);
                playMedia(MediaPickActivity.MEDIA_TYPE_AUDIO, name, title);
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Request code 10 matches the one used in ensureStoragePermissions. If permission is
        // refused, the host activity is closed because nothing can be listed.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                loadMedia();
            } else {
                // The result can arrive after detaching, and finishing needs the activity.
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


    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The loading view is shown only when the adapter has no rows yet, but the list is
            // hidden on every load until results arrive.
            if (mediaAdapter == null || mediaAdapter.getItemCount() == 0) {
                loadingView.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.INVISIBLE);

            // The adapter is flagged as loading until onLoadFinished clears it.
            mediaAdapter.setDataLoading(true);

            String filter = null;

            if (args != null) {
                // loadMedia always supplies ARG_FILTER from filterText, so this is the trimmed
                // search text and never null on that path.
                filter = args.getString("ARG_FILTER");
            }

            return MediaQueryLoader.queryAudio(getActivity(), filter, getSortOrder());
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // Results that arrive after the fragment has detached are dropped before any view is
            // touched.
            if (!isAdded()) {
                return;
            }

            loadingView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            // The new cursor must be in place before updateSelection, so notifyDataSetChanged redraws
            // against the fresh rows.
            mediaAdapter.changeCursor(cursor);

            // Runs against the cursor now held by the adapter, so any redraw it triggers shows the
            // new rows.
            updateSelection(cursor);

            mediaAdapter.setDataLoading(false);

            // Ends the spinner started by a swipe as well as any left over from an earlier load.
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            if (!isAdded()) {
                return;
            }
            // Detaches the old cursor so the adapter stops reading from it.
            mediaAdapter.changeCursor(null);
        }
    };

    /**
     * Starts as an empty string, so the equals and isEmpty checks in the listeners never see null.
     */
    private String filterText = "";


    @Override
    public void onSortChanged() {
        loadMedia();
    }

    /**
     * Returns true when storage access is already granted. Otherwise it opens the permission
     * screen with request code 10, returns false, and the reload continues from onActivityResult.
     */
    private boolean ensureStoragePermissions() {
        String title = getString(R.string.mpick_permission_storage_relational, getString(R.string.mpick_your_audio));
        String message = getString(R.string.mpick_permission_storage_perm_deny, getString(R.string.mpick_your_audio));

        if (!PermissionsRequestActivity.hasStoragePermissions(getActivity())) {
            startActivityForResult(PermissionsRequestActivity.createIntent(getActivity(),
                    PermissionsRequestActivity.STORAGE_PERMISSIONS, new String[]{title, message}), 10);
            return false;
        }
        return true;
    }

    private void loadMedia() {
        if (!ensureStoragePermissions()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("ARG_FILTER", filterText);

        // The loader belongs to the activity's loader manager under id 1. initLoader is used the
        // first time; later calls use restartLoader, because initLoader would reuse the existing
        // loader and ignore the new filter.
        LoaderManager loaderManager = getActivity().getSupportLoaderManager();
        if (loaderManager.getLoader(1) == null) {
            loaderManager.initLoader(1, args, loaderCallbacks);
        } else {
            loaderManager.restartLoader(1, args, loaderCallbacks);
        }
    }

    @Override
    public int getMediaType() {
        return MediaPickActivity.MEDIA_TYPE_AUDIO;
    }

    @Override
    public void notifyMediaSelected(String... names) {
        // Marked before the base class handles the names, so the next onPause resets selection
        // mode and the search box.
        needsReset = true;
        super.notifyMediaSelected(names);
    }


    @Override
    public void onSortHook() {
        if (searchEditText == null) {
            return;
        }
        if (!TextUtils.isEmpty(searchEditText.getText())) {
            // Clearing a non-empty search fires onTextChanged, which resets filterText and reloads
            // the list.
            searchEditText.setText(null);
        }
        if (actionMode != null) {
            // Any selection mode is ended, which also clears the adapter's selection.
            actionMode.finish();
        }
    }

    @Override
    public boolean isLayoutToggleSupported() {
        // This fragment always reports that the layout toggle is supported.
        return true;
    }

}
