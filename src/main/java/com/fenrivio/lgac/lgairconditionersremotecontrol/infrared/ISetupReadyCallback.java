package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Called by the set-up service once QuickSet's services are ready. The service calls it back on the
 * binder given to ISetup.registerSetupReadyCallback: interface token Stub.DESCRIPTOR, code
 * Stub.TRANSACTION_QSSetupIsReady (FIRST_CALL_TRANSACTION), argument int status code.
 */
public interface ISetupReadyCallback extends IInterface {

    void QSSetupIsReady(int statusCode) throws RemoteException;

    abstract class Stub extends Binder implements ISetupReadyCallback {

        public static final String DESCRIPTOR = "com.uei.control.ISetupReadyCallback";
        public static final int TRANSACTION_QSSetupIsReady = IBinder.FIRST_CALL_TRANSACTION;

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_QSSetupIsReady) {
                data.enforceInterface(DESCRIPTOR);
                QSSetupIsReady(data.readInt());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
