/*
 * Forms the shared base for media-browsing fragments: it builds an options menu with sort,
 * multi-select hint and list/grid toggle items, keeps the chosen sort index and toggle state, and
 * passes chosen media paths to the host activity. onAttach requires the host context to implement
 * OnMediaClickListener, and notifyMediaSelected forwards to it. Subclasses plug in through hooks:
 * isLayoutToggleSupported decides in onCreate whether the fragment contributes a menu at all,
 * canChangeLayout can veto a toggle, onSortChanged runs after a sort choice and getMediaType picks
 * the hint wording. playMedia starts the video player or the audio player dialog depending on the
 * type passed in.
 */
package com.galvolix.mediapicker.view.browser;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.videoplayer.player.VideoPlayer;

public abstract class BaseMediaFragment extends androidx.fragment.app.Fragment {

    private OnMediaClickListener listener;
    private int layoutToggleState = 0; // 0 = list, 1 = grid
    /**
     * Index into the mpick_sort_options array; starts at 0, which is also the item checked when
     * the sort dialog first opens.
     */
    private int sortOrder;
    /**
     * Applied to the layout item in onPrepareOptionsMenu; changed through setLayoutToggleVisible.
     */
    private boolean layoutToggleVisible = false;

    /**
     * The hint names the audio action only when getMediaType reports audio; any other type gets
     * the video wording.
     */
    private boolean showMultiSelectHint() {
        // Returns false so onOptionsItemSelected reports the item as not handled.
        if (getActivity() == null) {
            return false;
        }

        androidx.appcompat.app.AlertDialog hintAlert = new androidx.appcompat.app.AlertDialog.Builder(getActivity()).setTitle(R.string.mpick_multiselect_hint_alert_title)
                .setMessage(getString(R.string.mpick_multiselect_hint_alert_message, getString((getMediaType() == MediaPickActivity.MEDIA_TYPE_AUDIO)
                        ? R.string.mpick_multi_select_action_audio_txt : R.string.mpick_multi_select_action_video_txt)))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();

        // Showing a dialog on a finishing activity is skipped, but the item is still reported as
        // handled.
        if (!getActivity().isFinishing()) {
            hintAlert.show();
        }

        return true;
    }

    public void onMediaReady() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here with a message naming the
            // host.
            listener = (OnMediaClickListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnMediaClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole menu, including the sort and multi-select items, is added only by subclasses
        // that support the layout toggle.
        setHasOptionsMenu(isLayoutToggleSupported());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs before each display and after invalidateOptionsMenu. The title and icon name the
        // layout the toggle switches to, e.g. state 0 (list) shows the grid title and grid icon.
        super.onPrepareOptionsMenu(menu);

        // Show/Hide layout change icon
        menu.findItem(R.id.mpick_action_change_layout).setVisible(layoutToggleVisible);

        if (menu.findItem(R.id.mpick_action_change_layout) != null) {
            menu.findItem(R.id.mpick_action_change_layout).setTitle((layoutToggleState == 0) ? getString(R.string.mpick_change_layout_grid)
                    : getString(R.string.mpick_change_layout_list));
            menu.findItem(R.id.mpick_action_change_layout).setIcon((layoutToggleState == 0) ? R.drawable.ic_action_grid
                    : R.drawable.ic_action_list);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.media_sort_menu, menu);

        // The multi-select hint item is shown only when the ARG_MULTI_SELECT argument is true.
        menu.findItem(R.id.mpick_action_multiselect).setVisible(isMultiSelect());

        if (menu.findItem(R.id.mpick_action_change_layout) != null) {
            menu.findItem(R.id.mpick_action_change_layout).setTitle((layoutToggleState == 0) ? getString(R.string.mpick_change_layout_grid)
                    : getString(R.string.mpick_change_layout_list));
            menu.findItem(R.id.mpick_action_change_layout).setIcon((layoutToggleState == 0) ? R.drawable.ic_action_grid
                    : R.drawable.ic_action_list);
        }

    }

    public void setLayoutToggleVisible(boolean layoutToggleVisible) {
        // The menu is invalidated only on an actual change, which makes onPrepareOptionsMenu apply
        // the new visibility.
        if (this.layoutToggleVisible != layoutToggleVisible) {
            this.layoutToggleVisible = layoutToggleVisible;

            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    public void notifyMediaSelected(String... sources) {
        // Before onAttach the listener is null and the paths are dropped.
        if (listener != null) {
            listener.onMediaSelected(sources);
        }
    }

    /**
     * Returns false, starting nothing, for a type that matches neither case.
     */
    boolean playMedia(int mediaType, String mediaPath, String mediaTitle) {
        boolean result;
        switch (mediaType) {
            case MediaPickActivity.MEDIA_TYPE_VIDEO:
                VideoPlayer.startVideo(getActivity(), mediaPath, mediaTitle);
                result = true;
                break;
            case MediaPickActivity.MEDIA_TYPE_AUDIO:
                com.galvolix.musicplayerdialog.PlayerDialogFragment.showPlayerForPath(getActivity(), mediaPath);
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        int id = menuItem.getItemId();

        if (id == R.id.mpick_action_sort) {
            showSortDialog();
            return true;
        }

        if (menuItem.getItemId() == R.id.mpick_action_multiselect) {
            return showMultiSelectHint();
        }

        if (menuItem.getItemId() == R.id.mpick_action_change_layout) {
            // Flips 0 to 1 and any other value to 0.
            int newState = (layoutToggleState != 0) ? 0 : 1;
            boolean result;

            // If canChangeLayout vetoes the switch, the state and the item stay as they were and
            // false is returned.
            if (result = canChangeLayout(newState)) {
                layoutToggleState = newState;

                menuItem.setTitle((layoutToggleState == 0) ? getString(R.string.mpick_change_layout_grid)
                        : getString(R.string.mpick_change_layout_list));
                menuItem.setIcon((layoutToggleState == 0) ? R.drawable.ic_action_grid : R.drawable.ic_action_list);
            }

            return result;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    public void onSortHook() {
    }

    /**
     * The default lets every switch through; subclasses override it to apply or refuse the new
     * state.
     */
    public boolean canChangeLayout(int state) {
        return true;
    }

    public void onSortChanged() {
    }

    public int getMediaType() {
        return -1;
    }

    public abstract boolean isLayoutToggleSupported();

    public boolean isMultiSelect() {
        Bundle args = getArguments();
        // Missing arguments or a missing flag mean single selection.
        return ((args != null) && args.getBoolean("ARG_MULTI_SELECT", false));
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void showSortDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

        // Any choice, even the current one, dismisses the dialog, stores the index and calls
        // onSortChanged; cancelling leaves the order unchanged.
        dialogBuilder.setSingleChoiceItems(getResources().getStringArray(R.array.mpick_sort_options), sortOrder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int optionSelected) {
                dialogInterface.dismiss();
                sortOrder = optionSelected;
                onSortChanged();
            }
        }).setTitle(R.string.mpick_sort).setCancelable(true);

        androidx.appcompat.app.AlertDialog sortDialog = dialogBuilder.create();
        sortDialog.show();
    }

    /**
     * Implemented by the host activity to receive the paths of chosen media.
     */
    public interface OnMediaClickListener {
        void onMediaSelected(String... sources);
    }
}
