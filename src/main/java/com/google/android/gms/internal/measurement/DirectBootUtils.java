/*
 * Reports whether the current user's credential-protected storage is unlocked, treating every
 * release before Android N as unlocked. Once an unlocked answer is seen it is kept in a static
 * flag, so later checks skip the UserManager. The UserManager itself is fetched lazily and cached,
 * then released once the user is unlocked.
 */
package com.google.android.gms.internal.measurement;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.util.Log;

public class DirectBootUtils {
    /**
     * Starts true below N. Once true it stays true, because the flag is only written while it is
     * still false.
     */
    private static volatile boolean userUnlocked = (!isNougatOrLater());
    private static volatile UserManager userManager = null;

    private DirectBootUtils() {
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isUserUnlocked(Context context) {
        return !isNougatOrLater() || checkUserUnlocked(context);
    }

    @TargetApi(24)
    private static boolean checkUserUnlocked(Context context) {
        boolean unlocked = userUnlocked;
        if (!unlocked) {
            // At most two attempts. A NullPointerException drops the cached manager and retries
            // once with a fresh one; if both attempts fail, the loop ends with unlocked still
            // false.
            int attempts = 1;
            while (true) {
                if (attempts > 2) {
                    break;
                }
                UserManager manager = getUserManager(context);
                // With no UserManager service, the user is treated as unlocked and that answer is
                // cached.
                if (manager == null) {
                    userUnlocked = true;
                    return true;
                }
                try {
                    // Locked only when the user is both not unlocked and still running; a user
                    // that is not running counts as unlocked.
                    if (!manager.isUserUnlocked() && manager.isUserRunning(Process.myUserHandle())) {
                        unlocked = false;
                    } else {
                        unlocked = true;
                    }
                    userUnlocked = unlocked;
                } catch (NullPointerException e) {
                    Log.w("DirectBootUtils", "Failed to check if user is unlocked", e);
                    userManager = null;
                    attempts++;
                    continue;
                }
                break;
            }
            // Once unlocked, the cached manager is no longer needed and is released.
            if (unlocked) {
                userManager = null;
            }
            return unlocked;
        }
        return true;
    }

    @TargetApi(24)
    private static UserManager getUserManager(Context context) {
        // Double-checked lazy fetch under the class lock. A null service result is stored as null,
        // so the next call fetches it again.
        UserManager result = userManager;
        if (result == null) {
            synchronized (DirectBootUtils.class) {
                result = userManager;
                if (result == null) {
                    result = context.getSystemService(UserManager.class);
                    userManager = result;
                }
            }
        }
        return result;
    }
}
