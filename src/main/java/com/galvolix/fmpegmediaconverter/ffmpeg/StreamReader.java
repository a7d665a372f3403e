/*
 * Reads a stream line by line on its own thread until the stream ends or a read fails, then closes
 * it. Each line goes to the subclass's onLine when that subclass implements LineListener.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

class StreamReader extends Thread {
	
	private String name = null;
	private BufferedReader reader = null;
	private List<String> lines = null;
	private LineListener listener = null;
	
	public StreamReader(final String name, final InputStream is) {
		this.name = name;
		reader =  new BufferedReader(new InputStreamReader(is));
		// A subclass that also implements LineListener receives every line through onLine, on this
		// reader thread.
		if(this instanceof LineListener){
			listener = (LineListener)this;
		}
    }
	
	@Override
    public void run() {
		// An IOException ends the loop the same way end of stream does, and nothing is reported.
		while (true) {
            try {
            	String line = reader.readLine();
            	if(line == null){
					break;
				}
            	if(lines != null){
					lines.add(line);
				}
            	if(listener != null) {
					listener.onLine(line);
				}
			} catch (IOException e) {
				break;
			}
		}
		try {
			reader.close();
		} catch (IOException e) {
		}
    }
	
	public interface LineListener {
		public void onLine(String line);
	}
}
