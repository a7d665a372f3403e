/*
 * Runs a transparent screen that obtains the runtime permissions named in its launch intent and
 * reports RESULT_OK or RESULT_CANCELED to the caller. A permission the user refused earlier is
 * remembered as a "denied_<permission>" boolean in private shared preferences named after the
 * package. onCreate uses that flag to pick one of three paths: a direct system request, a
 * rationale dialog (messages[0]) or an app-settings dialog (messages[1]). The system callback
 * (request code 1), the return from settings (request code 2) and onResume each recheck the
 * grants, update the flags, set the result and finish.
 */
package com.galvolix.mediapicker.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.galvolix.mediapicker.R;

public class PermissionsRequestActivity extends AppCompatActivity {

  /**
   * The write/read external storage pair, the same two permissions hasStoragePermissions checks.
   */
  public static final String[] STORAGE_PERMISSIONS = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
  };

  /**
   * commit() writes synchronously, so the flag is already stored when isDenied reads it on a later
   * launch to choose between a direct request and a dialog.
   */
  @SuppressLint("ApplySharedPref")
  private void markDenied(String permission) {
    final SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    prefs.edit().putBoolean("denied_" + permission, true).commit();
  }

  /**
   * messages needs at least two entries: index 0 is the rationale text and index 1 the settings
   * text. With fewer entries, onCreate finishes with RESULT_CANCELED unless every permission is
   * already granted.
   */
  public static Intent createIntent(Activity activity, String[] permissions, String[] messages) {
    return new Intent(activity, PermissionsRequestActivity.class)
        .putExtra("permissions", permissions)
        .putExtra("messages", messages);
  }

  /**
   * Grant repeats the system request for the intent's permissions. Cancel finishes with the result
   * already set, which is RESULT_CANCELED unless something changed it. The dialog cannot be
   * dismissed by back or outside taps, and it is not shown once the activity is finishing.
   */
  private void showRationaleDialog(String message) {
    if (!isFinishing()) {
      new AlertDialog.Builder(this).setTitle(null).setMessage(message)
          .setPositiveButton(R.string.mpick_request_permission_grant, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              String[] permissions = getIntent().getStringArrayExtra("permissions");
              if (permissions == null) {
                finish();
              } else {
                requestPermissions(permissions);
              }
            }
          }).setNegativeButton(R.string.mpick_request_permission_cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          finish();
        }
      }).setCancelable(false).create().show();
    }
  }

  /**
   * Returns true as soon as any one permission calls for a rationale. An empty array returns
   * false.
   */
  public static boolean shouldShowRationale(Activity activity, String... permissions) {
    for (String permission : permissions) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        return true;
      }
    }
    return false;
  }

  public static boolean hasStoragePermissions(Context context) {
    return hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  /**
   * Stops at the first permission that is not granted or whose check throws a RuntimeException,
   * and counts either case as missing. For {WRITE granted, READ refused} it returns false at READ.
   * An empty list returns true.
   */
  public static boolean hasPermissions(Context context, String... permissions) {
    for (String permission : permissions) {
      try {
        if (androidx.core.content.PermissionChecker.checkSelfPermission(context, permission)
            != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      } catch (RuntimeException exc) {
        return false;
      }
    }
    return true;
  }

  private boolean isAnyPermissionDenied(String[] permissions) {
    for (String permission : permissions) {
      if (isDenied(permission)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Shown for a permission flagged as refused when no rationale applies. The positive button
   * leaves for system settings, and the outcome is handled in onActivityResult under request code
   * 2.
   */
  private void showSettingsDialog(String message) {
    if (!isFinishing()) {
      new AlertDialog.Builder(this).setTitle(null).setMessage(message)
          .setPositiveButton(R.string.mpick_request_permission_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              openAppSettings();
            }
          }).setNegativeButton(R.string.mpick_request_permission_cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          finish();
        }
      }).setCancelable(false).create().show();
    }
  }

  /**
   * Request code 1 is the one onRequestPermissionsResult handles. Other codes are passed to the
   * superclass.
   */
  private void requestPermissions(String[] permissions) {
    ActivityCompat.requestPermissions(this, permissions, 1);
  }

  private void clearDeniedFlags(String[] permissions) {
    for (String permission : permissions) {
      clearDenied(permission);
    }
  }

  private boolean isDenied(String permission) {
    return getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("denied_" + permission, false);
  }

  private void openAppSettings() {
    final Intent intent = new Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
    // Falls back to the general settings screen when no activity can handle the app-details intent
    // for this package.
    startActivityForResult(intent.resolveActivity(getPackageManager()) == null
        ? new Intent(Settings.ACTION_SETTINGS) : intent, 2);
  }

  @SuppressLint("ApplySharedPref")
  private void clearDenied(String permission) {
    final SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    prefs.edit().remove("denied_" + permission).commit();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is ignored. The outcome depends only on whether the permissions are granted now,
    // since the user may have changed them in settings.
    if (requestCode == 2) {
      final String[] permissions = getIntent().getStringArrayExtra("permissions");
      final boolean hasPermissions = hasPermissions(this, permissions);
      if (hasPermissions) {
        clearDeniedFlags(permissions);
      }
      setResult(hasPermissions ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The window is transparent, so only the system prompt or this activity's dialogs appear over
    // the caller.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The default result is RESULT_CANCELED, so every early finish below reports failure unless a
    // branch overrides it.
    setResult(Activity.RESULT_CANCELED);
    Intent intent = getIntent();
    final String[] permissions = intent.getStringArrayExtra("permissions");
    if (permissions == null) {
      finish();
      return;
    }
    if (hasPermissions(this, permissions)) {
      setResult(Activity.RESULT_OK);
      finish();
      return;
    }
    final String[] messages = intent.getStringArrayExtra("messages");
    if (messages == null || messages.length < 2) {
      finish();
      return;
    }
    // If no permission is flagged as refused, the system is asked directly. If one is flagged, the
    // rationale dialog is shown when the system allows a rationale, and the settings dialog
    // otherwise.
    final boolean shouldShowRationale = shouldShowRationale(this, permissions);
    final boolean isDenied = isAnyPermissionDenied(permissions);
    if (isDenied) {
      if (shouldShowRationale) {
        showRationaleDialog(messages[0]);
      } else {
        showSettingsDialog(messages[1]);
      }
    } else {
      requestPermissions(permissions);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 1) {
      final String[] requestedPermissions = getIntent().getStringArrayExtra("permissions");
      final boolean hasPermissions = hasPermissions(this, requestedPermissions);
      if (hasPermissions) {
        clearDeniedFlags(requestedPermissions);
        setResult(Activity.RESULT_OK);
      } else {
        // Taken before the loop below changes the flags, so it reflects only refusals stored
        // before this request.
        final boolean firstTime = !isAnyPermissionDenied(requestedPermissions);
        // Each permission's flag is updated on its own: granted ones are cleared and the rest are
        // marked. The next launch then sees exactly which ones are still refused.
        for (String permission : requestedPermissions) {
          if (hasPermissions(this, permission)) {
            clearDenied(permission);
          } else {
            markDenied(permission);
          }
        }

        // On the first refusal, when a rationale applies, the rationale dialog is shown instead of
        // finishing, so the user gets one more chance. A repeated refusal falls through to
        // RESULT_CANCELED.
        if (firstTime && shouldShowRationale(this, requestedPermissions)) {
          showRationaleDialog(getIntent().getStringArrayExtra("messages")[0]);
          return;
        }

        setResult(Activity.RESULT_CANCELED);
      }
      finish();
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Skipped once finishing, so a finish already requested elsewhere does not run this check
    // again.
    if (isFinishing()) {
      return;
    }
    final String[] permissions = getIntent().getStringArrayExtra("permissions");
    if (permissions != null) {
      // Finishes with RESULT_OK as soon as every permission is granted on resume, whichever path
      // led here. An intent with no permissions simply finishes.
      if (hasPermissions(this, permissions)) {
        clearDeniedFlags(permissions);
        setResult(Activity.RESULT_OK);
      } else {
        // Permissions still missing: wait for the pending request or dialog
        return;
      }
    }
    finish();
  }
}
