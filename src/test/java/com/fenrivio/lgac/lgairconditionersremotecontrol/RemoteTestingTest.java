/*
 * Drives the flow for testing a brand's remotes. remoteScreen opens ConnectingToTVActivity with
 * the intent a brand's Select list sends, lets the clock pass its double-tap guard, taps next and
 * opens the RemoteActivity it starts. test presses the test-power button, pumps the main looper
 * until the dialog's check-remote question appears and returns the newest recorded transmission.
 * The cases then answer no to move on to the next remote, or yes to open PairedActivity, which
 * saves the remote as a file under Favourites. One case checks that InfraRed sends nothing when
 * the IR service is unavailable.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.InfraRed;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitInfo;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitterType;
import com.fenrivio.lgac.lgairconditionersremotecontrol.standins.IrEmitterStandIn;
import com.fenrivio.lgac.lgairconditionersremotecontrol.standins.IrEmitterStandIn.Transmission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Testing a brand's remotes on RemoteActivity and saving the one that works. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTestingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A brand tapped in its Select list (the adapter's intent), then ConnectingToTVActivity's next. */
    private RemoteActivity remoteScreen(String brand, String folder, String type) {
        // The "remote" extra is the brand's file name, brand plus ".txt"; "data" is a fixed value.
        Intent pick = new Intent(app, ConnectingToTVActivity.class).putExtra("remote_name", brand)
                .putExtra("folder", folder).putExtra("type", type).putExtra("data", "data")
                .putExtra("remote", brand + ".txt");
        ConnectingToTVActivity connecting = Screens.open(pick);
        // Screens.later moves the clock 2 s forward, so the next tap is not dropped by the app's 1
        // s double-tap guard.
        Screens.later();
        connecting.findViewById(R.id.next).performClick();
        // Screens.next throws AssertionError if the connecting screen started nothing.
        return Screens.next(connecting);
    }

    /** Presses the test button, waits until the send task has asked its question, returns the one code sent. */
    private static Transmission test(RemoteActivity remote, IrEmitterStandIn ir) throws Exception {
        // The count taken before the press lets the check below require exactly one new
        // transmission, whatever earlier presses left in the list.
        int before = ir.transmissions.size();
        // The button gets a single ACTION_DOWN event at (0, 0) with zero times, not a click, and
        // no ACTION_UP follows.
        remote.findViewById(R.id.id_test_power).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View question = ShadowDialog.getLatestDialog().findViewById(R.id.liner_check_remote);
        // Sending happens off the main thread, so this polls up to 250 times with 20 ms sleeps,
        // about 5 s, idling the looper each time so the task's result can show the question.
        for (int i = 0; i < 250 && question.getVisibility() != View.VISIBLE; i++) {
            Screens.idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, question.getVisibility());
        assertEquals("codes sent", before + 1, ir.transmissions.size());
        return ir.transmissions.get(ir.transmissions.size() - 1);
    }

    @Test
    public void acRemotesSendRawThenFrequencyFirstCodesAndYesOpensPaired() throws Exception {
        IrEmitterStandIn ir = IrEmitterStandIn.install();
        RemoteActivity remote = remoteScreen("LG", "fonts/", "AC");
        TextView counter = remote.findViewById(R.id.txt_power);
        // The counter is one-based, so remote index 0 shows "1".
        assertEquals("1", counter.getText().toString());

        // remote 0 is "raw": its microseconds go out unchanged at 40000 Hz
        Transmission sent = test(remote, ir);
        assertEquals(40000, sent.frequency);
        // Remote 0's "Power On" entry is compared with what was sent.
        assertArrayEquals(Codes.expected(Codes.remote("fonts/", "LG", 0), "Power On"), Codes.sent(sent.frequency, sent.pattern));

        // Answering no closes the question, and the right arrow moves on to remote index 1, so the
        // counter shows "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.img_no).performClick();
        remote.findViewById(R.id.id_rightArrow).performClick();
        assertEquals("2", counter.getText().toString());

        // remote 1 is frequency-first: carrier cycles, turned into rounded microseconds
        sent = test(remote, ir);
        assertEquals(38000, sent.frequency);
        assertArrayEquals(Codes.expected(Codes.remote("fonts/", "LG", 1), "Power On"), Codes.sent(sent.frequency, sent.pattern));

        // Yes opens PairedActivity for the remote on screen, index 1, named from the brand and the
        // type, "LG AC".
        ShadowDialog.getLatestDialog().findViewById(R.id.img_yes).performClick();
        Intent paired = Screens.started(remote);
        assertEquals(PairedActivity.class.getName(), paired.getComponent().getClassName());
        assertEquals(1, paired.getIntExtra("index", -1));
        assertEquals("LG AC", paired.getStringExtra("devicename"));
        // the tab strip: a tap on the first tab goes back to remote 1, and only that tab is marked
        RecyclerView tabs = remote.findViewById(R.id.recycle_tab);
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", counter.getText().toString());
        // Idling lets the tab adapter rebind, so the backgrounds checked below reflect the new
        // selection.
        Screens.idle();
        assertEquals(R.drawable.select_button, shadowOf(tabs.findViewHolderForAdapterPosition(0).itemView.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.deselect_button, shadowOf(tabs.findViewHolderForAdapterPosition(1).itemView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void stbTypeRemoteSendsTheNecFrameOfItsPowerInteger() throws Exception {
        IrEmitterStandIn ir = IrEmitterStandIn.install();
        RemoteActivity remote = remoteScreen("Airtel", "sngmp/", "STB");

        Transmission sent = test(remote, ir);
        // NEC: 9000/4500 us leader, 32 bits from the top (560 us mark, 560 or 1690 us space), stop mark, at 38 kHz
        assertEquals(38000, sent.frequency);
        // The STB data file stores its key as lowercase "power".
        assertArrayEquals(Codes.expected(Codes.remote("sngmp/", "Airtel", 0), "power"), Codes.sent(sent.frequency, sent.pattern));
    }

    @Test
    public void pairedRefusesAnEmptyNameAndSavesTheRemoteUnderTheTypedOne() throws Exception {
        IrEmitterStandIn ir = IrEmitterStandIn.install();
        RemoteActivity remote = remoteScreen("LG", "fonts/", "AC");
        test(remote, ir);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_yes).performClick();
        // No arrow was pressed here, so the remote being paired, and later saved, is index 0.
        PairedActivity paired = Screens.next(remote);
        EditText name = paired.findViewById(R.id.ed_device_name);
        assertEquals("LG AC", name.getText().toString());
        // The saved remotes go into a Favourites folder in the app's files directory.
        File favourites = new File(app.getFilesDir(), "Favourites");

        shadowOf(paired).clearNextStartedActivities(); // its storage permission request
        name.setText("");
        paired.findViewById(R.id.pair_data).performClick();
        Screens.idle();
        assertEquals("Please enter device name", ShadowToast.getTextOfLatestToast());
        // An empty name must write nothing: the folder is either absent or empty.
        assertTrue(!favourites.exists() || favourites.list().length == 0);
        assertEquals(null, Screens.started(paired));

        name.setText("Hall");
        paired.findViewById(R.id.pair_data).performClick();
        // The save finishes later, so this polls up to about 5 s until PairedActivity starts a
        // screen.
        for (int i = 0; i < 250 && shadowOf(paired).peekNextStartedActivity() == null; i++) {
            Screens.idle();
            Thread.sleep(20);
        }
        // Here the file name joins the brand, the typed name and "LG_0" with '@'.
        File saved = new File(favourites, "LG@Hall@LG_0.txt");
        assertTrue(saved.exists());
        // The file holds exactly the JSON text of remote 0.
        assertEquals(Codes.remote("fonts/", "LG", 0).toString(),
                new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        Intent next = Screens.started(paired);
        assertNotNull("no remote screen opened", next);
        assertEquals(FenriVioActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LG@Hall@LG_0.txt", next.getStringExtra("file"));
        // Opening the started screen checks that FenriVioActivity can open the saved file.
        Screens.open(next);

        // a name with a path separator can't be written: the failure is told and no remote screen opens
        name.setText("Hall/1");
        paired.findViewById(R.id.pair_data).performClick();
        // The expected toast text ends with a space, so the comparison must keep it.
        for (int i = 0; i < 250 && !"Your remote not save ".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Screens.idle();
            Thread.sleep(20);
        }
        assertEquals("Your remote not save ", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.started(paired));
    }

    @Test
    public void withoutAnEmitterNothingIsSent() {
        IrEmitterStandIn ir = IrEmitterStandIn.install();
        // The service is made unavailable after install, so ir still exists only to show that
        // nothing reaches it.
        IrEmitterStandIn.installNone();
        InfraRed infraRed = new InfraRed(app);
        TransmitterType type = infraRed.detect();
        assertEquals(TransmitterType.Undefined, type);
        infraRed.createTransmitter(type);
        // transmit must report failure through its return value.
        assertFalse(infraRed.transmit(new TransmitInfo(38000, new int[] {9000, 4500, 560})));
        assertTrue(ir.transmissions.isEmpty());
    }
}
