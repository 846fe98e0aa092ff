package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

/**
 * Holder of the key that unlocks QuickSet's extra set-up functions (sessions, activation, IR
 * learning). No key is made: getMoreFuncsToken() returns null, so those functions stay locked
 * (IIRBlaster.hasValidSession() is false) and the blaster still becomes ready for sending.
 */
public class MoreFuncsInitializer {

    public String getMoreFuncsToken() {
        return null;
    }
}
