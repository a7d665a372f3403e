package com.galvolix.videoplayer.util;

import com.media.util.core.MediaTypes;

import java.io.File;

/**
 * The media type of a file, in MediaTypes.getMediaType's codes: 1 image, 2 audio, 3 video, 0 other.
 * Going through MediaTypes keeps the player in agreement with the converter, which sends a file to
 * the player when getMediaType says video.
 */
public class FileTypeDetector {

    public static int getType(File file) {
        return file == null ? 0 : MediaTypes.getMediaType(file.getPath());
    }
}
