/*
 * Unit tests for the rules behind the settings screens. They cover normalisers that clamp, wrap or
 * snap a value to what each format allows, the per-container audio codec table, the scaleBitrate
 * estimate, and the conversion between settings maps and the JSON result. Most cases pass N/A to
 * show which default each rule falls back to.
 */
package com.galvolix.audiovideoconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvolix.audiovideoconfig.MediaParamFormatter.VideoCodecTables;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the settings screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class MediaParamFormatterTest {

    @Test
    public void videoNormalisersClampOutOfRangeAndNA() {
        // 0.5 is raised to 1.0 and 45 is lowered to 30.0; a value that already carries the fps
        // suffix keeps its decimals.
        assertEquals("1.0 fps", MediaParamFormatter.formatFrameRate("0.5"));
        assertEquals("30.0 fps", MediaParamFormatter.formatFrameRate("45"));
        assertEquals("30.0 fps", MediaParamFormatter.formatFrameRate("N/A"));
        assertEquals("29.97 fps", MediaParamFormatter.formatFrameRate("29.97 fps"));
        // A bitrate of 4 is out of range and, like N/A, becomes 1000 kb/s; 128.5 keeps its
        // decimal.
        assertEquals("1000 kb/s", MediaParamFormatter.formatBitrate("4"));
        assertEquals("1000 kb/s", MediaParamFormatter.formatBitrate("N/A"));
        assertEquals("128.5 kb/s", MediaParamFormatter.formatBitrate("128.5"));
        // Rotation is taken modulo 360, so 450 becomes 90; N/A means no rotation.
        assertEquals("90", MediaParamFormatter.resolveRotation("450"));
        assertEquals("0", MediaParamFormatter.resolveRotation("N/A"));
        // A codec the container does not allow is replaced by that container's default: h264 in
        // webm becomes vp8, and libvpx in mp4 becomes mpeg4.
        assertEquals("vp8", MediaParamFormatter.resolveVideoCodec("webm", "h264"));
        assertEquals("mpeg4", MediaParamFormatter.resolveVideoCodec("mp4", "libvpx"));
        // longer side limited to 1920; h.264 sides rounded down to even; unparseable -> the default
        assertEquals("1920x960", MediaParamFormatter.resolveFrameSize("4000x2000", "mpeg4"));
        assertEquals("1280x720 (720p)", MediaParamFormatter.resolveFrameSize("1280X720", "h.264"));
        // For h264, 1281x721 rounds down to the even 1280x720.
        assertEquals("1280x720", MediaParamFormatter.resolveFrameSize("1281x721", "h264"));
        assertEquals("854X480 (480p)", MediaParamFormatter.resolveFrameSize("N/A", "h264"));
        // A zero side is not a size, so parseSize returns null.
        assertNull(MediaParamFormatter.parseSize("0x720"));
    }

    @Test
    public void audioNormalisersSnapToTheFormatsLists() {
        // 44000 is not offered, so the nearest listed rate, 44100, is used; for amr, 44100 becomes
        // 8000.
        assertEquals("44100 Hz", MediaParamFormatter.resolveSampleRate("mp3", "44000"));
        assertEquals("8000 Hz", MediaParamFormatter.resolveSampleRate("amr", "44100"));
        assertEquals("44100 Hz", MediaParamFormatter.resolveSampleRate("aac", "N/A"));
        // flac stops at 24 bits while wav keeps 32; N/A gives 24.
        assertEquals("24 Bit", MediaParamFormatter.resolveBitDepth("flac", "32"));
        assertEquals("32 Bit", MediaParamFormatter.resolveBitDepth("wav", "32"));
        assertEquals("24 Bit", MediaParamFormatter.resolveBitDepth("wav", "N/A"));
        // The amr value 13 snaps to the listed 12.2 kb/s.
        assertEquals("12.2 kb/s", MediaParamFormatter.resolveAudioBitrate("amr", "13", "cbr"));
        assertEquals("160 kb/s", MediaParamFormatter.resolveAudioBitrate("aac", "N/A", "cbr"));
        // In VBR mode the value is a quality level shown with its bitrate limit; N/A gives level
        // 5.
        assertEquals("7 ( < 120 kbps)", MediaParamFormatter.resolveAudioBitrate("mp3", "7", "vbr"));
        assertEquals("5 ( < 150 kbps)", MediaParamFormatter.resolveAudioBitrate("mp3", "N/A", "vbr"));
        // aac is forced to CBR even when VBR is asked for.
        assertEquals("CBR", MediaParamFormatter.resolveBitrateMode("aac", "vbr"));
        assertEquals("mono", MediaParamFormatter.resolveChannels("amr", "stereo"));
        assertEquals("stereo", MediaParamFormatter.resolveChannels("mp3", "2"));
    }

    @Test
    public void audioCodecAllowedPerVideoContainerAndCodec() {
        // The lists are compared in order, so aac must come before mp3; an unknown or null codec
        // gives an empty list, not null.
        assertEquals(Arrays.asList("aac", "mp3"), VideoCodecTables.getAudioCodecs("mp4", "h264"));
        assertEquals(Collections.singletonList("ogg"), VideoCodecTables.getAudioCodecs("webm", "vp8"));
        assertEquals(Collections.singletonList("amr"), VideoCodecTables.getAudioCodecs("3gp", "h.263"));
        assertEquals(Collections.emptyList(), VideoCodecTables.getAudioCodecs("mp4", "theora"));
        assertEquals(Collections.emptyList(), VideoCodecTables.getAudioCodecs("mp4", null));
    }

    @Test
    public void bitrateEstimate() {
        // pixels ^ 0.75, linear in fps, plus 10%
        assertEquals(2021, MediaParamFormatter.scaleBitrate(1000, 30, 30, "1280x720", "1920x1080 (1080p)"));
        // Half the frame rate halves the bitrate: 1000 × 15/30 = 500, plus 10% gives 550.
        assertEquals(550, MediaParamFormatter.scaleBitrate(1000, 30, 15, "1280x720", "1280x720"));
        assertEquals(1100, MediaParamFormatter.scaleBitrate(1000, 30, 30, "1280x720", "1280x720 (720p)"));
        // A label on the target size is ignored, and an unparseable size counts as unchanged, so
        // both give 1100.
        assertEquals(1100, MediaParamFormatter.scaleBitrate(1000, 30, 30, "1280x720", "N/A"));
        // A zero source frame rate skips the size and rate scaling and leaves only the 10% rise.
        assertEquals(1100, MediaParamFormatter.scaleBitrate(1000, 0, 30, "1280x720", "640x360"));
        assertEquals(0, MediaParamFormatter.scaleBitrate(0, 30, 30, "1280x720", "640x360"));
    }

    @Test
    public void settingsMapsForTheMainScreen() {
        // The format is matched regardless of case; wav sets 24 bits, an empty codec and no
        // bitrate.
        Map<String, String> wav = MediaParamFormatter.fillDefaultAudioParams("WAV", null);
        assertEquals("24", wav.get("ARG_AUDIO_BIT_DEPTH"));
        assertEquals("", wav.get("ARG_AUDIO_CODEC"));
        assertNull(wav.get("ARG_BITRATE"));
        // An unknown format falls back to the aac defaults.
        Map<String, String> unknown = MediaParamFormatter.fillDefaultAudioParams("xyz", null);
        assertEquals("aac", unknown.get("ARG_AUDIO_FORMAT"));
        assertEquals("160", unknown.get("ARG_BITRATE"));
        assertEquals("cbr", unknown.get("ARG_BITRATE_MODE"));

        assertNull(MediaParamFormatter.parseMediaInfoOrNull(""));
        Map<String, String> vbr = MediaParamFormatter.parseMediaInfoOrNull("{\"is_video\":false,\"audio_info\":{"
                + "\"is_lossless\":false,\"codec\":\"libmp3lame\",\"format\":\"mp3\",\"bitrate_mode\":\"vbr\","
                + "\"quality\":3,\"sample_rate\":\"44100\",\"channels\":2}}");
        // The numeric quality 3 is stored as the string 3, and in VBR mode no bitrate key is set.
        assertEquals("3", vbr.get("ARG_AUDIO_QUALITY"));
        assertEquals("2", vbr.get("ARG_AUDIO_CHANNEL"));
        assertNull(vbr.get("ARG_BITRATE"));
        // a result missing a key gives the keys read before it
        Map<String, String> partial = MediaParamFormatter.parseMediaInfoOrNull(
                "{\"is_video\":false,\"audio_info\":{\"is_lossless\":true,\"format\":\"flac\"}}");
        assertEquals("true", partial.get("ARG_AUDIO_IS_LOOSLESS"));
        assertEquals("flac", partial.get("ARG_AUDIO_FORMAT"));
        assertNull(partial.get("ARG_AUDIO_CODEC"));
    }
}
