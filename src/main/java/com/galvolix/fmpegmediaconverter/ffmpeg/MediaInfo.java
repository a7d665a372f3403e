/*
 * Holds what a probe learned about one media file. source is the input path, and the other fields
 * stay null until the parser sees the matching ffmpeg line.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

public class MediaInfo {

    public String source;
    public String duration;
    public long durationMs;
    public String videoCodec;
    public String videoBitrate;
    public String audioCodec;
    public String audioBitrate;
    public String resolution;
    public String sampleRate;
    public String channels;
    public String frameRate;
    public String rotation;

    public MediaInfo(final String source) {
        this.source = source;
    }
    
    /**
     * Returns true once any audio field is set, for example by a parsed audio stream line.
     */
    public boolean hasAudio(){
    	return audioCodec != null || audioBitrate != null || sampleRate != null || channels != null;
    }
    
    public boolean hasVideo(){
    	return videoCodec != null || resolution != null || videoBitrate != null;
    }
}
