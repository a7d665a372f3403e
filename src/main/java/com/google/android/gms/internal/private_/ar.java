/*
 * Base for client-side Binder proxies: it keeps the remote IBinder and the interface descriptor.
 * do__25 starts a request Parcel stamped with that descriptor, and do__26 or finally__6 sends it
 * synchronously and checks the reply for a remote exception.
 */
package com.google.android.gms.internal.private_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ar implements IInterface {
   private final IBinder remote;
   private final String descriptor;

   protected ar(IBinder remote, String descriptor) {
      this.remote = remote;
      this.descriptor = descriptor;
   }

   public IBinder asBinder() {
      return this.remote;
   }

   protected final Parcel do__25() {
      Parcel request = Parcel.obtain();
      request.writeInterfaceToken(this.descriptor);
      return request;
   }

   /**
    * The caller must recycle the returned reply. The request is recycled in every case, and the
    * reply too when a RuntimeException, such as one rethrown by readException, escapes.
    */
   protected final Parcel do__26(int code, Parcel request) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, request, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         request.recycle();
      }

      return reply;
   }

   /**
    * For calls with no result, both parcels are recycled before the method returns or throws.
    */
   protected final void finally__6(int code, Parcel request) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, request, reply, 0);
         reply.readException();
      } finally {
         request.recycle();
         reply.recycle();
      }

   }
}
