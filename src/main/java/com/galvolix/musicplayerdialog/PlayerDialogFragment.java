/*
 * Plays one local audio file in a borderless dialog fragment that shows the title, artist, album
 * art, a seek bar and the elapsed time. A caller uses showPlayerForPath, which builds the
 * fragment, removes any earlier player dialog and adds the new one. onCreate resolves the file
 * path, onActivityCreated loads MediaStore metadata and prepares the MediaPlayer, and the first
 * onResume starts playback. play and pause share three pieces of state: the audio focus value, the
 * window's keep-screen-on flag and the repeating progress task. A player error, or a player that
 * cannot be created, releases the player, shows an error dialog that offers to open the file in
 * another app, and closes this fragment.
 */
package com.galvolix.musicplayerdialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvolix.explorer.permission.PermissionHelper;
import com.media.util.core.MediaTypes;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

public class PlayerDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener,
  MediaPlayer.OnCompletionListener {

  /**
   * Tag that showPlayer adds under and dismissExisting searches for, so a new player replaces the
   * earlier one.
   */
  private static final String MUSIC_PLAYER_DIALOG = "MusicPlayer";
  private static final String ARG_FILE_URI = "ARG_FILE_URI";
  /**
   * Request code matched in onRequestPermissionsResult to recognise the storage permission result.
   */
  private static final int STORAGE_PERMISSION_REQ_CODE = 0x01;
  /**
   * Base URI to which albumArtUri appends an album id.
   */
  private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

  private ImageView albumArtView;
  private TextView titleView;
  private TextView artistView;
  private FrameLayout playButton;
  private ImageView playIconView;
  private AppCompatSeekBar seekBar;
  private TextView timeView;
  private AlertDialog errorDialog;
  /**
   * Absolute path set in onCreate; the metadata query, player creation and the open-with intent
   * all read it.
   */
  private String filePath;
  private MediaPlayer mediaPlayer;

  /**
   * Backing buffer for formatter, which appends to it, so formatTime clears it before each use.
   */
  private StringBuilder formatBuilder;
  private Formatter formatter;

  private AudioManager audioManager;
  // -1 means no audio focus is currently held
  private int audioFocus = -1;

  /**
   * Activity stored by showPlayer; the error dialog's open-with button and the fallback toast use
   * it.
   */
  private Context context;
  private final Handler handler = new Handler();
  /**
   * Makes only the first onResume after onActivityCreated start playback; resumes after onStop
   * leave the player paused.
   */
  private boolean firstResume = true;

  /**
   * Copies the player position into the seek bar and reposts itself every 100 ms until pause or a
   * touch on the seek bar removes it. It reads mediaPlayer without a null check, and releasePlayer
   * stops it through pause before release.
   */
  private final Runnable progressUpdater = new Runnable() {
    @Override
    public void run() {
      seekBar.setProgress(mediaPlayer.getCurrentPosition());
      updateTimeDisplay();
      handler.postDelayed(progressUpdater, 100L);
    }
  };

  /**
   * Gaining focus resumes through play(false), which then passes its focus check. Every kind of
   * loss pauses without abandoning focus, so the listener stays registered and can receive a later
   * gain.
   */
  private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
    @Override
    public void onAudioFocusChange(int focusChange) {
      switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
          play(false);
          break;

        case AudioManager.AUDIOFOCUS_LOSS:
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
          // A stored loss code differs from AUDIOFOCUS_GAIN, so the next play call requests focus
          // again.
          audioFocus = focusChange;
          pause(false);
          break;

        default:
          break;
      }
    }
  };

  private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // progressUpdater's own setProgress calls also land here with fromUser false; only user
      // drags may seek the player.
      if (mediaPlayer != null && fromUser) {
        mediaPlayer.seekTo(progress);
        updateTimeDisplay();
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      // Stops updates while dragging so the updater does not pull the thumb back to the playing
      // position.
      handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      // Restarts updates only while playing; when paused, the bar keeps the dragged position.
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        handler.post(progressUpdater);
      }
    }
  };

  private void releasePlayer() {
    // Called while the player still exists, so pause can stop the updater and clear the screen
    // flag before release.
    pause(true);

    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  private void clearKeepScreenOn() {
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  private void loadTrackInfo() {
    // The file name and placeholder art are set first, so the dialog has content when the
    // permission is missing or no row matches.
    titleView.setText(MediaTypes.getFileName(filePath));
    albumArtView.setImageResource(R.drawable.mp_ic_placeholder);
    artistView.setText(null);

    // Without the permission, this starts a request and plays with only the file name shown.
    if (checkStoragePermission()) {
      Cursor cursor = null;
      ContentResolver resolver = getActivity().getContentResolver();

      try {
        String[] projection = {
          MediaStore.Audio.Media.DATA,
          MediaStore.Audio.Media.TITLE,
          MediaStore.Audio.Media.ARTIST,
          MediaStore.Audio.Media.ALBUM_ID
        };
        // Matches the row whose DATA column equals the exact path; indexes 1 to 3 below follow the
        // projection order TITLE, ARTIST, ALBUM_ID.
        cursor = resolver.query(MediaStore.Audio.Media.getContentUriForPath(filePath),
          projection, MediaStore.Audio.Media.DATA + "=?", new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
          String title = cursor.getString(1);
          String artist = cursor.getString(2);
          long albumId = cursor.getLong(3);
          Glide.with(getActivity()).load(albumArtUri(albumId))
            .placeholder(R.drawable.mp_ic_placeholder)
            .error(R.drawable.mp_ic_placeholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(albumArtView);
          titleView.setText(title);
          // MediaStore reports an unknown artist as UNKNOWN_STRING; the artist line is left blank
          // instead.
          artistView.setText(MediaStore.UNKNOWN_STRING.equals(artist) ? null : artist);
        } else if (TextUtils.isEmpty(filePath)) {
          handleError();
          return;
        }
      } catch (Exception ignored) {
        // A failed query is ignored and keeps the file-name title, unless the path is empty.
        if (TextUtils.isEmpty(filePath)) {
          handleError();
          return;
        }
      } finally {
        if (cursor != null) {
          try {
            cursor.close();
          } catch (Exception ignored2) {
          }
        }
      }

      // Playback is prepared whether or not metadata was found.
      preparePlayer(filePath);
    } else {
      preparePlayer(filePath);
    }
  }

  private static float dpToPx(float dp, Context context) {
    // 160 dpi is the baseline where 1 dp equals 1 px; at 480 dpi the scale is 3, so 114 dp becomes
    // 342 px.
    float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
    return dp * scale;
  }

  private Intent createOpenFileIntent(PackageManager pm, String filePath) {
    Intent open = new Intent();
    open.setAction(Intent.ACTION_VIEW);
    File file = new File(filePath);
    open.setDataAndType(fileToUri(file, getActivity()), "audio/*");

    if (open.resolveActivity(pm) == null) {
      open.setDataAndType(fileToUri(file, getActivity()), "*/*");
    }

    open.setFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
      Intent.FLAG_ACTIVITY_NEW_DOCUMENT : Intent.FLAG_ACTIVITY_NEW_TASK);
    // Lets the receiving app read the content URI that FileProvider produces.
    open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    return open;
  }

  private Uri albumArtUri(long albumId) {
    return ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
  }

  private static Uri fileToUri(File file, Context context) {
    if (file != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
      } else {
        return Uri.fromFile(file);
      }
    } else {
      return null;
    }
  }

  /**
   * Returns an instance {@link DialogFragment} with controls to play the file.
   *
   * @param activity Activity context
   * @param fileUri  The media file to play
   * @return A reference to newly created {@link DialogFragment}
   */
  private static PlayerDialogFragment showPlayer(Activity activity, Uri fileUri) {
    if (activity == null) {
      throw new IllegalArgumentException();
    }

    PlayerDialogFragment dialogFragment = new PlayerDialogFragment();
    dialogFragment.setContext(activity);
    Bundle args = new Bundle();
    args.putParcelable(ARG_FILE_URI, fileUri);
    dialogFragment.setArguments(args);
    dialogFragment.setStyle(STYLE_NO_TITLE, R.style.MpTheme);

    FragmentManager fragmentManager = activity.getFragmentManager();
    // Ensures only one player dialog is added at a time.
    dismissExisting(fragmentManager);
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.add(dialogFragment, MUSIC_PLAYER_DIALOG);
    // Allows showing the player even after the activity saved its state, at the risk that the
    // transaction is lost on restore.
    fragmentTransaction.commitAllowingStateLoss();

    return dialogFragment;
  }

  public static PlayerDialogFragment showPlayerForPath(Activity activity, String path) {
    return showPlayer(activity, path == null ? null : Uri.fromFile(new File(path)));
  }

  private String formatTime(int duration) {
    // Example: 3,725,000 ms gives hours 1, minutes 2 and seconds 5, shown as "1:02:05"; 65,000 ms
    // gives "01:05".
    int seconds = duration / 1000 % 60;
    int minutes = duration / (60 * 1000) % 60;
    int hours = duration / (60 * 60 * 1000);

    formatBuilder.setLength(0);
    return (hours > 0 ? formatter.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
      : formatter.format(Locale.US, "%02d:%02d", minutes, seconds)).toString();
  }

  private void updateTimeDisplay() {
    // Reads the seek bar rather than the player, so the time follows the thumb during a drag.
    int progress = seekBar.getProgress();
    String time = formatTime(progress);
    timeView.setText(time);
  }

  private static void dismissExisting(FragmentManager fragmentManager) {
    Fragment existing = fragmentManager.findFragmentByTag(MUSIC_PLAYER_DIALOG);

    if (existing != null) {
      ((DialogFragment) existing).dismiss();
      fragmentManager.beginTransaction().remove(existing).commit();
    }
  }

  private void setContext(Context context) {
    this.context = context;
  }

  private void preparePlayer(String filePath) {
    // MediaPlayer.create prepares synchronously and returns null on failure, which is handled
    // below as an error.
    mediaPlayer = MediaPlayer.create(getActivity(), filePath == null ? Uri.parse("")
      : Uri.fromFile(new File(filePath)));

    if (mediaPlayer != null) {
      mediaPlayer.setOnCompletionListener(this);
      mediaPlayer.setLooping(false);
      // The maximum is the duration in ms, so progress values are positions in ms that seekTo and
      // formatTime use directly.
      seekBar.setMax(mediaPlayer.getDuration());
      mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          handleError();
          // Returning true marks the error as handled, so MediaPlayer does not also call
          // onCompletion.
          return true;
        }
      });
    } else {
      handleError();
    }
  }

  private void play(boolean force) {
    if (mediaPlayer == null) {
      return;
    }

    keepScreenOn();

    if (audioFocus != AudioManager.AUDIOFOCUS_GAIN) {
      // requestAudioFocus returns AUDIOFOCUS_REQUEST_GRANTED, whose value 1 equals
      // AUDIOFOCUS_GAIN, so a granted request passes the check below.
      audioFocus = audioManager.requestAudioFocus(focusListener,
        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    // force lets a user tap start playback even when focus was refused; automatic starts need
    // focus.
    if (audioFocus == AudioManager.AUDIOFOCUS_GAIN || force) {
      mediaPlayer.start();
      playIconView.setImageResource(R.drawable.mp_ic_pause);
      handler.post(progressUpdater);
    }
  }

  private void pause(boolean releaseAudioFocus) {
    // Focus is given up before the null check, so onStop and releasePlayer abandon it even without
    // a player.
    if (releaseAudioFocus) {
      audioManager.abandonAudioFocus(focusListener);
      audioFocus = -1;
    }

    if (mediaPlayer == null) {
      return;
    }

    clearKeepScreenOn();
    mediaPlayer.pause();
    playIconView.setImageResource(R.drawable.mp_ic_play);
    handler.removeCallbacks(progressUpdater);
  }

  private boolean checkStoragePermission() {
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    if (PermissionHelper.hasPermissions(getActivity(), permissions)) {
      return true;
    } else {
      // Returns at once; the result arrives later in onRequestPermissionsResult.
      PermissionHelper.requestPermissions(this, permissions, STORAGE_PERMISSION_REQ_CODE);
      return false;
    }
  }

  private void togglePlayback() {
    if (mediaPlayer == null) {
      return;
    }

    if (mediaPlayer.isPlaying()) {
      // A user pause gives up focus; a user play passes force.
      pause(true);
    } else {
      play(true);
    }
  }

  private void keepScreenOn() {
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  private void handleError() {
    releasePlayer();
    showErrorDialog();
  }

  private void showErrorDialog() {
    try {
      // When the fragment is detached, getActivity() is null and the catch below falls back to a
      // toast.
      PackageManager pm = getActivity().getPackageManager();
      Intent open = createOpenFileIntent(pm, filePath);

      if (errorDialog != null) {
        // Clearing the old listener keeps the replaced dialog from triggering
        // dismissAllowingStateLoss when it closes.
        errorDialog.setOnDismissListener(null);
        errorDialog.dismiss();
      }

      errorDialog = new AlertDialog.Builder(getActivity(), R.style.MpTheme)
        .setMessage(getString(R.string.mp_error_playing_music_message))
        .setTitle(null)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // By the time of the click, the finally block has dismissed this fragment, so the
            // stored context starts the chooser.
            if (open != null && context != null && open.resolveActivity(pm) != null) {
              Intent chooser = Intent.createChooser(open, context.getString(R.string.mp_open_with));
              context.startActivity(chooser);
            }
          }
        })
        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        })
        .create();

      errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          dismissAllowingStateLoss();
        }
      });

      errorDialog.show();
    } catch (Throwable ignored) {
      if (context != null) {
        Toast.makeText(context.getApplicationContext(), context.getString(R.string.mp_error_playing_music_message),
          Toast.LENGTH_SHORT).show();
      }
    } finally {
      // Runs on success and on failure, closing the player fragment while the separate AlertDialog
      // stays visible.
      dismissAllowingStateLoss();
    }
  }

  @Override
  public void dismiss() {
    // Skipped unless added, so repeated calls from the error and permission paths do nothing.
    if (isAdded()) {
      super.dismiss();
    }
  }

  @Override
  public void dismissAllowingStateLoss() {
    if (isAdded()) {
      try {
        super.dismissAllowingStateLoss();
      } catch (Throwable ignored) {
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Reset so that a recreated activity starts playback again on its next first resume.
    firstResume = true;
    formatBuilder = new StringBuilder();
    formatter = new Formatter(formatBuilder, Locale.US);
    // Runs after onCreateView, because it writes to the views and the seek bar.
    loadTrackInfo();
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // At the end of the track, playback pauses, the icon changes back to play and audio focus is
    // released.
    pause(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Turns the URI argument into a filesystem path; an empty result stops creation with an
    // exception.
    filePath = MediaTypes.getPath(getActivity(), args.getParcelable(ARG_FILE_URI));

    if (TextUtils.isEmpty(filePath)) {
      throw new IllegalArgumentException("file uri should not be null");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mp_player_dialog, container, false);
    albumArtView = view.findViewById(R.id.album_art);
    titleView = view.findViewById(R.id.title);
    artistView = view.findViewById(R.id.artist);
    playButton = view.findViewById(R.id.play);
    playIconView = view.findViewById(R.id.play_icon);
    seekBar = view.findViewById(R.id.seek_bar);
    timeView = view.findViewById(R.id.time_progress);
    // play and pause use audioManager, so both require onCreateView to have run.
    audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
    seekBar.setOnSeekBarChangeListener(seekBarListener);

    playButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        togglePlayback();
      }
    });

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // releasePlayer abandons focus and stops updates through pause(true) before the player is
    // released.
    releasePlayer();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case STORAGE_PERMISSION_REQ_CODE: {
        if (PermissionHelper.isAllGranted(grantResults)) {
          // loadTrackInfo() prepares a new player in place of the one made without the permission.
          releasePlayer();
          loadTrackInfo();
        } else {
          dismissAllowingStateLoss();
        }

        break;
      }
    }

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    Dialog dialog = getDialog();

    if (dialog != null) {
      Window window = dialog.getWindow();

      if (window != null) {
        WindowManager.LayoutParams params = window.getAttributes();
        // The window exists by resume, so here it is sized to full width and a fixed height of 114
        // dp.
        int height = (int) dpToPx(114f, getActivity());

        if (params == null) {
          params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height);
        } else {
          params.width = WindowManager.LayoutParams.MATCH_PARENT;
          params.height = height;
        }

        window.setAttributes(params);
      }
    }

    if (firstResume) {
      // The automatic start passes force as false, so it waits for audio focus.
      play(false);
      firstResume = false;
    }

    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Leaving the screen pauses and gives up focus; the next resume does not restart playback
    // because firstResume is false.
    pause(true);
  }
}
