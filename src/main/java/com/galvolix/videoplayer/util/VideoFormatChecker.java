package com.galvolix.videoplayer.util;

/**
 * Tells whether a FileTypeDetector type is a video.
 */
public class VideoFormatChecker {

    public static boolean isVideo(int type) {
        return type == 3;
    }
}
