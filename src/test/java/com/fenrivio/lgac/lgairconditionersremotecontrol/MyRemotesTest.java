/*
 * Follows one remote under Robolectric from the launcher, through the TV category and a search for
 * LG, to testing, confirming, naming and saving LG's second remote. It then checks that
 * StartActivity lists the remote once and that its row reopens a screen sending the very code
 * tested. Deleting it must remove its Favourites file and every row, also in a freshly opened
 * StartActivity. The installed IrEmitterStandIn's transmissions list records what was sent.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.standins.IrEmitterStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.Supplier;

/** A remote paired in the app is listed on StartActivity, reopens with its codes, and is deleted for good. */
@RunWith(RobolectricTestRunner.class)
public class MyRemotesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's launch intent opens StartActivity as from the home screen, both at first and after
     * the teardown.
     */
    private final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

    @Test
    public void pairedRemoteIsListedOnceReopensWithItsCodesAndStaysDeleted() {
        IrEmitterStandIn ir = IrEmitterStandIn.install();
        // The user has granted the storage permission that the screens ask for.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity start = Screens.open(launcher);
        start.findViewById(R.id.btn_start).performClick();
        Activity main = Screens.next(start);
        Screens.later();
        main.findViewById(R.id.img_tv).performClick();
        Activity mode = Screens.next(main);
        mode.findViewById(R.id.btn_ir_remote).performClick();
        Activity brands = Screens.next(mode);
        ((SearchView) brands.findViewById(R.id.edit_search)).setQuery("LG", false);
        RecyclerView grid = brands.findViewById(R.id.recyclerview);
        // The filter publishes from a worker thread, so the LG row is awaited before its
        // liner_background view gets a down and an up event.
        View lg = waitFor(() -> row(grid, R.id.name, "LG")).findViewById(R.id.liner_background);
        lg.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        lg.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        Activity connecting = Screens.next(brands);
        connecting.findViewById(R.id.next).performClick();
        RemoteActivity test = Screens.next(connecting);

        // Second remote of LG, so a lost index shows as the first remote's code.
        test.findViewById(R.id.id_rightArrow).performClick();
        // A down event alone on id_test_power is enough to send the test code.
        test.findViewById(R.id.id_test_power)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Both a transmission and the visible liner_check_remote panel of check_dailog are awaited
        // before the yes button is pressed.
        waitFor(() -> !ir.transmissions.isEmpty() && test.check_dailog.findViewById(R.id.liner_check_remote).getVisibility() == View.VISIBLE);
        // The tested code is kept, because the reopened saved remote must send exactly this
        // frequency and pattern.
        IrEmitterStandIn.Transmission tested = ir.transmissions.get(0);
        test.check_dailog.findViewById(R.id.img_yes).performClick();
        PairedActivity paired = Screens.next(test);
        ((EditText) paired.findViewById(R.id.ed_device_name)).setText("Den TV");
        paired.findViewById(R.id.pair_data).performClick();
        // The next started activity is polled, as it may only be started after worker threads
        // finish.
        Intent saved = waitFor(() -> shadowOf(paired).getNextStartedActivity());
        assertEquals(TvremoteActivity.class.getName(), saved.getComponent().getClassName());
        Screens.open(saved);

        // Opening the saved remote's screen again, as PairedActivity does, adds no second row.
        Screens.open(saved);
        // Built through a controller so this StartActivity can be paused, stopped and destroyed
        // before a fresh one is checked.
        ActivityController<StartActivity> again = Robolectric.buildActivity(StartActivity.class, launcher).setup();
        RecyclerView list = again.get().findViewById(R.id.recycler_my_remote);
        Screens.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        View rowView = row(list, R.id.remote_name, "Den TV");
        assertTrue("row of the typed name", rowView != null);

        rowView.findViewById(R.id.liner_main_bg).performClick();
        Intent open = Screens.started(again.get());
        assertEquals("LG", open.getStringExtra("filenamefrommyremote"));
        assertEquals("ob/", open.getStringExtra("foldername"));
        Activity remote = Screens.open(open);
        // Cleared so that only the power tap's transmission is counted.
        ir.transmissions.clear();
        remote.findViewById(R.id.powerOnOff).performClick();
        assertEquals(1, ir.transmissions.size());
        assertEquals(tested.frequency, ir.transmissions.get(0).frequency);
        assertArrayEquals(tested.pattern, ir.transmissions.get(0).pattern);

        // The file's name is the saved intent's file extra, under Favourites in the app's files
        // dir, where Share.getRemote reads it.
        File file = new File(app.getFilesDir(), "Favourites/" + saved.getStringExtra("file"));
        assertTrue(file.exists());
        rowView.findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_yes).performClick();
        Screens.idle();
        assertFalse(file.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        // A new StartActivity opened after the old one is destroyed shows that the empty count is
        // not only the old adapter's state.
        again.pause().stop().destroy();
        StartActivity restarted = Screens.open(launcher);
        assertEquals(0, ((RecyclerView) restarted.findViewById(R.id.recycler_my_remote)).getAdapter().getItemCount());
    }

    /** The shown row whose text view reads text, or null. */
    private static View row(RecyclerView list, int textId, String text) {
        // Only rows laid out as children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(textId);
            if (name.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the main looper until the worker threads give a value (non-null, or true), for up to 5 s. */
    private static <T> T waitFor(Supplier<T> value) {
        // 250 rounds of 20 ms make the 5 s limit; each round runs the main looper before testing
        // the value.
        for (int i = 0; i < 250; i++) {
            Screens.idle();
            T got = value.get();
            // Null and Boolean.FALSE mean not yet; any other value, such as true or an Intent,
            // ends the wait.
            if (got != null && !Boolean.FALSE.equals(got)) {
                return got;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws an AssertionError, so the null return is only there because the method must
        // return a value.
        fail("timed out");
        return null;
    }
}
