/*
 * Drives a single media conversion screen. It reads a command and output settings from its launch
 * intent and starts a foreground ConvertService with those extras. It then registers as the
 * service's listener, receives status, title and progress callbacks, and switches between the
 * progress, failure and success layouts. If a conversion is already running, it reattaches to the
 * service instead of starting another, and takes the title and ad ids from the service's stored
 * start intent. Banner and interstitial ads load only when an id is present and a network is
 * connected. Closing returns to the parent class carried by the service's start intent, or to the
 * app's launcher, when this screen is the task root.
 */
package com.galvolix.fmpegmediaconverter.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.log.AppLogger;
import com.galvolix.fmpegmediaconverter.service.ConvertService;
import com.galvolix.fmpegmediaconverter.support.AdHelper;
import com.galvolix.fmpegmediaconverter.support.FileUtils;
import com.galvolix.musicplayerdialog.PlayerDialogFragment;
import com.galvolix.videoplayer.player.VideoPlayer;
import com.media.util.core.MediaTypes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * Activity to process conversion for media files.
 */
public class ConverterActivity extends ToolbarActivity implements View.OnClickListener,
        ConvertService.ProcessListener {

    private boolean hasHandledIntent = false;
    /**
     * Set only by onComplete; playOutput and shareOutput read it once the success layout is
     * showing.
     */
    private String outputPath;
    private Button closeButton;
    /**
     * Records whether FLAG_KEEP_SCREEN_ON is set, so acquire and release change the window flag at
     * most once per resume/pause pair.
     */
    private boolean keepScreenOn;
    private AdView bannerAd;
    /**
     * The default listener resets this to null when loading fails, so a later loadInterstitialAd
     * call can build a new ad.
     */
    private InterstitialAd interstitialAd;
    /**
     * True between onStop and onStart; showInterstitialAd checks it so an ad is not shown while
     * the screen is stopped.
     */
    private boolean inBackground = false;
    private Button cancelButton, runInBackgroundButton;
    private Button playButton;
    private Button shareButton;
    private LinearLayout progressContent;
    private LinearLayout convertOptions;
    private LinearLayout successOptions;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView statusText;
    private TextView timeText;
    /**
     * Rebuilt by prepareHomeIntent before each use.
     */
    private Intent homeIntent;

    /**
     * Builds a banner only when the intent carries a non-empty ARG_BANNER_ID and a network is
     * connected. Otherwise bannerAd keeps its previous value, and the lifecycle hooks skip it
     * while it is null.
     */
    private void setupBannerAd(Intent i) {
        if (i == null) {
            return;
        }
        String bannerId = i.getStringExtra("ARG_BANNER_ID");
        if (TextUtils.isEmpty(bannerId) || !isNetworkAvailable()) {
            return;
        }
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(bannerId);

        // Add the banner to the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        FrameLayout nativeParent = findViewById(R.id.native_parent);
        // Clearing the container first leaves a single banner when handleIntent runs again, for
        // example after a permission result.
        nativeParent.removeAllViews();
        nativeParent.addView(bannerAd, params);
        loadBannerAd();
    }

    private void loadBannerAd() {
        AdHelper.loadAd(bannerAd, null);
    }

    /**
     * This resets the screen to the in-progress state at 0%. Run in background is shown only when
     * some activity resolves the home intent, because that button launches it. Cancel stays
     * disabled until registerServiceListener enables it.
     */
    private void resetProgressUi() {
        prepareHomeIntent();
        ComponentName name = homeIntent.resolveActivity(getPackageManager());
        if (name != null) {
            runInBackgroundButton.setVisibility(View.VISIBLE);
        } else {
            runInBackgroundButton.setVisibility(View.GONE);
        }
        statusText.setText("");
        progressContent.setVisibility(View.VISIBLE);
        convertOptions.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        successOptions.setVisibility(View.GONE);

        cancelButton.setEnabled(false);
        progressBar.setProgress(0);
        percentText.setText(String.format(Locale.ENGLISH, "%d%%", 0));
        timeText.setText(String.format(Locale.ENGLISH, "%s / %s", "---", "---"));
    }

    /**
     * Detaches this activity from ConvertService callbacks and disables Cancel; the null check
     * tolerates a call made before onCreate has bound the button.
     */
    private void unregisterServiceListener() {
        ConvertService.unregisterListener(this);
        if (cancelButton != null) {
            cancelButton.setEnabled(false);
        }
    }

    /**
     * The listener is registered before the service starts so the first callbacks reach this
     * screen. The whole extras bundle of this activity's intent, including the command and ad ids,
     * is handed to the service.
     */
    private void startConvertService() {
        registerServiceListener();
        Intent startIntent = ConvertService.createStartIntent(this, getIntent().getExtras());
        ContextCompat.startForegroundService(this, startIntent);
    }

    /**
     * Chooses the viewer from the media type MediaTypes reports for outputPath: the in-app music
     * player dialog, the in-app video player, or whatever app handles the generic view intent
     * built by FileUtils.
     */
    private void playOutput() {
        AppLogger.i("MimeType", MediaTypes.getMimeType(outputPath));
        switch (MediaTypes.getMediaType(outputPath)) {
            // audio
            case 2: {
                PlayerDialogFragment.showPlayerForPath(this, outputPath);
                break;
            }
            // video
            case 3: {
                VideoPlayer.startVideo(this, outputPath, outputPath);
                break;
            }

            default:
                startActivity(FileUtils.createViewIntent(this, outputPath));
                break;

        }

    }

    /**
     * Same as createConvertIntentWithBeep with playEndBeep set to true.
     */
    public static Intent createConvertIntent(Context context, Class<?> parentActivityClass, FfmpegCommand cmd,
                                             String outputPath, long outputDuration, String notificationTitle,
                                             @DrawableRes int notificationIconId, String bannerId, String interstitialId) {
        return createConvertIntentWithBeep(context, parentActivityClass, cmd, outputPath, outputDuration,
                notificationTitle, notificationIconId, true, bannerId, interstitialId);
    }

    /**
     * Packs every argument into extras under the ARG_ keys that handleIntent, closeAndReturn and
     * the ad loaders read back. The parent class travels as a Serializable extra, and the command
     * is restored with getParcelableExtra.
     */
    public static Intent createConvertIntentWithBeep(Context context, Class<?> parentActivityClass, FfmpegCommand cmd,
                                                     String outputPath, long outputDuration, String notificationTitle,
                                                     @DrawableRes int notificationIconId, boolean playEndBeep,
                                                     String bannerId, String interstitialId) {
        Intent intent = new Intent(context, ConverterActivity.class);
        intent.putExtra("ARG_COMMAND", cmd);
        intent.putExtra("ARG_OUT_PATH", outputPath);
        intent.putExtra("ARG_OUT_DURATION", outputDuration);
        intent.putExtra("ARG_PARENT_CLASS", parentActivityClass);
        intent.putExtra("ARG_PROCESS_TITLE", notificationTitle);
        intent.putExtra("ARG_NOTIF_ICON_ID", notificationIconId);
        intent.putExtra("ARG_PLAY_END_BEEP", playEndBeep);
        intent.putExtra("ARG_BANNER_ID", bannerId);
        intent.putExtra("ARG_INTERSTITIAL_ID", interstitialId);
        return intent;
    }

    /**
     * Starts a load only when the intent has a non-empty ARG_INTERSTITIAL_ID, a network is
     * connected, and no ad is already loading or loaded, so repeated calls reuse the pending ad. A
     * supplied callback replaces the default listener, which does nothing but clear the field on
     * failure.
     */
    private void loadInterstitialAd(Intent i, final AdListener callback) {
        if (i == null) {
            return;
        }
        String interId = i.getStringExtra("ARG_INTERSTITIAL_ID");
        if (TextUtils.isEmpty(interId) || !isNetworkAvailable()) {
            return;
        }
        if (this.interstitialAd != null && (this.interstitialAd.isLoading() || this.interstitialAd.isLoaded())) {
            return;
        }
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(interId);
        this.interstitialAd.setAdListener(callback != null ? callback : new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                ConverterActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void prepareHomeIntent() {
        // An ACTION_MAIN plus CATEGORY_HOME intent targets the home screen; FLAG_ACTIVITY_NEW_TASK
        // lets it start in its own task.
        homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * All view changes are posted with runOnUiThread, so callbacks from other threads are safe to
     * route here. FAIL and NO_LEFT_SPACE_ERROR show the failure layout with only Close, and the
     * latter also raises a dialog. SUCCESS shows Play and Share, and CANCEL closes the screen.
     */
    private void handleConvertStatus(final ConvertService.ProcessStatus status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status == ConvertService.ProcessStatus.FAIL ||
                        status == ConvertService.ProcessStatus.NO_LEFT_SPACE_ERROR) {
                    statusText.setText(getString(R.string.fmc_convert_process_failed));
                    progressContent.setVisibility(View.GONE);
                    convertOptions.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                    successOptions.setVisibility(View.GONE);

                    if (status == ConvertService.ProcessStatus.NO_LEFT_SPACE_ERROR) {
                        // Show an error message to the user
                        showErrorDialog(ConverterActivity.this, R.string.fmc_no_left_space_title, R.string.fmc_no_left_space_error_msg,
                                android.R.string.ok, null, 0, null, null);
                    }

                } else if (status == ConvertService.ProcessStatus.SUCCESS) {
                    // The ad id is taken from this activity's intent when it has one, otherwise
                    // from the intent that started the service.
                    Intent in = getIntent().getStringExtra("ARG_INTERSTITIAL_ID") != null ?
                            getIntent() : ConvertService.getStartIntent();
                    // There are three cases. A loaded ad is shown at once. A loading ad gets a
                    // listener that shows it on load, replacing the default failure handler. With
                    // no ad, a new load starts using the same show-on-load listener.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        showInterstitialAd();
                    } else if (interstitialAd != null && interstitialAd.isLoading()) {
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                showInterstitialAd();
                            }
                        });
                    } else {
                        loadInterstitialAd(in, new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                showInterstitialAd();
                            }
                        });
                    }
                    statusText.setText(getString(R.string.fmc_convert_process_completed));
                    progressContent.setVisibility(View.GONE);
                    convertOptions.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    successOptions.setVisibility(View.VISIBLE);
                } else if (status == ConvertService.ProcessStatus.CANCEL) {
                    closeAndReturn();
                }
            }
        });
    }

    /**
     * Negative progress values leave the screen unchanged. Cancel stays enabled only below 100;
     * for example, progress 100 fills the bar, shows 100% and disables Cancel. The elapsed time is
     * shown against outputDuration formatted as HH:mm:ss.SS.
     */
    private void updateConvertProgress(final String time, final int progress,
                                       final long outputDuration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress >= 0) {
                    progressBar.setProgress(progress);
                    percentText.setText(String.format(Locale.ENGLISH, "%d%%", progress));
                    cancelButton.setEnabled(progress < 100);
                    timeText.setText(String.format(Locale.ENGLISH, "%s / %s", time,
                            FileUtils.formatDate("HH:mm:ss.SS", outputDuration)));
                }
            }
        });
    }

    /**
     * Nothing is shown while stopped; an already loaded ad stays loaded.
     */
    private void showInterstitialAd() {
        if (inBackground) {
            return;
        }
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Called from onCreate and after a permission result. If the service is converting, it
     * reattaches as listener, shows the running title or the generic converting text, and, unless
     * opened from the notification, shows the fmc_process_one_file toast; ads then come from the
     * service's start intent. Otherwise it requires an ARG_COMMAND extra and a launch not restored
     * from history before it loads ads and starts the service.
     */
    private void handleIntent(Intent i) {
        resetProgressUi();
        // An empty intent stands in for null, so the extra lookups below return their defaults.
        if (i == null) i = new Intent();

        if (ConvertService.isConverting()) {
            registerServiceListener();
            Intent in = ConvertService.getStartIntent();
            if (in != null) {
                statusText.setText(in.getStringExtra("ARG_PROCESS_TITLE"));
            } else {
                statusText.setText(getString(R.string.fmc_converting));
            }
            if (!i.getBooleanExtra("fromNotification", false)) {
                Toast t = Toast.makeText(getApplicationContext(),
                        getString(R.string.fmc_process_one_file),
                        Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }

            setupBannerAd(ConvertService.getStartIntent());
            loadInterstitialAd(ConvertService.getStartIntent(), null);
        } else {
            setIntent(i);
            FfmpegCommand cmd = i.getParcelableExtra("ARG_COMMAND");
            // Launches restored from recents still carry the old extras, so they are treated like
            // a missing command instead of starting the conversion again. The toast is skipped
            // when this is the task root.
            if (cmd == null || isReopened()) {
                if (!isTaskRoot()) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.fmc_invalid_command),
                            Toast.LENGTH_LONG).show();
                }
                closeAndReturn();
                return;
            }

            setupBannerAd(i);
            loadInterstitialAd(i, null);
            startConvertService();
        }


    }

    /**
     * Leaves for the home screen; this activity stays registered as listener until onDestroy.
     */
    private void runInBackground() {
        prepareHomeIntent();
        startActivity(homeIntent);
    }

    private void releaseKeepScreenOn() {
        if (keepScreenOn) {

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOn = false;

        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void acquireKeepScreenOn() {
        if (!keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOn = true;
        }
    }

    /**
     * True when the system relaunched the task from the recent-apps list.
     */
    private boolean isReopened() {
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }


    /**
     * Enabling Cancel here ties it to having a registered listener; unregisterServiceListener
     * disables it again.
     */
    private void registerServiceListener() {
        ConvertService.registerListener(this);
        cancelButton.setEnabled(true);
    }

    /**
     * Falls back to a centered toast when FileUtils returns no share intent or no installed app
     * handles it.
     */
    private void shareOutput() {
        Intent i = FileUtils.createShareIntent(this, outputPath);
        if (i != null && i.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(i,
                    getString(R.string.fmc_share_using)));
        } else {
            Toast t = Toast.makeText(getApplicationContext(),
                    getString(R.string.fmc_unable_share),
                    Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

    /**
     * Restarts this app's launcher activity with CLEAR_TOP. Nothing happens if the package has no
     * launch intent or that intent does not resolve.
     */
    private void goHome() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            return;
        }
        ComponentName name = intent.resolveActivity(getPackageManager());
        if (name != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * A single dialog is kept; each new call dismisses the previous one first.
     */
    private AlertDialog errorDialog;

    /**
     * A zero resource id means absent. A zero message aborts the call, while a zero title or
     * button id just leaves that part out. The given context is checked before building, and this
     * activity's isFinishing is checked again before showing.
     */
    public void showErrorDialog(Activity context, @StringRes int titleId,
                                @StringRes int messageId,
                                @StringRes int positiveButton,
                                DialogInterface.OnClickListener positiveClickListener,
                                @StringRes int negativeButton,
                                DialogInterface.OnClickListener negativeClickListener,
                                DialogInterface.OnDismissListener dismissListener) {
        if (context == null || context.isFinishing() || messageId == 0) {
            return;
        }

        if (errorDialog != null) {
            errorDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                .setMessage(messageId);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }

        if (positiveButton != 0) {
            builder.setPositiveButton(positiveButton, positiveClickListener);
        }

        if (negativeButton != 0) {
            builder.setNegativeButton(negativeButton, negativeClickListener);
        }
        errorDialog = builder.create();
        errorDialog.setOnDismissListener(dismissListener);

        if (!isFinishing()) {
            errorDialog.show();
        }
    }

    @Override
    public void onStatusChanged(ConvertService.ProcessStatus status) {
        handleConvertStatus(status);
    }

    @Override
    public void onTitleChanged(String title) {
        statusText.setText(title);
    }

    @Override
    public void onProgress(String time, int progress, long outputDuration) {
        updateConvertProgress(time, progress, outputDuration);
    }

    /**
     * The path is stored before switching to the success layout, so Play and Share have it when
     * they appear.
     */
    @Override
    public void onComplete(String path) {
        outputPath = path;
        handleConvertStatus(ConvertService.ProcessStatus.SUCCESS);
    }

    /**
     * The parent class is read from the service's start intent, not from this activity's intent.
     * Only as task root does this method launch something first: the parent with CLEAR_TOP, or, if
     * none is set or it cannot be started, the app's launcher via goHome. Otherwise finishing
     * reveals the activity below.
     */
    public void closeAndReturn() {
        Intent serviceIntent = ConvertService.getStartIntent();
        Class<?> parent = null;
        if (serviceIntent != null) {
            parent = (Class<?>) serviceIntent.getSerializableExtra("ARG_PARENT_CLASS");
        }


        if (isTaskRoot()) {
            boolean returnToParent = parent != null;
            if (returnToParent) {
                try {
                    Intent i = new Intent(this, parent);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    returnToParent = false;
                }
            }
            if (!returnToParent) {
                goHome();
            }
        }
        finish();
    }

    /**
     * Back goes through the same path as Close, so a task-root screen still opens the parent or
     * launcher.
     */
    @Override
    public void onBackPressed() {
        closeAndReturn();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_play) {
            playOutput();
        }
        if (id == R.id.btn_share) {
            shareOutput();
        } else if (id == R.id.btn_close) {
            closeAndReturn();
        } else if (id == R.id.btn_cancel) {
            // Disabled at once to block repeat taps. Stopping goes through the service's stop
            // intent, and a later CANCEL status closes this screen in handleConvertStatus.
            cancelButton.setEnabled(false);
            ContextCompat.startForegroundService(this, ConvertService.createStopIntent(this));
        } else if (id == R.id.btn_run_in_background) {
            runInBackground();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before handleIntent runs, because resetProgressUi writes to them;
        // this call also sets up the toolbar in ToolbarActivity.
        setContentView(R.layout.fmc_activity_converter);
        progressBar = findViewById(R.id.progress_bar);
        percentText = findViewById(R.id.tv_convert_current);
        timeText = findViewById(R.id.time_converted);
        statusText = findViewById(R.id.process_title);
        progressContent = findViewById(R.id.progress_content);
        cancelButton = findViewById(R.id.btn_cancel);
        runInBackgroundButton = findViewById(R.id.btn_run_in_background);
        closeButton = findViewById(R.id.btn_close);
        playButton = findViewById(R.id.btn_play);
        shareButton = findViewById(R.id.btn_share);
        convertOptions = findViewById(R.id.convert_options);
        successOptions = findViewById(R.id.success_options);

        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        runInBackgroundButton.setOnClickListener(this);

        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        unregisterServiceListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent is replaced here; handleIntent does not run again.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        // Keep-screen-on follows the resumed state: it is released here and taken again in
        // onResume.
        releaseKeepScreenOn();
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A grant reruns handleIntent with the current
        // intent, and anything else closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handleIntent(getIntent());
        } else {
            closeAndReturn();
        }
    }

    @Override
    protected void onResume() {
        acquireKeepScreenOn();
        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        inBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
    }
}
