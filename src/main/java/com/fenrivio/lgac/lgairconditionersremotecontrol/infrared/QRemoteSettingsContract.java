package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.net.Uri;

/** QRemote's settings provider, as IIRBlaster.getDevices() reads it. */
public class QRemoteSettingsContract {

    /** Columns: device_id (int), device_name, room_key, device_type_name. */
    public static class DevicesColumns {
        public static final Uri CONTENT_URI_NO_ROOM = Uri.parse("content://com.lge.qremote.settings/devices_no_room");
    }
}
