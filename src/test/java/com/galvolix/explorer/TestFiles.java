package com.galvolix.explorer;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The external storage the tests of the explorer, export dialog and players run on. It is one fixed
 * folder because the code under test keeps it in static fields (the explorer's root, the export
 * dialog's storageRoot, FileProvider's cached paths) that outlive a test in the same sandbox.
 */
public class TestFiles {
    public static final File ROOT = new File("target/sdcard").getAbsoluteFile();

    /** Empties ROOT and makes it the external storage. */
    public static void resetRoot() {
        clear(ROOT);
        ROOT.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
    }

    private static void clear(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) clear(child);
        file.delete();
    }

    /** A media file in ROOT made by ffmpeg from a lavfi source, e.g. "sine=duration=1". */
    public static File ffmpeg(String name, String source) throws Exception {
        File out = new File(ROOT, name);
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source,
                out.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return out;
    }
}
