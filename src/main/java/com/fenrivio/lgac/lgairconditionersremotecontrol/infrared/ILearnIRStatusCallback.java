/*
 * Receives IR learning status from the set-up service. The service sends one of two transaction
 * codes to the binder of a Stub subclass, and onTransact checks the interface token, reads one int
 * and calls the matching method. Subclasses supply the two methods.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Status of IR learning, called back by the set-up service on the binder given to
 * ISetup.registerLearnIRStatusCallback: interface token Stub.DESCRIPTOR, codes
 * Stub.TRANSACTION_learnIRCompleted (FIRST_CALL_TRANSACTION) and Stub.TRANSACTION_learnIRReady
 * (FIRST_CALL_TRANSACTION + 1), argument int status.
 */
public interface ILearnIRStatusCallback extends IInterface {

    void learnIRCompleted(int status) throws RemoteException;

    void learnIRReady(int status) throws RemoteException;

    /**
     * asBinder returns the Stub itself, so registering a Stub hands the service this object as the
     * binder to call.
     */
    abstract class Stub extends Binder implements ILearnIRStatusCallback {

        public static final String DESCRIPTOR = "com.uei.control.ILearnIRStatusCallback";
        public static final int TRANSACTION_learnIRCompleted = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_learnIRReady = IBinder.FIRST_CALL_TRANSACTION + 1;

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each known code first checks the interface token and then reads one int status. Nothing
         * is written to reply. Any other code goes to Binder's own handling.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_learnIRCompleted) {
                data.enforceInterface(DESCRIPTOR);
                learnIRCompleted(data.readInt());
                return true;
            }
            if (code == TRANSACTION_learnIRReady) {
                data.enforceInterface(DESCRIPTOR);
                learnIRReady(data.readInt());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
