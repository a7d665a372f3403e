/*
 * Wraps android.util.Log at info, verbose and error level behind one switch, with null tags and
 * messages replaced first.
 */
package com.galvolix.fmpegmediaconverter.log;

import android.util.Log;

public class AppLogger {
	
	private static final String defaultTag = "AppLogger";
	
	/**
	 * While this is false, every method returns before logging.
	 */
	private static boolean enabled = true;
	
	public static void i(final String sourceName, final String logMessage) {
		if(!enabled) {
			return;
		}		
		// A null tag becomes "AppLogger" and a null message becomes an empty string before Log is
		// called.
		final String tag = sourceName == null ? defaultTag : sourceName;
		final String message = logMessage == null ? "" : logMessage;
		Log.i(tag, message);
	}
	
	public static void v(final String sourceName, final String logMessage) {
		if(!enabled) {
			return;
		}
		final String tag = sourceName == null ? defaultTag : sourceName;
		final String message = logMessage == null ? "" : logMessage;
		Log.v(tag, message);
	}
	
	public static void e(final String sourceName, final String logMessage) {
		if(!enabled) {
			return;
		}
		final String tag = sourceName == null ? defaultTag : sourceName;
		final String message = logMessage == null ? "" : logMessage;
		Log.e(tag, message);
	}
}
