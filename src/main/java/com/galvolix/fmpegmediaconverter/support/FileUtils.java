/*
 * Builds view and share intents for a local file path and turns the path into a URI that other
 * apps may read. It formats millisecond durations as clock text and asks the media scanner to
 * index a path. MediaTypes supplies the audio, video or image classification that both intent
 * builders fall back on.
 */
package com.galvolix.fmpegmediaconverter.support;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.media.util.core.MediaTypes;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class FileUtils {

    public static Intent createViewIntent(final Context context, final String path) {
        final Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);

        final Uri uri = getFileUri(new File(path), context);
        final int mediaType = MediaTypes.getMediaType(path);
        // 3 = video, 2 = audio, 1 = image
        i.setDataAndType(uri, mediaType == 3 ? "video/*"
                : mediaType == 2 ? "audio/*"
                : mediaType == 1 ? "image/*"
                : "*/*");

        if (i.resolveActivity(context.getPackageManager()) == null) {
            i.setDataAndType(uri, "*/*");
        }

        // On Lollipop and later the viewer opens as its own document entry; before that it opens
        // in a new task.
        i.addFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT : Intent.FLAG_ACTIVITY_NEW_TASK);
        // Also support the read uri permission
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return i;
    }

    public static Uri getFileUri(final File file, Context context) {
        if (file != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            } else {
                return Uri.fromFile(file);
            }
        }
        return null;
    }

    public static String formatDate(String format, long time) {
        // A closing ".SS" is hundredths, as ffmpeg shows its times; SimpleDateFormat's S counts
        // milliseconds.
        if (format.endsWith(".SS")) {
            return formatDate(format.substring(0, format.length() - 3), time)
                    + String.format(Locale.ENGLISH, ".%02d", time % 1000 / 10);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);

        // Subtracting the default zone's raw offset cancels the shift SimpleDateFormat applies, so
        // a duration prints as elapsed time. For example, 3723450 ms with "HH:mm:ss.SS" gives
        // "01:02:03" from the recursive call plus ".45", because 3723450 % 1000 / 10 = 45.
        return sdf.format(time - TimeZone.getDefault().getRawOffset());
    }

    public static boolean deleteRecursively(String path) {
        return MediaTypes.deleteRecursively(path);
    }

    /**
     * An empty path or a null context is ignored. On KitKat and later the scanner callback also
     * sends the scan broadcast, so it goes out twice there, once immediately and once after the
     * scan.
     */
    public static void scanFile(final Context context, final String path) {
        if (TextUtils.isEmpty(path) || context == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // A null URI means the scanner did not index the file, so only the
                            // legacy broadcast is sent.
                            if (uri == null) {
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                        .setData(Uri.fromFile(new File(path))));
                                return;
                            }

                            final ContentResolver contentResolver = context.getContentResolver();
                            if (contentResolver == null) {
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                        .setData(Uri.fromFile(new File(path))));
                                return;
                            }

                            // MediaStore date columns hold seconds, hence the division; both the
                            // added and modified dates are set to the moment of the scan.
                            final long now = System.currentTimeMillis() / 1000l;
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATE_ADDED, now);
                            values.put(MediaStore.Images.Media.DATE_MODIFIED, now);
                            contentResolver.update(uri, values, null, null);

                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                    .setData(Uri.fromFile(new File(path))));

                        }
                    });
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                .setData(Uri.fromFile(new File(path))));
    }

    public static Intent createShareIntent(final Context context, final String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);

        final File f = new File(path);
        final Uri uri = getFileUri(f, context);
        // The MIME type comes from the extension of the URI string. The URI is non-null here
        // because the path was checked as non-empty.
        final String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        String type = TextUtils.isEmpty(mime) ? null : mime;
        if (type == null) {
            switch (MediaTypes.getMediaType(path)) {
                case 2:
                    type = "audio/*";
                    break;
                case 3:
                    type = "video/*";
                    break;
                default:
                    type = "*/*";
            }
        }

        shareIntent.setType(type);

        final Uri fileUri = getFileUri(new File(path), context);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        // This grants the receiving app read access to the content URI placed in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT : Intent.FLAG_ACTIVITY_NEW_TASK);

        return shareIntent;
    }
}
