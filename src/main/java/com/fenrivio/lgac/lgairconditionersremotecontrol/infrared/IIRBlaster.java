/*
 * Connects an app to two bound Android services of a separate IR package, a control service for
 * sending and stopping IR and a setup service for sessions, and reports results as integer codes
 * where 1 means failure. getIRBlaster first checks that the package is installed, enabled and
 * resolvable; the constructor then stores the callback, binds both services asynchronously and
 * listens for device-added broadcasts. Once the setup service connects, a session is fetched and a
 * ready callback is registered; when that callback fires, the service is activated and a polling
 * thread waits up to 10 seconds for all connection flags before calling IRBlasterReady. The
 * connection flags, the session id and mLastResult are shared between main-thread callbacks, that
 * thread and the public methods, and close() must run last to unregister and unbind.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Class for interfacing between the IR service and the SDK user
 *
 */

public class IIRBlaster {

    /**
     * Static, so it is shared by every instance; each isSdkSupported call overwrites it, and
     * bindServices reads it through getUeiControlPackage, so it must be set before an instance
     * binds.
     */
    private static String UEICONTROLPACKAGE_CURRENT = null;

    /**
     * Gates most debug logging; several Log.e and Log.i calls below ignore it.
     */
    protected static boolean sLog = true;
    protected IRBlasterCallback irBlasterCallback;
    protected Context mContext;
    protected long mSessionId;
    protected IControl iControl;
    protected ISetup iSetup;
    /**
     * Code 1 is the generic failure value used across the class; sendIR, stopIR, sendIRPattern,
     * getDevices and the setup steps each overwrite it.
     */
    protected int mLastResult = 1;
    protected MoreFuncsInitializer moreFuncsInitializer;
    /**
     * Counts the recursive retries hasValidSession makes on result 9; it is reset to 0 after a
     * valid session or after giving up.
     */
    private int mRetries;
    /**
     * True only between onServiceConnected and a disconnect or unbind; hasValidControl requires it
     * together with a non-null iControl.
     */
    protected boolean mIControlConnected;
    /**
     * Registered in prepareInternals and unregistered in close.
     */
    protected BroadcastReceiver mDeviceAddedReceiver = new DeviceAddedReceiver();
    private final int DEFAULT_IR_DURATION = 300;
    private final int MAX_DEVICES_TO_STORE = 24;
    /**
     * Holds the list last returned by getDevices.
     */
    private Device[] devices = null;
    private boolean mHasValidSession;
    /**
     * The four public flags below are read by ServicesReadyThread; all must be true before
     * IRBlasterReady is called.
     */
    public boolean mISetupConnected;
    /**
     * Set only when a stopIR probe returns 0, proving the control service answers.
     */
    public boolean mIControlInit;
    public boolean mQSServicesReady;
    private SparseArray<String> mRoomsMap = null;

	/**
	 * Public constructor of IIRBlaster without parameters
	 */
	@Deprecated
	public IIRBlaster() {
		// Only logs: mContext stays null and nothing is bound, so methods that use the context or
		// services cannot work on this instance.
		Log.d("IIRBlaster", "IIRBlaster()");
	}

	/**
	 * @param context
	 *            Application context that will receive the responses from the
	 *            IR service
	 * @param callback
	 *            Callback to be executed in case of asynchronous result
	 *            handling
	 */
	protected IIRBlaster(Context context, IRBlasterCallback callback) {

		if (sLog) {
			Log.d("IIRBlaster", "IIRBlaster(context, callback)");
		}

		// mContext must be set before prepareInternals, because binding and receiver registration
		// both use it.
		mContext = context;
		// Created before binding, since hasValidSession reads its token once the setup service
		// connects.
		moreFuncsInitializer = new MoreFuncsInitializer();
		prepareInternals(callback);
	}

