package com.galvolix.mediapicker.util;

import java.util.Locale;

/**
 * Text for the list rows: a file name without its extension, a byte count and a duration.
 */
public class FormatUtil {

    /**
     * Drops the last ".ext" of the name part only, so a dot in a folder name is kept. Null gives "".
     */
    public static String stripExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return (dot > path.lastIndexOf('/')) ? path.substring(0, dot) : path;
    }

    /**
     * For example, 1,572,864 bytes gives "1.5 MB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * "mm:ss", or "h:mm:ss" from one hour on, as the player dialog shows time.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000 % 60;
        long minutes = millis / (60 * 1000) % 60;
        long hours = millis / (60 * 60 * 1000);
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
