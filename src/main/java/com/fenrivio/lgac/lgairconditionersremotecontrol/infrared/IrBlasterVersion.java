package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/** Finds the installed package that serves QuickSet's IR service. */
public class IrBlasterVersion {

    /** @return the package of the service com.uei.control.Service, or null when none is installed */
    public static String getPackageName(Context context) {
        Intent intent = new Intent("com.uei.control.IControl");
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            if ("com.uei.control.Service".equals(info.serviceInfo.name)) {
                return info.serviceInfo.packageName;
            }
        }
        return null;
    }
}
