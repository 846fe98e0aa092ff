package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import java.util.ArrayList;
import java.util.List;

/**
 * An IR code built from a protocol: the carrier in Hz and the mark/space pattern counted in
 * carrier cycles, starting with a mark.
 */
public class IIrCommand {

    public int frequency;
    public int[] pattern;

    private IIrCommand(int frequency, List<Integer> microseconds) {
        this.frequency = frequency;
        // A trailing space carries no signal.
        int length = microseconds.size() % 2 == 0 ? microseconds.size() - 1 : microseconds.size();
        pattern = new int[length];
        for (int i = 0; i < length; i++) {
            pattern[i] = (int) ((microseconds.get(i) * (long) frequency + 500000) / 1000000);
        }
    }

    /** Adds a mark or a space, joined to the previous one of the same kind. */
    private static void add(List<Integer> microseconds, boolean mark, int duration) {
        int size = microseconds.size();
        if (size == 0 && !mark) {
            return;
        }
        if ((size % 2 == 1) == mark) {
            microseconds.set(size - 1, microseconds.get(size - 1) + duration);
        } else {
            microseconds.add(duration);
        }
    }

    /** NEC at 38 kHz: 9000/4500 us leader, data from its highest bit down, stop mark. */
    public static class NEC {
        public static IIrCommand buildNEC(int bitCount, int data) {
            List<Integer> us = new ArrayList<>();
            add(us, true, 9000);
            add(us, false, 4500);
            for (int i = bitCount - 1; i >= 0; i--) {
                add(us, true, 560);
                add(us, false, ((data >> i) & 1) == 1 ? 1690 : 560);
            }
            add(us, true, 560);
            return new IIrCommand(38000, us);
        }
    }

    /**
     * RC5: two start bits, then the low 12 bits of code (toggle, 5 address bits, 6 command bits),
     * Manchester coded in 889 us halves, a one being space then mark.
     */
    public static class RC5 {
        public static IIrCommand buildRC5(int freq, int code) {
            List<Integer> us = new ArrayList<>();
            int bits = 0x3000 | (code & 0xFFF);
            for (int i = 13; i >= 0; i--) {
                boolean one = ((bits >> i) & 1) == 1;
                add(us, !one, 889);
                add(us, one, 889);
            }
            return new IIrCommand(freq, us);
        }
    }

    /**
     * RC6 mode 0: 2666/889 us leader, start bit, mode 000, trailer (toggle) bit of double length,
     * then the 16 bits of code (address, command); 444 us halves, a one being mark then space.
     */
    public static class RC6 {
        public static IIrCommand buildRC6(int freq, int code) {
            List<Integer> us = new ArrayList<>();
            add(us, true, 2666);
            add(us, false, 889);
            int bits = (1 << 20) | (code & 0xFFFF);
            for (int i = 20; i >= 0; i--) {
                boolean one = ((bits >> i) & 1) == 1;
                int half = i == 16 ? 889 : 444;
                add(us, one, half);
                add(us, !one, half);
            }
            return new IIrCommand(freq, us);
        }
    }
}
