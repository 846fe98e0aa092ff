package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of the set-up interface of QuickSet's IR service (com.uei.control.Service bound with the
 * action com.uei.control.ISetup). Every call writes the interface token DESCRIPTOR, then its
 * arguments; the service answers with no exception (writeNoException), then the result:
 * <pre>
 * code                      call                            arguments     result
 * FIRST_CALL_TRANSACTION+10 getLastResultcode               -             int result code
 * FIRST_CALL_TRANSACTION+11 getSession                      -             long session (0: none)
 * FIRST_CALL_TRANSACTION+12 validateSession                 long session  int: 0 valid, -1 activate,
 *                                                                         6 renew, 9 unavailable
 * FIRST_CALL_TRANSACTION+13 activateQuicksetService         String token  int: 1 activated, 0 not
 * FIRST_CALL_TRANSACTION+14 registerSetupReadyCallback      strong binder -
 * FIRST_CALL_TRANSACTION+15 unregisterSetupReadyCallback    strong binder -
 * FIRST_CALL_TRANSACTION+16 registerLearnIRStatusCallback   strong binder -
 * FIRST_CALL_TRANSACTION+17 unregisterLearnIRStatusCallback strong binder -
 * </pre>
 * The callbacks are called back as their Stubs describe (ISetupReadyCallback,
 * ILearnIRStatusCallback).
 */
public class ISetup extends ServiceProxy {

    public static final String DESCRIPTOR = "com.uei.control.ISetup";
    public static final int TRANSACTION_getLastResultcode = IBinder.FIRST_CALL_TRANSACTION + 10;
    public static final int TRANSACTION_getSession = IBinder.FIRST_CALL_TRANSACTION + 11;
    public static final int TRANSACTION_validateSession = IBinder.FIRST_CALL_TRANSACTION + 12;
    public static final int TRANSACTION_activateQuicksetService = IBinder.FIRST_CALL_TRANSACTION + 13;
    public static final int TRANSACTION_registerSetupReadyCallback = IBinder.FIRST_CALL_TRANSACTION + 14;
    public static final int TRANSACTION_unregisterSetupReadyCallback = IBinder.FIRST_CALL_TRANSACTION + 15;
    public static final int TRANSACTION_registerLearnIRStatusCallback = IBinder.FIRST_CALL_TRANSACTION + 16;
    public static final int TRANSACTION_unregisterLearnIRStatusCallback = IBinder.FIRST_CALL_TRANSACTION + 17;

    public ISetup(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public int getLastResultcode() throws RemoteException {
        return callInt(TRANSACTION_getLastResultcode, begin());
    }

    public long getSession() throws RemoteException {
        Parcel reply = call(TRANSACTION_getSession, begin());
        long session = reply.readLong();
        reply.recycle();
        return session;
    }

    public int validateSession(long session) throws RemoteException {
        Parcel data = begin();
        data.writeLong(session);
        return callInt(TRANSACTION_validateSession, data);
    }

    public boolean activateQuicksetService(String token) throws RemoteException {
        Parcel data = begin();
        data.writeString(token);
        return callInt(TRANSACTION_activateQuicksetService, data) != 0;
    }

    public void registerSetupReadyCallback(ISetupReadyCallback callback) throws RemoteException {
        callWithBinder(TRANSACTION_registerSetupReadyCallback, callback.asBinder());
    }

    public void unregisterSetupReadyCallback(ISetupReadyCallback callback) throws RemoteException {
        callWithBinder(TRANSACTION_unregisterSetupReadyCallback, callback.asBinder());
    }

    public void registerLearnIRStatusCallback(ILearnIRStatusCallback callback) throws RemoteException {
        callWithBinder(TRANSACTION_registerLearnIRStatusCallback, callback.asBinder());
    }

    public void unregisterLearnIRStatusCallback(ILearnIRStatusCallback callback) throws RemoteException {
        callWithBinder(TRANSACTION_unregisterLearnIRStatusCallback, callback.asBinder());
    }
}
