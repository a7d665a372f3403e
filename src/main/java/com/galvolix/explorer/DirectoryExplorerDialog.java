/*
 * Shows a dialog for browsing the visible subdirectories of external storage and choosing one,
 * which is reported to an OnFolderSelectedListener. The shared state is currentDirectory: row
 * taps, the back button, the hardware back key and folder creation each change it and then call
 * loadDirectory, which refreshes the header and the adapter. onCreate takes the start path from
 * the arguments, onCreateView looks up the views and onViewCreated wires them, so initViews must
 * run after the lookup. Listing waits for storage permissions: a grant reloads the listing and a
 * refusal closes the dialog.
 */
package com.galvolix.explorer;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.galvolix.explorer.adapter.FolderAdapter;
import com.galvolix.explorer.permission.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DirectoryExplorerDialog extends DialogFragment {
    /**
     * Bundle key that createInstance writes the start path under and onCreate reads it back from.
     */
    private static final String ARGS_INIT_DIRECTORY = "ARGS_INIT_DIRECTORY";

    /**
     * Both are checked and requested together by checkPermissions with request code 1, which
     * onRequestPermissionsResult handles.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Read once when the class loads; rootPath equals it and marks the top level the browser never
     * climbs above.
     */
    private static final String externalRoot = Environment.getExternalStorageDirectory().getPath();
    private static final String rootPath = externalRoot;

    private OnFolderSelectedListener listener;

    private FolderAdapter adapter;

    /**
     * Starts at the root; onCreate replaces it only when the argument path names an existing,
     * non-hidden directory.
     */
    private File currentDirectory = new File(rootPath);

    /**
     * Assigned in onCreateView and null before then; the view fields below follow the same rule.
     */
    LinearLayout backButton;

    ImageView backIcon;

    TextView folderNameText;

    ImageView createFolderButton;

    ListView listView;

    TextView cancelButton;

    TextView selectButton;


    /**
     * The adapter only ever holds directories, so tapping a row opens that folder.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            File folder = adapter.getItem(position);
            currentDirectory = folder;
            loadDirectory();
        }
    };

    /**
     * Returns without touching the UI while permissions are missing; the permission callback calls
     * it again after a grant.
     */
    private void loadDirectory() {
        if (!checkPermissions()) {
            return;
        }

        final List<File> files = new ArrayList<>();
        // At the root the back icon is hidden and its click sound muted, because the back handler
        // does nothing there.
        if (isAtRootDirectory()) {
            backIcon.setVisibility(View.GONE);
            backButton.setSoundEffectsEnabled(false);
        } else {
            backIcon.setVisibility(View.VISIBLE);
            backButton.setSoundEffectsEnabled(true);
        }

        // The header shows only the last path element, not the full path.
        folderNameText.setText(currentDirectory.getName());

        // A missing current directory is created before listing; if that fails, listFiles returns
        // null and the fallback below runs.
        if (!currentDirectory.exists() || !currentDirectory.isDirectory()) {
            currentDirectory.mkdirs();
        }
        // listFiles returns null when the path is not a directory or cannot be read.
        final File[] filesArray = currentDirectory.listFiles();

        if (filesArray == null) {
            // An unlistable root has no ancestor to climb to, so it is shown empty.
            if (isAtRootDirectory()) {
                adapter.setItems(files);
                return;
            }
            // Climb at least one level, then on until an existing, visible directory (or the root)
            // is reached
            do {
                if (isAtRootDirectory()) {
                    break;
                }

                // Example: if root/A/B cannot be listed, the loop moves to root/A, and if A
                // exists, is a directory and is not hidden, the loop stops there; a null parent
                // falls back to the root.
                currentDirectory = currentDirectory.getParentFile();

                if (currentDirectory == null) {
                    currentDirectory = new File(rootPath);
                }
            } while ((!currentDirectory.exists() || !currentDirectory.isDirectory() || currentDirectory.isHidden()));

            // The recursive call redoes the header for the new directory; if that one cannot be
            // listed either, climbing repeats until the root, which is shown empty.
            loadDirectory();
            return;
        }
        // Plain files and hidden entries are dropped; the remaining directories keep the order
        // listFiles returned.
        for (File file : filesArray) {
            if (file.isDirectory() && !file.isHidden()) {
                files.add(file);
            }
        }
        adapter.setItems(files);
    }

    /**
     * Both the Create button and the keyboard Done action pass the trimmed text to createFolder;
     * Done also dismisses the dialog itself, since it bypasses the button.
     */
    private void showCreateFolderDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final EditText editText = (EditText) inflater.inflate(R.layout.dsd_create_folder_edittext, null, false);

        // setBackgroundTintList exists only from API 21, so older devices keep the default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.dsd_ColorAccent));
        }
        final AlertDialog dialog =
                new AlertDialog.Builder(getActivity(), R.style.DsdTheme)
                        .setView(editText)
                        .setTitle(getActivity().getString(R.string.dsd_folder_name))
                        .setPositiveButton(R.string.dsd_create, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                createFolder(editText.getText().toString().trim());
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .create();

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    createFolder(editText.getText().toString().trim());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        // The keyboard is shown as soon as the dialog opens, and the window is not resized for it.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            );
        }

        dialog.show();
    }

    /**
     * A null fragmentManager throws IllegalArgumentException; any fragment already under the tag
     * "ExplorerDialog" is dismissed and removed first, so repeated calls do not stack explorers.
     */
    public static DirectoryExplorerDialog showExplorer(FragmentManager fragmentManager, String startPath, int theme, OnFolderSelectedListener listener) {
        if (fragmentManager == null) {
            throw new IllegalArgumentException("fragmentManager should not be null");
        }
        final DirectoryExplorerDialog directoryExplorerDialog = DirectoryExplorerDialog.createInstance(startPath, theme, listener);
        DirectoryExplorerDialog.dismissExisting(fragmentManager, "ExplorerDialog");
        directoryExplorerDialog.show(fragmentManager, "ExplorerDialog");
        return directoryExplorerDialog;
    }

    /**
     * The start path goes through the arguments bundle so onCreate can read it, while the listener
     * is set directly; a theme of 0 falls back to R.style.DsdTheme.
     */
    private static DirectoryExplorerDialog createInstance(String startPath, int theme, OnFolderSelectedListener listener) {
        DirectoryExplorerDialog directoryExplorerDialog = new DirectoryExplorerDialog();
        Bundle args = new Bundle();

        args.putString(ARGS_INIT_DIRECTORY, startPath);

        directoryExplorerDialog.setArguments(args);
        directoryExplorerDialog.setListener(listener);
        directoryExplorerDialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                (theme == 0 ? R.style.DsdTheme : theme)
        );

        return directoryExplorerDialog;
    }

    private static void dismissExisting(FragmentManager fragmentManager, String tag) {
        final Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // The cast assumes whatever is stored under this tag is a DialogFragment.
            final DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.dismiss();
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * An empty name is ignored silently, and a name with a forbidden character shows a toast. An
     * existing visible directory of that name is opened instead of being created; otherwise mkdirs
     * runs and the new folder is opened, or a toast reports failure. Example: "a:b" is rejected,
     * while "Photos" inside the current folder is opened if present.
     */
    private void createFolder(String folderName) {
        // Built with no text up front; it is only filled in and shown on the two failure paths.
        final Toast toast = Toast.makeText(getActivity().getApplicationContext(), null, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (TextUtils.isEmpty(folderName)) {
            return;
        }
        if (!isValidFolderName(folderName)) {
            toast.setText(getActivity().getString(R.string.dsd_invalid_folder_name));
            toast.show();
            return;
        }
        final File folder = new File(currentDirectory, folderName);
        if (folder.exists() && folder.isDirectory() && !folder.isHidden()) {
            currentDirectory = folder;
            loadDirectory();
            return;
        }
        if (folder.mkdirs()) {
            currentDirectory = folder;
            loadDirectory();
        } else {
            toast.setText(getActivity().getString(R.string.dsd_folder_not_created));
            toast.show();
        }
    }

    /**
     * Returns false if the name contains any of the nine listed characters and true otherwise; an
     * empty name counts as valid. Example: "notes*" gives false.
     */
    private boolean isValidFolderName(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return true;
        }
        final String[] chars = {"|", "/", "\\", "?", "*", "<", "\"", ":", ">"};
        for (String aChar : chars) {
            if (folderName.contains(aChar)) {
                return false;
            }
        }
        return true;
    }

    private void initViews() {
        // The adapter starts with no items, so the list is empty until loadDirectory supplies
        // them.
        adapter = new FolderAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(Color.parseColor("#d7d3d3")));
        listView.setDividerHeight(1);
        listView.setOverScrollMode(ListView.OVER_SCROLL_IF_CONTENT_SCROLLS);
        listView.setOnItemClickListener(itemClickListener);

        // Climbs one level; at the root, or when the path has no parent, nothing changes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAtRootDirectory()) return;

                final File parent = currentDirectory.getParentFile();
                if (parent != null) {
                    currentDirectory = parent;
                    loadDirectory();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DirectoryExplorerDialog.this.dismiss();
            }
        });
        // Reports the folder currently being viewed, not a tapped row, and then closes the dialog.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFolderSelected(currentDirectory);
                }
                DirectoryExplorerDialog.this.dismiss();
            }
        });
        createFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DirectoryExplorerDialog.this.showCreateFolderDialog();
            }
        });

        // Back is handled on key-up: below the root it goes up one level, and at the root it
        // closes the dialog. Returning true consumes the event so the dialog's default cancel does
        // not also run.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    navigateUp();
                    return true;
                }
                return false;
            }
        });

        // The first listing happens only after every listener is wired.
        loadDirectory();
    }

    /**
     * Compares the path strings of currentDirectory and rootPath rather than the files themselves.
     */
    private boolean isAtRootDirectory() {
        return currentDirectory.getPath().equals(new File(rootPath).getPath());
    }

    @Override
    public void dismiss() {
        // Only dismisses while the fragment is added to an activity; otherwise the call does
        // nothing.
        if (isAdded()) {
            super.dismiss();
        }
    }

    public void setListener(OnFolderSelectedListener listener) {
        this.listener = listener;
    }

    boolean checkPermissions() {
        // When a permission is missing, it requests both and returns false, so the caller stops;
        // the result callback resumes the listing.
        if (!PermissionHelper.hasPermissions(getActivity(), storagePermissions)) {
            PermissionHelper.requestPermissions(this, storagePermissions, 1);
            return false;
        }
        return true;
    }

    /**
     * Reuses the back button's click handler so the upward step is defined in one place.
     */
    public void navigateUp() {
        if (!isAtRootDirectory()) {
            backButton.callOnClick();
        } else {
            dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs when the dialog is shown, so a host that implements the interface replaces
        // any listener passed to showExplorer.
        if (context != null && context instanceof OnFolderSelectedListener) {
            listener = (OnFolderSelectedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments or an empty path leave currentDirectory at the root.
        Bundle arguments = getArguments();

        if (arguments != null) {
            String startPath = arguments.getString(ARGS_INIT_DIRECTORY);
            if (!TextUtils.isEmpty(startPath)) {
                File initDirectory = new File(startPath);
                if (initDirectory.exists() && initDirectory.isDirectory() && !initDirectory.isHidden()) {
                    currentDirectory = new File(startPath);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must come before any content is set on the window, which is why it is
            // called here and not in onCreateView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dsd_directory_explorer, container, false);
        backButton = view.findViewById(R.id.back);
        backIcon = view.findViewById(R.id.ic_back);
        folderNameText = view.findViewById(R.id.folder_name);
        createFolderButton = view.findViewById(R.id.add_folder);
        listView = view.findViewById(R.id.list);
        cancelButton = view.findViewById(R.id.cancel);
        selectButton = view.findViewById(R.id.select);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached dialog keeps no reference to its host.
        listener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 matches checkPermissions: if every permission is granted the listing is
            // retried, otherwise the dialog closes. Other codes go to super.
            case 1: {
                if (PermissionHelper.isAllGranted(grantResults)) {
                    loadDirectory();
                } else {
                    dismiss();
                }
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the window is set to wrap its width and fill the height; the current
        // attributes are copied first, so only these two change.
        final Window window = getDialog().getWindow();

        if (window != null) {
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has assigned the view fields and while getDialog is available,
        // both of which initViews needs.
        initViews();
    }

    /**
     * Called with the directory on screen when Select is pressed.
     */
    public interface OnFolderSelectedListener {
        void onFolderSelected(File selectedFolder);
    }
}
