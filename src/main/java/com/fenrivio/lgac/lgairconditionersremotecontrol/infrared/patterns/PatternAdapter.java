package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.patterns;

import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitInfo;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitterType;

/**
 * Turns a pattern into what the transmitter takes. ConsumerIrManager and the LG blaster both take
 * microseconds, so every type gets the same conversion.
 */
public class PatternAdapter {

    public PatternAdapter(TransmitterType transmitterType) {
    }

    public TransmitInfo createTransmitInfo(PatternConverter converter) {
        return new TransmitInfo(converter.getFrequency(), converter.toMicroseconds());
    }
}
