package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.patterns;

/** A pattern with its carrier frequency; PatternType.Cycles is the only unit the code uses. */
public class PatternConverter {

    private final int frequency;
    private final int[] pattern;

    public PatternConverter(PatternType type, int frequency, int... pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }

    public int getFrequency() {
        return frequency;
    }

    /** Each count of carrier cycles as microseconds, rounded. */
    public int[] toMicroseconds() {
        int[] microseconds = new int[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            microseconds[i] = (int) ((pattern[i] * 1000000L + frequency / 2) / frequency);
        }
        return microseconds;
    }
}
