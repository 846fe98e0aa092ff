/*
 * Not a check: it starts the app the way a launcher would, taps Start and prints the text each of
 * the two screens shows. show builds the activity named by an intent through setup, then walks its
 * view tree depth-first and prints every visible TextView's non-empty text. The IR emitter is
 * installed first so the screens find an emitter.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.standins.IrEmitterStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, Robolectric: the launcher activity that the manifest names, then
 * the screen its Start button opens, printing the words each one shows. Not part of the test run:
 * mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        IrEmitterStandIn.install();
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity start = show(launcher);
        start.findViewById(R.id.btn_start).performClick();
        // getNextStartedActivity returns null if Start opened nothing, and show then fails with
        // NullPointerException.
        show(shadowOf(start).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StringBuilder words = new StringBuilder();
        collect(activity.getWindow().getDecorView(), words);
        System.out.println("== " + screen.getSimpleName() + ":" + words);
        return activity;
    }

    private static void collect(View view, StringBuilder words) {
        // A view that is not VISIBLE stops the walk, so nothing inside a hidden group is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so button labels are printed too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            words.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
