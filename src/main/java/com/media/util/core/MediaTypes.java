package com.media.util.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Static media and path helpers shared by the app's modules.
 */
public class MediaTypes {

    /**
     * 1 image, 2 audio, 3 video, 0 other, by the MIME type of the extension.
     */
    public static int getMediaType(String path) {
        String mime = getMimeType(path);
        if (mime == null) return 0;
        if (mime.startsWith("image/")) return 1;
        if (mime.startsWith("audio/")) return 2;
        if (mime.startsWith("video/")) return 3;
        return 0;
    }

    public static String getMimeType(String path) {
        String ext = getExtension(path);
        if (TextUtils.isEmpty(ext)) return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase(Locale.US));
    }

    /**
     * Deletes the file or folder with everything in it; true when nothing is left at the path.
     */
    public static boolean deleteRecursively(String path) {
        if (TextUtils.isEmpty(path)) return true;
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child.getPath());
        }
        file.delete();
        return !file.exists();
    }

    /**
     * The extension with its leading dot, or "" when the name has none.
     */
    public static String getExtension(String path) {
        if (path == null) return "";
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    public static boolean isContentUri(String s) {
        return s != null && s.startsWith("content://");
    }

    /**
     * 1 audio, 2 images, 3 video, 0 other, by the table a content URI names.
     */
    public static int getUriMatchType(String s) {
        List<String> segments = Uri.parse(s).getPathSegments();
        if (segments.contains("audio")) return 1;
        if (segments.contains("images")) return 2;
        if (segments.contains("video")) return 3;
        return 0;
    }

    /**
     * The URI to look a path up in: a content URI as it is, a plain path in the audio table.
     */
    public static Uri parseUri(String s) {
        if (TextUtils.isEmpty(s)) return null;
        return isContentUri(s) ? Uri.parse(s) : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    public static String getFileName(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file path of a file or content URI, or null when it can't be told.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        if (!"content".equals(uri.getScheme())) return null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    public static Intent createGetContentIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
    }
}
