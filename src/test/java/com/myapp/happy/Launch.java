/*
 * Runs the app headless under Robolectric from a plain main method. main starts StubServer, puts
 * its URL in the happy.home_url system property, runs the single launch test through JUnitCore and
 * exits with the result. The test starts SplashActivity with the launcher intent, idles the main
 * looper, and follows one started activity if there is one. It then prints every visible non-empty
 * text of the final screen and of a showing dialog, and renders both into target/screen.png.
 */
package com.myapp.happy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.happy.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The start command: starts the server stand-in, then launches the app as Android's launcher does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The port comes from the port system property, and is 8787 if that property is unset or
        // is not an integer.
        StubServer server = StubServer.start(Integer.getInteger("port", 8787));
        // The URL ends in a slash, so relative paths can be appended to it directly.
        System.setProperty("happy.home_url", "http://127.0.0.1:" + server.port() + "/");
        // The server is stopped whether or not the test passed, and the exit status is 0 only when
        // it passed.
        boolean ok = JUnitCore.runClasses(Launch.class).wasSuccessful();
        server.stop();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Each of the thirty rounds advances 100 ms of looper time and sleeps 50 ms of real time,
        // about 3 s of delayed posts in all. The real sleep gives background threads time to post
        // their results back to the main thread.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Robolectric records a started activity instead of starting it, so the next screen is
        // built here from the recorded class name and intent, then idled the same way.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(50);
            }
        }
        View screen = activity.getWindow().getDecorView();
        // A dialog lives in its own window rather than in the activity's decor view, so it must be
        // printed and drawn separately.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View over = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        System.out.println("Screen: " + activity.getClass().getSimpleName() + (over != null ? " with a dialog" : ""));
        print(screen);
        if (over != null) print(over);
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes the draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (over != null) {
            // This dims the screen with translucent black, then centres the dialog. For example, a
            // 1080x1920 screen with a 900x600 dialog gives an offset of (90, 660).
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - over.getWidth()) / 2f, (screen.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static void print(View v) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so its descendants are
        // never printed.
        if (v.getVisibility() != View.VISIBLE) return;
        // The walk is depth-first in child order, and each text is indented two spaces.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
