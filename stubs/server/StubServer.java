// Stand-in for the app's own backend (UrlRes2.HOME_URL): HTTP server, endpoint dispatch and media files.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Runs a local HTTP server on 127.0.0.1. Paths under /files/ return stored uploads or generated
 * media (a one-colour PNG, a fixed MP4 block, an empty zip), honouring a single Range header.
 * Every other path is taken as an endpoint name whose Store handler runs while holding the store's
 * lock, with the result wrapped in a Code/Message/Error/Data JSON envelope. For all endpoints
 * except SendSMS, loginUrl and UpdataApp, the Token field goes through store.user first. A
 * Store.Fail or malformed JSON sets a nonzero Code and an empty Data shaped per endpoint. Unknown
 * names get 404, and other exceptions get 500.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Endpoints whose Data is a list (an empty one on failure). */
    static final Set<String> LISTS = new HashSet<>(Arrays.asList("UpdataApp", "getDateType", "getDataList", "GetHotSearchKey",
            "myZanList", "getMomentsList", "chengzhangList", "getUserIntegralDetail", "getIntegralShopList", "integralBuyList",
            "GetVipPrice", "getBannerList", "momentsList", "momentsMessageList"));
    static final byte[] MP4 = new byte[64 * 1024], APK = new byte[4096];

    static {
        ByteBuffer.wrap(MP4).putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isomiso2".getBytes())
                .putInt(MP4.length - 24).put("free".getBytes());
        // an empty zip: end-of-central-directory record whose comment fills the rest
        ByteBuffer.wrap(APK).put("PK\5\6".getBytes());
        APK[20] = (byte) (APK.length - 22);
        APK[21] = (byte) ((APK.length - 22) >> 8);
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes;

    private StubServer(int port) throws IOException {
        store = new Store(StubServer.class.getResourceAsStream("seed.json"));
        routes = routes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The state, for tests: store().markPaid(orderNo), store().codeFor(phone), store().users, store().orders, store().clock. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("Stub server on http://127.0.0.1:" + s.port() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
                return;
            }
            String name = path.substring(1), json = answer(name, read(ex.getRequestBody()), "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/");
            send(ex, json == null ? 404 : 200, "application/json;charset=utf-8",
                    (json == null ? GSON.toJson(Store.map("Code", 404, "Message", "接口不存在", "Error", "接口不存在", "Data", "")) : json).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The JSON envelope {Code, Message, Error, Data} for one API call, or null for an unknown endpoint. */
    String answer(String name, String body, String base) throws Exception {
        Map<String, Object> env = Store.map("Code", 0, "Message", "成功", "Error", "", "Data", null);
        Handler h = routes.get(name);
        if (h == null) return null;
        Object data;
        synchronized (store) {
            try {
                JsonElement in = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                if (!in.isJsonObject()) throw new Store.Fail("请求格式错误");
                Store.Req r = new Store.Req(in.getAsJsonObject(), base);
                if (!name.matches("SendSMS|loginUrl|UpdataApp")) r.user = store.user(r.str("Token"));
                data = h.on(r);
                if (r.note != null) env.putAll(Store.map("Message", r.note, "Error", r.note));
            } catch (Store.Fail | com.google.gson.JsonParseException f) {
                String msg = f instanceof Store.Fail ? f.getMessage() : "请求格式错误";
                env.putAll(Store.map("Code", f instanceof Store.Fail ? ((Store.Fail) f).code : 1, "Message", msg, "Error", msg));
                data = LISTS.contains(name) ? new ArrayList<>() : name.equals("commentsList") ? Store.map("totalCount", 0, "list", new ArrayList<>())
                        : name.equals("recommendData") ? Store.map("imageData", new ArrayList<>(), "textData", new ArrayList<>(), "headImageData", new ArrayList<>())
                        : name.equals("CreatePay") ? Store.map("form", "", "orderNo", "")
                        : name.matches("loginUrl|getUserMessageUrl|uploadUserMessage|getSignMessage|signNow") ? Store.map() : "";
            }
        }
        env.put("Data", data);
        return GSON.toJson(env);
    }

    interface Handler {
        Object on(Store.Req r) throws Exception;
    }

    /** Endpoint name -> rule; UrlRes2's 31 names plus momentsList, momentsHaveMessage, momentsMessageList. */
    private Map<String, Handler> routes() {
        Map<String, Handler> m = new HashMap<>();
        m.put("SendSMS", store::sendSms);
        m.put("loginUrl", store::login);
        m.put("getUserMessageUrl", store::profile);
        m.put("uploadUserMessage", store::updateProfile);
        m.put("uploadHeadImg", store::uploadHead);
        m.put("getMainShowQuanzi", store::hidden);
        m.put("UpdataApp", store::versions);
        m.put("recommendData", store::recommend);
        m.put("getDateType", store::types);
        m.put("getDataList", store::dataList);
        m.put("GetHotSearchKey", store::hotSearch);
        m.put("collectionData", store::collect);
        m.put("myZanList", store::myZan);
        m.put("commentsList", store::commentList);
        m.put("sendComments", store::sendComment);
        m.put("sendMoments", store::sendMoment);
        m.put("getMomentsList", store::replyList);
        m.put("momentsCollection", store::likeMoment);
        m.put("momentsList", store::feed);
        m.put("momentsHaveMessage", store::haveMessage);
        m.put("momentsMessageList", store::messages);
        m.put("chengzhangList", store::tasks);
        m.put("yaoqingAndGuanggaoCallback", store::taskCallback);
        m.put("getSignMessage", store::signAmounts);
        m.put("searchSignMessage", store::signInfo);
        m.put("signNow", store::sign);
        m.put("getUserIntegralDetail", store::coinDetail);
        m.put("getIntegralShopList", store::shop);
        m.put("integralBuy", store::buy);
        m.put("integralBuyList", store::buyList);
        m.put("GetVipPrice", store::prices);
        m.put("CreatePay", store::createPay);
        m.put("alpayPayResult", store::payResult);
        m.put("getBannerList", store::banners);
        return m;
    }

    /** Media: uploads, a solid-colour PNG for any files/img/*.png, a placeholder mp4 and apk; HTTP Range supported. */
    private void file(HttpExchange ex, String f) throws IOException {
        byte[] b = store.files.get(f);
        String type = f.endsWith(".png") ? "image/png" : "image/jpeg";
        if (b == null && f.startsWith("img/") && f.endsWith(".png")) b = png(f);
        else if (b == null && f.startsWith("video/") && f.endsWith(".mp4")) {
            b = MP4;
            type = "video/mp4";
        } else if (b == null && f.equals("app-release.apk")) {
            b = APK;
            type = "application/vnd.android.package-archive";
        }
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.matches("bytes=\\d*-\\d*") || range.equals("bytes=-")) {
            send(ex, 200, type, b);
            return;
        }
        String[] p = range.substring(6).split("-", -1);
        long from = p[0].isEmpty() ? Math.max(0, b.length - Long.parseLong(p[1])) : Long.parseLong(p[0]);
        long to = p[0].isEmpty() || p[1].isEmpty() ? b.length - 1 : Math.min(b.length - 1, Long.parseLong(p[1]));
        if (from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        send(ex, 206, type, Arrays.copyOfRange(b, (int) from, (int) to + 1));
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", "" + b.length);
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return new String(o.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A 240x240 PNG in one colour derived from the file name. */
    static byte[] png(String name) throws IOException {
        int w = 240, c = name.hashCode() | 0x404040;
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (c >> 16);
            row[2 + 3 * x] = (byte) (c >> 8);
            row[3 + 3 * x] = (byte) c;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < w; y++) z.write(row);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
