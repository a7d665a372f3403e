/*
 * Tests the export dialog that picks a file name, folder, format and optional tags, then reports
 * an ExportFileInfo to the listener given to showExportDialog. setUp points
 * ExportFileDialog.storageRoot at the test root, so folders under it show as relative paths such
 * as "/Music/". Folder changes go through the directory explorer dialog, which opens at that root.
 * Each test reads the fields from the dialog's views and the result from the exported field, which
 * the listener sets.
 */
package com.galvolix.savefiledialog;

import static com.galvolix.explorer.TestFiles.ROOT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvolix.explorer.DirectoryExplorerDialogTest;
import com.galvolix.explorer.TestFiles;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExportFileDialogTest {
    private Activity activity;
    /**
     * Set by the export listener when the user presses done; the tests read the chosen path, name
     * and tags from it.
     */
    private ExportFileInfo exported;

    @Before public void setUp() {
        TestFiles.resetRoot();
        // The dialog shows folders relative to this static root, and the explorer opens here.
        ExportFileDialog.storageRoot = ROOT;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(DirectoryExplorerDialogTest.STORAGE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    /**
     * Opens an export dialog for the .wav format and returns its content view once the looper has
     * run the fragment transaction.
     */
    private View show(File dir, String tag, String prefix) {
        ExportFileDialog dialog = ExportFileDialog.showExportDialog(activity.getFragmentManager(), dir.getPath(), tag,
                prefix, ".wav", 0, info -> exported = info);
        idle();
        return dialog.getView();
    }

    @Test public void exportsWithNameFolderAndTags() throws Exception {
        File music = new File(ROOT, "Music");
        music.mkdirs();
        new File(music, "my_rec.mp3").createNewFile();
        new File(ROOT, "Podcasts").mkdirs();
        // The format "MP3" is shown as ".mp3": lowercased and given a dot.
        ExportFileDialog dialog = ExportFileDialog.showExportDialog(activity.getFragmentManager(), music.getPath(),
                "convert", "my:rec", "MP3", 0, info -> exported = info);
        idle();
        View view = dialog.getView();
        // wide enough on a 320 px screen for every part to show
        assertTrue(dialog.getDialog().getWindow().getDecorView().getWidth() > 240);
        for (int id : new int[]{R.id.file_name, R.id.directory, R.id.change_folder, R.id.more_options, R.id.cancel_action,
                R.id.done_action}) {
            assertTrue(view.findViewById(id).getWidth() > 0 && view.findViewById(id).getHeight() > 0);
        }
        // the prefix with its bad character replaced, numbered as my_rec.mp3 is taken
        assertEquals("my_rec1", text(view, R.id.file_name));
        assertEquals(".mp3", text(view, R.id.format));
        // The folder is shown relative to the storage root, with a slash at each end.
        assertEquals("/Music/", text(view, R.id.directory));

        // the folder is chosen in the explorer, which opens at the storage root
        view.findViewById(R.id.change_folder).performClick();
        idle();
        // The explorer is found by the tag it is added under.
        View explorer = activity.getFragmentManager().findFragmentByTag("ExplorerDialog").getView();
        ListView list = explorer.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Clicks the Podcasts row so the explorer's select button takes that folder.
            if (((File) list.getItemAtPosition(i)).getName().equals("Podcasts")) list.performItemClick(null, i, i);
        }
        explorer.findViewById(R.id.select).performClick();
        idle();
        assertEquals("/Podcasts/", text(view, R.id.directory));

        view.findViewById(R.id.more_options).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.meta_info).getVisibility());
        // The name is trimmed of its outer spaces and '/' and '?' become '_', which gives "take
        // 1_2_".
        type(view, R.id.file_name, " take 1/2? ");
        type(view, R.id.ed_title, "Take one");
        type(view, R.id.ed_artist, "Me");
        view.findViewById(R.id.done_action).performClick();
        idle();
        assertEquals(new File(ROOT, "Podcasts/take 1_2_.mp3").getPath(), exported.filePath);
        assertEquals("take 1_2_.mp3", exported.fileName);
        assertEquals("Take one", exported.title);
        assertEquals("Me", exported.artist);
        // Tag fields left empty come back as empty strings.
        assertEquals("", exported.album);
        // Done closes the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test public void remembersTheFolderPerTagAndCanHideTags() {
        File music = new File(ROOT, "Music");
        // The false flag hides the more-options button, so no tags can be entered.
        ExportFileDialog dialog = ExportFileDialog.showExportDialogWithMeta(activity.getFragmentManager(),
                new File(ROOT, "Podcasts").getPath(), "rec", "a", "wav", 0, false, info -> exported = info);
        idle();
        View view = dialog.getView();
        assertEquals(View.GONE, view.findViewById(R.id.more_options).getVisibility());
        view.findViewById(R.id.done_action).performClick();
        idle();
        // "wav" without a dot still gives the ".wav" extension.
        assertEquals(new File(ROOT, "Podcasts/a.wav").getPath(), exported.filePath);

        // the tag's last folder wins over the default one; another tag has its own, and no prefix
        // gives a name from the clock
        view = show(music, "rec", null);
        assertEquals("/Podcasts/", text(view, R.id.directory));
        // Thirteen digits is the length of the current time in milliseconds.
        assertTrue(text(view, R.id.file_name).matches("\\d{13}"));
        assertEquals("/Music/", text(show(music, "other", "b"), R.id.directory));

        // a folder outside the storage root, as on a removable card, shows and takes its full path
        File card = new File(ROOT.getParentFile(), "card/Music");
        view = show(card, "card", "c");
        assertEquals(card.getPath() + "/", text(view, R.id.directory));
        view.findViewById(R.id.done_action).performClick();
        idle();
        assertEquals(new File(card, "c.wav").getPath(), exported.filePath);
    }
}
