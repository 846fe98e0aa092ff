package com.fenrivio.lgac.lgairconditionersremotecontrol;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The codes of the bundled brand files, and what they should put on the air, worked out apart from the app. */
final class Codes {

    private Codes() {
    }

    /** Remote index of a brand file, read straight from the assets. */
    static JSONObject remote(String folder, String brand, int index) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(folder + brand + ".txt")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject(index).getJSONObject("" + index);
        }
    }

    /** A transmission as one array: the carrier, then the pattern. */
    static int[] sent(int frequency, int[] pattern) {
        int[] sent = new int[pattern.length + 1];
        sent[0] = frequency;
        System.arraycopy(pattern, 0, sent, 1, pattern.length);
        return sent;
    }

    /** The carrier, then the pattern in microseconds that the code under key should give. */
    static int[] expected(JSONObject remote, String key) throws Exception {
        String code = remote.getString(key);
        List<Integer> n = new ArrayList<>();
        if (remote.has("raw")) { // microseconds, sent as they are at 40 kHz
            n.add(40000);
            for (String s : code.split(",")) {
                n.add(Integer.valueOf(s));
            }
            return n.stream().mapToInt(Integer::intValue).toArray();
        }
        if (remote.has("type")) { // an integer code of that protocol, built in microseconds, then in cycles
            long data = remote.getLong(key);
            boolean nec = remote.getString("type").equals("nec");
            int f = nec ? 38000 : remote.getInt("freq");
            List<Integer> us = new ArrayList<>();
            if (nec) { // 9000/4500 leader; 32 bits from the top: 560 mark, 560 (0) or 1690 (1) space; stop mark
                add(us, true, 9000);
                add(us, false, 4500);
                for (int i = 31; i >= 0; i--) {
                    add(us, true, 560);
                    add(us, false, (data >> i & 1) == 1 ? 1690 : 560);
                }
                add(us, true, 560);
            } else { // RC5: start bits 1 1, then 12 bits, 889 us halves, a 1 being space then mark
                for (int i = 13; i >= 0; i--) {
                    boolean one = ((0x3000 | data) >> i & 1) == 1;
                    add(us, !one, 889);
                    add(us, one, 889);
                }
                if (us.size() % 2 == 0) {
                    us.remove(us.size() - 1);
                }
            }
            n.add(f);
            for (int u : us) {
                n.add((int) ((u * (long) f + 500000) / 1000000));
            }
        } else if (code.startsWith("0000 ")) { // Pronto: carrier period in 0.241246 us units, pair counts, pairs
            String[] w = code.trim().split(" +");
            n.add((int) Math.round(1000000 / (Integer.parseInt(w[1], 16) * 0.241246)));
            for (int i = 4; i < 4 + 2 * (Integer.parseInt(w[2], 16) + Integer.parseInt(w[3], 16)); i++) {
                n.add(Integer.parseInt(w[i], 16));
            }
        } else { // carrier, then cycles
            for (String s : code.split(",")) {
                n.add(Integer.valueOf(s));
            }
        }
        int f = n.get(0);
        for (int i = 1; i < n.size(); i++) {
            n.set(i, (int) ((n.get(i) * 1000000L + f / 2) / f));
        }
        return n.stream().mapToInt(Integer::intValue).toArray();
    }

    /** Adds a mark or a space, lengthening the last one if it is of the same kind; no leading space. */
    private static void add(List<Integer> us, boolean mark, int d) {
        int s = us.size();
        if (s > 0 && s % 2 == 1 == mark) {
            us.set(s - 1, us.get(s - 1) + d);
        } else if (s > 0 || mark) {
            us.add(d);
        }
    }
}
