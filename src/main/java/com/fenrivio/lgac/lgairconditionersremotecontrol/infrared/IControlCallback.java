package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.os.IInterface;

/** Callback of the control service, passed to IControl.registerCallback as its binder. */
public interface IControlCallback extends IInterface {
}
