/*
 * Runs the app under Robolectric as an LG phone and checks where IR codes go. Two tests tap Vol +
 * on the saved LG TV remote. With a QuickSet service installed, the code reaches only that
 * service. Without one, the phone's emitter sends it and the app asks an update service for a
 * download. Two other tests use an IIRBlaster from connect() directly, for device listing, sending
 * after close and locked sessions.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.Device;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.IIRBlaster;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.IRBlasterCallback;
import com.fenrivio.lgac.lgairconditionersremotecontrol.standins.IrEmitterStandIn;
import com.fenrivio.lgac.lgairconditionersremotecontrol.standins.QuickSetServiceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.List;

/** On LG phones with QuickSet, codes go out through IIRBlaster (Robolectric resets ShadowBuild after each test). */
@RunWith(RobolectricTestRunner.class)
public class LgQuickSetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void lgPhone() {
        ShadowBuild.setManufacturer("LGE");
    }

    @Test
    public void tvButtonGoesThroughQuickSetService() throws Exception {
        // The emitter is installed as well, so the last assertion can show that the code went past
        // it.
        IrEmitterStandIn emitter = IrEmitterStandIn.install();
        QuickSetServiceStandIn service = QuickSetServiceStandIn.install(app);
        tapVolumeUp(service.sent);

        assertEquals(1, service.sent.size());
        // Codes.expected works out the carrier and microsecond pattern of volume_UP in remote 0 of
        // ob/LG.txt apart from the app; this is the same remote tapVolumeUp opens.
        int[] expected = Codes.expected(Codes.remote("ob/", "LG", 0), "volume_UP");
        assertEquals(expected[0], service.sent.get(0).frequency);
        // Element 0 of expected is the carrier, so only the rest is compared with the pattern.
        assertArrayEquals(Arrays.copyOfRange(expected, 1, expected.length), service.sent.get(0).pattern);
        assertTrue(emitter.transmissions.isEmpty());
    }

    @Test
    public void withoutQuickSetPackageThePhoneEmitterSends() throws Exception {
        IrEmitterStandIn emitter = IrEmitterStandIn.install();
        tapVolumeUp(emitter.transmissions);

        assertEquals(1, emitter.transmissions.size());
        assertEquals(38000, emitter.transmissions.get(0).frequency);
        // The first service the app started must be the update request with type download.
        Intent askedFor = shadowOf(app).getNextStartedService();
        assertEquals("com.lge.appbox.commonservice.update", askedFor.getAction());
        assertEquals("download", askedFor.getStringExtra("type"));
    }

    @Test
    public void getDevicesReturnsTheNamedDevicesAndAClosedBlasterSendsNothing() {
        QuickSetServiceStandIn service = QuickSetServiceStandIn.install(app);
        // Two devices, ids 3 and 5, are added, and only id 3 is expected back from getDevices.
        service.addDevice(3, "Living room TV", "TV");
        service.addDevice(5, "Hall", "Flexible");
        IIRBlaster blaster = connect();

        Device[] devices = blaster.getDevices();
        blaster.close();

        assertEquals(1, devices.length);
        assertEquals(3, devices[0].id);
        assertEquals("Living room TV", devices[0].name);
        // 1 is the failure code, and the empty sent list shows the closed blaster passed nothing
        // to the service.
        assertEquals(1, blaster.sendIRPattern(38000, new int[] {342, 171, 21}));
        assertTrue(service.sent.isEmpty());
    }

    @Test
    public void setupFunctionsStayLockedWithoutKey() throws Exception {
        QuickSetServiceStandIn service = QuickSetServiceStandIn.install(app);
        IIRBlaster blaster = connect();

        // Whatever the service would answer to a session check, hasValidSession stays false.
        for (int answer : new int[] {0, 6, 9}) {
            service.validateSessionAnswer = answer;
            assertFalse(blaster.hasValidSession());
        }
        blaster.close();
        // The service's session check was never reached, so the false answers come from the
        // blaster itself.
        assertEquals(0, service.validateSessionCalls);
    }

    /** Opens the saved LG TV remote as StartActivity's list does, taps Vol + until a code arrives (at most 5 s). */
    private void tapVolumeUp(List<?> arrivals) throws InterruptedException {
        Intent intent = new Intent(app, TvremoteActivity.class).putExtra("index", 0)
                .putExtra("filenamefrommyremote", "LG").putExtra("remote_name", "My TV").putExtra("foldername", "ob/");
        View volumeUp = Screens.open(intent).findViewById(R.id.volume_UP);
        // Each round clicks, sleeps 20 ms for worker threads and runs the main looper; 250 rounds
        // make the 5 s limit, and the first arrival ends the loop.
        for (int i = 0; i < 250 && arrivals.isEmpty(); i++) {
            volumeUp.performClick();
            Thread.sleep(20);
            Screens.idle();
        }
    }

    /** A blaster bound to the stand-in, its connections delivered. */
    private IIRBlaster connect() {
        IIRBlaster blaster = IIRBlaster.getIRBlaster(app, new IRBlasterCallback() {
            public void IRBlasterReady() {
            }

            public void learnIRCompleted(int status) {
            }

            public void newDeviceId(int deviceId) {
            }

            public void failure(int resultCode) {
            }
        });
        Screens.idle();
        return blaster;
    }
}
