/*
 * Stand-in, for runs and tests under Robolectric only, of LG's QuickSet IR control service
 * (com.uei.control.Service of the package com.lge.qremote, bound by infrared/IIRBlaster with the
 * actions com.uei.control.IControl and com.uei.control.ISetup) and of the device list of QRemote's
 * settings provider. It sends no IR: it records the patterns it is asked to send.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.standins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.IControl;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.ISetup;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.ISetupReadyCallback;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.QRemoteSettingsContract;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPackageManager;

/** One binder answers both interfaces: their transaction codes do not overlap (see IControl, ISetup). */
public class QuickSetServiceStandIn extends Binder {

    public static final String PACKAGE = "com.lge.qremote";
    public static final ComponentName SERVICE = new ComponentName(PACKAGE, "com.uei.control.Service");

    /** One sendIRPattern call. */
    public static class Sent {
        public final int frequency;
        public final int[] pattern;

        Sent(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    /** The patterns asked for, in order. */
    public final List<Sent> sent = new CopyOnWriteArrayList<>();
    /** The callback binders registered and not unregistered (IIRBlaster's control callback is null). */
    public final List<IBinder> callbacks = new CopyOnWriteArrayList<>();
    /** Devices as rows {device_id, device_name, room_key, device_type_name}: see addDevice. */
    public final List<Object[]> devices = new CopyOnWriteArrayList<>();
    /** Answer of sendIR, sendIRPattern and both getLastResultcode: 0 success, 18 blocked by MDM policy. */
    public volatile int result = 0;
    /** Answer of validateSession: 0 valid, -1 activate, 6 renew, 9 unavailable, other invalid. */
    public volatile int validateSessionAnswer = 0;
    /** How many times validateSession was called. */
    public volatile int validateSessionCalls = 0;
    /** Answer of getSession (0: none). */
    public volatile long session = 1;

    /**
     * Installs the package serving the service, hands this binder to bindService and registers the
     * devices provider. Call before IIRBlaster.getIRBlaster; the connections arrive when the main
     * looper runs.
     */
    public static QuickSetServiceStandIn install(Application app) {
        QuickSetServiceStandIn standIn = new QuickSetServiceStandIn();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        pm.installPackage(info);
        pm.addServiceIfNotPresent(SERVICE);
        IntentFilter filter = new IntentFilter(IControl.DESCRIPTOR);
        filter.addAction(ISetup.DESCRIPTOR);
        pm.addIntentFilterForService(SERVICE, filter);
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, standIn);
        ShadowContentResolver.registerProviderInternal(
                QRemoteSettingsContract.DevicesColumns.CONTENT_URI_NO_ROOM.getAuthority(), standIn.new DevicesProvider());
        return standIn;
    }

    /** A device known to the service and listed by the provider unless its type is "Flexible". */
    public void addDevice(int id, String name, String typeName) {
        devices.add(new Object[] {id, name, null, typeName});
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < IControl.TRANSACTION_getDevices || code > ISetup.TRANSACTION_unregisterLearnIRStatusCallback) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(code < ISetup.TRANSACTION_getLastResultcode ? IControl.DESCRIPTOR : ISetup.DESCRIPTOR);
        reply.writeNoException();
        switch (code) {
            case IControl.TRANSACTION_getDevices:
                reply.writeInt(devices.size());
                for (Object[] device : devices) {
                    reply.writeInt((Integer) device[0]);
                    reply.writeString((String) device[1]);
                }
                break;
            case IControl.TRANSACTION_sendIRPattern:
                int frequency = data.readInt();
                sent.add(new Sent(frequency, data.createIntArray()));
                reply.writeInt(result);
                break;
            case IControl.TRANSACTION_sendIR:
            case IControl.TRANSACTION_getLastResultcode:
            case ISetup.TRANSACTION_getLastResultcode:
                reply.writeInt(result);
                break;
            case IControl.TRANSACTION_stopIR:
                reply.writeInt(0);
                break;
            case ISetup.TRANSACTION_getSession:
                reply.writeLong(session);
                break;
            case ISetup.TRANSACTION_validateSession:
                validateSessionCalls++;
                reply.writeInt(validateSessionAnswer);
                break;
            case ISetup.TRANSACTION_activateQuicksetService:
                reply.writeInt(0); // no key is accepted
                break;
            case ISetup.TRANSACTION_registerSetupReadyCallback:
                IBinder callback = data.readStrongBinder();
                callbacks.add(callback);
                Parcel ready = Parcel.obtain();
                ready.writeInterfaceToken(ISetupReadyCallback.Stub.DESCRIPTOR);
                ready.writeInt(0);
                callback.transact(ISetupReadyCallback.Stub.TRANSACTION_QSSetupIsReady, ready, null, IBinder.FLAG_ONEWAY);
                ready.recycle();
                break;
            case IControl.TRANSACTION_registerCallback:
            case ISetup.TRANSACTION_registerLearnIRStatusCallback:
                callbacks.add(data.readStrongBinder());
                break;
            case IControl.TRANSACTION_unregisterCallback:
            case ISetup.TRANSACTION_unregisterSetupReadyCallback:
            case ISetup.TRANSACTION_unregisterLearnIRStatusCallback:
                callbacks.remove(data.readStrongBinder());
                break;
        }
        return true;
    }

    /** QRemote's settings provider, answering the devices query. */
    private class DevicesProvider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"device_id", "device_name", "room_key", "device_type_name"});
            for (Object[] device : devices) {
                if (!"Flexible".equals(device[3])) { // the selection "device_type_name <> 'Flexible'"
                    cursor.addRow(device);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
