/*
 * Base for service-side Binder stubs: it registers itself under a descriptor and sends system
 * transaction codes to Binder. For other codes it checks the caller's interface token before
 * passing the call to do__25, which subclasses override.
 */
package com.google.android.gms.internal.private_;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class as extends Binder implements IInterface {
   private static bu do__2;

   protected as(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   public IBinder asBinder() {
      return this;
   }

   /**
    * The default handler declines every call; subclasses return true for codes they handle.
    */
   protected boolean do__25(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      return false;
   }

   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // codes above 0xFFFFFF are system transactions handled by Binder itself
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         handled = super.onTransact(code, data, reply, flags);
      } else {
         // enforceInterface throws SecurityException when the request's token does not match, so
         // mismatched requests never reach do__25.
         data.enforceInterface(this.getInterfaceDescriptor());
         handled = false;
      }

      if (handled) {
         return true;
      } else {
         return this.do__25(code, data, reply, flags);
      }
   }
}
