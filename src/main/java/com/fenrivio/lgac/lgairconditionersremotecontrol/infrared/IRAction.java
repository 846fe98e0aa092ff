package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

/** An IR action for IIRBlaster.sendIR. Nothing in the app builds one, so it carries no fields. */
public class IRAction {
}
