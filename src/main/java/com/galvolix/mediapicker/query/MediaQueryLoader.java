package com.galvolix.mediapicker.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

/**
 * Cursor loaders on MediaStore for the pickers. The adapters read the columns by position, so the
 * projections keep: audio 0 title, 1 path, 2 artist, 3 album, 4 album id; video 0 title, 4 path,
 * 6 size, 7 duration; both 9 _id.
 */
public class MediaQueryLoader {

    private static final String[] AUDIO_PROJECTION = {
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media._ID};

    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.ARTIST,
            MediaStore.Video.Media._ID};

    /**
     * One ORDER BY per entry of R.array.mpick_sort_options, in the same order.
     */
    private static final String[] SORT_ORDERS = {
            MediaStore.MediaColumns.TITLE + " COLLATE NOCASE ASC",
            MediaStore.MediaColumns.TITLE + " COLLATE NOCASE DESC",
            MediaStore.MediaColumns.DATE_ADDED + " DESC",
            MediaStore.MediaColumns.DATE_ADDED + " ASC"};

    public static Loader<Cursor> queryAudio(Context context, String filter, int sortOrder) {
        return query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, AUDIO_PROJECTION, filter, sortOrder);
    }

    public static Loader<Cursor> queryVideo(Context context, String filter, int sortOrder) {
        return query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, filter, sortOrder);
    }

    /**
     * A null or empty filter lists everything; otherwise the title or the file name must contain
     * it. The filter goes in as a parameter, with LIKE's wildcards escaped.
     */
    private static Loader<Cursor> query(Context context, Uri uri, String[] projection, String filter, int sortOrder) {
        String selection = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(filter)) {
            String pattern = "%" + filter.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
            selection = MediaStore.MediaColumns.TITLE + " LIKE ? ESCAPE '\\' OR "
                    + MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ? ESCAPE '\\'";
            selectionArgs = new String[]{pattern, pattern};
        }
        String order = SORT_ORDERS[(sortOrder >= 0 && sortOrder < SORT_ORDERS.length) ? sortOrder : 0];
        return new CursorLoader(context, uri, projection, selection, selectionArgs, order);
    }
}
