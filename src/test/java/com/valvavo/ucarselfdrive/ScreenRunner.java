package com.valvavo.ucarselfdrive;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts one screen the way Android would, for a look at it (README):
 * mvn -B -q test -Dtest=ScreenRunner -Dscreen=OrderUseCarRecorderActivity -Dextras=order_id=O2001
 * Signs in -Duser (default U1001), launches the Activity with the extras (key=value,...), waits
 * for the server's answers and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRunner {
    @Test
    public void run() throws Exception {
        Host.startServer();
        Host.signIn(System.getProperty("user", "U1001"));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.valvavo.ucarselfdrive.actitvity." + System.getProperty("screen", "RedeemActivity"));
        // Each extra is key=value, split at the first "=", so values may contain more. Items
        // without "=" are skipped, and every value is put as a string.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("="))
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        // Throws here if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The condition never holds, so this always waits the full five seconds for the answers to
        // land.
        Host.waitFor(() -> false);
        for (String text : Host.texts(activity.getWindow().getDecorView()))
            System.out.println(text);
    }
}
