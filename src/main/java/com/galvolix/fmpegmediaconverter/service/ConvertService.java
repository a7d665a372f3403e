/*
 * Runs one ffmpeg command at a time inside an Android service and reports its progress and outcome
 * through a single notification and a static list of listeners. A start intent carries the command
 * and options; handleIntent stores them, resets per-run state and calls startProcess. startProcess
 * takes a wake lock, creates the output directory, starts a worker thread and blocks until the
 * ffmpeg callback reports a start or the worker fails. Output lines are parsed for their "time="
 * value and turned into a percentage of the expected duration, which is throttled and pushed to
 * the notification and listeners. A run ends in finish (exit code or failure) or cancelConversion
 * (stop intent or destruction), and the cancelled flag keeps finish from reporting after a cancel.
 */
package com.galvolix.fmpegmediaconverter.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.activity.ConverterActivity;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegManager;
import com.galvolix.fmpegmediaconverter.log.AppLogger;
import com.galvolix.fmpegmediaconverter.support.AlertPlayer;
import com.galvolix.fmpegmediaconverter.support.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConvertService extends Service {
    /**
     * Lower-cased once so onOutput can compare it with lower-cased ffmpeg output, making the match
     * case-insensitive.
     */
    private static final String noSpaceMessage = "No space left on device".toLowerCase();

    /**
     * Extra keys read by handleIntent. ARG_COMMAND must hold a Parcelable FfmpegCommand, or the
     * start is reported to listeners as FAIL and the service stops.
     */
    public static final String ARG_COMMAND = "ARG_COMMAND";
    public static final String ARG_PLAY_END_BEEP = "ARG_PLAY_END_BEEP";
    public static final String ARG_OUT_PATH = "ARG_OUT_PATH";
    public static final String ARG_OUT_DURATION = "ARG_OUT_DURATION";
    public static final String ARG_PARENT_CLASS = "ARG_PARENT_CLASS";
    public static final String ARG_PROCESS_TITLE = "ARG_PROCESS_TITLE";
    public static final String ARG_NOTIF_ICON_ID = "ARG_NOTIF_ICON_ID";

    private static final String ACTION_START_CONVERTING = "com.galvolix.fmpegmediaconverter.START";
    private static final String ACTION_STOP_CONVERTING = "com.galvolix.fmpegmediaconverter.STOP";

    /**
     * The progress channel is created with high importance and the finish channel with default
     * importance, both lazily in createNotificationChannel.
     */
    private static final String CHANNEL_ID_MAIN = "com.galvolix.fmpegmediaconverter.PROGRESS_CHANNEL_ID";
    private static final String CHANNEL_ID_FINISH = "com.galvolix.fmpegmediaconverter.FINISH_CHANNEL_ID";
    private final IBinder binder = new ServiceBinder();
    private PowerManager.WakeLock wakeLock;
    private Thread worker;
    /**
     * Set by ffmpegListener.onStart. It is destroyed on cancel, or in finish when an error
     * occurred.
     */
    private Process process;
    private FfmpegManager ffmpegRunner;
    /**
     * Monitor for the start handshake: startProcess waits on it while starting is true, and
     * onStart or the worker's failure paths clear starting and notify.
     */
    private final Object lock = new Object();
    private FfmpegCommand command;
    private boolean starting = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set first thing in cancelConversion and checked repeatedly by finish, so a run that is being
     * cancelled is never also reported as finished.
     */
    private boolean cancelled;
    /**
     * Divisor for the progress percentage. It defaults to 1 ms when the extra is missing, so any
     * parsed time above zero clamps to 100%.
     */
    private long durationMs;
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    /**
     * Static, so isConverting() reflects the state across service instances. It becomes false when
     * a run's worker starts, and true again on finish or cancel.
     */
    private static boolean idle = true;
    private Class<?> parentClass;
    private boolean playEndBeep;
    private String outPath;
    private String processTitle;
    /**
     * True once startForeground has succeeded. While it is false, each notification update
     * rebuilds the builder and calls startForeground again instead of notify.
     */
    private boolean foreground;
    private int notifIconId;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Last accepted start intent. Because it is static, showResultNotification can recover the
     * parent class from it when this instance's parentClass is null.
     */
    private static Intent startIntent;
    /**
     * Shared across instances and copied on write, so it is iterated without locking while
     * listeners register from other threads. Null entries are skipped wherever the list is walked.
     */
    private static List<ProcessListener> listeners = new CopyOnWriteArrayList<>();
    private AlertPlayer alertPlayer;
    /**
     * lastProgress suppresses notification updates for an unchanged percentage, lastTime
     * suppresses repeated parse results, and lastUpdateMillis drives the one-second throttle. A
     * value of -1 lets the first update through.
     */
    private int lastProgress = -1;
    private String lastTime = "";
    private long lastUpdateMillis = -1;
    private int smallIconResId;
    /**
     * Set when any output line contains the no-space message. It turns a failure into
     * NO_LEFT_SPACE_ERROR for listeners, although the notification still shows FAIL.
     */
    private boolean noSpaceError = false;

    /**
     * A null bundle leaves the intent without extras, so handleIntent finds no command and reports
     * FAIL.
     */
    public static Intent createStartIntent(Context context, Bundle extra) {
        Intent intent = new Intent(context, ConvertService.class);
        intent.setAction(ACTION_START_CONVERTING);
        if (extra != null) {
            intent.putExtras(extra);
        }
        return intent;
    }

    public static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, ConvertService.class);
        intent.setAction(ACTION_STOP_CONVERTING);
        return intent;
    }

    public static Intent getStartIntent() {
        return startIntent;
    }

    public static boolean isConverting() {
        return !idle;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Resolves the launcher mipmap by name. The result is 0 if it is not found, and
        // handleIntent retries the lookup.
        smallIconResId = getResources().getIdentifier("ic_launcher", "mipmap", getPackageName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later this is a delayed fallback that puts the service into the
            // foreground if nothing has done so within four seconds.
            handler.postDelayed(foregroundTask, 4000);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. Clients observe the service through the static listener list
        // and isConverting instead.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed service cancels any running conversion. When idle, cancelConversion only
        // sets cancelled and returns.
        cancelConversion();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // With START_NOT_STICKY the system does not recreate a killed service with a null intent,
        // though handleIntent still copes with one.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Notifications are cleared only when idle, so a running conversion keeps its notification
        // after the task is swiped away.
        if (idle) {
            getNotificationManager().cancelAll();
        }
    }

    private void initAlertPlayer() {
        if (alertPlayer == null) {
            alertPlayer = new AlertPlayer(this);
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            // Cleared so the next acquireWakeLock creates a fresh lock.
            wakeLock = null;
        }
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private void handleIntent(Intent intent) {
        if (smallIconResId == 0) {
            smallIconResId = getResources().getIdentifier("ic_launcher", "mipmap", getPackageName());
        }

        // Shows the "preparing" notification before acting on the intent, so a service started on
        // O or later enters the foreground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !foreground) {
            showConvertingNotification();
        }

        // Because && binds tighter than ||, this branch covers a null intent, or a stop while
        // idle; a stop during a run falls through to cancelConversion below.
        if (intent == null || idle && ACTION_STOP_CONVERTING.equals(intent.getAction())) {
            // A null intent stops the service only when nothing is running, as does a stop.
            if (!idle) return;
            releaseWakeLock();
            handler.removeCallbacks(foregroundTask);
            stopForeground(true);
            foreground = false;
            stopSelf();
            return;
        }

        String action = intent.getAction();
        if (ACTION_START_CONVERTING.equals(action)) {
            // A start that arrives during a run is ignored; the running conversion keeps its own
            // settings.
            if (!idle) return;
            command = intent.getParcelableExtra(ConvertService.ARG_COMMAND);
            // A missing command fails before idle is changed, so isConverting stays false
            // throughout.
            if (command == null) {
                //error
                for (ProcessListener listener : listeners) {
                    if (listener == null) continue;
                    listener.onStatusChanged(ProcessStatus.FAIL);
                }
                releaseWakeLock();
                handler.removeCallbacks(foregroundTask);
                stopForeground(true);
                foreground = false;
                stopSelf();
                return;
            }

            playEndBeep = intent.getBooleanExtra(ConvertService.ARG_PLAY_END_BEEP, true);
            outPath = intent.getStringExtra(ConvertService.ARG_OUT_PATH);
            durationMs = intent.getLongExtra(ConvertService.ARG_OUT_DURATION, 1);
            parentClass = (Class<?>) intent.getSerializableExtra(ConvertService.ARG_PARENT_CLASS);
            processTitle = intent.getStringExtra(ConvertService.ARG_PROCESS_TITLE);
            notifIconId = intent.getIntExtra(ConvertService.ARG_NOTIF_ICON_ID, 0);

            if (TextUtils.isEmpty(processTitle)) {
                processTitle = getString(R.string.fmc_notif_ticker_processing);
            }

            // Published before the run starts, together with the reset of per-run state;
            // lastUpdateMillis is reset later, in onStart.
            startIntent = intent;
            noSpaceError = false;
            lastProgress = -1;
            lastTime = "";

            for (ProcessListener listener : listeners) {
                if (listener == null) continue;
                listener.onTitleChanged(processTitle);
            }

            // Blocks the calling thread until ffmpeg reports its start or the worker fails.
            startProcess();
        } else if (ACTION_STOP_CONVERTING.equals(action)) {
            cancelConversion();
        }
    }

    /**
     * Synchronized on this, the same monitor as parseProgress. PROCESSING only refreshes the
     * progress view while a run is active. Any other status ends the run: it leaves foreground,
     * sets idle, releases the wake lock, shows the result and stops the service.
     */
    private void updateNotification(ProcessStatus status, int progress) {
        synchronized (this) {
            if (remoteViews == null) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.fmc_notification_progress);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(status == ProcessStatus.PROCESSING ? CHANNEL_ID_MAIN : CHANNEL_ID_FINISH);
            }

            if (status == ProcessStatus.PROCESSING) {
                if (!idle) {
                    updateProgressNotification(progress);
                }
            } else {
                handler.removeCallbacks(foregroundTask);
                stopForeground(true);
                foreground = false;
                idle = true;
                releaseWakeLock();
                showResultNotification(status);
                stopSelf();
            }
        }
    }

    /**
     * Objects that are not a ProcessListener are ignored, and an instance already present by
     * identity is not added twice.
     */
    public static void registerListener(Object listener) {
        if (!(listener instanceof ProcessListener)) return;
        if (!isRegistered(listener)) {
            listeners.add((ProcessListener) listener);
        }
    }

    /**
     * The copy-on-write iterator walks a snapshot, so removing from the list inside the loop does
     * not disturb the iteration.
     */
    public static void unregisterListener(Object listener) {
        Iterator<ProcessListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == listener) {
                listeners.remove(listener);
                AppLogger.i("Unregister::", "removed");
            }
        }
        AppLogger.i("Unregister::", "finished: " + listeners.size());
    }

    /**
     * Compares by reference, not equals.
     */
    public static boolean isRegistered(Object listener) {
        for (ProcessListener registeredListener : listeners) {
            if (registeredListener == listener) {
                return true;
            }
        }
        return false;
    }

    /**
     * A partial wake lock keeps the CPU running with the screen off. It has no timeout and is
     * released only through releaseWakeLock on the end paths. Nothing is acquired if no
     * PowerManager is available.
     */
    private void acquireWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) return;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm == null) return;
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakeLock: ConvertService");
        wakeLock.acquire();
    }

    /**
     * Strips the last path segment to get the directory, for example "/sdcard/out/a.mp4" becomes
     * "/sdcard/out", and creates it with any missing parents. The mkdirs result is only logged.
     */
    private void ensureOutputDir() {
        String outDir = outPath;
        int lastSlash = outDir.lastIndexOf("/");
        if (lastSlash != -1) {
            outDir = outDir.substring(0, lastSlash);
        }
        if (!TextUtils.isEmpty(outDir)) {
            File dir = new File(outDir);
            if (!dir.exists()) {
                AppLogger.i("Create dir::", "" + dir.mkdirs());
            }
        }
    }

    private void startProcess() {
        acquireWakeLock();
        ensureOutputDir();
        starting = true;
        // Set before the worker starts, so a finish or failure on the worker, which sets idle
        // again, can't come before them.
        idle = false;
        cancelled = false;
        worker = new Thread(processRunnable);
        worker.start();

        // Block until the worker reports that ffmpeg has started or failed to start.
        synchronized (lock) {
            // The loop re-checks starting after each wakeup. An interrupt is swallowed and the
            // thread goes back to waiting.
            while (starting) {
                try {
                    lock.wait();
                } catch (InterruptedException ignore) {
                }
            }
        }
    }

    private long now() {
        return System.currentTimeMillis();
    }

    /**
     * Worker body. It obtains the FfmpegManager lazily and keeps it for this instance's later
     * runs. It hands the command to the manager together with ffmpegListener, whose callbacks
     * drive the start handshake and the end of the run. Any Throwable clears starting, wakes the
     * waiting startProcess and ends the run as a failure.
     */
    Runnable processRunnable = new Runnable() {
        @Override
        public void run() {
            if (ffmpegRunner == null) {
                try {
                    ffmpegRunner = FfmpegManager.getInstance(ConvertService.this);
                } catch (Throwable t) {
                    starting = false;
                    try {
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    } catch (IllegalMonitorStateException ignore) {
                    }
                    finish(true);
                    return;
                }
            }
            try {
                ffmpegRunner.runCommand(command, ffmpegListener);
            } catch (Throwable t) {
                starting = false;
                synchronized (lock) {
                    lock.notifyAll();
                }
                finish(true);
            }
        }
    };

    /**
     * Sets cancelled first so that a concurrent finish bails out. idle is re-checked after each
     * slow step: if the run ended meanwhile, the cancel stops without reporting CANCEL. Otherwise
     * it kills the process, interrupts the worker, waits up to 200 ms for it, deletes the partial
     * output, shows the CANCEL result and tells listeners.
     */
    private void cancelConversion() {
        cancelled = true;
        if (idle) return;
        if (process != null) {
            process.destroy();
        }
        if (idle) return;
        if (worker != null) {
            worker.interrupt();
            try {
                worker.join(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (idle) return;
        worker = null;
        process = null;
        FileUtils.deleteRecursively(outPath);
        // updateNotification with CANCEL already leaves foreground, sets idle, releases the wake
        // lock and stops the service, before listeners hear of it below.
        updateNotification(ProcessStatus.CANCEL, -1);
        idle = true;

        for (ProcessListener listener : listeners) {
            if (listener == null) continue;
            listener.onStatusChanged(ProcessStatus.CANCEL);
        }

        releaseWakeLock();
        handler.removeCallbacks(foregroundTask);
        stopForeground(true);
        foreground = false;
        stopSelf();
    }

    /**
     * Shows the preparing notification only if the service has not yet entered the foreground.
     */
    private Runnable foregroundTask = new Runnable() {
        @Override
        public void run() {
            if (!foreground) {
                showConvertingNotification();
            }
        }
    };

    private com.galvolix.fmpegmediaconverter.ffmpeg.ProcessListener ffmpegListener = new com.galvolix.fmpegmediaconverter.ffmpeg.ProcessListener() {
        @Override
        public void onExit(int exitCode) {
            // Any non-zero exit code counts as a failure.
            finish(exitCode != 0);
        }

        @Override
        public void onStart(Process process) {
            // Resetting to -1 lets the first progress line pass the one-second throttle at once.
            lastUpdateMillis = -1;
            ConvertService.this.process = process;
            starting = false;
            try {
                synchronized (lock) {
                    lock.notifyAll();
                }
            } catch (IllegalMonitorStateException ignore) {
            }
        }

        @Override
        public void onOutput(String output) {
            // Blank or whitespace-only lines are neither logged nor parsed.
            if (TextUtils.isEmpty(output) || TextUtils.isEmpty(output.trim())) return;
            AppLogger.i("Shell::", output);

            if (output.toLowerCase().contains(noSpaceMessage)) {
                noSpaceError = true;
            }

            parseProgress(output);
        }
    };

    /**
     * Returns early wherever cancelled is seen, so a cancel's report takes precedence. On error it
     * kills the process, then waits up to 200 ms for the worker and sets idle before updating the
     * notification. Failure deletes the output and success passes it to FileUtils.scanFile. After
     * the optional end alert, listeners are told, and the wake lock, foreground state and service
     * are released.
     */
    private void finish(boolean errorOccurred) {
        if (cancelled) return;
        lastUpdateMillis = -1;
        if (errorOccurred && process != null) {
            process.destroy();
        }
        if (cancelled) return;
        try {
            worker.join(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (cancelled) return;
        idle = true;
        if (errorOccurred) {
            updateNotification(ProcessStatus.FAIL, -1);
            //noinspection ResultOfMethodCallIgnored
            FileUtils.deleteRecursively(outPath);
        } else {
            updateNotification(ProcessStatus.SUCCESS, -1);
            FileUtils.scanFile(ConvertService.this, outPath);
        }

        playEndAlert();

        for (ProcessListener listener : listeners) {
            if (listener == null) continue;
            if (errorOccurred) {
                // Listeners receive NO_LEFT_SPACE_ERROR if the output ever mentioned no space
                // left, and FAIL otherwise.
                listener.onStatusChanged(noSpaceError ? ProcessStatus.NO_LEFT_SPACE_ERROR : ProcessStatus.FAIL);
            } else {
                listener.onComplete(outPath);
            }
        }
        releaseWakeLock();
        handler.removeCallbacks(foregroundTask);
        stopForeground(true);
        foreground = false;
        stopSelf();
    }

    /**
     * Does nothing unless the start intent allowed the beep, which is the default. Otherwise it
     * configures the alert for sound and vibration, stops on completion, and starts it.
     */
    private void playEndAlert() {
        if (!playEndBeep) return;
        initAlertPlayer();
        alertPlayer.setSoundEnabled(true);
        alertPlayer.setVibrateEnabled(true);
        alertPlayer.setStopOnCompletion(true);
        alertPlayer.refreshPlayback();
        alertPlayer.startAlert();
    }

    /**
     * Only ffmpeg status lines starting with "frame=" or "size=" are used. The lookbehind captures
     * the digits, colons and dots after "time=". For example, "time=00:00:04.00" gives 4000 ms,
     * which against a durationMs of 8000 yields 50%.
     */
    private void parseProgress(String output) {
        synchronized (this) {
            if (output == null) return;
            output = output.toLowerCase().trim();
            if (!(output.startsWith("frame=") || output.startsWith("size="))) return;
            Matcher m;
            String time;
            m = Pattern.compile("(?<=time=)[ ]*[\\d:.]*").matcher(output);
            if (!m.find()) return;
            time = m.group().trim();
            double timeMs = parseTime(time);

            // A "time=" with no digits after it, such as "N/A", gives an empty match, which
            // parseTime turns into -1.
            if (timeMs < 0) return;

            double progress = timeMs / durationMs * 100;

            // Clamps to 100 and reports the formatted total duration as the time, so listeners see
            // the full length at the end.
            if (progress > 100) {
                progress = 100;
                time = FileUtils.formatDate("HH:mm:ss.SS", durationMs);
            }

            long updateTime = now();
            // The same time as the last report is dropped, so a stalled encoder sends no duplicate
            // updates.
            if (progress < 0 || time.equalsIgnoreCase(lastTime)) return;

            // Throttle updates to one per second, except for the final one.
            if (progress != 100 && updateTime - lastUpdateMillis < 1000) return;

            lastUpdateMillis = updateTime;
            lastTime = time;

            // The cast truncates, so 49.9% is shown as 49.
            updateNotification(ProcessStatus.PROCESSING, (int) progress);

            for (ProcessListener listener : listeners) {
                if (listener == null) continue;
                listener.onProgress(time, (int) progress, durationMs);
            }
        }
    }

    // Converts an "HH:mm:ss.xx" time to milliseconds, or -1 if it cannot be parsed.
    private double parseTime(String text) {
        // Hours, minutes and seconds come from the first three parts, and extra parts are ignored.
        // For example, "01:02:03.5" gives 3600000 + 120000 + 3500 = 3723500.
        if (text == null) text = "";
        String[] parts = text.split(":");

        if (parts.length < 3) return -1;

        double milliseconds;
        try {
            milliseconds = Double.parseDouble(parts[0]) * 60 * 60 * 1000;
            milliseconds += Double.parseDouble(parts[1]) * 60 * 1000;
            milliseconds += Double.parseDouble(parts[2]) * 1000;
        } catch (NumberFormatException e) {
            milliseconds = -1;
        }
        return milliseconds;
    }

    /**
     * A channel is created only if it does not exist yet, so its importance is fixed at first
     * creation. The getNotificationManager call above also fills the field used on the last line.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId) {
        NotificationChannel channel = getNotificationManager().getNotificationChannel(channelId);
        if (channel == null) {
            final boolean main = CHANNEL_ID_MAIN.equals(channelId);
            String name = getString(main ? R.string.fmc_main_channel_name : R.string.fmc_secondary_channel_name);
            int importance = main ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
            channel = new NotificationChannel(channelId, name, importance);
            channel.enableVibration(false);
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Skips repeated percentages. Until startForeground has succeeded it rebuilds the builder and
     * calls startForeground; afterwards it calls notify with the same id 1, replacing the
     * notification. A failure is swallowed and leaves foreground false, so the next call tries
     * startForeground again.
     */
    public void updateProgressNotification(int progress) {
        if (progress == lastProgress) return;
        lastProgress = progress;
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.fmc_notification_progress);
        }

        if (!foreground || notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID_MAIN)
                    .setContent(remoteViews)
                    .setTicker(processTitle)
                    .setOngoing(true);
            foreground = false;
        }

        Intent activityIntent = new Intent(this, ConverterActivity.class);
        activityIntent.putExtra("fromNotification", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(ConverterActivity.class);
        stackBuilder.addNextIntent(activityIntent);
        // Tapping opens ConverterActivity on top of its declared parent stack, with the
        // fromNotification extra set.
        PendingIntent piProgress = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setViewVisibility(R.id.progress_content, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.finishing_content, View.INVISIBLE);
        notificationBuilder.setContentIntent(piProgress);
        // notifIconId is 0 when the start intent gave no icon.
        notificationBuilder.setSmallIcon(notifIconId);

        remoteViews.setTextViewText(R.id.title, processTitle);
        remoteViews.setTextViewText(R.id.summary, getString(R.string.fmc_notif_summary_progress));
        remoteViews.setImageViewResource(R.id.small_icon_container, smallIconResId);
        remoteViews.setTextViewText(R.id.tv_convert_current, progress + "%");
        remoteViews.setProgressBar(R.id.progress_bar, 100, progress, false);
        remoteViews.setTextViewText(R.id.tv_convert_total, "100%");
        remoteViews.setTextViewText(R.id.process_title, processTitle);

        try {
            Notification notification = notificationBuilder.build();
            if (!foreground) {
                AppLogger.i("ProcessNotification::", "startForeground: " + progress);
                startForeground(1, notification);
                foreground = true;
            } else {
                AppLogger.i("ProcessNotification::", "notify: " + progress);
                getNotificationManager().notify(1, notification);
            }

            lastUpdateMillis = now();
        } catch (Throwable ignore) {
        }
    }

    /**
     * Builds the end notification on the finish channel with the same id 1, so it replaces the
     * progress one. Success opens a chooser for the output, while FAIL and CANCEL open the parent
     * class or, failing that, the app's launch intent. Any other status leaves the texts
     * unchanged, and any Throwable is swallowed.
     */
    public void showResultNotification(ConvertService.ProcessStatus status) {
        try {
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID_FINISH);
            notificationBuilder.setContent(remoteViews);
            notificationBuilder.setSmallIcon(notifIconId);
            // parentClass can be null when this instance did not handle the start, so it is
            // recovered from the static start intent.
            if (parentClass == null && startIntent != null) {
                parentClass = (Class<?>) startIntent.getSerializableExtra(ARG_PARENT_CLASS);
            }
            Intent resultIntent;
            if (parentClass != null) {
                resultIntent = new Intent(this, parentClass);
            } else {
                resultIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            }
            if (resultIntent != null) {
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent playIntent = FileUtils.createViewIntent(this, outPath);
            // FLAG_ONE_SHOT lets the chooser intent fire only once.
            PendingIntent playPendingIntent = PendingIntent.getActivity(this, 0,
                    Intent.createChooser(playIntent, getString(R.string.fmc_open_using)),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            remoteViews.setViewVisibility(R.id.progress_content, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.finishing_content, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.small_icon_container, smallIconResId);
            switch (status) {
                case SUCCESS: {
                    notificationBuilder.setTicker(getString(R.string.fmc_notif_ticker_completed));
                    remoteViews.setTextViewText(R.id.title, getString(R.string.fmc_convert_process_completed));
                    remoteViews.setTextViewText(R.id.summary, getString(R.string.fmc_notif_summary_click_to_play));
                    notificationBuilder.setContentIntent(playPendingIntent);
                    break;
                }
                case FAIL: {
                    notificationBuilder.setTicker(getString(R.string.fmc_notif_ticker_failed));
                    remoteViews.setTextViewText(R.id.title, getString(R.string.fmc_notif_title_failed));
                    remoteViews.setTextViewText(R.id.summary, getString(R.string.fmc_notif_summary_click_here));
                    notificationBuilder.setContentIntent(resultPendingIntent);
                    break;
                }
                case CANCEL: {
                    notificationBuilder.setTicker(getString(R.string.fmc_notif_ticker_canceled));
                    remoteViews.setTextViewText(R.id.title, getString(R.string.fmc_notif_title_canceled));
                    remoteViews.setTextViewText(R.id.summary, getString(R.string.fmc_notif_summary_click_here));
                    notificationBuilder.setContentIntent(resultPendingIntent);
                    break;
                }
            }
            notificationBuilder.setAutoCancel(true);
            getNotificationManager().notify(1, notificationBuilder.build());
        } catch (Throwable ignore) {
        }
    }

    /**
     * Shows the "preparing" state with the finishing layout and tries to enter the foreground with
     * id 1. A failure is swallowed and leaves foreground false.
     */
    public void showConvertingNotification() {
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.fmc_notification_progress);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(CHANNEL_ID_MAIN);
        }
        if (!foreground || notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID_MAIN)
                    .setContent(remoteViews)
                    .setSmallIcon(smallIconResId)
                    .setTicker(getString(R.string.fmc_converting))
                    .setOngoing(true);
            foreground = false;
        }

        remoteViews.setViewVisibility(R.id.progress_content, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.finishing_content, View.VISIBLE);
        remoteViews.setImageViewResource(R.id.small_icon_container, smallIconResId);

        remoteViews.setTextViewText(R.id.title, getString(R.string.fmc_converting));
        remoteViews.setTextViewText(R.id.summary, getString(R.string.fmc_preparing));

        try {
            startForeground(1, notificationBuilder.build());
            foreground = true;
        } catch (Throwable ignore) {
        }
    }

    public class ServiceBinder extends Binder {
    }

    /**
     * PROCESSING is only ever passed to updateNotification, and NO_LEFT_SPACE_ERROR only to
     * listeners.
     */
    public enum ProcessStatus {
        SUCCESS,
        FAIL,
        NO_LEFT_SPACE_ERROR,
        CANCEL,
        PROCESSING
    }

    /**
     * Callbacks run on whichever thread triggers them; none are posted to the main handler.
     */
    public interface ProcessListener {
        void onStatusChanged(ProcessStatus status);

        void onTitleChanged(String title);

        /**
         * currentDurationText is the time parsed from ffmpeg, or the formatted total once progress
         * reaches 100, and totalDuration is durationMs.
         */
        void onProgress(String currentDurationText, int currentProgress, long totalDuration);

        void onComplete(String outPath);
    }

}