    /**
     * Shows a toast which indicates that a MDM policy blocked the action.
     * The message is read from the string resources of the com.lge.qremote package.
     */
    private void showIrPolicyToast() {
        // Looks the message up by name in the other package's resources; getIdentifier yields 0
        // when no such string exists. A missing package, a zero id or a lookup failure only logs,
        // and no toast appears.
        Resources res = null;
        String STRING_RES_NAME = "ir_3rdapp_mdm_policy";
        String STRING_RES_PACKAGE = "com.lge.qremote";
        try {
            res = mContext.getPackageManager().getResourcesForApplication("com.lge.qremote");
        } catch (PackageManager.NameNotFoundException e) {
            if (sLog) {
                Log.w("IIRBlaster", "com.lge.qremote package can not be found, string resources won't be extracted.");
            }
        }
        if (res != null) {
            int resID = res.getIdentifier(STRING_RES_NAME, "string", STRING_RES_PACKAGE);
            if (resID != 0) {
                try {
                    String mdmPolicyExplanationMessage = res.getString(resID);
                    if (mdmPolicyExplanationMessage != null) {
                        if (sLog) {
                            Log.i("IIRBlaster", "The resource is obtained : " + mdmPolicyExplanationMessage);
                        }
                        Toast.makeText(mContext, mdmPolicyExplanationMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        if (sLog) {
                            Log.w("IIRBlaster", "The resource string for IR policy is not found.");
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    if (sLog) {
                        Log.i("IIRBlaster", "This resource ID for IR policy is not found : " + resID);
                    }
                }
            } else if (sLog) {
                Log.i("IIRBlaster", "The resource with ir_3rdapp_mdm_policy name is not found.");
            }
        }
    }

	/**
	 * Bind to control and setup services
	 * Register IRBlaster callback
	 * 
	 * @param callback
	 */
	public void prepareInternals(IRBlasterCallback callback) {
		// Stored first so that connection callbacks and broadcasts arriving later find it.
		registerIRBlasterReadyCallback(callback);
		bindServices(mContext);
		
		// The receiver forwards the added device id to the callback.
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lge.qremote.action.DeviceAdded");
        mContext.registerReceiver(mDeviceAddedReceiver, intentFilter);        
	}

	/**
	 * Creates a new instance if the SDK is supported
	 * 
	 * @return new instance of IIRBlaster, or null if the SDK is not supported
	 */
	public static IIRBlaster getIRBlaster(Context context, IRBlasterCallback callback) {
		// isSdkSupported may start a download or enable request, or show a dialog, before null is
		// returned here.
		if (true == isSdkSupported(context)) {
			return new IIRBlaster(context, callback);
		} else {
			return null;
		}
	}

    /**
     * Lists devices known to the control service, filtered to ids that also appear in the settings
     * provider (excluding type 'Flexible'). Example: provider rows have ids 3 and 5 and the
     * service reports 3, 5 and 7; the result holds 3 and 5 with localized names. Returns null when
     * control is unusable, the cursor is null or empty, the service reports no devices, or a
     * RemoteException occurs; any other Throwable yields an empty array.
     */
    public Device[] getDevices() {
        Device[] internalDevices;
        Context context = mContext;
        Device[] externalDevices = new Device[0];
        if(hasValidControl() == false) {
            if(sLog) {
                Log.w("IIRBlaster", "getDevices failed, invalid control environment settings.");
            }
            return null;
        } else {
            SparseArray<String> deviceNames;
        	ArrayList<Device> devices = new ArrayList<Device>();
            Cursor c = context.getContentResolver().query(QRemoteSettingsContract.DevicesColumns.CONTENT_URI_NO_ROOM,
                    new String[] { "device_id", "device_name", "room_key" },
                    "device_type_name <> 'Flexible'", 
                    null,
                    null);

            if (c != null) {
            	try {
            		if (c.getCount() > 0) {
            			// Sized to the row count; if a device_id repeats, put keeps the last name
            			// read.
            			deviceNames = new SparseArray<String>(c.getCount());
            			while((c.moveToNext())) {
            				deviceNames.put(c.getInt(c.getColumnIndex("device_id")), c.getString(c.getColumnIndex("device_name")));	
            			}

                        if(sLog) {
                            Log.d("IIRBlaster", "getDevices of control.");
                        }
                        internalDevices = iControl.getDevices();
                        // Records the service's own last result right after the devices call.
                        mLastResult = getLastResultCodeControl();
                        if(internalDevices != null && internalDevices.length > 0) {
                        	
                        	// ALL devices with no room information are retrieved the first time.
                            Device[] convertedDevices = TypeConverter.convertDeviceArrayFromInternal(internalDevices);

                            // Sanitize device list of everything that is not part of QuickControl
                            for (Device device: convertedDevices) {
								// Null entries and ids absent from the provider are dropped.
								if (device != null && deviceNames.indexOfKey(device.id) >= 0) {
									device.fillLocalizedName(mContext, deviceNames.get(device.id));
									devices.add(device);
								}
							}
                        	
                        	if(sLog) {
                                Log.d("IIRBlaster", "Obtained Devices count [" + devices.size() + "].");
                            }
	                    
	                        // toArray fills the presized array and returns it; the result is also
	                        // kept in the devices field.
	                        this.devices = new Device[devices.size()];
	                        this.devices = devices.toArray(this.devices);
	                    
	                        if (c != null) {
	                            c.close();
	                        }
	                        return this.devices;
                        } else if (c != null) {
                            c.close();
                        }
            		}
                } catch (RemoteException ex) {
                	ex.printStackTrace();
                } catch (Throwable t) {
                	return externalDevices;
                }
            }

            // Reached for an empty table and also when the service returned no devices or threw a
            // RemoteException, though the message names only the empty table.
            if(sLog) {
                Log.d("IIRBlaster", "There are no items in the tblDevices.");
            }
            	
            if (c != null) {
                c.close();
            }
            return null;
        }
    }
		
	/**
	 * Sends one IR action.
	 * @param irAction
	 */
	public int sendIR(IRAction irAction) {
		// Starting at 1 means an unusable control service, or a RemoteException thrown before the
		// assignment, both return 1 without a later reset.
		mLastResult = 1;
		try {
			if (hasValidControl()) {
		        mLastResult = ResultCodeConverter.matchToExternalResultCode(iControl.sendIR(TypeConverter.convertIrActionToInternal(irAction)));
		        // 18: not allowed by MDM policy
		        if(mLastResult == 18) {
		            showIrPolicyToast();
		        }
			}
			if(sLog) {
				Log.d("IIRBlaster", "IR sent, result: " + getResultCodeString(mLastResult));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.e("IIRBlaster", "Send IR failed: " + e.getMessage());
		}
		return mLastResult;
	}

	/**
	 * Stops ongoing IR.
	 */
	public int stopIR() {
		// Also used by ServicesReadyThread as a probe: a 0 here marks the control service as
		// initialized.
		mLastResult = 1;
		try {
			if (hasValidControl()) {
				mLastResult = ResultCodeConverter.matchToExternalResultCode(iControl.stopIR());
			}
			if(sLog) {
				Log.d("IIRBlaster", "IR stopped, result: " + getResultCodeString(mLastResult));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.e("IIRBlaster", "Stop IR failed: " + e.getMessage());
		}
		return mLastResult;
	}

	/**
	 * hasValidSession may sleep during retries or throw; both reach the caller, and nothing is
	 * registered without a valid session.
	 */
	public void registerLearnIrStatusCallback() throws RemoteException {
		if (hasValidSession()) {
			iSetup.registerLearnIRStatusCallback(iLearnIRStatusCallback);
		}
	}


	/**
	 * Returns string value for input error code
	 * 
	 * @param errorCode
	 */
	public String getResultCodeString(int errorCode){
		return RResultCode.getString(errorCode);
	}

	/**
	 * Queries the last result code of the control service
	 * @return last result code, 1 on failure
	 */
	public int getLastResultCodeControl() {
		// Unlike getLastResultCodeSetup, the service code is converted to the external code set.
		int lastResult = 1;
		try {
			if (hasValidControl()) {
				lastResult = ResultCodeConverter.matchToExternalResultCode(iControl.getLastResultcode());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.e("IIRBlaster", "getLastResultcode() failed: " + e.getMessage());
		}
		return lastResult;
	}
	
    /**
     * mLastResult is not reset before the call, so the catch sets it to 1; otherwise a
     * RemoteException would return the previous call's result.
     */
    public int sendIRPattern(int frequency, int[] pattern)
    {
    	try {
    	    // 1 when the control service is not usable, as in sendIR.
    	    mLastResult = hasValidControl() ? ResultCodeConverter.matchToExternalResultCode(iControl.sendIRPattern(frequency, pattern)) : 1;
    	    // 18: not allowed by MDM policy
    	    if(mLastResult == 18) {
                showIrPolicyToast();
            }
    	    // Logs on every call, regardless of sLog.
    	    Log.d("IIRBlaster", "Send IR Pattern: "+mLastResult + " - " + RResultCode.getString(mLastResult));
		} catch (RemoteException e) {
			mLastResult = 1;
			e.printStackTrace();
		}
		
		return mLastResult;
    }

	/**
	 * Queries the last result code of the setup service
	 * @return last result code, 1 on failure
	 */
	public int getLastResultCodeSetup() {
		// Returns the setup service's raw code without conversion; hasValidSession can block for
		// retries, and a RemoteException it throws leaves 1.
		int lastResult = 1;
		try {
			if (hasValidSession()) {
				lastResult = iSetup.getLastResultcode();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return lastResult;
	}

	/**
	 * Call this method before finishing the other related clients to unregister and unbind all of services. Without this method, the service connection will remain opened
	 */
	public void close() {
		// Callbacks are unregistered while the services are still bound; a RemoteException skips
		// the remaining unregistrations but not the unbinding below.
		try {
			if (null != iControl) {
				unregisterCallback(iControlCallback);
			}
			if (null != iSetup) {
				unregisterSetupReadyCallback(mIServicesReadyCallback);
				unregisterLearnIRStatusCallback();
			}
			
			if (sLog) {
				Log.d("IIRBlaster", "close()");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Outside the try, so both services are unbound even if unregistering failed.
		unbindServices();
		unbindProServices();
		
		if(mContext != null) {
			mContext.unregisterReceiver(mDeviceAddedReceiver);
		}
		
		// Other methods dereference mContext, so the instance cannot be used after close.
		mContext = null;
		irBlasterCallback = null;
	}

	/**
	 * Unregister control callback.
	 * 
	 * @param callback IControlCallback
	 * @throws RemoteException
	 */
	public void unregisterCallback(IControlCallback callback)
			throws RemoteException {
		// Nothing is sent to a disconnected control service.
		if (hasValidControl()) {
			iControl.unregisterCallback(callback);
		}
	}

	/**
	 * Unregister callback.
	 * 
	 * @param callback ISetupReadyCallback
	 * @throws RemoteException
	 */
	public void unregisterSetupReadyCallback(ISetupReadyCallback callback) throws RemoteException {
		// hasValidSession may throw here, which close catches.
		if (hasValidSession()) {
			iSetup.unregisterSetupReadyCallback(callback);
		}
	}

	public void unregisterLearnIRStatusCallback() throws RemoteException {
		if (hasValidSession()) {
			iSetup.unregisterLearnIRStatusCallback(iLearnIRStatusCallback);
		}
	}
	
	/**
	 * @return Whether the device is supported by {@code UeiControlService} or not
	 */
	public static boolean isSdkSupported(Context context){
		// Check if app is installed
		if (!isInstalledApp(context, "com.lge.qremote")){
		// Package not installed: a service is asked to download it and the SDK is reported
		// unsupported.
		Intent intent = new Intent("com.lge.appbox.commonservice.update");
		intent.setComponent(new ComponentName("com.lge.appbox.client", "com.lge.appbox.service.AppBoxCommonService"));
		intent.putExtra("packagename" , "com.lge.qremote"); // packegeName
		intent.putExtra("type", "download"); 
		context.startService(intent);			
			return false;
		}
		
		if (isDisabledApp(context, "com.lge.qremote")){
		// Installed but disabled: the request type is enable instead, and the SDK is again
		// reported unsupported.
		Intent intent = new Intent("com.lge.appbox.commonservice.update");
		intent.setComponent(new ComponentName("com.lge.appbox.client", "com.lge.appbox.service.AppBoxCommonService"));
		intent.putExtra("packagename" , "com.lge.qremote"); // packegeName
		intent.putExtra("type", "enable"); 
		context.startService(intent);			
			return false;
		}		
						
		
		// A null package name means no usable SDK; a dialog then tells the user, which needs a
		// context able to show one.
		UEICONTROLPACKAGE_CURRENT = IrBlasterVersion.getPackageName(context);
		// check a known package name to tell if failed or not
		if (UEICONTROLPACKAGE_CURRENT == null) {
			String model = Build.MODEL;
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
		    builder.setTitle(model);
		    
		    new IIRBlaster();
		    
		    builder.setMessage(Html.fromHtml("<b>QuickSetSDK is not installed</b>")).setCancelable(false)
		    .setPositiveButton(Html.fromHtml("<b>OK</b>"), new NoOpClickListener());
		    AlertDialog alert = builder.create();
		    alert.show();
			
			return false;
		}
		else {
			return true;
		}

	}
	
	// Interface implementation for the callback received from IRService
	class ControlCallback implements IControlCallback {

		@Override
		public IBinder asBinder() {
			// This object is what gets registered and unregistered with the control service.
			return null;
		}
	}

	class LearnIrStatusCallback extends ILearnIRStatusCallback.Stub {

		@Override
		public void learnIRCompleted(int status) throws RemoteException {
			
			if (sLog) {
				Log.d("IIRBlaster", "learnIRCompleted  ReadyCallback...");
			}
			
			// Forwards the learn status to the app callback; learnIRReady events are ignored.
			irBlasterCallback.learnIRCompleted(status);
		}

		@Override
		public void learnIRReady(int status) throws RemoteException {

		}
	}

	public void registerIRBlasterReadyCallback(IRBlasterCallback callback) {
		// Replaces any earlier callback; the receiver and thread use whatever is stored when they
		// run.
		irBlasterCallback = callback;

	}
	

	class DeviceAddedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null) {
				return;
			}
			
			// -1 is the default for a missing extra, so an id of -1 cannot be delivered.
			int add_device_id              =  intent.getIntExtra("openSdkDeviceId", -1);
			
			if(add_device_id != -1) {
				Log.i("IIRBlaster", "Broadcast received, added device ID broad = " + add_device_id);
				if (null != irBlasterCallback) {
					irBlasterCallback.newDeviceId(add_device_id);
				} else {

					Log.e("IIRBlaster", "IRBlasterCallback is not registered.");
				}
				
			} else {
				Log.e("IIRBlaster", "Broadcast received, wrong device ID.");
			}
		}
	}
	
	public long getSession()
			throws RemoteException {
		if (hasValidSession()) {
			// Returns 0 when there is no valid session; hasValidSession may throw instead.
			return iSetup.getSession();
		}
		else return 0;
	}

	protected static String getUeiControlPackage() {
		return UEICONTROLPACKAGE_CURRENT;
	}

	protected static String getUeiControlServiceName() {
		// Both intents target this one service class; their actions select which interface binds.
		return "com.uei.control.Service";
	}

	public void bindServices(Context context) {
		// Cleared before binding so hasValidControl stays false until onServiceConnected supplies
		// a new binder; binding is asynchronous and BIND_AUTO_CREATE starts the service if needed.
		iControl = null;
		Intent iControlIntent = new Intent("com.uei.control.IControl");
		iControlIntent.setClassName(getUeiControlPackage(), getUeiControlServiceName());
		context.bindService(iControlIntent, mControlServiceConnection, Context.BIND_AUTO_CREATE);
		
		iSetup = null;
		Intent iSetupIntent = new Intent("com.uei.control.ISetup");
		iSetupIntent.setClassName(getUeiControlPackage(), getUeiControlServiceName());
		context.bindService(iSetupIntent, mSetupServiceConnection, Context.BIND_AUTO_CREATE);
		
		if (sLog) {
			Log.d("IIRBlaster", "IIRBlaster bindServices() ");
		}
	}
	
	/**
	 * The same connection objects must be passed to unbindService that were passed to bindService.
	 */
	ServiceConnection mControlServiceConnection = new ControlServiceConnection();
	private ServiceConnection mSetupServiceConnection = new SetupServiceConnection();
	
	public void unbindServices() {
		if (sLog) {
			Log.d("IIRBlaster", "IIRBlaster unbind control services...");
		}
		
		// Unbinds only the control service; unbindProServices handles the setup service.
		mContext.unbindService(mControlServiceConnection);
		mIControlConnected = false;
		iControl = null;
	}
	
	public void unbindProServices() {
		if (sLog) {
			Log.d("IIRBlaster", "IIRBlaster unbind setup services...");
		}
		
		mContext.unbindService(mSetupServiceConnection);
		mISetupConnected = false;
		iSetup = null;
	}
	
	public void handleServicesDisconnected() {
		// Rebinds both services and starts a new readiness poll.
		bindServices(mContext);
		isInitialized();
	}

	class ControlServiceConnection implements ServiceConnection {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Rebinding first is harmless to the fields cleared below, since the new
			// onServiceConnected also runs on the main thread and only after this method returns.
			handleServicesDisconnected();
			if (sLog) { 
					Log.d("IIRBlaster", "IControl disconnected");
			}
			iControl = null;
			mIControlConnected = false;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
	        if(sLog) {
				Log.d("IIRBlaster", "IControl Connected");
			}
			// The binder is wrapped and the control callback registered at once; a failed
			// registration is logged, but the connection still counts as up.
			iControl = new IControl(binder);
			mIControlConnected = true;
			try {
				iControl.registerCallback(iControlCallback);
			} catch (RemoteException e) {
				Log.e("IIRBlaster", e.getMessage());
				e.printStackTrace();
			}
		}
	}

	class SetupServiceConnection implements ServiceConnection {

		@Override
		public void onServiceDisconnected(ComponentName name) {
	        if (sLog) {
	    		Log.d("IIRBlaster", "ISetup disconnected.");
	    	}
			// Unlike the control side, this does not rebind; clearing mQSServicesReady keeps any
			// polling thread waiting.
			mISetupConnected = false;
			mQSServicesReady = false;
			iSetup = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			if (sLog) {
				Log.d("IIRBlaster", "Connect setup service...");
			}
			try {
				iSetup = new ISetup(binder);
				mISetupConnected = true;
				// getSession runs hasValidSession, so without the token this stores 0. A session
				// that can't be validated leaves 0 too, and the ready callback is still registered.
				try {
					mSessionId = getSession();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				// Stores the setup service's raw code, not a converted one.
				mLastResult = getLastResultCodeSetup();
				if (sLog) {
					Log.i("IIRBlaster", "Setup service session ID obtained [" + mSessionId + "].");
				}
				// The services signal readiness later through QSSetupIsReady.
				iSetup.registerSetupReadyCallback(mIServicesReadyCallback);
				if (sLog) {
					Log.d("IIRBlaster", "HW ready callback registered.");
				}
			} catch (Exception e1) {
				if (sLog) {
					Log.d("IIRBlaster", e1.toString());
				}
			}
		}
	}

	IControlCallback iControlCallback = new ControlCallback();
	ILearnIRStatusCallback iLearnIRStatusCallback = new LearnIrStatusCallback();
	
	public ISetupReadyCallback mIServicesReadyCallback = new SetupReadyCallback();
	
	class SetupReadyCallback extends ISetupReadyCallback.Stub {
		@Override
		public void QSSetupIsReady(int statusCode) {
		    try {
		        if (sLog) {
		            Log.d("IIRBlaster", "QS SDK Services callback: StatusCode = " + statusCode);
		        }
		        int result = ResultCodeConverter.matchToExternalResultCode(statusCode);

		        // invoke failure callback if possible
		        if (irBlasterCallback != null && result != 0) {
		            irBlasterCallback.failure(result);
		        }

		        boolean activationResult = activateQuicksetService();
		        mLastResult = getLastResultCodeSetup();
		        if (sLog) {
		            Log.d("IIRBlaster", "Activate quicksetservices " + activationResult + " : " + mLastResult);
		        }
		        mQSServicesReady = true;

		        if (sLog) {
		            Log.d("IIRBlaster", "Unregistering ISetupReadyCallback...");
		        }
		        iSetup.unregisterSetupReadyCallback(mIServicesReadyCallback);
		        if (sLog) {
		            Log.d("IIRBlaster", "HW ready callback unregistered.");
		        }

		        isInitialized();

		    } catch (RemoteException e) {
		        e.printStackTrace();
		    } 
		}
	}
	
	public static class NoOpClickListener implements DialogInterface.OnClickListener {
		NoOpClickListener() {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		
		}
	}
	
	public void isInitialized() {
		// Each call starts a new thread, so several polls may run at once, and each that sees all
		// flags calls IRBlasterReady.
		new ServicesReadyThread().start();
	}
	
	
	public class ServicesReadyThread extends Thread {
		ServicesReadyThread() {
		}
		
		@Override
		public void run() {
			// The 10-second budget starts before the package check and the callback registration,
			// which can itself sleep during session retries.
			long ini = System.currentTimeMillis();
            boolean appInstalled = false;
            try {
                PackageManager pm = mContext.getPackageManager();
                pm.getPackageInfo(IIRBlaster.getUeiControlPackage(), PackageManager.GET_ACTIVITIES);
                appInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                // SDK package not installed
            }
            if(appInstalled) {
                try {
                    // A RemoteException here ends the thread through the catch below without
                    // calling IRBlasterReady.
                    registerLearnIrStatusCallback();
                    long end = System.currentTimeMillis();
                    // Polls every 50 ms. Example: if all four flags are true on the third pass,
                    // about 100 ms in, the callback runs and the thread ends; after 10000 ms it
                    // ends silently.
                    while ((end - ini) < 10000) {
                        if (sLog) {
                            Log.d("IIRBlaster", "Setup service ready [" + mQSServicesReady + "] and connected [" + mISetupConnected + "].");
                            Log.d("IIRBlaster", "Control service connected [" + mIControlConnected + "] and initialized [" + mIControlInit + "].");
                        }

                        if (stopIR() == 0) {
                            mIControlInit = true;
                        }

                        if (mISetupConnected && mIControlConnected && mQSServicesReady && mIControlInit) {
                            irBlasterCallback.IRBlasterReady();
                            return;
                        }

                        Thread.sleep(50);
                        end = System.currentTimeMillis();
                    }
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if(sLog) {
                    Log.e("IIRBlaster", "No IR blaster SDK found.");
                }
            }
		}
	}

	/**
	 * Returns false without a valid session or on a RemoteException. Inside hasValidSession's -1
	 * branch, this runs hasValidSession again, so the session is validated a second time before
	 * activation.
	 */
	public boolean activateQuicksetService() {
		try {
			if (hasValidSession()) {
				return iSetup.activateQuicksetService(moreFuncsInitializer.getMoreFuncsToken());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

    /**
     * Checks whether {@link #mSessionId} is valid, if it is, returns true; if it is not, try to renew {@link #mSessionId} with
     * {@link ISetup#getSession()}, if {@link #mSessionId} is renewed, it will validate it again with
     * {@link ISetup#validateSession(long)} .
     *
     * @return validate result of control session
     * @throws RemoteException
     */
	public boolean hasValidSession() throws RemoteException {
		// Reset on each call, so a thrown exception leaves it false.
		mHasValidSession = false;
		if(sLog) {
			Log.d("IIRBlaster", "has ValidSession() start");
		}

		if (moreFuncsInitializer == null) {
			moreFuncsInitializer = new MoreFuncsInitializer();
		}

		// We test if additional functions are not initialized to avoid wasting time with setup operations below
		if ((moreFuncsInitializer == null) || ((moreFuncsInitializer != null) && (moreFuncsInitializer.getMoreFuncsToken() == null))) {
			if(sLog) {
				Log.w("IIRBlaster", "Additional functionalities are not initialized to support setup operations.");
			}

			return mHasValidSession;
		}
		
		if (null != iSetup) {
			// 0 is a valid session. -1 means activate, 9 means retry, and 6 means renew; any other
			// code throws.
			int sessionValidationResult = iSetup.validateSession(mSessionId);
			if (0 != sessionValidationResult) {
			    if (sLog) {
	                Log.e("IIRBlaster", "Invalid session result: " + sessionValidationResult);
			    }

				switch(sessionValidationResult) {
				case -1:
					// Activate service
					boolean activated = activateQuicksetService();
					if (!activated) {
						if (sLog) {
							Log.e("IIRBlaster", "Failed to activate blaster. ");
						}
						throw new RemoteException("IIRBlaster not ready");
					} else {
						if (sLog) {
							Log.d("IIRBlaster", "Blaster activated.");
						}
						// Returns true directly, leaving mHasValidSession false and mRetries
						// unchanged.
						return true;
					}
				// Example: if validation keeps returning 9, calls with mRetries 0, 1 and 2 each
				// sleep 1 s and recurse, and the fourth call resets the counter and throws, after
				// about 3 s in total.
				case 9:
					// Setup service is not available
					if (mRetries < 3) {
						// Have some patience and retry session validation
						try {
							// Wait for 1 second before validating again
							Thread.sleep(1000);
						} catch (InterruptedException e) {
				            e.printStackTrace();
						}

				          mRetries++;

				          return hasValidSession();
					}

					mRetries = 0;

					// Don't have any more patience
					throw new RemoteException("IIRBlaster not ready");
				case 6:
					// Renew session
					if (sLog) {
						Log.i("IIRBlaster", "Renew setup session.");
					}

					mSessionId = iSetup.getSession();

					// A session id of 0 means renewal failed.
					if (0 == mSessionId) {
						// Raise dirty exception if session was not renewed successfully
						throw new RemoteException("IIRBlaster not ready");
					}

					mHasValidSession = true;
					break;
				default:
					throw new RemoteException("IIRBlaster not ready");
				}
			}
	
			// A valid session gives the next call a fresh set of three retries.
			mRetries = 0;
			mHasValidSession = true;
		} else {
			// With no setup binder, every guarded setup call triggers a rebind and a new readiness
			// poll before returning false.
			handleServicesDisconnected();
			mHasValidSession = false;
		}
		return mHasValidSession;
	}
	
	
	  /**
	   * True whenever the package manager knows the package, enabled or not.
	   */
	  private static boolean isInstalledApp(Context context, String packageName) {
	        try {
	            context.getPackageManager().getPackageInfo(packageName, 0);
	            return true;
	        } catch (PackageManager.NameNotFoundException e) {
	        }
	        return false;
	    }

	  /**
	   * A missing package counts as not disabled here, so only an installed, disabled package
	   * returns true.
	   */
	  private static boolean isDisabledApp(Context context, String packageName) {
		  boolean enabled = false;
	        try {
	          enabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;

	        } catch (PackageManager.NameNotFoundException e) {
	        	return false;
	        }
	        
	        return !enabled;
	    }

	private boolean hasValidControl() {
		// Both the binder and the connection flag are required, since the binder is cleared
		// separately on unbind and disconnect.
		if (iControl != null && mIControlConnected) {
			return true;
		}
		return false;
	}
	
}
