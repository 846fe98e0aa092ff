package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.content.Context;

/** A device known to the control service: its id, and the name it has in QRemote's settings. */
public class Device {

    public int id;
    public String name;

    public void fillLocalizedName(Context context, String name) {
        this.name = name;
    }
}
