/*
 * Imitates the device's MediaStore for audio and video only. Unlike a device, it keeps rows in an
 * in-memory SQLite table that every query re-syncs with a walk of external storage, and it takes
 * tags from ffprobe and covers from ffmpeg only when those binaries are present.
 */
package stubs.mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the device's MediaStore on this host (authority "media"; Robolectric has no media
 * provider). It serves content://media/<volume>/{audio,video}/media[/<id>] from an in-memory SQLite
 * table that each query first brings in step with a scan of the files under external storage:
 * new files get a new _id, gone files drop out, kept files keep theirs. Title, artist, album and
 * duration are read from each file with /usr/bin/ffprobe when it is there, else left as a device
 * leaves them (title = file name, "<unknown>"). content://media/external/audio/albumart/<album_id> opens the
 * cover picture of a file of that album, taken out with /usr/bin/ffmpeg into the cache. Register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media"). Read only.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type TEXT, _data TEXT UNIQUE,"
            + " _display_name TEXT, title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER,"
            + " date_modified INTEGER, duration INTEGER, artist TEXT, album TEXT, album_id INTEGER";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + COLUMNS + ")");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // Only the audio and video media tables are served here; other collections such as images
        // give a null cursor, where a device would return rows.
        String table = segments.size() > 2 && "media".equals(segments.get(2)) ? segments.get(1) : null;
        if (!"audio".equals(table) && !"video".equals(table)) {
            return null;
        }
        scan();
        String where = "media_type = ?" + (selection == null ? "" : " AND (" + selection + ")");
        String[] args = selectionArgs == null ? new String[0] : selectionArgs;
        if (segments.size() > 3) {
            where += " AND _id = ?";
            args = append(args, segments.get(3));
        }
        String[] whereArgs = new String[args.length + 1];
        whereArgs[0] = table;
        System.arraycopy(args, 0, whereArgs, 1, args.length);
        // Copied out, so a later scan can't change rows under a cursor still in use.
        try (Cursor c = db.query("files", projection, where, whereArgs, null, null, sortOrder)) {
            MatrixCursor copy = new MatrixCursor(c.getColumnNames(), c.getCount());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i) : c.getString(i);
                }
                copy.addRow(row);
            }
            copy.setNotificationUri(getContext().getContentResolver(), uri);
            return copy;
        }
    }

    private static String[] append(String[] args, String value) {
        String[] out = new String[args.length + 1];
        System.arraycopy(args, 0, out, 0, args.length);
        out[args.length] = value;
        return out;
    }

    private void scan() {
        Set<String> found = new HashSet<>();
        walk(Environment.getExternalStorageDirectory(), found);
        try (Cursor c = db.query("files", new String[]{"_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!found.contains(c.getString(0))) {
                    db.delete("files", "_data = ?", new String[]{c.getString(0)});
                }
            }
        }
    }

    private void walk(File dir, Set<String> found) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                walk(file, found);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String mime = dot < 0 ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
            String type = mime == null ? null : mime.startsWith("audio/") ? "audio" : mime.startsWith("video/") ? "video" : null;
            if (type == null) {
                continue;
            }
            found.add(file.getAbsolutePath());
            insertIfNew(file, type, mime, dot < 0 ? name : name.substring(0, dot));
        }
    }

    private void insertIfNew(File file, String type, String mime, String baseName) {
        try (Cursor c = db.query("files", new String[]{"_id"}, "_data = ?", new String[]{file.getAbsolutePath()},
                null, null, null)) {
            if (c.getCount() > 0) {
                return;
            }
        }
        Map<String, String> tags = probe(file);
        String title = tags.get("title");
        String artist = tags.get("artist");
        String album = tags.get("album");
        ContentValues values = new ContentValues();
        values.put("media_type", type);
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("title", title == null || title.isEmpty() ? baseName : title);
        values.put("mime_type", mime);
        values.put("_size", file.length());
        values.put("date_added", System.currentTimeMillis() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        String duration = tags.get("duration");
        if (duration != null) {
            try {
                values.put("duration", Math.round(Double.parseDouble(duration) * 1000));
            } catch (NumberFormatException ignored) {
                // left empty
            }
        }
        values.put("artist", artist == null || artist.isEmpty() ? "<unknown>" : artist);
        values.put("album", album == null || album.isEmpty() ? "<unknown>" : album);
        // Unlike a device, where album_id keys an albums table, this is the album tag's hash cut
        // to 24 bits, so every file without an album tag gets 0 ("".hashCode() is 0).
        values.put("album_id", (long) (album == null ? "" : album).hashCode() & 0xffffffL);
        db.insert("files", null, values);
    }

    /** duration (seconds) and the title/artist/album tags, as ffprobe reads them; empty without it. */
    private static Map<String, String> probe(File file) {
        Map<String, String> tags = new HashMap<>();
        if (!new File("/usr/bin/ffprobe").canExecute()) {
            return tags;
        }
        try {
            // Stream tags (an ogg's Vorbis comments) come first; the file's own tags, when set, win.
            Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "quiet", "-select_streams", "a:0", "-show_entries",
                    "stream_tags=title,artist,album:format=duration:format_tags=title,artist,album", "-of", "default=nw=1",
                    file.getAbsolutePath())
                    .redirectErrorStream(true).start();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = in.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (eq > 0 && !line.substring(eq + 1).isEmpty()) {
                        tags.put(line.substring(0, eq).replace("TAG:", "").toLowerCase(Locale.US), line.substring(eq + 1));
                    }
                }
            }
            p.waitFor();
        } catch (Exception e) {
            tags.clear();
        }
        return tags;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 4 || !"albumart".equals(segments.get(2))) {
            throw new FileNotFoundException(uri.toString());
        }
        List<String> paths = new ArrayList<>();
        synchronized (this) {
            try (Cursor c = db.query("files", new String[]{"_data"}, "media_type = 'audio' AND album_id = ?",
                    new String[]{segments.get(3)}, null, null, null)) {
                while (c.moveToNext()) {
                    paths.add(c.getString(0));
                }
            }
        }
        // ffmpeg runs outside the lock, so queries don't wait on it; each caller writes its own file.
        File cover = new File(getContext().getCacheDir(), "albumart/" + segments.get(3) + ".jpg");
        File part = new File(cover.getPath() + "." + Thread.currentThread().getId() + ".jpg");
        cover.getParentFile().mkdirs();
        for (int i = 0; i < paths.size() && !cover.isFile(); i++) {
            try {
                new ProcessBuilder("/usr/bin/ffmpeg", "-v", "quiet", "-y", "-i", paths.get(i), "-map", "0:v:0",
                        "-frames:v", "1", part.getPath()).redirectErrorStream(true).start().waitFor();
                part.renameTo(cover);
            } catch (Exception ignored) {
                // no ffmpeg: no cover
            }
        }
        if (!cover.isFile()) {
            throw new FileNotFoundException("no cover for " + uri);
        }
        return ParcelFileDescriptor.open(cover, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public synchronized void shutdown() {
        db.close();
    }

    /**
     * Gives null for every URI, unlike the device's provider, which reports a MIME type for its
     * media URIs.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Insert, delete and update are ignored in this stub (null, 0, 0), unlike the device's
     * MediaStore, which writes rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
