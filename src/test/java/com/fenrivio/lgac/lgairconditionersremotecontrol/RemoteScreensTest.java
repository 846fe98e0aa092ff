/*
 * Checks that each remote screen, opened with the extras a saved-remote row supplies, sends the IR
 * code its data file stores for the tapped control. open builds that intent and Screens.open runs
 * the activity through setup. tap clears the transmissions IrEmitterStandIn has recorded, clicks
 * the view and requires exactly one new transmission that matches what Codes.expected gives for
 * the key. The AC test also checks that keys do nothing while the unit is off, that the
 * temperature stays between 18 and 30, and that the mode, swing and fan controls cycle through
 * their labels.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.standins.IrEmitterStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

/** Remote screens, opened as a saved-remote row opens them, send their data file's codes. */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {

    /**
     * Null until a test calls IrEmitterStandIn.install; tap and cycle read it, so only tests that
     * install first may call them, which is why the vibration test never taps through tap.
     */
    private IrEmitterStandIn ir;

    @Test
    public void eachRemoteScreenSendsTheCodeStoredUnderTheTappedButtonsTag() throws Exception {
        ir = IrEmitterStandIn.install();
        // Each row holds the screen class, asset folder, brand, remote index and button id; the
        // trailing note names the code format that entry exercises.
        Object[][] cases = { // screen, folder, brand, remote index, button
            {TvremoteActivity.class, "ob/", "Samsung", 1, R.id.volume_UP}, // Pronto
            {STBremoteActivity.class, "sngmp/", "Airtel", 0, R.id.channel_UP}, // NEC integer
            {STBremoteActivity.class, "sngmp/", "Airtel", 1, R.id.Ok}, // RC5 integer
            {DvdRemoteActivity.class, "cust/", "Philips", 0, R.id.img_eject}, // carrier first, 36 kHz
            {AVRemoteActivity.class, "ani/", "Sony", 0, R.id.volume_DOWN}, // carrier first, 40 kHz
            {ProjRemoteActivity.class, "proj/", "BenQ", 1, R.id.img_mute}, // Pronto
            {CamaraRemoteActivity.class, "controls/", "Nikon", 1, R.id.img_camara}}; // Pronto
        for (Object[] c : cases) {
            Activity screen = open((Class<?>) c[0], (String) c[1], (String) c[2], (int) c[3]);
            // The key is read from the button's view tag, so the expected code follows whatever
            // tag the layout gives that button.
            tap(screen, (int) c[4], Codes.remote((String) c[1], (String) c[2], (int) c[3]),
                    screen.findViewById((int) c[4]).getTag().toString());
        }
    }

    @Test
    public void phoneIconTogglesTheVibrationBetween50And5Ms() {
        Activity screen = open(TvremoteActivity.class, "ob/", "LG", 0);
        ImageView icon = screen.findViewById(R.id.img_remote_icon);
        ShadowVibrator vibrator = shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE));
        // Entry 0 is the state before any icon tap: vibrate icon and 50 ms. Each icon tap flips
        // it, so the taps give 5 ms with the regular icon and then 50 ms with the vibrate icon
        // again.
        int[] icons = {R.drawable.vibrate_mobile, R.drawable.regular_mobile, R.drawable.vibrate_mobile};
        long[] millis = {50, 5, 50};
        for (int i = 0; i < 3; i++) {
            // The first pass checks the screen's starting state, so it does not tap the icon.
            if (i > 0) {
                icon.performClick();
            }
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            screen.findViewById(R.id.Ok).performClick();
            // getMilliseconds reports the duration of the last vibration, which the Ok tap just
            // triggered.
            assertEquals(millis[i], vibrator.getMilliseconds());
        }
    }

    @Test
    public void acRemoteSendsNothingWhileOffThenTheKeysItsKindBuilds() throws Exception {
        ir = IrEmitterStandIn.install();
        String[] swing2 = {"Swing 1", "Swing 2"};
        // A null mode-keys entry means each mode sends its own label as its key; the temperature
        // entry is a format string that takes the degrees.
        Object[][] kinds = { // brand, index, temperature key, mode labels, mode keys (null: the labels), swing keys
            {"LG", 0, "Temp %d", new String[] {"Cool", "Heat", "Auto"}, null,
                new String[] {"swing auto", "swing up", "swing down", "swing middle"}}, // raw + type
            {"Midea", 0, "C%dF1", new String[] {"Cool", "Heat"}, new String[] {"C23F1", "H29F3"}, swing2}, // json
            {"LG", 1, "Cool Temp %d", new String[] {"Cool", "Dry", "Fan", "Heat", "Auto"}, null, swing2}}; // plain
        int[] controls = {R.id.img_temp_plus, R.id.img_temp_minus, R.id.liner_mode_off,
            R.id.liner_swing_background, R.id.liner_speed_background};
        for (Object[] k : kinds) {
            Activity ac = open(FenriVioActivity.class, "fonts/", (String) k[0], (int) k[1]);
            JSONObject remote = Codes.remote("fonts/", (String) k[0], (int) k[1]);
            // Cleared so that only taps made while the unit is off are counted, not anything sent
            // while the screen opened.
            ir.transmissions.clear();
            for (int id : controls) {
                ac.findViewById(id).performClick();
            }
            assertEquals(0, ir.transmissions.size());
            assertEquals("26", text(ac, R.id.current_temp));

            tap(ac, R.id.img_ac_on_off, remote, "Power On");
            assertEquals("On", text(ac, R.id.text_ac_on_off));
            for (int i = 0; i < 18; i++) { // up from 26 to 30 and once more, then down to 18 and once more
                // With i from 0 to 4 this gives 27, 28, 29, 30 and 30, so the fifth plus tap stays
                // at 30 and resends it. With i from 5 to 17 it gives 29 down to 18, and then 18
                // again at i = 17, because 34 - 17 = 17 is raised to 18.
                int t = i < 5 ? Math.min(27 + i, 30) : Math.max(34 - i, 18);
                // For example, at 27 degrees LG remote 0 expects the key "Temp 27" and Midea
                // expects "C27F1".
                tap(ac, i < 5 ? R.id.img_temp_plus : R.id.img_temp_minus, remote, String.format((String) k[2], t));
                assertEquals("" + t, text(ac, R.id.current_temp));
            }
            cycle(ac, R.id.liner_mode_off, R.id.text_mode_on_off, remote, (String[]) k[3], (String[]) k[4]);
            // keys is null here, so each swing label shown is also the key that is sent.
            cycle(ac, R.id.liner_swing_background, R.id.text_swim_on_off, remote, (String[]) k[5], null);
            // The first tap shows and sends "Fan Medium", and the fifth tap wraps back to it.
            cycle(ac, R.id.liner_speed_background, R.id.text_speed_on_off, remote,
                    new String[] {"Fan Medium", "Fan High", "Fan Auto", "Fan Low"}, null);
            tap(ac, R.id.img_ac_on_off, remote, "Power Off");
            assertEquals("Off", text(ac, R.id.text_ac_on_off));
        }
        // a remote whose codes can't be loaded: switched on, its keys send nothing
        Activity unloaded = open(FenriVioActivity.class, "fonts/", "Unknown", 0);
        // Only the taps below are counted.
        ir.transmissions.clear();
        // The power toggle still switches to On when no codes load, as checked below.
        unloaded.findViewById(R.id.img_ac_on_off).performClick();
        for (int id : controls) {
            unloaded.findViewById(id).performClick();
        }
        assertEquals("On", text(unloaded, R.id.text_ac_on_off));
        assertEquals(0, ir.transmissions.size());
    }

    /** Taps the control a whole round and once more: each tap shows the next label and sends its key. */
    private void cycle(Activity ac, int control, int label, JSONObject remote, String[] labels, String[] keys)
            throws Exception {
        // The loop runs to labels.length inclusive, so the last tap wraps back to the first entry.
        // With 3 labels the taps use entries 0, 1, 2 and then 0 again.
        for (int i = 0; i <= labels.length; i++) {
            // With keys null, the labels double as the keys that are sent.
            tap(ac, control, remote, (keys == null ? labels : keys)[i % labels.length]);
            assertEquals(labels[i % labels.length], text(ac, label));
        }
    }

    /** Taps a view; exactly the code stored under key goes out, at its carrier. */
    private void tap(Activity screen, int id, JSONObject remote, String key) throws Exception {
        // Cleared so that the size check counts only what this click sent.
        ir.transmissions.clear();
        screen.findViewById(id).performClick();
        // The key serves as the assertion message, so a failure names the key that went wrong.
        assertEquals(key, 1, ir.transmissions.size());
        IrEmitterStandIn.Transmission t = ir.transmissions.get(0);
        // Both sides go through Codes, so the test compares the expected code with the recorded
        // carrier and pattern in the same form.
        assertArrayEquals(key, Codes.expected(remote, key), Codes.sent(t.frequency, t.pattern));
    }

    /** Opens a remote screen with the extras Myremoteadapter puts when a saved remote's row is tapped. */
    private static Activity open(Class<?> screen, String folder, String brand, int index) {
        // The brand goes in as the file name, and "My " plus the brand goes in as the remote's
        // display name.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("index", index)
                .putExtra("filenamefrommyremote", brand).putExtra("remote_name", "My " + brand)
                .putExtra("foldername", folder));
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
