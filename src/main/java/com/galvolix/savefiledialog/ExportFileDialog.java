/*
 * A dialog fragment that collects a file name, a folder and optional title, artist and album, then
 * passes the resulting path to a listener without writing any file. The static show methods pack
 * their options into a Bundle and show the dialog under a fixed tag, after removing any earlier
 * instance. onCreate picks the starting folder from a saved preference, the caller's default or
 * the storage root, and normalises the name and extension. onCreateView binds the views and picks
 * a name not yet taken, and onViewCreated fills the views and wires the buttons. saveFile rebuilds
 * the path from the visible labels, stores the folder under a tag-based preference key and calls
 * the listener.
 */
package com.galvolix.savefiledialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolix.explorer.DirectoryExplorerDialog;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class ExportFileDialog extends DialogFragment {

    private static final String ARG_SAVE_DIR_PATH   = "ARG_SAVE_DIR_PATH";
    private static final String ARG_DEFAULT_PREFIX  = "ARG_DEFAULT_PREFIX";
    private static final String ARG_FORMAT          = "ARG_FORMAT";
    private static final String ARG_SAVE_DIR_TAG    = "ARG_SAVE_DIR_TAG";
    private static final String ARG_META_INFO       = "ARG_META_INFO";

    private static final String PREF_DIR_PATH       = "PREF_DIR_PATH";

    /**
     * Public and mutable. onCreate recomputes STORAGE_ROOT_PATH from it, so a change takes effect
     * for dialogs created afterwards.
     */
    public static File storageRoot                  = Environment.getExternalStorageDirectory();
    /**
     * Has no trailing "/" until onCreate appends one. The label and path logic relies on that
     * slash.
     */
    private static String STORAGE_ROOT_PATH         = storageRoot.getAbsolutePath();

    private EditText fileNameInput;
    private TextView formatLabel;
    private TextView directoryLabel;
    private Button changeFolderButton;

    private TextView cancelButton;
    private TextView doneButton;

    private LinearLayout metaInfoLayout;
    private TextView     moreOptionsButton;
    private EditText     albumInput;
    private EditText     artistInput;
    private EditText     titleInput;

    private OnExportListener exportListener;

    /**
     * After onCreate it always ends with "/", and setDirectory and saveFile keep it that way.
     */
    private String currentDir;
    private String fileName;
    private String extension;

    /**
     * Either empty or the caller's tag plus "_", so each tag remembers its own last folder.
     */
    private String       prefKeyPrefix;
    private SharedPreferences prefs;

    private boolean      showMetaInfo;

    /**
     * Same as showExportDialogWithMeta, with the metadata option shown.
     */
    public static ExportFileDialog showExportDialog(FragmentManager fragmentManager,
                                           String defaultSaveDirPath,
                                           String savedDirTag,
                                           String defaultFileNamePrefix,
                                           String extensionFileToSave,
                                           int theme,
                                           OnExportListener listener) {
        return showExportDialogWithMeta(fragmentManager,
                defaultSaveDirPath,
                savedDirTag,
                defaultFileNamePrefix,
                extensionFileToSave,
                theme,
                true,
                listener);
    }

    public static ExportFileDialog showExportDialogWithMeta(FragmentManager fragmentManager,
                                                 String defaultSaveDirPath,
                                                 String savedDirTag,
                                                 String defaultFileNamePrefix,
                                                 String extensionFileToSave,
                                                 int theme,
                                                 boolean showMetaInfo,
                                                 OnExportListener listener) {

        ExportFileDialog dialogFragment = createInstance(defaultSaveDirPath,
                savedDirTag,
                defaultFileNamePrefix,
                extensionFileToSave,
                theme,
                showMetaInfo,
                listener);

        // Removes any dialog already under this tag, so at most one export dialog is shown at a
        // time.
        dismissExisting(fragmentManager, "ExportFileDialog");
        dialogFragment.show(fragmentManager, "ExportFileDialog");
        return dialogFragment;
    }

    private static ExportFileDialog createInstance(String defaultSaveDirPath,
                                                  String savedDirTag,
                                                  String defaultFileNamePrefix,
                                                  String extensionFileToSave,
                                                  int theme,
                                                  boolean showMetaInfo,
                                                  OnExportListener listener) {

        ExportFileDialog mainDialog = new ExportFileDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SAVE_DIR_PATH, defaultSaveDirPath);
        bundle.putString(ARG_SAVE_DIR_TAG, savedDirTag);
        bundle.putString(ARG_DEFAULT_PREFIX, defaultFileNamePrefix);
        bundle.putString(ARG_FORMAT, extensionFileToSave);
        bundle.putBoolean(ARG_META_INFO, showMetaInfo);
        mainDialog.setArguments(bundle);
        mainDialog.setExportListener(listener);
        // A theme of 0 selects the library's default style.
        mainDialog.setStyle(DialogFragment.STYLE_NO_TITLE, theme != 0 ? theme : R.style.FsdTheme);
        return mainDialog;
    }

    /**
     * Appends 1, 2, … with no separator until no file exists. For example, if "song.mp3" and
     * "song1.mp3" exist in currentDir, fileName becomes "song2". The check runs once from
     * onCreateView and is not repeated when the folder changes.
     */
    private void resolveUniqueFileName() {
        String originFileName = fileName;
        String dirToCheckPath = currentDir;
        String fileExtension = extension;
        String countString = "";
        int count = 0;
        // append an increasing number until no file with that name exists
        while (new File(dirToCheckPath, originFileName + countString + fileExtension).exists()) {
            count++;
            countString = String.format(Locale.ENGLISH, "%d", count);
        }
        fileName = originFileName + countString;
    }

    /**
     * The dialog is dismissed and also removed in a transaction, so the tag is free before the new
     * show call.
     */
    private static void dismissExisting(FragmentManager fragmentManager, String dialogTag) {
        Fragment dialog = fragmentManager.findFragmentByTag(dialogTag);
        if (dialog != null) {
            ((DialogFragment) dialog).dismiss();
            fragmentManager.beginTransaction().remove(dialog).commit();
        }
    }

    /**
     * Stores the absolute path with a trailing "/" and shows it relative to the storage root. For
     * example, with root "/storage/emulated/0/", the folder "/storage/emulated/0/Music" is
     * labelled "/Music/", and the root itself is labelled "/".
     */
    private void setDirectory(File newDir) {
        currentDir = newDir.getAbsolutePath();
        if (!currentDir.endsWith("/")) {
            currentDir += "/";
        }

        String dirLabel = currentDir;
        if (dirLabel.startsWith(STORAGE_ROOT_PATH)) {
            dirLabel = dirLabel.substring(STORAGE_ROOT_PATH.length());
            if (!dirLabel.startsWith("/")) {
                dirLabel = "/" + dirLabel;
            }
        }
        directoryLabel.setText(dirLabel);
    }

    /**
     * Rejects null or empty paths. mkdirs returns true only when it creates the folder, so a
     * missing path is created as a side effect. An existing path must be a visible directory.
     */
    private boolean isUsableDir(String dirPath) {
        return !TextUtils.isEmpty(dirPath) && (new File(dirPath).mkdirs()
                || (new File(dirPath).exists()
                && new File(dirPath).isDirectory()
                && !new File(dirPath).isHidden()));
    }

    /**
     * Uses the same root-relative labelling as setDirectory, then fills the name and extension
     * fields.
     */
    private void updateViews() {
        String dirLabel = currentDir;
        if (dirLabel.startsWith(STORAGE_ROOT_PATH)) {
            dirLabel = dirLabel.substring(STORAGE_ROOT_PATH.length());
            if (!dirLabel.startsWith("/")) {
                dirLabel = "/" + dirLabel;
            }
        }
        directoryLabel.setText(dirLabel);
        formatLabel.setText(extension);
        fileNameInput.setText(fileName);
        setListeners();
    }

    private void setListeners() {
        changeFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the folder picker with no start path and theme 0, and the chosen folder
                // replaces currentDir and the label.
                DirectoryExplorerDialog.showExplorer(ExportFileDialog.this.getFragmentManager(),
                        null, 0,
                        new DirectoryExplorerDialog.OnFolderSelectedListener() {
                            @Override
                            public void onFolderSelected(File newFolder) {
                                ExportFileDialog.this.setDirectory(newFolder);
                            }
                        });
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExportFileDialog.this.dismiss();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExportFileDialog.this.saveFile();
            }
        });
    }

    private void saveFile() {
        // A blank name becomes the current time in milliseconds. Characters in the set \ / : * ? #
        // " < > | become "_", so "a/b?" turns into "a_b_".
        fileName = fileNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(fileName)) {
            fileName += new Date().getTime();
        }
        fileName = fileName.replaceAll("[\\\\/:*?#\"<>|]", "_");

        // The extension is read back from the label and lowercased, giving for example ".mp3".
        extension = formatLabel.getText().toString().toLowerCase().trim();
        // Drops the label's leading "/" because STORAGE_ROOT_PATH already ends with one. "/Music/"
        // becomes root + "Music/". A folder outside the root is labelled with its absolute path.
        currentDir = currentDir.startsWith(STORAGE_ROOT_PATH)
                ? STORAGE_ROOT_PATH + directoryLabel.getText().toString().substring(1)
                : directoryLabel.getText().toString();
        if (!currentDir.endsWith("/")) {
            currentDir += "/";
        }

        // commit writes synchronously. Under tag "rec" the key is "rec_PREF_DIR_PATH", and
        // onCreate reads it next time.
        prefs.edit().putString(prefKeyPrefix + PREF_DIR_PATH, currentDir).commit();

        // For example, root + "Music/" + "song2" + ".mp3". The listener gets both the full path
        // and the bare name with its extension.
        String filePath = currentDir + fileName + extension;
        ExportFileInfo exportFileInfo = new ExportFileInfo(filePath,
                titleInput.getText().toString(),
                artistInput.getText().toString(),
                albumInput.getText().toString(),
                fileName + extension);
        if (exportListener != null) {
            exportListener.onExport(exportFileInfo);
        }

        ExportFileDialog.this.dismiss();
    }

    @Override
    public void dismiss() {
        // Only an added fragment is dismissed, so calls after detachment do nothing.
        if (isAdded()) {
            super.dismiss();
        }
    }

    public interface OnExportListener {
        void onExport(ExportFileInfo fileInfo);
    }

    public void setExportListener(OnExportListener exportListener) {
        this.exportListener = exportListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recomputed on each creation so that a reassigned storageRoot is used, and a trailing "/"
        // is added.
        STORAGE_ROOT_PATH = storageRoot.getAbsolutePath();
        if (!STORAGE_ROOT_PATH.endsWith("/")) {
            STORAGE_ROOT_PATH += "/";
        }

        prefs = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        Bundle arguments = getArguments();

        prefKeyPrefix = arguments.getString(ARG_SAVE_DIR_TAG, "");
        if (!TextUtils.isEmpty(prefKeyPrefix)) {
            prefKeyPrefix += "_";
        }

        String savedDirPath = prefs.getString(prefKeyPrefix + PREF_DIR_PATH, "");
        String defaultSaveDirPath = arguments.getString(ARG_SAVE_DIR_PATH);
        // Folder priority: the saved preference, then the caller's default, then the storage root.
        // The usability check may create the folder.
        if (isUsableDir(savedDirPath)) {
            currentDir = new File(savedDirPath).getAbsolutePath();
        } else if (defaultSaveDirPath != null && isUsableDir(defaultSaveDirPath)) {
            currentDir = new File(defaultSaveDirPath).getAbsolutePath();
        } else {
            currentDir = STORAGE_ROOT_PATH;
        }

        String format = arguments.getString(ARG_FORMAT);
        // A null or blank format, or one of a single character such as ".", throws
        // IllegalArgumentException. "MP3" becomes ".mp3".
        if (format == null || TextUtils.isEmpty(format.trim())) {
            throw new IllegalArgumentException("Format should not be null");
        } else if (format.length() <= 1) {
            throw new IllegalArgumentException("Invalid format");
        }
        extension = format.toLowerCase();

        fileName = arguments.getString(ARG_DEFAULT_PREFIX);
        // A missing prefix falls back to the time in milliseconds, then gets the same character
        // replacement as saveFile.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "" + new Date().getTime();
        }
        fileName = fileName.replaceAll("[\\\\/:*?#\"<>|]", "_");

        if (!currentDir.endsWith("/")) {
            currentDir += "/";
        }
        if (!extension.startsWith(".")) {
            extension = "." + extension;
        }
        showMetaInfo = arguments.getBoolean(ARG_META_INFO);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Asks the window for no title bar, alongside the STYLE_NO_TITLE set in
            // createInstance.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fsd_export_file, container, false);
        fileNameInput       = view.findViewById(R.id.file_name);
        formatLabel         = view.findViewById(R.id.format);
        directoryLabel      = view.findViewById(R.id.directory);
        changeFolderButton  = view.findViewById(R.id.change_folder);
        cancelButton        = view.findViewById(R.id.cancel_action);
        doneButton          = view.findViewById(R.id.done_action);

        metaInfoLayout      = view.findViewById(R.id.meta_info);
        moreOptionsButton   = view.findViewById(R.id.more_options);
        albumInput          = view.findViewById(R.id.ed_album);
        artistInput         = view.findViewById(R.id.ed_artist);
        titleInput          = view.findViewById(R.id.ed_title);

        // Reveals the metadata fields once and hides the button. The fields always start hidden,
        // and the button shows only when showMetaInfo is set.
        moreOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                metaInfoLayout.setVisibility(View.VISIBLE);
                moreOptionsButton.setVisibility(View.GONE);
            }
        } );
        metaInfoLayout.setVisibility(View.GONE);
        moreOptionsButton.setVisibility(showMetaInfo ? View.VISIBLE : View.GONE);

        // Runs before onViewCreated, so updateViews puts the de-duplicated name into the input
        // field.
        resolveUniqueFileName();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Keeps the keyboard closed when the dialog opens and resizes the window when it
            // appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews();
    }
}
