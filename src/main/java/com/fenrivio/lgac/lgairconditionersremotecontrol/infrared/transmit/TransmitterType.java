package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit;

/** Actual: the phone's ConsumerIrManager; LG: LG's QuickSet service; Undefined: nothing to send with. */
public enum TransmitterType {
    Actual, LG, Undefined
}
