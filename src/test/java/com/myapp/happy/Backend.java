package com.myapp.happy;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import com.lzy.okgo.OkGo;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the server stand-in on a free port, the app pointed at it, and waiting for its answers. */
public final class Backend {
    private static StubServer server;
    private static final OkHttpClient http = new OkHttpClient();

    public static synchronized StubServer server() {
        if (server == null) server = StubServer.start(0);
        try { // Butter Knife turns clicks back on from a message that a test may end before
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        UrlRes2.HOME_URL = "http://127.0.0.1:" + server.port() + "/";
        return server;
    }

    /** Runs the main looper until no request is in flight and every answer is delivered. */
    public static void settle() {
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            quiet = OkGo.isIdle() ? quiet + 1 : 0;
            sleep();
        }
        assertTrue("a request is still in flight", OkGo.isIdle());
    }

    /** Runs the main looper until the condition holds, for at most 30 seconds. */
    public static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Signs a phone in through the server's SMS login and saves the session as the app does. */
    public static JSONObject login(String phone) throws Exception {
        String sign = post("SendSMS", new JSONObject().put("Data", phone)).getString("Data");
        JSONObject data = post("loginUrl", new JSONObject().put("phone", phone)
                .put("Data", server().store().codeFor(phone) + ";" + sign)).getJSONObject("Data");
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", data.getString("token"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userId", String.valueOf(data.getInt("id")));
        return data;
    }

    public static JSONObject post(String endpoint, JSONObject body) throws Exception {
        server();
        Request request = new Request.Builder().url(UrlRes2.HOME_URL + endpoint)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        return new JSONObject(http.newCall(request).execute().body().string());
    }

    /** Posts the session token and the given key/value pairs to the server. */
    public static JSONObject postWithToken(String endpoint, String token, Object... keysAndValues) throws Exception {
        JSONObject body = new JSONObject().put("Token", token);
        for (int i = 0; i < keysAndValues.length; i += 2) body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return post(endpoint, body);
    }

    /** The bytes the server serves at url. */
    public static byte[] download(String url) throws Exception {
        return http.newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** A tap, then the looper runs: Butter Knife drops a click until the main looper runs again. */
    public static void tap(View v) {
        v.performClick();
        settle();
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
