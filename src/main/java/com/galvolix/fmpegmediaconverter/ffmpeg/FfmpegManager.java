/*
 * Installs a bundled ffmpeg executable for the device CPU, then runs ffmpeg commands or media
 * probes with it. Building the manager resolves the binary. A path saved in SharedPreferences is
 * reused when its SHA-1 matches the value expected for the CPU target. Otherwise the archive is
 * extracted, made executable, hashed and retried, and the new path is saved. runCommand reads that
 * saved path, puts it and -y in front of the arguments and starts the process, passing stderr
 * lines to a ProcessListener from a separate reader thread. Cancelling works through the calling
 * thread's interrupt flag, which is checked between steps.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.galvolix.fmpegmediaconverter.ffmpeg.archextractor.NativeLoader;
import com.galvolix.fmpegmediaconverter.log.AppLogger;
import com.galvolix.fmpegmediaconverter.support.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FfmpegManager {

    /**
     * Every value that getCpuTarget returns is in this list, and extractBinary falls back to
     * armeabi-v7a for any other value.
     */
    private static final List<String> SUPPORTED_ABIS = Arrays.asList("armeabi-v7a", "arm64");

    /**
     * Shared instance, which getInstance replaces whenever its binary path is empty or its file is
     * gone.
     */
    private static FfmpegManager instance;
    private SharedPreferences prefs;

    /**
     * Path chosen during construction; it is null when the install failed or was cancelled.
     */
    private String binaryPath;

    /**
     * The whole install runs synchronously here, so a getInstance call that creates the manager
     * blocks until extraction and hashing finish.
     */
    private FfmpegManager(final Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        initPath(context);
    }

    /**
     * Every long step checks the calling thread's interrupt flag and returns null once it is set.
     */
    private boolean isCancelled() {
        return Thread.currentThread().isInterrupted();
    }

    private int execute(List<String> cmds, final ProcessListener listener) throws IOException {
        return runProcess(cmds, listener);
    }

    public static FfmpegManager getInstance(Context context) {
        // Rebuilding reruns the checksum check and, if needed, the install.
        boolean recreate = instance == null || TextUtils.isEmpty(instance.getBinaryPath())  || !new File(instance.getBinaryPath()).exists();

        if (recreate) {
            instance = new FfmpegManager(context);
        }
        return instance;
    }

    private File extractBinary (Context context, String arch, String binaryName) {
        if (isCancelled()) return null;
        // A null or unknown arch is replaced, so the archive entry looked up below is always one
        // of the two supported names.
        if (arch ==null || !SUPPORTED_ABIS.contains(arch.trim().toLowerCase())) {
            arch = "armeabi-v7a";
        }
        int status=255;
        String libraryName = "lcodecs.so";
        AppLogger.i("Extract:ExtractArchive:", "Start...");
        try {
            // The work dir is wiped first, so leftovers from an earlier extraction cannot be
            // picked up by the directory scan below.
            File cacheDir = context.getDir("FmpegMgr", Context.MODE_PRIVATE);
            File workDir = new File(cacheDir, "bin");
            FileUtils.deleteRecursively(workDir.getPath());

            try {
                if (isCancelled()) return null;
                workDir.mkdirs();
                status = NativeLoader.extractFromAssets(context.getAssets(), libraryName, workDir.getAbsolutePath());
            } catch (Throwable th) {
                FileUtils.deleteRecursively(workDir.getPath());
                AppLogger.i("Extract:ExtractArchive:", "Failed: " + th.getMessage());

                status = 2;
            }

            if (isCancelled()) return null;

            AppLogger.i("Extractt:IsInterrupted", "" + (isCancelled()));
            String targetPath = null;
            AppLogger.i("Extract:ExtractArchive:", "Done with code: " + status);
            boolean isRenamed = false;
            String resultPath;
            // 0 and 1 mean the archive was extracted; 2 and 8 leave a work dir to clean up
            switch (status) {
                case 8:
                    FileUtils.deleteRecursively(workDir.getPath());
                    resultPath=null;
                    break;
                case 0:
                case 1:
                    // targetPath starts as the renamed target. If renameTo fails it points at the entry
                    // where it lies, which is still used if it can execute.
                    targetPath = new File(workDir, binaryName).getAbsolutePath();
                    File[] fList = workDir.listFiles();
                    // Only the entry named after arch is kept, and every other entry is deleted.
                    // Example: arch arm64 with entries arm64 and armeabi-v7a leaves workDir/ffmpeg
                    // and removes armeabi-v7a.
                    for (File f : fList) {
                        if (arch.equalsIgnoreCase(f.getName())) {
                            AppLogger.i("Extract:Target", arch + ", " + f.getName());
                            isRenamed = f.renameTo(new File(targetPath));
                            if (!isRenamed) {
                                targetPath = f.getAbsolutePath();
                            }
                            // From here on, isRenamed means the file can run: it was already
                            // executable, or setExecutable for all users succeeded.
                            isRenamed = new File(targetPath).canExecute();
                            isRenamed = isRenamed || new File(targetPath).setExecutable(true, false);
                            AppLogger.i("Extract:Target:Rename", "" + isRenamed);
                        } else {
                            AppLogger.i("Extract:", arch + ", " + f.getName());
                            FileUtils.deleteRecursively(f.getPath());
                        }
                    }

                    if (isCancelled()) return null;
                    // If no entry matched arch, isRenamed stays false and the whole work dir is
                    // removed.
                    if (isRenamed) {
                        AppLogger.i("ExtractNative::", "finished...");
                        resultPath=targetPath;
                    } else {
                        FileUtils.deleteRecursively(workDir.getPath());
                        AppLogger.i("ExtractNative::", "failed...");
                        resultPath=null;
                    }
                    break;
                case 2:
                    FileUtils.deleteRecursively(workDir.getPath());
                    resultPath=null;
                    break;
                // Any other status returns null and leaves the work dir in place.
                default:
                    resultPath=null;
                    break;
            }
            return resultPath == null ? null : new File(resultPath);
        } catch (Throwable th){
            return null;
        }
    }

    private String installBinary(Context context, final String binaryName) {
        // Makes up to five attempts, 200 ms apart, while count runs from 0 to 4.
        int count = 0;
        do {
            if (isCancelled()) return null;

            try {
                AppLogger.i("Extract:CpuTarget::", getCpuTarget());
                String arch = getCpuTarget();
                File file = extractBinary(context, arch, binaryName);
                if (isCancelled()) return null;
                if (file != null) {
                    if (isCancelled()) return null;
                    // Sets full permissions through a chmod child process and waits for it to
                    // finish before hashing.
                    Runtime.getRuntime().exec("chmod 777 " + file.getAbsolutePath()).waitFor();
                    if (isCancelled()) return null;
                    String checksum = sha1OfFile(file.getAbsolutePath());

                    // On the fifth attempt, when count is 4, the path is returned even if the hash
                    // differs, as long as extraction produced a file.
                    boolean isLast = count + 1 >= 5;
                    String expected = expectedChecksum(arch);
                    if (isCancelled()) return null;
                    AppLogger.i("CompareNative::", expected + ", " + checksum);
                    // expected is never null, while checksum is null when hashing fails, so a
                    // failed hash counts as a mismatch.
                    if (expected.equalsIgnoreCase(checksum) || isLast) {
                        return file.getAbsolutePath();
                    }
                }
            } catch (Throwable th) {
                // Errors are only logged, and the loop goes on to the delay and the next attempt.
                AppLogger.e("FmpegMgr", "installBinary failed: " + th.getLocalizedMessage());
            }

            if (isCancelled()) return null;
            try {
                // Catching InterruptedException clears the interrupt flag, so it is set again for
                // the checks that follow to see a cancel that lands during this sleep.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            if (isCancelled()) return null;
        } while (++count < 5);
        return null;
    }

    /**
     * Maps the CPU target to the SHA-1 the extracted binary must have. Every arch other than
     * arm64, null included, gets the second value.
     */
    private static String expectedChecksum(final String arch) {
        int caseIndex = -1;
        String normalizedArch = (arch == null ? "" : arch).toLowerCase().trim();
        // The hash case still checks equals, so only an exact trimmed, lowercased "arm64" selects
        // caseIndex 0.
        switch (normalizedArch.hashCode()) {
            case 93084186:
                if (normalizedArch.equals("arm64")) {
                    caseIndex = 0;
                }
                break;
            default:
                break;
        }

        switch (caseIndex) {
            case 0:
                return "3586927042b7156a303d4858a60ec12927b2c77f";
            default:
                return "0134052db7c09998d98446e0f0ff5a4ae337d971";
        }
    }

    /**
     * Runs the arguments directly, without a shell, forwards stderr lines to listener and returns
     * the exit code. Throws on a null or empty list.
     */
    private int runProcess(final List<String> commands, final ProcessListener listener) throws IOException {
        if (commands == null || commands.isEmpty()) {
            throw new IllegalArgumentException("cmds list is empty");
        }
        // Stays 1 when the wait is interrupted, so an interrupted run reports 1 both to onExit and
        // to the caller.
        int result = 1;
        String[] cmdarray = new String[commands.size()];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < commands.size(); i++) {
            // Formatting with %s turns a null argument into the text null, so ProcessBuilder never
            // receives a null element.
            cmdarray[i] = String.format(Locale.US, "%s", commands.get(i));
            sb.append(cmdarray[i]).append(' ');
        }
        // This upper-cased copy is used only to name the stderr reader thread.
        String description = sb.toString().toUpperCase(Locale.ENGLISH);
        ProcessBuilder builder = new ProcessBuilder(cmdarray);
        if (listener != null) {
            // listener first gets the space-joined command line, trailing space included, before the
            // process starts.
            listener.onOutput(sb.toString());
        }
        Process process = builder.start();
        if (listener != null) {
            // onStart receives the live Process after it starts and before its output is read.
            listener.onStart(process);
        }
        // stderr is read on its own thread, so onOutput for process lines runs off the caller's
        // thread, while onStart and onExit run on the caller's thread.
        StreamReader stderrReader = new LogForwarder(description + "*", process.getErrorStream(), listener);
        stderrReader.start();
        try {
            AppLogger.i("Shell::", "Wait for Process");
            result = process.waitFor();
            AppLogger.i("Shell::", "Process finished");
        } catch (InterruptedException e) {
            // On interrupt, the child process is destroyed, the flag is set again for callers and
            // the reader thread is interrupted.
            process.destroy();
            Thread.currentThread().interrupt();
            try {
                stderrReader.interrupt();
            } catch (Throwable th) {
            }
            AppLogger.i("Shell::", "Processed Interrupted: " + e.getMessage());
        }
        try {
            long now = System.currentTimeMillis();
            AppLogger.i("Shell::", "Wait for stderrReader: " + now);
            // Gives the reader up to 200 ms to deliver its last lines before onExit. If the
            // interrupt flag was set again above, join throws at once and the wait is skipped.
            stderrReader.join(200);
            long after = System.currentTimeMillis();
            AppLogger.i("Shell::", "stderrReader is Dead: " + after + ":" + (200 + now));
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            AppLogger.i("Shell::", "Failed Wait for stderrReader");
        }
        AppLogger.i("Shell::", "Result code: " + result);
        if (listener != null) {
            listener.onExit(result);
        }
        return result;
    }

    /**
     * Returns the lowercase hex SHA-1 of the file, or null for an empty or missing path or any
     * read error.
     */
    private static String sha1OfFile(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return null;
        }
        try (InputStream is = new BufferedInputStream(new FileInputStream(filePath))) {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            while (true) {
                bytesRead = is.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                digest.update(buffer, 0, bytesRead);
            }
            Formatter formatter = new Formatter();
            for (byte b : digest.digest()) {
                // Each byte becomes two zero-padded hex digits, so the 20-byte digest gives 40
                // characters.
                formatter.format("%02x", b);
            }
            return formatter.toString();
        } catch (Exception ex) {
            return null;
        }
    }

    private void initPath(Context context) {
        this.binaryPath = resolveBinary(context);
    }

    private static boolean isApi21OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Picks the arch name to extract; each branch returns one of the two supported names, with
     * armeabi-v7a as the fallback.
     */
    private static String getCpuTarget() {
        String abi = NativeLoader.getCPUABI();
        if (abi == null) {
            abi = "";
        }

        for (String availableABI : SUPPORTED_ABIS) {

            // This is a prefix match, so a reported arm64-v8a selects arm64 here.
            if (abi.trim().startsWith(availableABI)) {

                if ("arm64".equals(abi) && !isApi21OrAbove()) {
                    return "armeabi-v7a";

                } else {
                    return availableABI;
                }
            }
        }

        // Used only when the native ABI matched neither supported name.
        if (Build.CPU_ABI != null) {

            if (Build.CPU_ABI.toLowerCase().equals("arm64-v8a")) {
                return isApi21OrAbove() ? "arm64" : "armeabi-v7a";

            } else if (Build.CPU_ABI.toLowerCase().contains("armeabi")) {
                return "armeabi-v7a";
            }

        }
        return "armeabi-v7a";
    }

    /**
     * Decides which binary path to use and records it under NATIVE_PATH, which runCommand reads
     * later.
     */
    private String resolveBinary(Context context) {
        final SharedPreferences.Editor editor = prefs.edit();
        final File binsDir = context.getDir("bin", Context.MODE_PRIVATE);
        final File ffmpegFile = new File(binsDir, "ffmpeg");
        // A file named ffmpeg in the app's bin dir is always removed, and a saved path pointing at
        // it is dropped, so only copies extracted elsewhere can be reused.
        if (ffmpegFile.exists()) {
            FileUtils.deleteRecursively(ffmpegFile.getPath());
        }
        String location = prefs.getString("NATIVE_PATH", "");
        
        if(!TextUtils.isEmpty(location)){
	        if(ffmpegFile.getPath().equals(new File(location).getPath())){
	        	editor.remove("NATIVE_PATH").commit();
	        	location = "";
	        }
        }

        if (isCancelled()) return null;

        // An empty or missing location hashes to null and so leads to a fresh install.
        String checksum = sha1OfFile(location);
        String expected = expectedChecksum(getCpuTarget());
        if (isCancelled()) return null;
        AppLogger.i("CompareNative1::", expected + ", " + checksum);
        if (expected.equalsIgnoreCase(checksum)) {
            return location;
        }
        AppLogger.i("Extract::", "delete old file: " + location);
        FileUtils.deleteRecursively(location);
        final String installedPath = installBinary(context, "ffmpeg");
        // The install result is saved whether or not it succeeded, and it is also what this method
        // returns.
        editor.putString("NATIVE_PATH", installedPath);
        editor.commit();
        return installedPath;
    }

    /**
     * Runs a command with the installed binary and returns its exit code.
     */
    public int runCommand(final FfmpegCommand command, final ProcessListener processObserver) throws IOException {
        if (command == null) {
            throw new IllegalArgumentException("command is null");
        }
        final List<String> commandChain = command.getArgs();
        if (commandChain == null || commandChain.isEmpty()) {
            throw new IllegalArgumentException("commandChain is null");
        }
        // The saved preference, not binaryPath, supplies the executable.
        final String bin = prefs.getString("NATIVE_PATH", "");
        // The list is edited in place. Example: [-i, /a.mp4, /b.mp3] becomes [bin, -y, -i, /a.mp4,
        // /b.mp3]. Running the same command again changes nothing, because bin is already first
        // and -y is already present.
        if (commandChain.get(0).equals("./ffmpeg")) {
            commandChain.remove(0);
        }
        if (!bin.equals(commandChain.get(0))) {
            commandChain.add(0, bin);
        }
        // -y goes right after the binary unless it already appears anywhere in the list.
        if (!commandChain.contains("-y")) {
            commandChain.add(1, "-y");
        }

        return execute(commandChain, processObserver);
    }

    /**
     * Fills targetInfo from ffmpeg's report for a command that has only -i. The exit code is not
     * checked, so a field left null means its line was never seen.
     */
    public MediaInfo probe(final MediaInfo targetInfo) throws IOException {		
    	final FfmpegCommand.Builder commandBuilder = new FfmpegCommand.Builder();
    	commandBuilder.addOption("-i", new File(targetInfo.source).getAbsolutePath());
    	final ProcessOutputParser parser = new ProcessOutputParser(targetInfo);
    	runCommand(commandBuilder.build(), parser);
    	return targetInfo;
    }

    public String getBinaryPath(){
        return binaryPath;
    }
    
    /**
     * Connects the reader thread to a ProcessListener by passing each stderr line to onOutput.
     */
    private class LogForwarder extends StreamReader implements StreamReader.LineListener {
        
    	private ProcessListener observer;

        LogForwarder(String name, InputStream is, ProcessListener processObserver) {
            super(name, is);
            this.observer = processObserver;
        }
        
        @Override
        public void onLine(String line) {        	
        	if(this.observer != null) {
        		this.observer.onOutput(line);
        	}
        }
    }
    
    /**
     * Reads ffmpeg's input report line by line into the shared MediaInfo; onOutput lowercases and
     * trims each line before parsing it.
     */
    private class ProcessOutputParser extends ProcessListener {
    	
    	private MediaInfo info;
    	private int exitCode;
    	
    	public ProcessOutputParser(final MediaInfo info) {
    		this.info = info;
    	}
    	
    		/**
    		 * Joins codec, sample rate, channel layout and bitrate with commas, in that order.
    		 * Example: "aac (lc) (mp4a / 0x6134706d), 44100 hz, stereo, fltp, 265 kb/s" gives
    		 * "aac,44100 hz,stereo,265 kb/s".
    		 */
    		private String parseAudioInfo(final String audioLine) {
    			String info = null;
        		if(!TextUtils.isEmpty(audioLine) && audioLine.contains("audio:")) {        			
        			String clearedLine =  audioLine.trim();     			
        			if(clearedLine.length() < 6) {
        				return null;
        			}
        			
        			// The offset 6 skips the length of "audio:".
        			String audioInfo = clearedLine.substring(clearedLine.indexOf("audio:")+6).trim();
        			
        			String[] parts = audioInfo.split(",");        			
        			String name = parts[0].trim().split(" ")[0].trim();
        			
        			String sampleRate = null;
        			Pattern findSampleRatePattern = Pattern.compile("([ ]*[\\d.]*[ ]*)(hz)",Pattern.MULTILINE);
        			Matcher sampleRateMatcher = findSampleRatePattern.matcher(audioInfo);
        			if(sampleRateMatcher.find()) {
        				sampleRate = sampleRateMatcher.group(0).trim();
        			}
        			
        			// Any layout whose text does not contain stereo is reported as mono.
        			String channel = audioInfo.toLowerCase().contains("stereo") ? "stereo" : "mono";
        			String bitrate = null;
        			Pattern findBitratePattern = Pattern.compile("([ ]*[\\d.]*[ ]*)(kb\\/s)",Pattern.MULTILINE);
        			Matcher bitrateMatcher = findBitratePattern.matcher(audioInfo);        			
        			if(bitrateMatcher.find()) {
        				bitrate = bitrateMatcher.group(0).toLowerCase().trim();
        			}
        			// A missing part becomes the text null, and no part holds a comma, so onOutput
        			// always splits this back into four values.
        			info = name+","+sampleRate+","+channel+","+bitrate;
        		}
        		return info;
        }
    	
    	
    	/**
    	 * Turns h:m:s text into milliseconds. Example: 00:00:13.41 gives (0*3600 + 0*60 + 13.41) *
    	 * 1000 = 13410. Fewer than three fields, or non-numeric text, give -1.
    	 */
    	private double parseDuration(final String durationText) {
        	double timestamp = -1.0;
        	String line = durationText == null ? "" : durationText;
        	String[] parts = line.split(":");   
        	if(parts.length < 3) {
        		return timestamp;
        	}
        	try {
        	    double hours = Double.parseDouble(parts[0]) * 60 * 60;
        	    double minutes = Double.parseDouble(parts[1]) * 60;
            	double seconds = Double.parseDouble(parts[2]);
            	timestamp = hours + minutes + seconds;
            	timestamp *= 1000;
        	}catch(NumberFormatException e) {
        		return -1.0;
        	}
        	return timestamp;   
        }
        
        private String parseDurationText(final String durLine) {
        	String duration = null;
        	String line = durLine.toLowerCase().trim();
        	if(!TextUtils.isEmpty(line) && line.contains("duration:")) {
        		// The lookbehind takes only the digits, colons and dots after "duration:", so
        		// "duration: n/a" yields an empty string.
        		final Pattern durationPattern = Pattern.compile("(?<=duration:)[ ]*[\\d:.]*", Pattern.MULTILINE);
        		Matcher matcher = durationPattern.matcher(line);
        		if(matcher.find()) {
        			duration = matcher.group(0).replace("duration:", "").trim();
        		}
        	}
        	return duration;
        }
        
        private String parseVideoInfo(final String videoLine) {
        	String info = null;
    		if(!TextUtils.isEmpty(videoLine) && videoLine.contains("video:")) {        			
    			if(videoLine.length() < 6) {
    				return null;
    			}    			
    			int videoInfoPosition = videoLine.indexOf("video:")+6;    			
    			String videoInfo = videoLine.substring(videoInfoPosition).trim();
    			String[] commaStrings = videoInfo.split(",");    			
    			String name = commaStrings[0].trim().split(" ")[0].trim();
    			
    			String resolution = null;
    			// Needs at least two digits on each side of x and a first character other than 0,
    			// so 1080x1920 matches and a hex tag such as 0x31637661 does not.
    			Pattern resolutionPattern = Pattern.compile("(\\b[^0]\\d+x[^0]\\d+\\b)", Pattern.MULTILINE);
    			Matcher resolutionMatcher = resolutionPattern.matcher(videoInfo);
    			if(resolutionMatcher.find()) {        				
    				resolution = resolutionMatcher.group(0).trim();
    			}
    			
    			String bitrate = null;
    			Pattern bitratePattern = Pattern.compile("[ ]*[\\d.]*[ ]*(kb\\/s)", Pattern.MULTILINE);
    			Matcher bitrateMatcher = bitratePattern.matcher(videoInfo);
    			if(bitrateMatcher.find()){
    				bitrate = bitrateMatcher.group(0).toLowerCase().trim();
    			}
    			
    			String frameRate = null;
    			Pattern frameRatePattern = Pattern.compile("([ ]*[\\d.]*[ ]*)(fps)", Pattern.MULTILINE);
    			Matcher frameRateMatcher = frameRatePattern.matcher(videoInfo);
    			if(frameRateMatcher.find()) {
    				frameRate = frameRateMatcher.group(0).toLowerCase().trim();
    			}
    			            			
    			// Example: the video sample below gives "h264,1080x1920,6533 kb/s,30 fps", and a
    			// missing part becomes the text null.
    			info = name + "," + resolution + ","+ bitrate + ","+ frameRate;
    		}
    		return info;
        }
    	
    	@Override
        public void onExit(final int exitCode) {
        	this.exitCode = exitCode;
        }

		@Override
        public void onStart(final Process process) {
        	super.onStart(process);
        }

		@Override
		public void onOutput(final String outputLine) {
			AppLogger.i("Shell::ClipInfo::", outputLine);
			
			String line = outputLine == null ? "" : outputLine;
        	line = line.toLowerCase().trim();       	

            // The branches exclude one another, so each line is read as duration, video or audio,
            // and the first match wins.
            if (line.contains("duration:")) {
            	String duration = parseDurationText(line);
            	info.duration = duration;
            	// durationMs is -1 when the text could not be parsed.
            	info.durationMs = (long)parseDuration(duration);

                AppLogger.i("Shell::VideoInfo::duration: ", duration + ", "+ info.durationMs);
                //sample: Duration: 00:00:13.41, start: 0.000000, bitrate: 6805 kb/s
            } else if (line.contains(": video:")) {
            	String vidInfo = parseVideoInfo(line);
				AppLogger.i("Shell::VideoInfo: ", vidInfo);
				if(vidInfo != null) {
					String[] params = vidInfo.split(",");
					info.videoCodec = params[0]; 
					info.resolution = params[1];
					info.videoBitrate = params[2];
					info.frameRate = params[3];
				}
				//sample: Stream #0:0(und): Video: h264 (High) (avc1 / 0x31637661), yuv420p, 1080x1920 [SAR 1:1 DAR 9:16], 6533 kb/s, 30 fps, 30 tbr, 90k tbn, 60 tbc (default)
            } else if (line.contains(": audio:")) {
            	String audInfo = parseAudioInfo(line);
            	AppLogger.i("Shell::AudioInfo: ", audInfo);
            	if(audInfo != null) {
            		String[] params = audInfo.split(",");
            		info.audioCodec = params[0];
            		info.sampleRate = params[1];
            		info.channels = params[2];
            		info.audioBitrate = params[3];
            	}
            	//sample: Stream #0:1(und): Audio: aac (LC) (mp4a / 0x6134706D), 44100 Hz, stereo, fltp, 265 kb/s (default)
            }

            // Stream Rotation
            final Pattern rotationPattern = Pattern.compile("rotate[ ]*:[ ]*[\\d+-]*", Pattern.MULTILINE);
            final Matcher rotateMatcher = rotationPattern.matcher(line);
            // Checked on every line, whatever the branch above did. Example: "rotate          :
            // 90" becomes "rotate:90", which sets rotation to 90.
            if(rotateMatcher.find()) {            	
            	String rotationLine = rotateMatcher.group(0).replaceAll(" ", "").trim();            	
            	String[] rotateInfo = rotationLine.split(":");             	
            	if(rotateInfo.length >= 2) {
            		info.rotation = rotateInfo[1].trim();
            		AppLogger.i("Shell::VideoInfo::rotate: ", info.rotation);
            	}
            }
		}
    }
}
