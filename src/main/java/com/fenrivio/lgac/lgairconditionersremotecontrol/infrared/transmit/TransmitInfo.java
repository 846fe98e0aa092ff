package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit;

import java.util.Arrays;

/** A code ready to send: carrier in Hz and the mark/space pattern in microseconds. */
public class TransmitInfo {

    public final int frequency;
    public final int[] pattern;

    public TransmitInfo(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }

    @Override
    public String toString() {
        return "TransmitInfo{frequency=" + frequency + ", pattern=" + Arrays.toString(pattern) + "}";
    }
}
