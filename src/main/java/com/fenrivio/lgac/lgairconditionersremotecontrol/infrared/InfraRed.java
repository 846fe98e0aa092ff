/*
 * Picks an IR transmitter and sends codes through it. detect() chooses a type, createTransmitter()
 * must be called with it before transmit(), and transmit() dispatches on the stored type. Until
 * then the type is Undefined, so transmit only logs and returns false. For the LG type, stop()
 * releases the service and start() opens it again.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.util.Log;

import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitInfo;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitterType;

/**
 * Finds what the phone can send infrared with and sends codes through it: LG's QuickSet service
 * on LG phones that have it, else the phone's ConsumerIrManager.
 */
public class InfraRed {

    private static final String TAG = "InfraRed";

    private final Context context;
    private TransmitterType type = TransmitterType.Undefined;
    private ConsumerIrManager irManager;
    private LgTransmitter lgTransmitter;

    public InfraRed(Context context) {
        this.context = context;
    }

    public TransmitterType detect() {
        // LG is chosen first, and only when the manufacturer is LGE and the LG service check
        // passes. Otherwise ConsumerIrManager is tried, and a missing service or one without an
        // emitter gives Undefined.
        if ("LGE".equalsIgnoreCase(Build.MANUFACTURER) && IIRBlaster.isSdkSupported(context)) {
            return TransmitterType.LG;
        }
        ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (manager != null && manager.hasIrEmitter()) {
            return TransmitterType.Actual;
        }
        return TransmitterType.Undefined;
    }

    public void createTransmitter(TransmitterType transmitterType) {
        // Undefined creates nothing, which sends every later transmit to the logging branch.
        type = transmitterType;
        if (type == TransmitterType.Actual) {
            irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        } else if (type == TransmitterType.LG) {
            lgTransmitter = new LgTransmitter();
            lgTransmitter.open();
        }
    }

    /** Sends the code; returns whether it went out. */
    public boolean transmit(TransmitInfo info) {
        if (type == TransmitterType.Actual) {
            // ConsumerIrManager.transmit returns nothing, so true only means the code was handed
            // to the manager.
            irManager.transmit(info.frequency, info.pattern);
            return true;
        }
        if (type == TransmitterType.LG) {
            return lgTransmitter.send(info);
        }
        Log.w(TAG, "No IR transmitter, not sent: " + info);
        return false;
    }

    /** Opens the LG service again after stop(); the other transmitters need no start. */
    public void start() {
        if (type == TransmitterType.LG) {
            // open binds only while no blaster is held, so start() right after createTransmitter
            // does nothing.
            lgTransmitter.open();
        }
    }

    /** Releases the LG service; the other transmitters hold nothing. */
    public void stop() {
        if (type == TransmitterType.LG) {
            lgTransmitter.close();
        }
    }

    /** Sends through IIRBlaster, once the service reported ready. */
    private class LgTransmitter implements IRBlasterCallback {
        private IIRBlaster blaster;
        /**
         * Set by the service's ready callback and read by send; volatile makes the write visible
         * to a sender on another thread.
         */
        private volatile boolean ready;

        void open() {
            if (blaster == null) {
                blaster = IIRBlaster.getIRBlaster(context, this);
            }
        }

        boolean send(TransmitInfo info) {
            if (blaster == null || !ready) {
                Log.w(TAG, "LG IR service not ready, not sent: " + info);
                return false;
            }
            // A result code of 0 counts as sent.
            return blaster.sendIRPattern(info.frequency, info.pattern) == 0;
        }

        void close() {
            if (blaster != null) {
                blaster.close();
                // Clearing both fields lets a later open bind again, and send refuses until the
                // new binding reports ready.
                blaster = null;
                ready = false;
            }
        }

        @Override
        public void IRBlasterReady() {
            ready = true;
        }

        @Override
        public void learnIRCompleted(int status) {
        }

        @Override
        public void newDeviceId(int id) {
        }

        @Override
        public void failure(int code) {
            // A failure only logs and does not change ready.
            Log.w(TAG, "LG IR service failure " + code);
        }
    }
}
