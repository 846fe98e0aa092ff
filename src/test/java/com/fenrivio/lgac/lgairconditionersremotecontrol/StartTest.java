/*
 * Checks the manifest wiring: the application Robolectric creates is a MyApplication and is the
 * instance MyApplication.getInstance returns, and the package's launch intent targets
 * StartActivity.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as its manifest says: MyApplication, and the launcher opens StartActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestStartsMyApplicationAndLauncherOpensStartActivity() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        assertEquals(application, MyApplication.getInstance());

        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // getLaunchIntentForPackage returns null when no launcher activity is declared, so that
        // case fails here with NullPointerException rather than an assertion message.
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
    }
}
