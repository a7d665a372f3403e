/*
 * Lazily creates one shared PackageChecker and returns it to every caller.
 */
package com.google.android.gms.common.packages;

import android.content.Context;

public class PackageCheckerProvider {
   private static PackageCheckerProvider instance = new PackageCheckerProvider();
   private PackageChecker checker = null;

   public static PackageChecker getPackageChecker(Context context) {
      return instance.getOrCreateChecker(context);
   }

   /**
    * Synchronized so only one checker is ever built. The context from the first call is kept, and
    * contexts passed later are ignored.
    */
   private final synchronized PackageChecker getOrCreateChecker(Context context) {
      if (this.checker == null) {
         Context appContext;
         // Uses the application context when there is one, and falls back to the given context
         // when it returns null.
         if (context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
         } else {
            appContext = context;
         }

         this.checker = new PackageChecker(appContext);
      }

      return this.checker;
   }
}
