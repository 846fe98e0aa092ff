package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

/** Converts between the service's types and the app's; here both sides use the same classes. */
public class TypeConverter {

    public static Device[] convertDeviceArrayFromInternal(Device[] devices) {
        return devices;
    }

    public static IRAction convertIrActionToInternal(IRAction irAction) {
        return irAction;
    }
}
