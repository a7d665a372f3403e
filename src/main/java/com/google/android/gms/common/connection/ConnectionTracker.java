/*
 * Binds and unbinds Android services through one process-wide instance, and refuses a bind when
 * the target component's package is stopped. A refused bind only logs a warning and returns false.
 */
package com.google.android.gms.common.connection;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.util.PackageStateUtils;

import java.util.Collections;
import java.util.List;

public class ConnectionTracker {
   private static volatile ConnectionTracker instance;
   private static final Object lock = new Object();
   private static boolean enabled = false;
   private final List<String> boundServices = Collections.emptyList();
   private final List<String> ignoredServices = Collections.emptyList();
   private final List<String> exemptPackages = Collections.emptyList();
   private final List<String> excludedPackages = Collections.emptyList();

   private ConnectionTracker() {
   }

   /**
    * Double-checked locking: the volatile field lets later calls skip the lock, and the second
    * null check under the lock keeps racing callers from building two instances.
    */
   public static ConnectionTracker getInstance() {
      if (instance == null) {
         synchronized(lock) {
            if (instance == null) {
               instance = new ConnectionTracker();
            }
         }
      }

      return instance;
   }

   @SuppressLint({"UntrackedBindService"})
   public void unbindService(Context context, ServiceConnection connection) {
      context.unbindService(connection);
   }

   public boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
      // The caller name is the context's runtime class name.
      return this.bindServiceChecked(context, context.getClass().getName(), intent, connection, flags);
   }

   public final boolean bindServiceChecked(Context context, String callerName, Intent intent, ServiceConnection connection, int flags) {
      ComponentName component = intent.getComponent();
      boolean stopped;
      // An intent without an explicit component has no package to check, so it is bound without
      // the stopped-package check.
      if (component == null) {
         stopped = false;
      } else {
         stopped = PackageStateUtils.isPackageStopped(context, component.getPackageName());
      }

      if (stopped) {
         Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
         // The platform bind is never called in this case, so the connection gets no callbacks and
         // the caller sees the same false result as a failed bind.
         return false;
      } else {
         return context.bindService(intent, connection, flags);
      }
   }
}
