package com.galvolix.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        return ffmpeg(new File(ROOT, name), "-f lavfi -i " + source);
    }

    /** A media file made by ffmpeg with the given arguments, separated by spaces. */
    public static File ffmpeg(File out, String args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("/usr/bin/ffmpeg", "-v", "error", "-y"));
        cmd.addAll(List.of(args.split(" ")));
        cmd.add(out.getPath());
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return out;
    }

    /** Runs the main looper until done holds (at most 30 s), while work goes on in the background. */
    public static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
