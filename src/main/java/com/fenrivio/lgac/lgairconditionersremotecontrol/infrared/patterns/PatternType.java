package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.patterns;

/** The unit of a pattern's durations. */
public enum PatternType {
    Cycles
}
