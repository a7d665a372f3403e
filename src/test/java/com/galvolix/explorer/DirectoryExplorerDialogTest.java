/*
 * Robolectric tests of DirectoryExplorerDialog over the folder TestFiles.ROOT, which setUp empties
 * and makes the external storage before each test, together with a fresh activity. show opens the
 * dialog with a callback that stores the chosen folder in picked. It then idles the main looper so
 * the dialog is attached and has listed its folder before any assertion. rows and open read and
 * click list entries, and folderNameInput reaches the text field of the latest create-folder
 * prompt.
 */
package com.galvolix.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galvolix.explorer.adapter.FolderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow applies to every test here, so any toast built with null text gets an empty string
 * instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DirectoryExplorerDialogTest.NullTextToast.class)
public class DirectoryExplorerDialogTest {
    /**
     * createFolder builds its toast with null text and sets the text later, which Android allows;
     * Robolectric's makeText calls text.toString(), so null is handed on as "".
     */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    static final File ROOT = TestFiles.ROOT;
    /**
     * Granted by the tests that need a listing, and left out to exercise the denial path.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Activity activity;
    /**
     * Stays null until a folder is selected.
     */
    private File picked;

    @Before public void setUp() {
        TestFiles.resetRoot();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DirectoryExplorerDialog show() {
        // The callback keeps the selected folder for the assertions.
        DirectoryExplorerDialog dialog = DirectoryExplorerDialog.showExplorer(activity.getFragmentManager(), null, 0,
                folder -> picked = folder);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Builds each row's view to read the name it shows, and sorts the names so assertions do not
     * depend on listing order.
     */
    static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.folder_name)).getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Clicks every entry whose File has that name, so the adapter's items must be Files.
     */
    private static void open(DirectoryExplorerDialog dialog, String name) {
        ListView list = dialog.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((File) list.getAdapter().getItem(i)).getName().equals(name)) list.performItemClick(null, i, i);
        }
    }

    private static EditText folderNameInput() {
        // The prompt's input is the first child of the alert dialog's custom frame.
        return (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
    }

    @Test public void picksAFolder() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        new File(ROOT, "Music/Rock").mkdirs();
        new File(ROOT, "Movies").mkdirs();
        new File(ROOT, ".thumbs").mkdirs();
        new File(ROOT, "notes.txt").createNewFile();
        DirectoryExplorerDialog dialog = show();
        // The hidden .thumbs folder and the file notes.txt are left out, and at the root there is
        // no back icon.
        assertEquals(List.of("Movies", "Music"), rows(dialog.listView));
        assertEquals(View.GONE, dialog.backIcon.getVisibility());

        open(dialog, "Music");
        assertEquals("Music", dialog.folderNameText.getText().toString());
        assertEquals(List.of("Rock"), rows(dialog.listView));
        // Back returns to the parent folder and lists it again.
        dialog.backButton.performClick();
        assertEquals(List.of("Movies", "Music"), rows(dialog.listView));
        open(dialog, "Music");

        // an invalid name (Done key) is refused with a toast; a valid one (Create) is made and opened
        dialog.createFolderButton.performClick();
        EditText name = folderNameInput();
        name.setText("Live:2024");
        // The keyboard's Done action runs the same name check as the Create button, so Live:2024
        // is refused and nothing is created.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(activity.getString(R.string.dsd_invalid_folder_name), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Rock"), rows(dialog.listView));
        dialog.createFolderButton.performClick();
        folderNameInput().setText("Live");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Creating and opening the new folder finish only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        File live = new File(ROOT, "Music/Live");
        assertTrue(live.isDirectory());
        assertEquals("Live", dialog.folderNameText.getText().toString());

        dialog.selectButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(live, picked);
        // Selecting a folder reports it through the callback and closes the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test public void unlistableFolderClimbsToItsParent() {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        new File(ROOT, "Android/data").mkdirs();
        // a folder that can be seen but not listed, as Android/data is on Android 11+
        File data = new File(ROOT, "Android/data") {
            // A null result from listFiles is how File reports a folder it cannot read.
            @Override public File[] listFiles() {
                return null;
            }
        };
        DirectoryExplorerDialog dialog = show();
        ((FolderAdapter) dialog.listView.getAdapter()).setItems(List.of(data));
        // Opening the unlistable folder lands in its parent, Android, whose listing shows data
        // again.
        dialog.listView.performItemClick(null, 0, 0);
        assertEquals("Android", dialog.folderNameText.getText().toString());
        assertEquals(List.of("data"), rows(dialog.listView));
    }

    @Test public void asksForStorageAndClosesWhenDenied() {
        DirectoryExplorerDialog dialog = show();
        // Without the storage permissions the list starts empty.
        assertEquals(0, dialog.listView.getAdapter().getCount());
        // Empty grant results count as a denial, and the dialog removes itself once the looper
        // runs.
        dialog.onRequestPermissionsResult(1, STORAGE, new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
