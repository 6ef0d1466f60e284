/*
 * Checks the two ways the splash screen can start. Without a saved token it shows a terms dialog:
 * its about link opens the web view with a URL extra, and its left button finishes the splash and
 * opens the one-key login screen, which here goes straight on to phone login. With a token that
 * Backend.login saved, the splash finishes into the main screen and never shows a dialog.
 */
package com.myapp.happy;

import android.app.Dialog;
import android.content.Intent;

import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.activity.OneKeyLoginActivity;
import com.myapp.happy.activity.SplashActivity;
import com.myapp.happy.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void setUp() {
        // Makes sure the server is running and the app points at it before the splash sends any
        // request.
        Backend.server();
    }

    @Test
    public void withoutTokenTermsDialogLeadsToPhoneLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after the looper runs, so the test waits until one is showing.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.id_tv_about).performClick();
        Intent terms = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://www.app.example/apph5/about.html", terms.getStringExtra("url"));

        // The left button is what moves on from the dialog: it starts one-key login and finishes
        // the splash.
        dialog.findViewById(R.id.btn_left).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        OneKeyLoginActivity oneKey = Robolectric.buildActivity(OneKeyLoginActivity.class, next).setup().get();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(oneKey).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTokenSplashOpensMainScreen() throws Exception {
        Backend.login("13800004000");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(splash::isFinishing);
        // The token saved by login is enough to skip the dialog and go to the main screen.
        assertEquals(Main3Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
