package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

/** What IIRBlaster reports to its user. Result codes are the external ones (ResultCodeConverter). */
public interface IRBlasterCallback {

    /** Both services are connected and ready, and the control service answers. */
    void IRBlasterReady();

    void learnIRCompleted(int status);

    /** A device was added in QRemote (broadcast com.lge.qremote.action.DeviceAdded). */
    void newDeviceId(int deviceId);

    /** The set-up service reported a non-zero status when it became ready. */
    void failure(int resultCode);
}
