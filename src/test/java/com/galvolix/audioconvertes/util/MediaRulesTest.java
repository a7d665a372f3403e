/*
 * Robolectric tests for three helpers: MediaFile built from an ffmpeg MediaInfo,
 * FileUtils.queryTitle with its fallbacks, and ScreenScaler resizing a view tree for the screen
 * density. TitleProvider is registered under the MediaStore authority only inside a test, so a
 * query made before that registration finds no provider and fails, while a query after it reaches
 * the provider and gets a title for a single path.
 */
package com.galvolix.audioconvertes.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.galvolix.audioconvertes.model.MediaFile;
import com.galvolix.fmpegmediaconverter.ffmpeg.MediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {

    /** A MediaStore that knows one title, for the path "/music/known.mp3". */
    public static class TitleProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Builds the cursor with whatever projection the caller asks for and reads the path from
         * the first selection argument, so a null args array would throw here.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            // The row holds a single value, so it fits only a one-column projection; any other
            // path gets an empty cursor, which queryTitle treats as no title.
            if ("/music/known.mp3".equals(args[0])) c.addRow(new Object[]{"Known Title"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mediaFileTakesExtensionWithoutDotAndNameFromStore() {
        // Once this is registered, the MediaFile lookup below reads its name from TitleProvider
        // instead of from the file name.
        Robolectric.setupContentProvider(TitleProvider.class, MediaStore.AUTHORITY);
        MediaInfo info = new MediaInfo("/music/known.mp3");
        info.durationMs = 3000;
        MediaFile file = MediaFile.fromFfmpegInfo(context, info);
        assertEquals("mp3", file.getExtension());
        assertEquals("Known Title", file.getName());
        assertEquals(3000, file.getDuration());
        // A path without a dot gives an empty extension, not null.
        assertEquals("", MediaFile.fromFfmpegInfo(context, new MediaInfo("/music/noext")).getExtension());
    }

    @Test
    public void queryTitleFallsBackToFileName() {
        assertEquals("", FileUtils.queryTitle(context, ""));
        // With a null context the whole path comes back, not just its file name.
        assertEquals("/a/b.mp3", FileUtils.queryTitle(null, "/a/b.mp3"));
        // no provider answers: the query fails and the file name is used
        assertEquals("song.wav", FileUtils.queryTitle(context, "/sdcard/song.wav"));
        Robolectric.setupContentProvider(TitleProvider.class, MediaStore.AUTHORITY);
        // a row-less answer also falls back to the file name
        assertEquals("other.ogg", FileUtils.queryTitle(context, "/music/other.ogg"));
        // A content URI that the provider has no row for yields its last path segment, 12.
        assertEquals("12", FileUtils.queryTitle(context, "content://media/external/video/media/12"));
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp-port-xhdpi")
    public void screenScalerScalesSizesMarginsPaddingAndText() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // init runs before scaleViewTree so that scaleViewTree has this display's factor to apply.
        ScreenScaler.init(activity);
        // 1080x1920 px at 320 dpi: only the density scales, by 420/320 = 1.3125
        LinearLayout parent = new LinearLayout(activity);
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(40, 0, -8, 80);
        parent.addView(text, lp);
        text.setPadding(16, 16, 0, 0);
        text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 40);
        ScreenScaler.scaleViewTree(parent);
        LinearLayout.LayoutParams scaled = (LinearLayout.LayoutParams) text.getLayoutParams();
        // 200 × 1.3125 = 262.5 and 262 is expected, so fractions are dropped rather than rounded.
        assertEquals(262, scaled.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, scaled.height);
        assertEquals(52, scaled.leftMargin);
        assertEquals(0, scaled.topMargin);
        // Negative values are left as they are: the -8 margin here, and likewise WRAP_CONTENT for
        // the height.
        assertEquals(-8, scaled.rightMargin);
        assertEquals(105, scaled.bottomMargin);
        assertEquals(21, text.getPaddingLeft());
        assertEquals(0, text.getPaddingRight());
        // Text size scales the same way: 40 px × 1.3125 = 52.5, kept as 52.
        assertEquals(52f, text.getTextSize(), 0f);
    }
}
