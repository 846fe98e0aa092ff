package com.fenrivio.lgac.lgairconditionersremotecontrol.standins;

import android.content.Context;
import android.hardware.IConsumerIrService;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in of the phone's IR emitter (the consumer IR system service behind ConsumerIrManager),
 * for runs and tests under Robolectric: it has an emitter and records every transmission instead
 * of sending it.
 */
public class IrEmitterStandIn extends IConsumerIrService.Stub {

    /** One transmit call: carrier in Hz and the pattern in microseconds, as the app passed them. */
    public static class Transmission {
        public final int frequency;
        public final int[] pattern;

        Transmission(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    /** Every transmission, in order (the test screen sends from a worker thread). */
    public final List<Transmission> transmissions = new CopyOnWriteArrayList<>();

    /**
     * Registers a new stand-in as the IR service; call before the app asks for ConsumerIrManager.
     * The registration outlives the test, so each test that counts on it calls this again.
     */
    public static IrEmitterStandIn install() {
        IrEmitterStandIn standIn = new IrEmitterStandIn();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, standIn);
        return standIn;
    }

    /** A phone without an IR emitter: no IR service for the rest of this test. */
    public static void installNone() {
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
    }

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        transmissions.add(new Transmission(carrierFrequency, pattern.clone()));
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[] {30000, 60000};
    }
}
