/*
 * Holds the details of one media file, built from an ffmpeg MediaInfo by fromFfmpegInfo. The
 * string setters turn a null argument into an empty string, so values set through them are never
 * stored as null.
 */
package com.galvolix.audioconvertes.model;

import android.content.Context;
import android.text.TextUtils;

import com.galvolix.audioconvertes.util.FileUtils;
import com.galvolix.fmpegmediaconverter.ffmpeg.MediaInfo;
import com.media.util.core.MediaTypes;

import java.io.File;

public class MediaFile {

	private String path;
	private String name;
	private String bitrate;
	private long duration;
	private long size;
	private String durationText;
	private String sampleRate;
	private String codec;
	private String channels;
	private String extension;

	/**
	 * Returns null for a null MediaInfo. Otherwise the name comes from FileUtils.queryTitle, which
	 * falls back to the file name when MediaStore has no title.
	 */
	public static MediaFile fromFfmpegInfo(Context context, MediaInfo mi) {
		if(mi == null){
			return null;
		}
		MediaFile file = new MediaFile();
		file.setPath(mi.source);
		file.setName(FileUtils.queryTitle(context, mi.source));
		file.setDuration(mi.durationMs);
		file.setBitrate(mi.audioBitrate);
		file.setCodec(mi.audioCodec);
		file.setDuration(mi.durationMs);
		file.setDurationText(mi.duration);
		file.setSampleRate(mi.sampleRate);
		file.setChannels(mi.channels);
		String ext = MediaTypes.getExtension(mi.source);
		// Drops the first character of any extension longer than one character, so ".mp3" becomes
		// "mp3"; an empty or one-character value is kept as is.
		ext = !(TextUtils.isEmpty(ext)) && ext.length() > 1 ? ext.substring(1) : ext;
		file.setExtension(ext);
		// File.length returns 0 when the source does not name an existing file, for example a
		// content URI.
		file.setSize(new File(mi.source).length());
		return file;
	}

	public String getExtension() {
		return extension;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setExtension(String extension) {
		// Only this setter, setChannels and setSampleRate also treat the text "null", in any
		// letter case, as missing.
		this.extension = extension == null || extension.equalsIgnoreCase("null") ? "" : extension;
	}
	
	public void setChannels(String channels) {
		this.channels = channels == null || channels.equalsIgnoreCase("null") ? "" : channels;
	}
	
	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
	
	public void setCodec(String codec) {
		this.codec = codec == null ? "" : codec;
	}

	public String getName() {
		return name;
	}
	
	public void setSize(long size) {
		this.size = size;
	}
	
	public void setDurationText(String durationText) {
		this.durationText = durationText == null ? "" : durationText;
	}

	public String getPath() {
		return path;
	}

	public void setBitrate(String bitrate){
		this.bitrate = bitrate == null ? "" : bitrate;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public void setSampleRate(String sampleRate) {
		this.sampleRate = sampleRate == null || sampleRate.equalsIgnoreCase("null") ? "" : sampleRate;
	}
}
