package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls of a bound QuickSet service interface: each one writes the interface token, then its
 * arguments, and reads the service's answer (no exception, then the result).
 */
abstract class ServiceProxy {

    private final IBinder mRemote;
    private final String descriptor;

    ServiceProxy(IBinder remote, String descriptor) {
        mRemote = remote;
        this.descriptor = descriptor;
    }

    Parcel begin() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            mRemote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }

    int callInt(int code, Parcel data) throws RemoteException {
        Parcel reply = call(code, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    void callWithBinder(int code, IBinder binder) throws RemoteException {
        Parcel data = begin();
        data.writeStrongBinder(binder);
        call(code, data).recycle();
    }
}
