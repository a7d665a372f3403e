/*
 * Wraps a Context's PackageManager, permission checks and AppOpsManager to answer questions about
 * packages, permissions and the calling process. Most methods forward directly. isCallerInstantApp
 * and isPackageOfUid choose their approach by platform version, and isCallerInstantApp also by
 * whether the call comes from this process. PackageCheckerProvider keeps one shared instance built
 * on the application context.
 */
package com.google.android.gms.common.packages;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageChecker {
   private final Context context;

   public PackageChecker(Context context) {
      this.context = context;
   }

   /**
    * Checks the IPC caller, or this process when no IPC call is in progress, and returns
    * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
    */
   public int checkCallingPermission(String permission) {
      return this.context.checkCallingOrSelfPermission(permission);
   }

   public int checkPermission(String permission, String packageName) {
      return this.context.getPackageManager().checkPermission(permission, packageName);
   }

   public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
      return this.context.getPackageManager().getApplicationInfo(packageName, flags);
   }

   // The flags argument is ignored; signatures are always requested.
   public final PackageInfo getPackageInfoWithSignatures(String packageName, int flags, int userId) throws PackageManager.NameNotFoundException {
      return this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
   }

   /**
    * A call from this process's own uid uses the cached InstantAppDetector result. Before Android
    * O a caller from another uid is always reported as not instant.
    */
   public boolean isCallerInstantApp() {
      if (Binder.getCallingUid() == android.os.Process.myUid()) {
         return InstantAppDetector.isInstantApp(this.context);
      } else if (PlatformVersion.isAtLeastO()) {
         String callerPackage = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
         // getNameForUid returns null for a uid with no package, which is treated as not instant.
         if (callerPackage != null) {
            return this.context.getPackageManager().isInstantApp(callerPackage);
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @TargetApi(19)
   public final boolean isPackageOfUid(int uid, String packageName) {
      if (PlatformVersion.isAtLeastKitKat()) {
         try {
            ((AppOpsManager)this.context.getSystemService("appops")).checkPackage(uid, packageName);
            return true;
         } catch (SecurityException e) {
            return false;
         }
      } else {
         String[] packages = this.getPackagesForUid(uid);
         if (packageName != null && packages != null) {
            for(int i = 0; i < packages.length; ++i) {
               if (packageName.equals(packages[i])) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   public final String[] getPackagesForUid(int uid) {
      return this.context.getPackageManager().getPackagesForUid(uid);
   }

   public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
      return this.context.getPackageManager().getPackageInfo(packageName, flags);
   }

   public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
      // The label comes from the ApplicationInfo fetched with flags 0; an unknown package throws
      // NameNotFoundException.
      return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
   }
}
