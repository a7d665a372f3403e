/*
 * Turns loosely typed media settings (container, codec, frame size, bitrate, sample rate, channel
 * layout, bit depth, frame rate, rotation) into values that fixed option tables allow.
 * VideoCodecTables and AudioCodecTables hold static maps keyed by a lower-case container or a
 * normalized codec name, and their getters hand out lists built from those maps. Most resolve
 * methods lower-case and trim the input and keep its first space-separated token. They then match
 * it against those lists and fall back to a table default, or to the raw token when the container
 * has no table. parseMediaInfo reads a JSON description into a map of ARG_* keys, and
 * fillDefaultAudioParams fills the same audio keys from the table defaults. The only shared state
 * is the static tables, which no method in this class writes after initialization.
 */
package com.galvolix.audiovideoconfig;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaParamFormatter {

    /**
     * Upper bound and fallback text for formatFrameRate. It is formatted with Locale.US so the
     * decimal separator is a dot on every device locale, giving "30.0".
     */
    static final String MAX_FPS_TEXT =  String.format(Locale.US, "%.1f", 30.f);

    /**
     * Lower bound text for formatFrameRate, "1.0", formatted the same way as MAX_FPS_TEXT.
     */
    static final String MIN_FPS_TEXT =  String.format(Locale.US, "%.1f", 1.f);

    /**
     * Video option tables. Containers map to allowed video codecs, codecs map to frame sizes and
     * to allowed audio codecs. Lookups go through normalizeCodec, so encoder names such as "h264"
     * or "libvpx" find the same entries as "h.264" or "vp8".
     */
    public static final class VideoCodecTables
    {
        /**
         * Produced by orientationOf from a "WxH" size. resolutionsFor swaps sides only for
         * PORTRAIT, so SQUARE gets the same landscape list as LANDSCAPE; defaultResolution gives
         * SQUARE its own "480x480".
         */
        public enum Orientation
        {
            LANDSCAPE,
            PORTRAIT,
            SQUARE,


        }

        /**
         * Maps a table codec name to an encoder id, for example "H.264 " to "h264". Both "vp8" and
         * "vp9" give "libvpx", and normalizeCodec turns "libvpx" back into "vp8", so a round trip
         * changes "vp9" into "vp8". Null gives null; any other name comes back lower-cased and
         * trimmed.
         */
        static String toCodecId(String name)
        {
            if(name == null)
            {
                return null;
            }
            name = name.toLowerCase().trim();
            switch (name)
            {
                case "h.264": return "h264";
                case "h.263": return "h263";
                case "mpeg4": return "mpeg4";
                case "vp9":
                case "vp8": return "libvpx";

                default: return name;
            }
        }
        /**
         * Known video containers. isKnownContainer checks membership here, and getFormats hands
         * out a copy so callers cannot change this list.
         */
        private static List<String> CONTAINERS = new ArrayList<String>(Arrays.asList("mp4", "webm", "3gp"));
        /**
         * Allowed video codecs per container. The first entry of each list is the container
         * default picked by defaultCodecForContainer: "mpeg4" for mp4, "vp8" for webm, "h.263" for
         * 3gp. Keys are lower-case, so callers lower-case the container first.
         */
        private static Map<String, List<String>> CODECS_BY_CONTAINER =
                new HashMap<String, List<String>>() {{

                    List<String> mp4 = new ArrayList<String>(Arrays.asList("mpeg4", "h.264"));
                    put("mp4", mp4);

                    List<String> web = new ArrayList<String>(Arrays.asList("vp8"));
                    put("webm", web);

                    List<String> _3gp = new ArrayList<String>(Arrays.asList("h.263"));
                    put("3gp", _3gp);
                }
                };

        // ordered from highest to lowest
        private static Map<String, List<String>> RESOLUTIONS_BY_CODEC =
                new HashMap<String, List<String>>(){{

                    // Short-side heights in pixels. resolutionsFor derives each long side as
                    // height times 16/9, so this list alone yields both landscape and portrait
                    // sizes.
                    List<String> high = new ArrayList<String>(
                            Arrays.asList("1080",
                                    "720" ,
                                    "648" ,
                                    "576" ,
                                    "504" ,
                                    "480" ,
                                    "360" ,
                                    "288" ,
                                    "270" ,
                                    "180" ,
                                    "144" ));

                    // h.263 allows only these fixed sizes. resolutionsFor returns them as stored,
                    // ignoring orientation.
                    List<String> h263 = new ArrayList<String>(
                            Arrays.asList("128x96 (SQCIF)" ,
                                    "176x144 (QCIF)" ,
                                    "352x288 (CIF)",
                                    "704x576 (4CIF)" ,
                                    "1408x1152 (16CIF)"));


                    // mpeg4, h.264 and vp8 share one list instance. resolutionsFor tells them
                    // apart only by rounding h.264 sizes to even numbers.
                    put("mpeg4", high);
                    put("h.264", high);
                    put("h.263", h263);
                    put("vp8", high);
                }
                };

        /**
         * Returns a new list on each call, so callers may sort or edit it freely.
         */
        static List<String> getFormats()
        {
            return new ArrayList<String>(CONTAINERS);
        }

        /**
         * Null or unknown containers give an empty list rather than null. Callers such as
         * resolveVideoCodec treat an empty list as "no restriction".
         */
        static List<String> codecsForContainer(String container)
        {
            if(container == null){
                return new ArrayList<>();
            }
            container = container.toLowerCase().trim();
            List<String> result = CODECS_BY_CONTAINER.get(container);
            return result == null ? new ArrayList<String>() : new ArrayList<String>(result);
        }

        /**
         * Returns the audio codecs allowed with a video codec. The container matters only for 3gp
         * with mpeg4 or h.264, where the last entry is dropped: ["aac", "mp3"] becomes ["aac"]. A
         * null video codec or an unknown one gives an empty list.
         */
        static List<String> getAudioCodecs(String container, String videoCodec)
        {
            if(videoCodec == null){
                return new ArrayList<>();
            }
            if(container == null)
            {
                container = "";
            }
            // Normalizing first lets encoder spellings like "h264" or "libvpx" find the table keys
            // "h.264" and "vp8".
            videoCodec = normalizeCodec(videoCodec);
            container = container.toLowerCase().trim();

            List<String> result = AUDIO_BY_CODEC.get(videoCodec.toLowerCase());
            if(result == null){
                result = new ArrayList<>();
            }
            else
            {
                // Copy before trimming so that subList below does not cut the shared table list.
                result = new ArrayList<>(result);
            }
            if("3gp".equalsIgnoreCase(container) &&
                    ("mpeg4".equalsIgnoreCase(videoCodec) || "h.264".equalsIgnoreCase(videoCodec))){
                // Safe only because the mpeg4 and h.264 entries hold two items; the result is a
                // view of the copy made above.
                result = result.subList(0,result.size() - 1);
            }

            return result;
        }

        /**
         * Allowed audio codecs per normalized video codec. mpeg4 and h.264 share one list, whose
         * last entry getAudioCodecs removes for 3gp.
         */
        private static Map<String, List<String>> AUDIO_BY_CODEC =
                new HashMap<String, List<String>>() {{

                    List<String> mp4 = new ArrayList<String>(Arrays.asList("aac", "mp3"));
                    put("mpeg4", mp4);
                    put("h.264", mp4);

                    List<String> _3gp = new ArrayList<String>(Arrays.asList("amr"));
                    put("h.263", _3gp);

                    List<String> webm = new ArrayList<String>(Arrays.asList("ogg"));
                    put("vp8", webm);
                }
                };

        /**
         * Builds "WxH (Np)" labels from the short-side heights. Each long side is (int)(height *
         * 1.7777778F), truncated, so 720 gives 1280 and 480 gives 853. Landscape, and any
         * orientation other than PORTRAIT, puts the long side first: "853x480 (480p)". PORTRAIT
         * gives "480x853 (480p)". For h.264 odd sides are rounded down, so that label becomes
         * "852x480 (480p)". Null or unknown codecs give an empty list.
         */
        static List<String> resolutionsFor(String codec, Orientation orientation)
        {
            if(codec == null){
                return new ArrayList<>();
            }
            codec = normalizeCodec(codec);
            List<String> result = RESOLUTIONS_BY_CODEC.get(codec.toLowerCase());
            if(result == null || result.isEmpty())
            {
               return new ArrayList<>();
            }

            // h.263 sizes are fixed labels, so they skip the computation and come back without a
            // copy.
            if("h.263".equalsIgnoreCase(codec))
            {
                return result;
            }
            Point r;
            List<String> list = new ArrayList<>();
            for (String _r : result)
            {
                r = new Point();
                int width =  Integer.parseInt(_r);
                // The float factor is slightly above 16/9, so exact products such as 1080 * 16/9
                // land just above 1920 and truncate to 1920 rather than 1919.
                int height =  (int)(width * 1.7777778F);
                if(orientation == Orientation.PORTRAIT)
                {
                    r.x = width;
                    r.y = height;
                }
                else
                {
                    r.x = height;
                    r.y = width;
                }
                // Only h.264 gets even sides; for mpeg4 and vp8, 853 stays odd.
                if("h.264".equalsIgnoreCase(codec)){
                    if(r.y % 2 != 0)
                    {
                        r.y = 2 * (r.y/2);
                    }
                    if(r.x % 2 != 0)
                    {
                        r.x = 2 * (r.x/2);
                    }
                }
                // The trailing "(%sp)" uses the table text, so the label shows the short side, for
                // example "(720p)".
                list.add(String.format(Locale.US,"%dx%d (%sp)", r.x, r.y, _r));

            }
            return list;
        }

        /**
         * Lower-cases and trims before the lookup, so " MP4" counts as known; null is not known.
         */
        static boolean isKnownContainer(String container)
        {
            return container != null && CONTAINERS.contains(container.toLowerCase().trim());
        }

        /**
         * Returns the first allowed codec for the container, or "" for a null, empty or unknown
         * container.
         */
        static String defaultCodecForContainer(String container)
        {
            if(TextUtils.isEmpty(container))
            {
                return "";
            }
            List<String> codecs = codecsForContainer(container.toLowerCase().trim());
            if(codecs == null || codecs.isEmpty()){
                return "";
            }
            return codecs.get(0);
        }

        /**
         * Fallback frame size when no usable size is given. h.263 always gets QCIF. Otherwise
         * SQUARE gets "480x480" and the others a 16:9 480p label. These strings use an upper-case
         * "X", which parseSize still reads because it lower-cases its input. A null codec is
         * treated as "".
         */
        static String defaultResolution(String codec, Orientation orientation)
        {
            if(codec == null)
            {
                codec = "";
            }
            codec = normalizeCodec(codec);
            if(codec.equalsIgnoreCase("h.263"))
            {
                return "176x144 (QCIF)";
            }
            if(orientation == Orientation.SQUARE)
            {
                return "480x480";
            }
            if(orientation == Orientation.PORTRAIT)
            {
                return "480X854 (480p)";
            }

            return   "854X480 (480p)";
        }

        /**
         * Inverse of toCodecId. Folds encoder names and spellings back to table keys, so both
         * "h264" and "H.264" give "h.264". Unknown names come back lower-cased and trimmed.
         */
        static String normalizeCodec(String codec)
        {
            // Null stays null. Callers that go on to call string methods either check for null or
            // replace it with "" before calling.
            if(codec == null)
            {
                return null;
            }
            codec = codec.toLowerCase().trim();
            // normalization
            switch (codec)
            {
                case "h264":
                case "h.264": return "h.264";

                case "h263":
                case "h.263": return "h.263";
                case "mpeg4": return "mpeg4";

                // Both encoder ids fold into "vp8", the only webm codec the tables know.
                case "libvpx":
                case "libvpx-vp9":
                    return "vp8";

                default: return codec;
            }

        }
    }

    /**
     * Audio option tables, all keyed by a lower-case audio format name. Each getter returns a
     * copy, and each default*Index method returns the position of a fixed label in the matching
     * list, or -1 when the format has no list or the label is absent. A format counts as lossless
     * exactly when it has a BIT_DEPTHS entry.
     */
    public static final class AudioCodecTables
    {
        /**
         * Formats accepted by isSupportedFormat. fillDefaultAudioParams falls back to "aac" for
         * anything not listed here.
         */
        private static List<String> AUDIO_FORMATS = new ArrayList<String>(Arrays.asList("aac", "m4a", "mp3", "amr", "3gp", "ogg", "flac", "wav"));

        /**
         * Encoder names per format, read by codecNameFor. "wav" maps to the empty string, and
         * codecNameFor returns that "" as is because the value is not null.
         */
        private static HashMap<String, String> CODEC_NAMES = new HashMap<String, String>() {{
            put("aac", "aac");
            put("m4a", "aac");
            put("mp3", "libmp3lame");
            put("amr", "amr_nb");
            put("3gp", "amr_nb");
            put("ogg", "libvorbis");
            put("flac", "flac");
            put("wav", "");
        }};

        /**
         * Only "wav" and "flac" have bit depths; any other format gives an empty list.
         */
        static List<String> bitDepthsFor(String container)
        {
            if(container == null)
            {
                return new ArrayList<>();
            }
            container = container.toLowerCase().trim();
            List<String> result = BIT_DEPTHS.get(container);
            return result == null ? new ArrayList<String>() : new ArrayList<String>(result);
        }

        /**
         * Index of "24 Bit": 1 for both "wav" and "flac", -1 for every other format.
         */
        static int defaultBitDepthIndex(String container)
        {
            if(container == null)
            {
                container = "";
            }
            container = container.toLowerCase().trim();
            return bitDepthsFor(container).indexOf("24 Bit");
        }

        /**
         * Sample-rate labels per format in ascending order. aac and m4a share one list, and amr
         * and 3gp share a single "8000 Hz" entry. The lists differ: mp3 and flac include 12000 Hz,
         * while aac and wav include 96000 Hz.
         */
        private static HashMap<String, List<String>> SAMPLE_RATES = new HashMap<String, List<String>>(){{
            List<String> aac = new ArrayList<String>(Arrays.asList("8000 Hz",
                    "11025 Hz",
                    "16000 Hz",
                    "22050 Hz",
                    "24000 Hz",
                    "32000 Hz",
                    "44100 Hz",
                    "48000 Hz",
                    "96000 Hz"));
            put("aac", aac);
            put("m4a", aac);
            List<String> mp3 = new ArrayList<String>(Arrays.asList("8000 Hz",
                    "11025 Hz",
                    "12000 Hz",
                    "16000 Hz",
                    "22050 Hz",
                    "24000 Hz",
                    "32000 Hz",
                    "44100 Hz",
                    "48000 Hz"));
            put("mp3", mp3);

            List<String> amr = new ArrayList<String>(Collections.singletonList("8000 Hz"));
            put("3gp", amr);
            put("amr", amr);

            List<String> _ogg = new ArrayList<String>(Arrays.asList("8000 Hz",
                    "11025 Hz",
                    "16000 Hz",
                    "22050 Hz",
                    "24000 Hz",
                    "32000 Hz",
                    "44100 Hz",
                    "48000 Hz"));
            put("ogg", _ogg);

            List<String> _wav = new ArrayList<String>(Arrays.asList("8000 Hz",
                    "11025 Hz",
                    "16000 Hz",
                    "22050 Hz",
                    "24000 Hz",
                    "32000 Hz",
                    "44100 Hz",
                    "48000 Hz",
                    "96000 Hz"));
            put("wav", _wav);

            List<String> flac = new ArrayList<String>(Arrays.asList("8000 Hz",
                    "11025 Hz",
                    "12000 Hz",
                    "16000 Hz",
                    "22050 Hz",
                    "24000 Hz",
                    "32000 Hz",
                    "44100 Hz",
                    "48000 Hz"));
            put("flac", flac);


        }};

        /**
         * Null or unknown formats give an empty list; the labels keep their " Hz" suffix.
         */
        static List<String> sampleRatesFor(String container)
        {
            if(container == null)
            {
                return new ArrayList<>();
            }
            container = container.toLowerCase().trim();
            List<String> result = SAMPLE_RATES.get(container);
            return result == null ? new ArrayList<String>() : new ArrayList<String>(result);
        }

        /**
         * Picks the default label and returns its index. amr and 3gp give "8000 Hz" at index 0,
         * flac gives "48000 Hz" at index 8, aac gives "44100 Hz" at index 6. Unknown formats give
         * -1. Unlike sampleRatesFor, the special-case tests compare the untrimmed container.
         */
        static int defaultSampleRateIndex(String container)
        {
            if(container == null)
            {
                container = "";
            }
            String search = "44100 Hz";
            if("amr".equalsIgnoreCase(container) || "3gp".equalsIgnoreCase(container))
            {
                search = "8000 Hz";
            } else if ("flac".equalsIgnoreCase(container))
            {
                search = "48000 Hz";
            }
            return sampleRatesFor(container).indexOf(search);
        }

        /**
         * Default position for a bitrate mode. "cbr" searches the bitrate list: amr and 3gp give
         * "12.2 kbps" (index 7), mp3 "128 kbps" (index 9), aac and m4a "160 kbps" (index 7), ogg
         * "160 kbps" (index 9). Any other mode is treated as vbr and searches the quality levels,
         * which only mp3 has: "5 ( < 150 kbps)" at index 5. A null argument, wav or flac gives -1.
         */
        static int defaultBitrateIndex(String container, String bitrateMode)
        {
            if (container == null || bitrateMode == null) return -1;
            container = container.toLowerCase().trim();
            bitrateMode = bitrateMode.toLowerCase().trim();
            if("cbr".equalsIgnoreCase(bitrateMode))
            {
                List<String> result = bitratesFor(container);
                if("amr".equalsIgnoreCase(container) || "3gp".equalsIgnoreCase(container))
                {
                    return result.indexOf("12.2 kbps");
                }
                else
                {
                    return result.indexOf("mp3".equalsIgnoreCase(container) ? "128 kbps" : "160 kbps");

                }
            }
            else // vbr
            {
                return qualityLevelsFor(container).indexOf("5 ( < 150 kbps)");
            }

        }

        /**
         * Returns a fresh copy of AUDIO_FORMATS.
         */
        static List<String> getFormats(){return new ArrayList<>(AUDIO_FORMATS);}

        /**
         * Allowed bitrate modes per format; only mp3 offers "vbr". wav and flac have no entry, so
         * resolveBitrateMode passes their input through unchanged.
         */
        private static HashMap<String, List<String>> BITRATE_MODES = new HashMap<String, List<String>>(){{
            List<String> aac = new ArrayList<String>(Arrays.asList("cbr"));
            put("aac", aac);
            put("m4a", aac);

            List<String> mp3 = new ArrayList<String>(Arrays.asList("cbr", "vbr"));
            put("mp3", mp3);

            List<String> amr = new ArrayList<String>(Collections.singletonList("cbr"));
            put("3gp", amr);
            put("amr", amr);

            List<String> ogg = new ArrayList<String>(Collections.singletonList("cbr"));
            put("ogg", ogg);
        }};

        /**
         * Null or unknown formats give an empty list.
         */
        static List<String> bitrateModesFor(String container)
        {
            if(container == null)
            {
                return new ArrayList<>();
            }
            container = container.toLowerCase().trim();
            List<String> result = BITRATE_MODES.get(container);
            return result == null ? new ArrayList<String>() : new ArrayList<String>(result);
        }


        /**
         * Prefers "stereo" and otherwise looks for "mono". amr and 3gp give 0, the formats with
         * both layouts give 1, and unknown formats give -1 because "mono" is not found in their
         * empty list.
         */
        static int defaultChannelIndex(String container)
        {
            if(container == null)
            {
                container = "";
            }
            container = container.toLowerCase().trim();
            List<String> list = channelsFor(container);
            return list.indexOf( list.indexOf("stereo") == -1 ? "mono" : "stereo");
        }



        /**
         * Channel layouts per format. amr and 3gp share a mono-only list; the other lists start
         * with "mono", then "stereo".
         */
        private static HashMap<String, List<String>> CHANNELS = new HashMap<String, List<String>>(){{
            List<String> aac = new ArrayList<String>(Arrays.asList("mono", "stereo"));
            put("aac", aac);
            put("m4a", aac);
            List<String> mp3 = new ArrayList<String>(Arrays.asList("mono", "stereo"));
            put("mp3", mp3);

            List<String> _3gp = new ArrayList<String>(Collections.singletonList("mono"));
            put("3gp", _3gp);
            put("amr", _3gp);

            List<String> _wav = new ArrayList<String>(Arrays.asList("mono", "stereo"));
            put("wav", _wav);

            List<String> _flac = new ArrayList<String>(Arrays.asList("mono", "stereo"));
            put("flac", _flac);

            List<String> _ogg = new ArrayList<String>(Arrays.asList("mono", "stereo"));
            put("ogg", _ogg);
        }};

        /**
         * Null or unknown formats give an empty list, which resolveChannels reads as "any layout
         * allowed".
         */
        static List<String> channelsFor(String container)
        {
            if(container == null)
            {
                return new ArrayList<>();
            }
            container = container.toLowerCase().trim();
            List<String> result = CHANNELS.get(container);
            return result == null ? new ArrayList<String>() : new ArrayList<String>(result);
        }

        /**
         * True only for "wav" and "flac", the two formats with BIT_DEPTHS entries.
         */
        static boolean isLossless(String container)
        {
            if(container == null)
            {
                container = "";
            }
            container = container.toLowerCase().trim();
            return BIT_DEPTHS.get(container) != null;
        }

        /**
         * CBR bitrate labels per format, each "N kbps" in ascending order. wav and flac have no
         * entry, so resolveAudioBitrate passes their input through.
         */
        private static HashMap<String, List<String>> BITRATES = new HashMap<String, List<String>>(){{
            List<String> aac = new ArrayList<String>(Arrays.asList("24 kbps",
                    "32 kbps",
                    "48 kbps",
                    "56 kbps",
                    "64 kbps",
                    "112 kbps",
                    "128 kbps",
                    "160 kbps",
                    "192 kbps",
                    "224 kbps",
                    "256 kbps",
                    "320 kbps"));
            put("aac", aac);
            put("m4a", aac);
            List<String> amr = new ArrayList<String>(Arrays.asList("4.75 kbps",
                    "5.15 kbps",
                    "5.9 kbps",
                    "6.7 kbps",
                    "7.4 kbps",
                    "7.95 kbps",
                    "10.2 kbps",
                    "12.2 kbps"));
            put("3gp", amr);
            put("amr", amr);
            List<String> mp3 = new ArrayList<String>(Arrays.asList(
                    "16 kbps",
                    "24 kbps",
                    "32 kbps",
                    "40 kbps",
                    "48 kbps",
                    "64 kbps",
                    "80 kbps",
                    "96 kbps",
                    "112 kbps",
                    "128 kbps",
                    "160 kbps",
                    "192 kbps",
                    "224 kbps",
                    "256 kbps",
                    "320 kbps"));
            put("mp3", mp3);

            List<String> _ogg = new ArrayList<String>(Arrays.asList(
                    "24 kbps",
                    "32 kbps",
                    "48 kbps",
                    "56 kbps",

                    "64 kbps",
                    "96 kbps",
                    "112 kbps",

                    "128 kbps",
                    "144 kbps",
                    "160 kbps",

                    "192 kbps",
                    "224 kbps",
                    "256 kbps",

                    "288 kbps",
                    "320 kbps"));
            put("ogg", _ogg);
        }};

        /**
         * Null or unknown formats give an empty list.
         */
        static List<String> bitratesFor(String container)
        {
            if(container == null)
            {
                return new ArrayList<>();
            }
            container = container.toLowerCase().trim();
            List<String> result = BITRATES.get(container);
            return result == null ? new ArrayList<String>() : new ArrayList<String>(result);
        }

        /**
         * Each label starts with the level number as its first token, which resolveAudioBitrate parses
         * to match input such as "5".
         */
        private static HashMap<String, List<String>> QUALITY_LEVELS = new HashMap<String, List<String>>(){{
            // The list index equals the level number, so default index 5 is level 5.
            List<String> mp3 = new ArrayList<String>(Arrays.asList(
                    "0 ( < 260 kbps)",
                    "1 ( < 250 kbps)",
                    "2 ( < 210 kbps)",
                    "3 ( < 195 kbps)",
                    "4 ( < 185 kbps)",
                    "5 ( < 150 kbps)",
                    "6 ( < 130 kbps)",
                    "7 ( < 120 kbps)",
                    "8 ( < 105 kbps)",
                    "9 ( < 85 kbps)"));
            put("mp3", mp3);
        }};

        /**
         * Only "mp3" has quality levels; every other format gives an empty list.
         */
        static List<String> qualityLevelsFor(String container)
        {
            if(container == null)
            {
                return new ArrayList<>();
            }
            container = container.toLowerCase().trim();
            List<String> result = QUALITY_LEVELS.get(container);
            return result == null ? new ArrayList<String>() : new ArrayList<String>(result);
        }

        /**
         * Null or blank input gives false. The check ignores case and surrounding spaces, so "
         * MP3" is supported.
         */
        public static boolean isSupportedFormat(String format)
        {
            if(format == null){
                format = "";
            }
            format = format.toLowerCase().trim();
            return !TextUtils.isEmpty(format) && getFormats().contains(format.toLowerCase().trim());
        }
        /**
         * Unknown formats come back lower-cased and trimmed, so the result is never null.
         */
        public static String codecNameFor(String format)
        {
            if(format == null)
            {
                format = "";
            }
            format = format.toLowerCase().trim();
            return (CODEC_NAMES.get(format) != null) ? CODEC_NAMES.get(format) : format;
        }

        /**
         * Bit-depth labels for the lossless formats. Presence of a key here is what isLossless
         * tests.
         */
        private static HashMap<String, List<String>> BIT_DEPTHS = new HashMap<String, List<String>>(){{
            List<String> wav = new ArrayList<String>(Arrays.asList("16 Bit", "24 Bit", "32 Bit"));
            put("wav", wav);

            List<String> flac = new ArrayList<String>(Arrays.asList("16 Bit", "24 Bit"));
            put("flac", flac);
        }};

    }

    /**
     * Estimates a bitrate for a new frame size and rate from a known one. The pixel-count ratio is
     * raised to the power 0.75, so bitrate grows more slowly than area, while frame rate scales it
     * linearly; every path adds 10%. Example: 1000 at 30 fps, 1280x720 to 640x360 at 30 fps gives
     * 0.25^0.75 * 1000 * 1.1, about 389. The result keeps the unit of orig_bitrate.
     */
    public static int scaleBitrate(float orig_bitrate, float orig_fps, float new_fps,
                                   String orig_frame_size, String new_frame_size)
    {
        //get values to work with
        Point orig_size, new_size;
        //return default values immediately if some parameters don't make sense
        if (orig_bitrate <= 0) return 0;
        // parseSize gives null for text that is not a valid "WxH" with positive sides; the code
        // then falls back to the 10% uplift instead of scaling.
        orig_size = parseSize(orig_frame_size);
        new_size = parseSize(new_frame_size);
        if (orig_size == null || new_size == null) return Math.round(1.1f * orig_bitrate);
        if (new_fps <= 0 || orig_fps <= 0) return Math.round(1.1f * orig_bitrate);
        //check if anything changes at all
        if (orig_size.equals(new_size) && new_fps == orig_fps) { return Math.round(1.1f * orig_bitrate); }
        // The float literal widens to about 1.1000000238, a tiny drift that Math.round absorbs for
        // typical bitrates.
        double bitrate_multiplier = 1.1f; //extra 10%
        double scale_factor = (float) new_size.x * new_size.y / ((float) orig_size.x * orig_size.y);
        double ret_bitrate = Math.pow(scale_factor, 0.75) * orig_bitrate / orig_fps * new_fps * bitrate_multiplier;
        return (int) Math.round(ret_bitrate);
    }

    /**
     * Returns a codec the container allows, in normalized form. When the container has no codec
     * list, including null or unknown ones, the normalized input comes back unchanged. When the
     * input is not allowed, the container default is returned. Examples: ("mp4", "H264") gives
     * "h.264", ("mp4", "vp8") gives "mpeg4", ("mkv", "x") gives "x".
     */
    public static String resolveVideoCodec(String container, String value)
    {
        if(value == null)
        {
            value = "";
        }
        if(container == null)
        {
            container = "";
        }
        container = container.toLowerCase().trim();
        value = value.toLowerCase().trim();
        value = VideoCodecTables.normalizeCodec(value);


        List<String> result = VideoCodecTables.codecsForContainer(container);
        if(result == null || result.isEmpty())
        {
            return value;
        }
        String _default = VideoCodecTables.defaultCodecForContainer(container);
        if(result.contains(value) == false)
        {
            return _default;
        }
        return value;
    }


    /**
     * Parses the first token as an integer degree and reduces it modulo 360, so "450 deg" gives
     * "90". Java's % keeps the sign, so "-90" stays "-90". Decimals such as "90.5", empty input
     * and text all give "0".
     */
    public static String resolveRotation(String input){
        if(input == null)
        {
            input = "";
        }
        input = input.toLowerCase().trim().split(" ")[0];

        int rotation = 0;
        try {
            rotation = Integer.parseInt(input) % 360;
        } catch (NumberFormatException e) {
            rotation = 0;
        }

        return Integer.toString(rotation);
    }

    /**
     * Inserts the integer into the app's rotation format string. Locale.US keeps digits in ASCII
     * form on every device locale.
     */
    public static String formatRotation(Context context, int rotation)
    {
        return String.format(Locale.US, context.getString(R.string.avc_format_rotation), rotation);
    }

    /**
     * Keeps the first token when it parses as a float between 5 and 50000 and appends " kb/s" to
     * its original text, so "2500.0 kbps" gives "2500.0 kb/s". Out-of-range or unparsable input
     * gives "1000 kb/s". Lower-casing makes "NaN" and "Infinity" unparsable, so they also fall
     * back.
     */
    public static String formatBitrate(String input)
    {
        if(input == null)
        {
            input = "";
        }
        input = input.toLowerCase().trim().split(" ")[0];

        // A null val at this point means "use the 1000 fallback"; both the range check and the
        // parse failure end up there.
        String val = null;
        int bitrate = 1000;
        try {
            float _v = Float.parseFloat(input);
            if(_v < 5 || _v > 50000)
            {
                bitrate = 1000;
            }
            else
            {
                val = input;
            }

        } catch (NumberFormatException e) {
            val = null;
        }
        if(val == null)
        {
            val = String.valueOf(bitrate);
        }
        val = String.format(Locale.US, "%s kb/s", val);
        return val;
    }

    /**
     * Returns a channel layout for the container. Containers without a channel table accept any
     * input, returned lower-cased and trimmed. Otherwise a layout name is matched ignoring case;
     * "2" and "1" map to "stereo" and "mono" without checking the table, so "2" gives "stereo"
     * even for amr. Anything else gets the container default, or "mono" when there is none.
     */
    public static String resolveChannels(String container, String input)
    {
        if (input == null)
        {
            input = "";
        }
        if(container == null)
        {
            container = "";
        }
        String result = "mono";
        container = container.toLowerCase().trim();
        input = input.toLowerCase().trim();

        // Computed from the same trimmed container as layouts, so defIndex is either -1 or a valid
        // position in layouts.
        int defIndex = AudioCodecTables.defaultChannelIndex(container);
        List<String> layouts = AudioCodecTables.channelsFor(container);
        // An empty table means the container is unknown, and every input then counts as
        // acceptable.
        boolean allow_all_layouts = layouts.isEmpty();
        boolean input_is_ok = allow_all_layouts;
        if(!allow_all_layouts) {

            for (String layout: layouts) {

                if (input.equalsIgnoreCase(layout)) {

                    input_is_ok = true;

                    // input is already lower-cased, and all table layouts are lower-case, so it
                    // equals the matched entry.
                    result = input; break;
                }
            }
        }
        if(input_is_ok == false)
        {
            if (input.equals("2"))
                return "stereo";
            if (input.equals("1"))
                return "mono";
            if(defIndex >= 0)
            {
                return layouts.get(defIndex);
            }
            return "mono";
        }

        return result;
    }

    /**
     * Reads the JSON into ARG_* entries. The "video_info" fields are read only when "is_video" is
     * true, and "audio_info" is read for audio-only input or for video whose "has_audio" is true.
     * A missing key or a wrong type throws JSONException. The exception is printed and caught, so
     * the map then holds only the entries put before the failure, and text that is not JSON gives
     * an empty map.
     */
    private static Map<String, String> parseMediaInfo(String jsonString)
    {
        Map<String, String> result = new HashMap<>();

        try {
            JSONObject obj = new JSONObject(jsonString);
            // Starts true so that audio-only input, which skips the video block, still reads
            // "audio_info".
            boolean audioDataFound = true;
            boolean isvideo = obj.getBoolean("is_video");
            if(isvideo) {
                JSONObject video_info = obj.getJSONObject("video_info");
                result.put("ARG_VIDEO_FORMAT", video_info.getString("format"));
                result.put("ARG_VIDEO_CODEC", video_info.getString("codec"));
                boolean has_audio = video_info.getBoolean("has_audio");
                audioDataFound = has_audio;
                result.put("ARG_VIDEO_HAS_AUDIO", Boolean.toString(has_audio));
                // Strips every "k", so "1500k" is stored as "1500".
                result.put("ARG_VIDEO_BITRATE", video_info.getString("bitrate").replace("k", ""));
                result.put("ARG_VIDEO_FRAME_RATE", video_info.getString("frame_rate"));
                result.put("ARG_VIDEO_ROTATION", video_info.getString("rotation"));
                result.put("ARG_VIDEO_FRAME_SIZE", video_info.getString("scale"));

            }
            if(audioDataFound)
            {
                JSONObject audio_info = obj.getJSONObject("audio_info");
                boolean is_loosless = audio_info.getBoolean("is_lossless");
                result.put("ARG_AUDIO_IS_LOOSLESS", Boolean.toString(is_loosless));

                result.put("ARG_AUDIO_FORMAT", audio_info.getString("format"));
                result.put("ARG_AUDIO_CODEC", audio_info.getString("codec"));
                // Lossy audio stores either a CBR bitrate or a VBR quality; lossless audio stores
                // a bit depth instead. Any mode other than "cbr" reads "quality".
                if(is_loosless == false)
                {
                    String bitrate_type = audio_info.getString("bitrate_mode");
                    result.put("ARG_BITRATE_MODE", bitrate_type);
                    String key, value;
                    if("cbr".equalsIgnoreCase(bitrate_type))
                    {
                        key = "ARG_BITRATE";
                        value = audio_info.getString("bitrate");
                        value = value.replace("k", "");
                    }
                    else
                    {
                        key = "ARG_AUDIO_QUALITY";
                        value = audio_info.getString("quality");
                    }
                    result.put(key, value);
                }
                else
                {
                    result.put("ARG_AUDIO_BIT_DEPTH", audio_info.getString("bit_depth"));
                }


                result.put("ARG_AUDIO_SAMPLE_RATE", audio_info.getString("sample_rate"));

                result.put("ARG_AUDIO_CHANNEL", audio_info.getString("channels"));

            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return result;
    }

    /**
     * Classifies a "WxH" text: "720x1280" gives PORTRAIT, "480x480" gives SQUARE, "1280x720" gives
     * LANDSCAPE. Null or unparsable text also gives LANDSCAPE.
     */
    public static VideoCodecTables.Orientation orientationOf(String size)
    {
        Point r = parseSize(size);
        if(r == null)
        {
            return VideoCodecTables.Orientation.LANDSCAPE;
        }
        if(r.x < r.y)
        {
            return VideoCodecTables.Orientation.PORTRAIT;
        }
        return r.x == r.y ? VideoCodecTables.Orientation.SQUARE : VideoCodecTables.Orientation.LANDSCAPE;
    }

    /**
     * Finds the first "WxH" in the first token of size and caps its long side at 1920. A matching
     * predefined label for the codec is returned when there is one. Otherwise the size is kept as
     * a bare "WxH", evened out for h.264. When no size can be read, the codec default is returned.
     * Examples with h.264: "1280x720" gives "1280x720 (720p)", "4000x2000" gives "1920x960",
     * "1001x501" gives "1000x500".
     */
    public static String resolveFrameSize(String size, String videoCodec)
    {
        if (size == null)
        {
            size = "";
        }
        if(videoCodec == null)
        {
            videoCodec = "";
        }
        // A null codec became "" above, so normalizeCodec returns "" rather than null here.
        videoCodec = VideoCodecTables.normalizeCodec(videoCodec);

        String result = null;
        //extract size
        String pattern = "((\\d+)x(\\d+))";
        // Lower-casing lets "1280X720" match the lower-case "x" in the pattern; only the text
        // before the first space is searched.
        size = size.toLowerCase().trim().split(" ")[0];
        Pattern p = Pattern.compile(pattern, Pattern.MULTILINE);
        Matcher m = p.matcher(size);
        String input = null;
        // find() matches anywhere in the token, so "s1280x720" still yields "1280x720".
        if(m.find()) {
            input = m.group(0);
        }
        // Digit runs too long for an int make parseSize fail, and the size is then treated as
        // unreadable.
        Point r = parseSize(input);
        // Cap for the longer side, passed to clampSize.
        final int maxResolution = 1920;

        if(r == null)
        {
            // orientationOf(null) is LANDSCAPE, so unreadable input gives "854X480 (480p)", or
            // "176x144 (QCIF)" for h.263.
            result = VideoCodecTables.defaultResolution(videoCodec, orientationOf(input));
            return result;
        }
        // clampSize changes r in place, and width, height and clampedSize below are built from the
        // clamped values.
        clampSize(r, maxResolution);

        String width = String.valueOf(r.x);
        String height = String.valueOf(r.y);
        String clampedSize = String.format(Locale.US,"%sx%s", width, height);

        // h.263 only accepts its predefined sizes
        boolean h263 = "h.263".equalsIgnoreCase(videoCodec);
        // The orientation comes from the clamped size, so portrait input is compared against
        // portrait labels such as "720x1280 (720p)".
        List<String> predef = VideoCodecTables.resolutionsFor(videoCodec, orientationOf(clampedSize));
        if(predef == null) predef = new ArrayList<>();

        // prefer a predefined size of the codec that contains this size
        for(int i = 0; i < predef.size(); i++)
        {

            // For h.263 labels the first token is the size itself, for example "176x144" from
            // "176x144 (QCIF)".
            String val = predef.get(i);
            // The label's size must equal clampedSize, so "1280x720" returns "1280x720 (720p)".
            if(TextUtils.isEmpty(clampedSize) == false && val.toLowerCase().split(" ")[0].equals(clampedSize))
            {

                result = val;
                return result;
            }
        }

        // clampedSize is never empty here, so the else branch serves only h.263 sizes that match no
        // predefined entry.
        if(TextUtils.isEmpty(clampedSize) == false && h263 == false && clampedSize.length() > 0)
        {
            // Rounds odd sides down, matching what resolutionsFor does for h.264 labels. A size
            // changed here is returned bare, without a label.
            if ("h.264".equalsIgnoreCase(videoCodec) &&
                    ((r.x % 2 != 0) || (r.y % 2 != 0)))
            {
                if (r.x % 2 != 0)
                {
                    r.x = 2 * (r.x / 2);
                }
                if (r.y % 2 != 0)
                {
                    r.y = 2 * (r.y / 2);
                }
                width = String.valueOf(r.x);
                height = String.valueOf(r.y);
                clampedSize = String.format(Locale.US,"%sx%s", width, height);
            }

            // Sizes that match no label, for example "1000x500", are returned without a "(Np)"
            // suffix.
            result = clampedSize;

        }
        else
        {
            // Reached only for h.263 sizes that are not among its fixed labels, so "320x240" gives
            // "176x144 (QCIF)".
            result = VideoCodecTables.defaultResolution(videoCodec, orientationOf(clampedSize));

        }

        return result;
    }

    /**
     * Returns the matched mode in upper case, for example ("mp3", "vbr") gives "VBR". An unmatched
     * mode gives "CBR", so ("aac", "vbr") gives "CBR". Containers without a mode list, such as
     * wav, flac or unknown ones, return the input lower-cased and trimmed and not upper-cased, so
     * ("wav", "VBR") gives "vbr".
     */
    public static String resolveBitrateMode(String container, String input) {
        if(input == null)
        {
            input = "";
        }
        String result = "cbr";
        if(container == null)
        {
            container = "";
        }
        container = container.toLowerCase().trim();
        input = input.toLowerCase().trim();

        List<String> modes = AudioCodecTables.bitrateModesFor(container);
        if(modes == null || modes.isEmpty())
        {
            result = input;
            return result;
        }
        boolean isset = false;
        for(String mode : modes)
        {
            if (input.equalsIgnoreCase(mode)) {
                result = mode;
                isset = true;
                break;

            }
        }
        if(isset == false)
        {
            return result.toUpperCase();
        }
        return result.toUpperCase();
    }

    /**
     * Reads "WxH" from the first space-separated token, ignoring case. The result is a Point only
     * when exactly two parts both parse as positive ints. "1280x720 (720p)" gives (1280, 720);
     * "1280x720x3", "0x720", "-5x4", "1280x" and "" all give null. The "1280x" case fails because
     * split drops trailing empty parts.
     */
    public static Point parseSize(String size)
    {
        if(size == null)
        {
            size = "";
        }
        size = size.toLowerCase();
        size = size.toLowerCase().split(" ")[0];
        int width = -1, height = -1;

        if(size == null)
        {
            return null;
        }
        // split takes a regex, but "x" has no special meaning there, so it splits on the literal
        // letter.
        String[] wh = size.split("x");
        if(wh == null || wh.length != 2)
        {
            return null;
        }
        try {

            int tmp_width = Integer.parseInt(wh[0]);
            int tmp_height = Integer.parseInt(wh[1]);
            if(tmp_width > 0 && tmp_height > 0)
            {
                width = tmp_width;
                height = tmp_height;
            }
        }
        catch (NumberFormatException e) {
            width = -1;
            height = -1;
        }
        return (height > 0 && width > 0) ? new Point(width, height) : null;
    }

    /**
     * Shrinks r in place so its longer side is at most maxResolution, scaling the other side by
     * the aspect ratio and truncating it. Examples with 1920: 4000x2000 becomes 1920x960 and
     * 1000x4000 becomes 480x1920. Null, non-positive or already small sizes stay unchanged.
     */
    public static void clampSize(Point r, int maxResolution)
    {
        if(r == null)
        {
            return;
        }
        if(r.x > 0 && r.y > 0)
        {
            double ratio = (double)r.x / (double)r.y;
            // A square has ratio 1 and takes this branch, so 2000x2000 becomes 1920x1920.
            if(ratio >= 1)
            {
                if(r.x > maxResolution)
                {
                    r.x = maxResolution;
                    r.y = (int)(r.x * (1/ratio));
                }
            }
            else if (ratio <= 1)
            {
                if(r.y > maxResolution)
                {
                    r.y = maxResolution;
                    r.x = (int)(r.y * ratio);
                }
            }
        }
    }

    /**
     * Resolves an audio bitrate from its first token. Mode "vbr" uses the quality levels and
     * returns a full label such as "5 ( < 150 kbps)"; any other mode uses the CBR list and returns
     * "N kb/s". When the chosen list is empty (wav, flac, unknown containers, or vbr for non-mp3),
     * the raw token comes back with no unit.
     */
    public static String resolveAudioBitrate(String container, String input, String bitrate_mode)
    {
        if(bitrate_mode == null)
        {
            bitrate_mode = "";
        }
        if(input == null)
        {
            input = "";
        }
        String result = null;
        if(container == null)
        {
            container = "";
        }

        container = container.toLowerCase().trim();
        bitrate_mode = bitrate_mode.toLowerCase().trim();
        input = input.toLowerCase().trim();

        // handle input value
        input = input.split(" ")[0];

        // Any mode other than "vbr", including an empty one, takes the CBR path.
        boolean isvbr = "vbr".equalsIgnoreCase(bitrate_mode);
        List<String> bitrates = isvbr ? AudioCodecTables.qualityLevelsFor(container) : AudioCodecTables.bitratesFor(container);
        if(bitrates == null || bitrates.isEmpty())
        {
            result = input;
            return result;
        }
        // defaultBitrateIndex treats every non-"cbr" mode as vbr, so passing the normalized mode
        // keeps it on the same list as bitrates.
        int default_index = AudioCodecTables.defaultBitrateIndex(container, isvbr ? "vbr" : "cbr");
        try {
            // Parsing as float lets "5.0" match level 5 and "7.40" match "7.4 kbps".
            float bitrate  = Float.parseFloat(input);
            if(isvbr)
            {
                for(String vl : bitrates)
                {
                    // Each level label starts with its number, so "5 ( < 150 kbps)" yields 5.
                    float check = Float.parseFloat(vl.trim().split(" ")[0]);
                    if(bitrate == check)
                    {
                        result = vl;
                        return result;
                    }
                }
                // Unmatched levels fall back to level 5, the only mp3 default; without a default
                // the raw token is returned.
                result = default_index >= 0 ? bitrates.get(default_index) : input;
                return result;
            }
            // Only amr and 3gp are held to their table. The result is the table's number text, so
            // "7.40" becomes "7.4" and an unknown rate becomes "12.2".
            if("amr".equalsIgnoreCase(container) || "3gp".equalsIgnoreCase(container))
            {
                boolean isset = false;
                for(String vl : bitrates)
                {
                    float check = Float.parseFloat(vl.trim().split(" ")[0]);
                    if(bitrate == check)
                    {
                        result = vl.trim().split(" ")[0];
                        isset = true;
                        break;
                    }
                }
                if(isset == false)
                {
                    result = input;
                    if(default_index >= 0) {
                        result = bitrates.get(default_index).split(" ")[0];
                    }

                }

            }
            else
            {
                // Other CBR containers keep any numeric input unchecked, so ("mp3", "100") gives
                // "100 kb/s".
                result = input;
            }



        } catch (NumberFormatException e) {
            // Non-numeric input gets the default entry, for example ("aac", "abc", "cbr") gives
            // "160 kb/s".
            if(default_index < 0)
            {
                return input;
            }
            result = isvbr
                    ? bitrates.get(default_index)
                    : bitrates.get(default_index).split(" ")[0];

        }
        // Only CBR results get the unit; VBR results are already full labels.
        if(!isvbr)
        {
            String fmt = "%s kb/s";
            result = String.format(Locale.US, fmt, result);
        }
        return result;
    }

    /**
     * Resolves a sample rate to an exact entry of the container's list and formats it as "N Hz".
     * Unmatched or non-integer input gets the container default: ("aac", "12000") gives "44100
     * Hz", ("amr", "44100") gives "8000 Hz", and "44100.0" also falls back because it does not
     * parse as an int. Containers without a list return the raw token with no unit.
     */
    public static String resolveSampleRate(String container, String input)
    {
        if(input == null)
        {
            input = "";
        }
        String result = null;
        if(container == null)
        {
            container = "";
        }
        container = container.toLowerCase().trim();
        input = input.toLowerCase().trim();

        // need to handle only input value, not the label
        input = input.split(" ")[0];

        List<String> rates = AudioCodecTables.sampleRatesFor(container);
        // Every container that has a rate list also has its default label in it, so default_index
        // is valid whenever rates is not empty.
        int default_index = AudioCodecTables.defaultSampleRateIndex(container);
        if(rates == null || rates.isEmpty())
        {
            result = input;
            return result;
        }
        try {
            int sampleRate  = Integer.parseInt(input);
            boolean isset = false;
            for(String vl : rates)
            {
                int check = Integer.parseInt(vl.toLowerCase().trim().split(" ")[0]);
                if(sampleRate == check)
                {
                    result = vl.toLowerCase().trim().split(" ")[0];
                    isset = true;
                    break;
                }
            }
            if(isset == false)
            {
                if(default_index < 0)
                {
                    return input;
                }
                result = rates.get(default_index).toLowerCase().trim().split(" ")[0];

            }
        } catch (NumberFormatException e) {
            if(default_index < 0)
            {
                return input;
            }
            result = rates.get(default_index).toLowerCase().trim().split(" ")[0];
        }

        // result always holds the number text of a table entry here, so parseInt cannot fail.
        String fmt = "%d Hz";
        result = String.format(Locale.US, fmt, Integer.parseInt(result) );
        return result;
    }

    /**
     * Resolves a bit depth for wav or flac and formats it as "N Bit". "16" gives "16 Bit"; unknown
     * depths fall back to 24, so "32" gives "32 Bit" for wav but "24 Bit" for flac. Other
     * containers return the raw token with no unit.
     */
    public static String resolveBitDepth(String container, String input)
    {
        if(input == null)
        {
            input = "";
        }
        String result = null;
        if(container == null)
        {
            container = "";
        }
        container = container.toLowerCase().trim();
        input = input.toLowerCase().trim();
        // handle input value
        input = input.split(" ")[0];

        List<String> depths = AudioCodecTables.bitDepthsFor(container);
        // Both lossless formats list "24 Bit", so the index is valid whenever depths is not empty.
        int default_index = AudioCodecTables.defaultBitDepthIndex(container);
        if(depths == null || depths.isEmpty())
        {
            result = input;
            return result;
        }
        try {
            int bitDepth  = Integer.parseInt(input);
            boolean isset = false;
            for(String vl : depths)
            {
                int check = Integer.parseInt(vl.toLowerCase().split(" ")[0]);
                if(bitDepth == check)
                {
                    result = vl.toLowerCase().split(" ")[0];
                    isset = true;
                    break;
                }
            }
            if(isset == false)
            {
                if(default_index < 0)
                {
                    return input;
                }
                result = depths.get(default_index).toLowerCase().split(" ")[0];

            }
        } catch (NumberFormatException e) {
            if(default_index < 0)
            {
                return input;
            }
            result = depths.get(default_index).toLowerCase().split(" ")[0];

        }


        String fmt = "%d Bit";
        result = String.format(Locale.US, fmt, Integer.parseInt(result) );
        return result;
    }

    /**
     * Formats a frame rate clamped to 1 through 30. Values below 1 give "1.0 fps" and values above
     * 30 give "30.0 fps". Whole numbers gain one decimal, so "25" gives "25.0 fps", while
     * fractions keep the typed text, so "29.97" gives "29.97 fps". Empty or unparsable input gives
     * "30.0 fps".
     */
    public static String formatFrameRate(String frame_rate){
        if(frame_rate == null)
        {
            frame_rate = "";
        }
        String fps = null;
        frame_rate = frame_rate.toLowerCase().trim().split(" ")[0];


            try {
                Float val = Float.parseFloat(frame_rate);
                if(val < 1.f)
                {
                    fps = MIN_FPS_TEXT + " fps";
                }
                else if(val > 30.f)
                {
                    fps = MAX_FPS_TEXT + " fps";
                }
                else
                {
                    // A fractional value differs from its int part, so this test separates "25"
                    // from "25.5".
                    if(val.intValue() == val.floatValue())
                    {
                        fps = String.format(Locale.US, "%.1f fps", val);
                    }
                    else
                    {
                        fps = String.format(Locale.US, "%s fps", frame_rate);
                    }

                }
            } catch (NumberFormatException e) {
                fps = MAX_FPS_TEXT + " fps";
            }



        return fps;
    }

    /**
     * Null or empty input gives null. Other input gives the map from parseMediaInfo, which can be
     * empty or partial when the JSON is invalid.
     */
    public static Map<String, String> parseMediaInfoOrNull(String media_info){
        if(TextUtils.isEmpty(media_info)){
            return null;
        }
        else
        {
            return parseMediaInfo(media_info);
        }
    }

    /**
     * Writes default audio settings for the container into result_params, or into a new map when
     * it is null, and returns that map. Unsupported containers become "aac". Each supported format
     * has entries in the tables read here, so the default indices are all valid. For example,
     * "mp3" gives codec "libmp3lame", rate "44100", channel "2", mode "cbr", bitrate "128", and
     * "wav" gives codec "", rate "44100", channel "2", bit depth "24".
     */
    public static Map<String,String> fillDefaultAudioParams(String container, Map<String, String> result_params) {
        if(TextUtils.isEmpty(container))
        {
            container = "";
        }

        if(result_params == null)
        {
            result_params = new HashMap<>();
        }
        container = container.toLowerCase().trim();
        if(!AudioCodecTables.isSupportedFormat(container))
        {
            container = "aac";
        }
        result_params.put("ARG_AUDIO_FORMAT", container);
        result_params.put("ARG_AUDIO_CODEC",
                AudioCodecTables.codecNameFor(container));
        // sample rate
        int khz_index = AudioCodecTables.defaultSampleRateIndex(container);
        // Stores only the number, for example "44100" from "44100 Hz".
        result_params.put("ARG_AUDIO_SAMPLE_RATE",
                AudioCodecTables.sampleRatesFor(container).get(khz_index).split(" ")[0]);
        // channel
        int ch_index = AudioCodecTables.defaultChannelIndex(container);
        // Stores the channel count as text: "1" for mono, "2" otherwise.
        result_params.put("ARG_AUDIO_CHANNEL",
                AudioCodecTables.channelsFor(container).get(ch_index ).equalsIgnoreCase("mono") ? String.valueOf(1) : String.valueOf(2));
        // bitrate
        String value, key;
        // Lossy formats get ARG_BITRATE_MODE and ARG_BITRATE, lossless ones get
        // ARG_AUDIO_BIT_DEPTH; the other keys are left as they were in the map.
        if(AudioCodecTables.isLossless(container) == false)
        {
            result_params.put("ARG_AUDIO_IS_LOOSLESS", Boolean.toString(false));
            String bitrate_mode = "cbr";
            int br_index = AudioCodecTables.defaultBitrateIndex(container, bitrate_mode);
            value = AudioCodecTables.bitratesFor(container).get(br_index);
            result_params.put("ARG_BITRATE_MODE", bitrate_mode.toLowerCase());
            key = "ARG_BITRATE";
            // Turns a label such as "12.2 kbps" into "12.2".
            value = value.replace(" ", "").replace("kbps", "");
        }
        else
        {
            result_params.put("ARG_AUDIO_IS_LOOSLESS", Boolean.toString(true));
            int bid_index = AudioCodecTables.defaultBitDepthIndex(container);
            key = "ARG_AUDIO_BIT_DEPTH";
            String bden = AudioCodecTables.bitDepthsFor(container).get(bid_index);
            // Keeps the number, so "24 Bit" becomes "24".
            value = bden.split(" ")[0];

        }
        result_params.put(key, value);

        return result_params;
    }
}
