package com.fenrivio.lgac.lgairconditionersremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Scanner;

/** From the launcher through the categories, the brand lists and the TV modes. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Category button, brand list, a brand with a data file, its folder, the type the list names. */
    private static final Object[][] LISTS = {
            {R.id.img_tv, SelectTvActivity.class, "LG", "ob/", "TV"},
            {R.id.img_ac, SelectACActivity.class, "Midea", "fonts/", "AC"},
            {R.id.img_set_up_box, SelectSTBActivity.class, "Airtel", "sngmp/", "STB"},
            {R.id.img_smart_box, SelectSmartBoxActivity.class, "Epson", "proj/", "Projector"},
            {R.id.img_camara, SelectCamaraActivity.class, "Nikon", "controls/", "Camera"},
            {R.id.img_dvd, SelectDvdActivity.class, "Philips", "cust/", "DVD"},
            {R.id.img_av, SelectAvReceiverActivity.class, "Yamaha", "ani/", "AV Receiver"},
    };

    private final Application app = RuntimeEnvironment.getApplication();

    private StartActivity start() {
        return Screens.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private MainActivity categories() {
        StartActivity start = start();
        start.findViewById(R.id.btn_start).performClick();
        MainActivity main = Screens.next(start);
        Screens.later();
        return main;
    }

    private ModeActivity mode() {
        MainActivity main = categories();
        main.findViewById(R.id.img_tv).performClick();
        return Screens.next(main);
    }

    /** The brand list a category button leads to; TV's goes through ModeActivity's IR button. */
    private Activity brandList(int category) {
        MainActivity main = categories();
        main.findViewById(category).performClick();
        Activity list = Screens.next(main);
        if (list instanceof ModeActivity) {
            list.findViewById(R.id.btn_ir_remote).performClick();
            list = Screens.next(list);
        }
        return list;
    }

    private static RecyclerView grid(Activity list) {
        return list.findViewById(R.id.recyclerview);
    }

    /** Types a query and waits for the Filter's worker thread to publish the expected row count. */
    private static void search(Activity list, String query, int rows) throws InterruptedException {
        ((SearchView) list.findViewById(R.id.edit_search)).setQuery(query, false);
        for (int i = 0; i < 250 && grid(list).getAdapter().getItemCount() != rows; i++) {
            Screens.idle();
            Thread.sleep(20);
        }
        Screens.idle();
        assertEquals("rows for \"" + query + "\"", rows, grid(list).getAdapter().getItemCount());
    }

    private static void tap(View row) {
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void startOpensCategoriesWhoseBackArrowReturns() {
        StartActivity start = start();
        assertEquals(View.VISIBLE, start.findViewById(R.id.btn_start).getVisibility());
        assertTrue(((RecyclerView) start.findViewById(R.id.recycler_my_remote)).getAdapter() != null);
        start.findViewById(R.id.btn_start).performClick();
        MainActivity main = Screens.next(start);
        assertEquals("Category", ((TextView) main.findViewById(R.id.txt_header_name)).getText().toString());
        // sizes are given for a 1080 px wide design and scale with the screen's width, both sides alike
        int width = main.getResources().getDisplayMetrics().widthPixels;
        View back = main.findViewById(R.id.back);
        assertEquals(60 * width / 1080, back.getLayoutParams().width);
        assertEquals(52 * width / 1080, back.getLayoutParams().height);
        main.findViewById(R.id.back).performClick();
        assertTrue(main.isFinishing());
        assertFalse(start.isFinishing());
    }

    @Test
    public void backOnStartOpensExitWhoseButtonClosesTheScreens() {
        StartActivity start = start();
        start.onBackPressed();
        assertFalse(start.isFinishing());
        ExitActivity exit = Screens.next(start);
        exit.findViewById(R.id.img_exit).performClick();
        assertTrue(exit.isFinishing());
    }

    /** AC opens its list at once, as the ad stand-in never has an interstitial. */
    @Test
    public void eachCategoryOpensItsBrandListAndTapsWithinASecondAreIgnored() {
        for (Object[] list : LISTS) {
            assertEquals(list[1], brandList((int) list[0]).getClass());
        }
        MainActivity main = categories();
        main.findViewById(R.id.img_tv).performClick();
        main.findViewById(R.id.img_dvd).performClick();
        // Screens.started gives the last screen started: the ignored DVD tap started none.
        assertEquals(ModeActivity.class.getName(), Screens.started(main).getComponent().getClassName());
        Screens.later();
        main.findViewById(R.id.img_dvd).performClick();
        assertEquals(SelectDvdActivity.class.getName(), Screens.started(main).getComponent().getClassName());
    }

    @Test
    public void tvModeOffersTheIrListAndTheWifiEntry() {
        ModeActivity mode = mode();
        mode.findViewById(R.id.btn_wifi_remote).performClick();
        assertEquals(IpportActivity.class, Screens.next(mode).getClass());
        mode.findViewById(R.id.btn_ir_remote).performClick();
        assertEquals(SelectTvActivity.class, Screens.next(mode).getClass());
        assertTrue(mode.isFinishing());
    }

    @Test
    public void wifiConnectBuildsTheHostHidesTheErrorAndShowsProgress() {
        ModeActivity mode = mode();
        mode.findViewById(R.id.btn_wifi_remote).performClick();
        IpportActivity entry = Screens.next(mode);
        ((TextView) entry.findViewById(R.id.ip_address_text)).setText("127.0.0.1");
        entry.findViewById(R.id.connect_button).performClick();
        assertEquals("http://127.0.0.1:8060", entry.mHost);
        assertEquals(View.GONE, entry.findViewById(R.id.error_text).getVisibility());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.progress_layout).getVisibility());
    }

    /**
     * In each list (a 2-column grid) a brand found by search and tapped counts its data file's remotes.
     * A tap on a row that the filter has just replaced, before the next layout, and a second tap
     * within a second open nothing.
     */
    @Test
    public void brandTapTellsHowManyRemotesItsFileHolds() throws Exception {
        for (Object[] list : LISTS) {
            Activity brands = brandList((int) list[0]);
            assertEquals(2, ((GridLayoutManager) grid(brands).getLayoutManager()).getSpanCount());
            search(brands, (String) list[2], 1);
            View row = grid(brands).getChildAt(0).findViewById(R.id.liner_background);
            shadowOf(brands).clearNextStartedActivities(); // a storage permission request
            grid(brands).getAdapter().notifyDataSetChanged(); // as the Filter does when it publishes
            tap(row);
            assertNull(Screens.started(brands));
            Screens.idle();
            row = grid(brands).getChildAt(0).findViewById(R.id.liner_background);
            tap(row);
            tap(row);
            ConnectingToTVActivity found = Screens.next(brands);
            assertNull(list[1] + " opened a second screen", Screens.started(brands));
            String file = new Scanner(app.getAssets().open(list[3] + (String) list[2] + ".txt")).useDelimiter("\\A").next();
            assertEquals("We found " + new JSONArray(file).length() + " remotes for your " + list[2] + " " + list[4],
                    ((TextView) found.findViewById(R.id.tvremotesize)).getText().toString());
        }
    }

    /** Case-insensitive substring on both sides ("SUNG" in "Samsung"), no match, and "" restores all. */
    @Test
    public void searchFiltersBySubstringIgnoringCaseAndEmptyRestoresAll() throws Exception {
        Activity tv = brandList(R.id.img_tv);
        int all = grid(tv).getAdapter().getItemCount();
        search(tv, "SUNG", 2);
        assertEquals("Samsung", ((TextView) grid(tv).getChildAt(0).findViewById(R.id.name)).getText().toString());
        search(tv, "xyz", 0);
        search(tv, "", all);
        assertTrue(all > 2);
    }
}
