package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of the control interface of QuickSet's IR service (com.uei.control.Service bound with the
 * action com.uei.control.IControl). Every call writes the interface token DESCRIPTOR, then its
 * arguments; the service answers with no exception (writeNoException), then the result:
 * <pre>
 * code                     call                arguments                    result
 * FIRST_CALL_TRANSACTION+0 getDevices          -                            int n, n x (int id, String name)
 * FIRST_CALL_TRANSACTION+1 sendIR              int 1 (action present)       int result code
 * FIRST_CALL_TRANSACTION+2 stopIR              -                            int result code
 * FIRST_CALL_TRANSACTION+3 getLastResultcode   -                            int result code
 * FIRST_CALL_TRANSACTION+4 sendIRPattern       int frequency, int[] pattern int result code
 * FIRST_CALL_TRANSACTION+5 registerCallback    strong binder                -
 * FIRST_CALL_TRANSACTION+6 unregisterCallback  strong binder                -
 * </pre>
 * ISetup's codes start at FIRST_CALL_TRANSACTION+10, so one service binder may answer both.
 */
public class IControl extends ServiceProxy {

    public static final String DESCRIPTOR = "com.uei.control.IControl";
    public static final int TRANSACTION_getDevices = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_sendIR = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_stopIR = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_getLastResultcode = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_sendIRPattern = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 5;
    public static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 6;

    public IControl(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public Device[] getDevices() throws RemoteException {
        Parcel reply = call(TRANSACTION_getDevices, begin());
        Device[] devices = new Device[reply.readInt()];
        for (int i = 0; i < devices.length; i++) {
            devices[i] = new Device();
            devices[i].id = reply.readInt();
            devices[i].name = reply.readString();
        }
        reply.recycle();
        return devices;
    }

    public int sendIR(IRAction irAction) throws RemoteException {
        Parcel data = begin();
        // Presence flag of the action, as for any parcelable argument; IRAction has no fields here.
        data.writeInt(irAction != null ? 1 : 0);
        return callInt(TRANSACTION_sendIR, data);
    }

    public int stopIR() throws RemoteException {
        return callInt(TRANSACTION_stopIR, begin());
    }

    public int getLastResultcode() throws RemoteException {
        return callInt(TRANSACTION_getLastResultcode, begin());
    }

    public int sendIRPattern(int frequency, int[] pattern) throws RemoteException {
        Parcel data = begin();
        data.writeInt(frequency);
        data.writeIntArray(pattern);
        return callInt(TRANSACTION_sendIRPattern, data);
    }

    public void registerCallback(IControlCallback callback) throws RemoteException {
        callWithBinder(TRANSACTION_registerCallback, callback.asBinder());
    }

    public void unregisterCallback(IControlCallback callback) throws RemoteException {
        callWithBinder(TRANSACTION_unregisterCallback, callback.asBinder());
    }
}
