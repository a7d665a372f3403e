/*
 * Reports whether the app runs as an instant app and remembers the answer for the last application
 * context it saw. All work happens under the class lock, so concurrent callers never compute it at
 * the same time.
 */
package com.google.android.gms.common.packages;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {
   private static Context lastContext;
   private static Boolean lastResult;

   public static boolean isInstantApp(Context context) {
      synchronized(InstantAppDetector.class) {
         Context appContext = context.getApplicationContext();
         // The result is cached per application context.
         if (lastContext != null && lastResult != null && lastContext == appContext) {
            return lastResult;
         } else {
            // A different application context replaces the cached pair, so only one context's
            // result is kept at a time.
            lastResult = null;
            boolean isInstant;
            // From Android O the package manager answers directly. On earlier versions the answer
            // is whether a specific runtime class can be loaded through the given context's class
            // loader.
            if (PlatformVersion.isAtLeastO()) {
               isInstant = appContext.getPackageManager().isInstantApp();
            } else {
               try {
                  context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                  isInstant = true;
               } catch (ClassNotFoundException exception) {
                  isInstant = false;
               }
            }

            lastResult = isInstant;
            lastContext = appContext;
            return lastResult;
         }
      }
   }
}
