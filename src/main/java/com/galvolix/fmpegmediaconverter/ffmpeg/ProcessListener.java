/*
 * Callbacks for a running process that do nothing by default, so subclasses override only the
 * events they need.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

public class ProcessListener {

    public void onExit(int exitCode) {
    }
    
    public void onStart(Process process) {
    }
    
    public void onOutput(final String line) {
    	
    }
}
