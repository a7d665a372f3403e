/*
 * Turns each client call into a request parcel and hands it off with a fixed transaction code, and
 * every method returns void. Each method gets a fresh request from do__25 and writes its arguments
 * in a fixed order. Object arguments go through az.do__3, Bundle and cOm8 through az.do__4 and
 * booleans through az.do__5, while strings, ints, longs and maps use Parcel's own writers. It then
 * passes the request to finally__6. The thirty-eight methods use codes 1 to 38, each exactly once.
 * A parcel is read back purely by position, so the write order is part of the protocol.
 */
package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

// Client proxy for the app measurement dynamite service; each call sends one transaction code
public final class COM1 extends ar implements LPt5 {
    /**
     * Passes the remote binder and the interface descriptor to ar; the string names the remote
     * interface, so a different one would not match the service. The constructor is
     * package-private, so only code in this package can create the proxy.
     */
    COM1(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    }

    /**
     * This has the same (wrapper, long) shape as do__7, finally__3, goto__3 and private__2, which
     * send 25, 26, 28 and 30. Only the code tells the service which call this is, so the codes
     * must not be swapped.
     */
    @Override
    public final void boolean__2(com.google.android.gms.dynamic.NUL wrapper, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, wrapper);
        request.writeLong(value);
        finally__6(29, request);
    }

    /**
     * One of six calls that take just a CoM7, with codes 16, 17, 19, 20, 21 and 22; they differ
     * only in transaction code.
     */
    @Override
    public final void boolean_(CoM7 receiver) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, receiver);
        finally__6(20, request);
    }

    @Override
    public final void break_(CoM7 receiver) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, receiver);
        finally__6(22, request);
    }

    /**
     * The parcel holds int, string, first, second, third in that order. Swapping first and second
     * would hand the service the wrong objects without any error, since a parcel carries no field
     * names.
     */
    @Override
    public final void do__3(int code, String name, com.google.android.gms.dynamic.NUL first, com.google.android.gms.dynamic.NUL second, com.google.android.gms.dynamic.NUL third) throws RemoteException {
        Parcel request = do__25();
        request.writeInt(code);
        // A null name is written as a null marker and read back as null.
        request.writeString(name);
        az.do__3(request, first);
        az.do__3(request, second);
        az.do__3(request, third);
        finally__6(33, request);
    }

    /**
     * do__4, finally__2 and goto__2 each send a single long, under codes 12, 13 and 14.
     */
    @Override
    public final void do__4(long value) throws RemoteException {
        Parcel request = do__25();
        request.writeLong(value);
        finally__6(12, request);
    }

    /**
     * The Bundle goes through az.do__4 ahead of the long, so the service reads the bundle and then
     * the long under code 8.
     */
    @Override
    public final void do__5(Bundle bundle, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__4(request, bundle);
        request.writeLong(value);
        finally__6(8, request);
    }

    @Override
    public final void do__6(Bundle bundle, CoM7 receiver, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__4(request, bundle);
        az.do__3(request, receiver);
        request.writeLong(value);
        finally__6(32, request);
    }

    @Override
    public final void do__7(com.google.android.gms.dynamic.NUL wrapper, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, wrapper);
        request.writeLong(value);
        finally__6(25, request);
    }

    @Override
    public final void do__8(com.google.android.gms.dynamic.NUL wrapper, Bundle bundle, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, wrapper);
        az.do__4(request, bundle);
        request.writeLong(value);
        finally__6(27, request);
    }

    @Override
    public final void do__9(com.google.android.gms.dynamic.NUL wrapper, CoM7 receiver, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, wrapper);
        az.do__3(request, receiver);
        request.writeLong(value);
        finally__6(31, request);
    }

    /**
     * Code 1, the lowest in use; the cOm8 argument goes through az.do__4 like the Bundle arguments
     * elsewhere.
     */
    @Override
    public final void do__10(com.google.android.gms.dynamic.NUL wrapper, cOm8 data, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, wrapper);
        az.do__4(request, data);
        request.writeLong(value);
        finally__6(1, request);
    }

    @Override
    public final void do__11(com.google.android.gms.dynamic.NUL wrapper, String first, String second, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, wrapper);
        request.writeString(first);
        request.writeString(second);
        request.writeLong(value);
        finally__6(15, request);
    }

    @Override
    public final void do__12(CoM7 receiver) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, receiver);
        finally__6(16, request);
    }

    /**
     * Code 38, the highest in use; the int follows the receiver, so do__13(r, 5) puts r and then 5
     * into the parcel.
     */
    @Override
    public final void do__13(CoM7 receiver, int number) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, receiver);
        request.writeInt(number);
        finally__6(38, request);
    }

    /**
     * do__14, finally__5 and goto__5 each take one lPT4 and send codes 34, 35 and 36.
     */
    @Override
    public final void do__14(lPT4 callback) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, callback);
        finally__6(34, request);
    }

    /**
     * The only method taking an lPt6, sent under code 18.
     */
    @Override
    public final void do__15(lPt6 handler) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, handler);
        finally__6(18, request);
    }

    /**
     * Of the (String, long) calls, do__16 sends 7, finally_ 23 and goto_ 24.
     */
    @Override
    public final void do__16(String text, long value) throws RemoteException {
        Parcel request = do__25();
        request.writeString(text);
        request.writeLong(value);
        finally__6(7, request);
    }

    @Override
    public final void do__17(String text, CoM7 receiver) throws RemoteException {
        Parcel request = do__25();
        request.writeString(text);
        az.do__3(request, receiver);
        finally__6(6, request);
    }

    @Override
    public final void do__18(String first, String second, Bundle bundle) throws RemoteException {
        Parcel request = do__25();
        request.writeString(first);
        request.writeString(second);
        az.do__4(request, bundle);
        finally__6(9, request);
    }

    @Override
    public final void do__19(String first, String second, Bundle bundle, CoM7 receiver, long value) throws RemoteException {
        Parcel request = do__25();
        request.writeString(first);
        request.writeString(second);
        az.do__4(request, bundle);
        az.do__3(request, receiver);
        request.writeLong(value);
        finally__6(3, request);
    }

    /**
     * Booleans go through az.do__5 rather than a Parcel writer, so the service must read them in
     * the format az.do__5 produces.
     */
    @Override
    public final void do__2(boolean flag, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__5(request, flag);
        request.writeLong(value);
        finally__6(11, request);
    }

    /**
     * Longest request: two strings, a Bundle, two flags and a long under code 2. firstFlag is
     * written before secondFlag, so passing them in swapped order changes the meaning without any
     * error.
     */
    @Override
    public final void do__20(String first, String second, Bundle bundle, boolean firstFlag, boolean secondFlag, long value) throws RemoteException {
        Parcel request = do__25();
        request.writeString(first);
        request.writeString(second);
        az.do__4(request,bundle);
        az.do__5(request, firstFlag);
        az.do__5(request, secondFlag);
        request.writeLong(value);
        finally__6(2, request);
    }

    @Override
    public final void do__21(String first, String second, com.google.android.gms.dynamic.NUL wrapper, boolean flag, long value) throws RemoteException {
        Parcel request = do__25();
        request.writeString(first);
        request.writeString(second);
        az.do__3(request, wrapper);
        az.do__5(request, flag);
        request.writeLong(value);
        finally__6(4, request);
    }

    @Override
    public final void do__22(String first, String second, CoM7 receiver) throws RemoteException {
        Parcel request = do__25();
        request.writeString(first);
        request.writeString(second);
        az.do__3(request, receiver);
        finally__6(10, request);
    }

    /**
     * Here the flag comes before the receiver, while do__21 puts its flag after the wrapper. Each
     * code has its own order, which must match what the service reads for that code.
     */
    @Override
    public final void do__23(String first, String second, boolean flag, CoM7 receiver) throws RemoteException {
        Parcel request = do__25();
        request.writeString(first);
        request.writeString(second);
        az.do__5(request, flag);
        az.do__3(request, receiver);
        finally__6(5, request);
    }

    /**
     * writeMap writes the entry count and then each key and value through writeValue. A value type
     * that Parcel cannot marshal throws a RuntimeException here, before finally__6 is reached.
     */
    @Override
    public final void do__24(Map map) throws RemoteException {
        Parcel request = do__25();
        request.writeMap(map);
        finally__6(37, request);
    }

    @Override
    public final void finally__2(long value) throws RemoteException {
        Parcel request = do__25();
        request.writeLong(value);
        finally__6(13, request);
    }

    @Override
    public final void finally__3(com.google.android.gms.dynamic.NUL wrapper, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, wrapper);
        request.writeLong(value);
        finally__6(26, request);
    }

    @Override
    public final void finally__4(CoM7 receiver) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, receiver);
        finally__6(17, request);
    }

    @Override
    public final void finally__5(lPT4 callback) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, callback);
        finally__6(35, request);
    }

    @Override
    public final void finally_(String text, long value) throws RemoteException {
        Parcel request = do__25();
        request.writeString(text);
        request.writeLong(value);
        finally__6(23, request);
    }

    @Override
    public final void goto__2(long value) throws RemoteException {
        Parcel request = do__25();
        request.writeLong(value);
        finally__6(14, request);
    }

    @Override
    public final void goto__3(com.google.android.gms.dynamic.NUL wrapper, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, wrapper);
        request.writeLong(value);
        finally__6(28, request);
    }

    @Override
    public final void goto__4(CoM7 receiver) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, receiver);
        finally__6(19, request);
    }

    @Override
    public final void goto__5(lPT4 callback) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, callback);
        finally__6(36, request);
    }

    @Override
    public final void goto_(String text, long value) throws RemoteException {
        Parcel request = do__25();
        request.writeString(text);
        request.writeLong(value);
        finally__6(24, request);
    }

    /**
     * Code 30; see boolean__2 for the other (wrapper, long) calls it must stay distinct from.
     */
    @Override
    public final void private__2(com.google.android.gms.dynamic.NUL wrapper, long value) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, wrapper);
        request.writeLong(value);
        finally__6(30, request);
    }

    @Override
    public final void private_(CoM7 receiver) throws RemoteException {
        Parcel request = do__25();
        az.do__3(request, receiver);
        finally__6(21, request);
    }
}
