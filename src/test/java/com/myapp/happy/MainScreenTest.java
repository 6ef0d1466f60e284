/*
 * Tests Main3Activity, the tabbed home screen, under Robolectric, and provides small HTTP servers
 * that other tests reuse. open builds the screen and then settles the backend. serve starts a JDK
 * HttpServer on a free loopback port with one handler for every path, and answering and cuttingOff
 * build on it to give a delayed body or a response that breaks off mid-body. The tests cover tab
 * switching and label colours, the back-key toast, a server setting that hides a tab, profile
 * caching in preferences on each resume, and the message shown when the profile request is
 * refused.
 */
package com.myapp.happy;

import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.util.SPUtils;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    static Main3Activity open() {
        Main3Activity main = Robolectric.buildActivity(Main3Activity.class).setup().get();
        Backend.settle();
        return main;
    }

    /** Base URL of a server on a free port that answers every request with h. */
    static String serve(HttpHandler h) throws IOException {
        // Port 0 lets the operating system choose a free port, and getAddress reports that port
        // once bound. Each call starts a new server.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", h);
        s.start();
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/";
    }

    /** Every request gets body after delay ms, as from a slow or broken proxy. */
    static String answering(long delay, String body) throws IOException {
        return serve(ex -> {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // Wrapped because HttpHandler.handle may only throw IOException.
                throw new IOException(e);
            }
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body, so an empty string is sent with no
            // content and any other body with its exact byte length.
            ex.sendResponseHeaders(200, b.length > 0 ? b.length : -1);
            ex.getResponseBody().write(b);
            ex.close();
        });
    }

    /** Every request gets the start of a body, then the connection drops. */
    static String cuttingOff() throws IOException {
        return serve(ex -> {
            // A length of 0 announces a chunked body of unknown size. Throwing after 100 zero
            // bytes leaves that body unfinished, so the client reads a truncated response.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[100]);
            ex.getResponseBody().flush();
            throw new IOException("cut off");
        });
    }

    static void tab(Main3Activity main, int tab, int page, int label) {
        main.findViewById(tab).performClick();
        // Runs the pending main-thread tasks before the page and the colours are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, ((ViewPager) main.findViewById(R.id.main_viewpage)).getCurrentItem());
        assertEquals(ContextCompat.getColor(main, R.color.blue2), ((TextView) main.findViewById(label)).getCurrentTextColor());
        // The other label is checked for black: for the home label that is the me label, and for
        // any other label it is the home label.
        assertEquals(ContextCompat.getColor(main, R.color.black), ((TextView) main.findViewById(label == R.id.txt_home ? R.id.txt_me : R.id.txt_home)).getCurrentTextColor());
    }

    @Test
    public void tabsSwitchPageAndStyleAndServerSettingHidesCircleTab() throws Exception {
        Backend.login("13800004010");
        Main3Activity main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.linlayout_quanzi).getVisibility());
        tab(main, R.id.linlayout_me, Main3Activity.ME, R.id.txt_me);
        tab(main, R.id.linlayout_quanzi, Main3Activity.QUANZI, R.id.txt_quanzi);
        tab(main, R.id.linlayout_home, Main3Activity.HOME, R.id.txt_home);

        // Only one back press is sent, so the screen shows its toast and does not exit.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // Build.MANUFACTURER is "robolectric" here; Main3Activity sends it lower-cased and splits the answer on ";".
        System.setProperty("stubserver.hidden", "robolectric=shangdian;quanzi");
        // Cleared in finally so the hidden-tab setting cannot leak into later tests, even when the
        // assertion fails.
        try {
            assertEquals(View.GONE, open().findViewById(R.id.linlayout_quanzi).getVisibility());
        } finally {
            System.clearProperty("stubserver.hidden");
        }
    }

    @Test
    public void everyResumeCachesProfileAndVipFlag() throws Exception {
        int id = Backend.login("13800004012").getInt("id");
        ActivityController<Main3Activity> c = Robolectric.buildActivity(Main3Activity.class).setup();
        Backend.settle();
        // The profile is cached as the raw JSON answer, with the user held under Data.
        JSONObject cached = new JSONObject((String) SPUtils.get(c.get(), "user_message_sp", ""));
        assertEquals("13800004012", cached.getJSONObject("Data").getString("phone"));
        // The default of -1 would mean nothing was stored, while 0 is the value cached for a user
        // without VIP time.
        assertEquals(0, SPUtils.get(c.get(), "user_vip_message_sp", -1));

        // Sets the VIP end one day ahead (86,400,000 ms). A pause followed by a resume repeats the
        // fetch, so the flag becomes 1 without rebuilding the activity.
        Backend.server().store().users.get(id).vipEnd = System.currentTimeMillis() + 86_400_000L;
        c.pause().resume();
        Backend.settle();
        assertEquals(1, SPUtils.get(c.get(), "user_vip_message_sp", -1));
    }

    @Test
    public void refusedProfileRequestShowsServerMessage() {
        // The server does not recognise this token, so it refuses the profile request and the
        // screen shows the server's message as a toast.
        SPUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "token", "expired");
        open();
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
    }
}
