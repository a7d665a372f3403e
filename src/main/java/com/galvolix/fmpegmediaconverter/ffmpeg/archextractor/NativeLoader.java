/*
 * Loads the native library "extrnative" once, on first use of the class, and exposes static native
 * calls that extract a named asset into a directory (through a given AssetManager or without one)
 * and report the device's CPU ABI and CPU features.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg.archextractor;

import android.content.res.AssetManager;

import com.galvolix.fmpegmediaconverter.log.AppLogger;

public class NativeLoader{
    static {
        System.loadLibrary("extrnative");
        AppLogger.v("ExtractNativeLoad::", "loaded");
    }

    public static final long DEFAULT_IN_BUF_SIZE = 16 * 1024 * 1024;

    /*extracts asset to dir*/
    static public native int extract(
            final String assetName,
            final String extractTo
    );

    /*extract asset of generic asset manager, like
     * getActivity().getAssets()
     * */
    static public native int extractFromAssets(
            AssetManager assetManager,
            final String assetName,
            final String extractTo

    );

    static public native String getCPUABI();

    static public native String getCPUFeatures();

}
