// Stand-in for the app's own backend (UrlRes2.HOME_URL): in-memory state and the rules behind each endpoint.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] TYPES = {"ImageDataType", "TextDataType", "VideoDataType", "HeadImageDataType"};

    /** A refused request: the message reaches the app in Message and Error, with a non-zero Code. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(1, msg);
        }
    }

    /** One API request: keys matched case-insensitively (not trimmed), numbers as numbers or numeric strings. */
    public static class Req {
        final Map<String, JsonElement> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final String base;
        User user;
        String note;

        Req(JsonObject o, String base) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue());
            this.base = base;
        }

        String str(String k) {
            JsonElement e = m.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String k, int def) {
            String v = str(k).trim();
            try {
                return v.isEmpty() ? def : new BigDecimal(v).intValue();
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Makes the server's own ";"-separated relative paths absolute for the Host the app used. */
        String url(String rel) {
            if (rel == null || rel.isEmpty()) return rel;
            StringBuilder b = new StringBuilder();
            for (String p : rel.split(";")) b.append(b.length() > 0 ? ";" : "").append(p.startsWith("http") ? p : base + p);
            return b.toString();
        }

        /** Page is 1-based; Limit defaults to 10. */
        <T> List<T> page(List<T> l) {
            long n = Math.max(1, Math.min(100, num("Limit", 10))), from = (Math.max(1, num("Page", 1)) - 1) * n;
            return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList((int) from, (int) Math.min(l.size(), from + n)));
        }
    }

    public static class User {
        public int id, sex = 1, coins, streak;
        public String phone, disName, photo, token;
        public long vipEnd;
        public LocalDate signed;
    }

    public static class Order {
        public String orderNo, payType, price;
        public int userId, days;
        public boolean paid;
    }

    static class Item {
        int id, typeId, recommend, admireNum, useNum, integral;
        String dataType, titile, describe, img, videoPath, typeNames, typeName, from, time;
    }

    static class Coll {
        int id, userId, dataId, type;
        String time;
    }

    static class Post {
        int id, pid, userId, seq, seenSeq;
        String content, images, time;
        final Map<Integer, Object[]> likes = new LinkedHashMap<>(); // userId -> {seq, time}
    }

    public Clock clock = Clock.systemDefaultZone();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final SecureRandom rnd = new SecureRandom();
    public final JsonObject seed;
    final List<Item> items = new ArrayList<>();
    final List<Coll> colls = new ArrayList<>();
    final List<Object[]> comments = new ArrayList<>(); // {dataId, userId, content, time}
    final List<Post> posts = new ArrayList<>();
    final List<Object[]> ledger = new ArrayList<>(); // {userId, signed amount, name, time}
    final List<Object[]> buys = new ArrayList<>(); // {userId, goodsName, price, time, state}
    final Map<String, Integer> searches = new HashMap<>();
    final Map<String, Integer> taskUse = new HashMap<>();
    int nextUser = 1000, seq;

    Store(InputStream in) {
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("id").getAsInt(), o.get("phone").getAsString());
            u.disName = o.get("disName").getAsString();
            u.sex = o.get("sex").getAsInt();
        }
        LocalDateTime t0 = now().minusDays(30);
        for (String type : TYPES) {
            for (JsonElement e : seed.getAsJsonObject(type).getAsJsonArray("items")) {
                JsonObject o = e.getAsJsonObject();
                Item it = new Item();
                it.id = items.size() + 1;
                it.dataType = type;
                it.typeId = o.get("cat").getAsInt();
                it.typeName = byId(seed.getAsJsonObject(type).getAsJsonArray("cats"), it.typeId).get("disName").getAsString();
                it.titile = o.get("titile").getAsString();
                it.describe = o.get("describe").getAsString();
                it.typeNames = o.get("tags").getAsString();
                it.from = o.has("from") ? o.get("from").getAsString() : "";
                it.recommend = o.get("rec").getAsInt();
                it.admireNum = o.get("likes").getAsInt();
                it.useNum = o.get("uses").getAsInt();
                it.integral = o.get("integral").getAsInt();
                it.img = images("m" + it.id, o.get("imgs").getAsInt());
                it.videoPath = type.equals("VideoDataType") ? "files/video/v" + it.id + ".mp4" : "";
                it.time = t0.plusHours(it.id * 5L).format(TF);
                items.add(it);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            comments.add(new Object[]{o.get("data").getAsInt(), o.get("user").getAsInt(), o.get("content").getAsString(), t0.format(TF)});
        }
        for (JsonElement e : seed.getAsJsonArray("moments")) {
            JsonObject o = e.getAsJsonObject();
            Post p = post(0, o.get("user").getAsInt(), o.get("content").getAsString());
            p.images = images("q" + p.id, o.get("imgs").getAsInt());
            p.time = t0.plusDays(20 + p.id).format(TF);
            for (JsonElement l : o.getAsJsonArray("likes")) p.likes.put(l.getAsInt(), new Object[]{++seq, p.time});
            for (JsonElement r : o.getAsJsonArray("replies"))
                post(p.id, r.getAsJsonObject().get("user").getAsInt(), r.getAsJsonObject().get("content").getAsString()).time = p.time;
            p.seenSeq = seq;
        }
    }

    // ---- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    LocalDateTime now() {
        return LocalDateTime.now(clock).withNano(0);
    }

    LocalDate today() {
        return LocalDate.now(clock);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String images(String prefix, int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 1; k <= n; k++) b.append(k > 1 ? ";" : "").append("files/img/").append(prefix).append('_').append(k).append(".png");
        return b.toString();
    }

    static JsonObject byId(JsonArray a, int id) {
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    User newUser(int id, String phone) {
        User u = new User();
        u.id = id;
        u.phone = phone;
        u.disName = "用户" + phone.substring(phone.length() - 4);
        u.photo = "files/img/head" + id + ".png";
        users.put(id, u);
        return u;
    }

    boolean vip(User u) {
        return u.vipEnd > clock.millis();
    }

    Map<String, Object> who(String headKey, User u, Req r) {
        return map(headKey, r.url(u.photo), "isVip", vip(u) ? 1 : 0, "userName", u.disName);
    }

    /** Decodes a base64 image (an optional "data:...;base64," prefix and line breaks allowed) and stores it under files/up/. */
    String store(String name, String b64) {
        byte[] b;
        try {
            int i = b64.indexOf("base64,");
            b = Base64.getMimeDecoder().decode(b64.substring(i < 0 ? 0 : i + 7));
        } catch (IllegalArgumentException e) {
            throw new Fail("图片数据错误");
        }
        boolean png = b.length > 8 && b[0] == (byte) 0x89 && b[1] == 'P';
        if (!png && !(b.length > 3 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)) throw new Fail("图片格式错误");
        name = "up/" + name + (png ? ".png" : ".jpg");
        files.put(name, b);
        return "files/" + name;
    }

    void earn(User u, int n, String what) {
        u.coins += n;
        ledger.add(new Object[]{u.id, n, what, now().format(TF)});
    }

    /** Counts one use of a growth task today and pays its coins; false once the day's count is used. */
    boolean task(User u, String code) {
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("code").getAsString().equals(code)) continue;
            String k = u.id + "/" + code + "/" + today();
            int used = taskUse.getOrDefault(k, 0);
            if (used >= t.get("no").getAsInt()) return false;
            taskUse.put(k, used + 1);
            if (t.get("integral").getAsInt() > 0) earn(u, t.get("integral").getAsInt(), t.get("disName").getAsString());
            return true;
        }
        return false;
    }

    // ---- users and profile

    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    User user(String token) {
        User u = tokens.get(token);
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    Object sendSms(Req r) {
        String phone = r.str("Data").trim();
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String code = String.format("%06d", rnd.nextInt(1000000)), sign = hex(16);
        sms.put(sign, new String[]{phone, code, "" + (clock.millis() + 600_000)});
        codes.put(phone, code);
        // The code is only printed and kept in codes for codeFor; unlike a real SMS endpoint, no
        // text message goes to the phone.
        System.out.println("SMS code for " + phone + ": " + code);
        return sign;
    }

    Object login(Req r) {
        String phone = r.str("phone").trim();
        String[] d = r.str("Data").split(";", 2), s = d.length == 2 ? sms.get(d[1]) : null;
        if (s == null || !s[0].equals(phone) || !s[1].equals(d[0].trim())) throw new Fail("验证码错误");
        sms.remove(d[1]);
        if (clock.millis() > Long.parseLong(s[2])) throw new Fail("验证码已过期，请重新获取");
        User u = null;
        for (User x : users.values()) if (phone.equals(x.phone)) u = x;
        if (u == null) u = newUser(nextUser++, phone);
        tokens.remove(u.token);
        u.token = hex(16);
        tokens.put(u.token, u);
        return map("token", u.token, "id", u.id);
    }

    Object profile(Req r) {
        User u = r.user;
        return map("id", u.id, "disName", u.disName, "phone", u.phone, "sex", u.sex, "photo", r.url(u.photo),
                "isVip", vip(u) ? 1 : 0, "vipEndTime", u.vipEnd == 0 ? "" : LocalDateTime.ofInstant(Instant.ofEpochMilli(u.vipEnd), clock.getZone()).format(TF),
                "integral", u.coins);
    }

    Object updateProfile(Req r) {
        String name = r.str("disName").trim(), phone = r.str("phone").trim();
        int sex = r.num("sex", -1);
        if (name.isEmpty()) throw new Fail("昵称不能为空");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (sex != 0 && sex != 1) throw new Fail("请选择性别");
        for (User x : users.values()) if (x != r.user && phone.equals(x.phone)) throw new Fail("该手机号已被使用");
        r.user.disName = name;
        r.user.phone = phone;
        r.user.sex = sex;
        return profile(r);
    }

    Object uploadHead(Req r) {
        String d = r.str("Data");
        int i = d.indexOf(';');
        if (i < 0 || !d.contains("base64,")) throw new Fail("图片数据错误");
        if (!d.substring(0, i).trim().equals("" + r.user.id)) throw new Fail("用户不匹配");
        r.user.photo = store("head" + r.user.id, d.substring(i + 1));
        return r.url(r.user.photo);
    }

    /** Hidden features per phone maker from the system property stubserver.hidden, e.g. "maker1=quanzi;shangdian,maker2=quanzi". */
    Object hidden(Req r) {
        for (String p : System.getProperty("stubserver.hidden", "").split(",")) {
            int i = p.indexOf('=');
            if (i > 0 && p.substring(0, i).trim().equalsIgnoreCase(r.str("Data").trim())) return p.substring(i + 1).trim();
        }
        return "";
    }

    Object versions(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("versions")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("url", r.url(o.get("url").getAsString()));
            l.add(o);
        }
        return l;
    }

    // ---- content

    Map<String, Object> item(Item it, Req r) {
        boolean liked = find(r.user.id, it.id, 1) != null;
        int replies = 0;
        for (Object[] c : comments) if ((int) c[0] == it.id) replies++;
        return map("id", it.id, "dataType", it.dataType, "typeId", it.typeId, "titile", it.titile, "describe", it.describe,
                "img", r.url(it.img), "videoPath", r.url(it.videoPath), "uploadTime", it.time, "uploadTimeStr", it.time.substring(0, 10),
                "uploadUserId", 0, "isExamine", 1, "photo", r.url("files/img/official.png"), "useNum", it.useNum,
                "dataMd5", md5(it.img), "enabled", 1, "agree", liked ? 1 : -1, "coll", liked ? 1 : 0, "collNum", it.admireNum,
                "replyNum", replies, "admireNum", it.admireNum, "TypeName", it.typeName, "typeNames", it.typeNames,
                "integral", it.integral, "from", it.from, "recommend", it.recommend);
    }

    Item item(int id) {
        return id > 0 && id <= items.size() ? items.get(id - 1) : null;
    }

    Coll find(int user, int dataId, int type) {
        for (Coll c : colls) if (c.userId == user && c.dataId == dataId && c.type == type) return c;
        return null;
    }

    Object types(Req r) {
        List<Object> l = new ArrayList<>();
        JsonObject t = seed.getAsJsonObject(r.str("PValue").trim());
        if (t != null && t.has("cats")) for (JsonElement c : t.getAsJsonArray("cats"))
            l.add(map("id", c.getAsJsonObject().get("id").getAsInt(), "disName", c.getAsJsonObject().get("disName").getAsString(), "idpath", ""));
        return l;
    }

    Object dataList(Req r) {
        String type = r.str("DataType").trim(), key = r.str("SearchKey").trim(), order = r.str("OrderBy").trim();
        int typeId = r.num("TypeId", 0);
        if (!key.isEmpty() && r.num("Page", 1) <= 1) searches.merge(key, 1, Integer::sum);
        List<Item> l = new ArrayList<>();
        for (Item it : items)
            if ((type.isEmpty() || type.equals(it.dataType)) && (typeId <= 0 || it.typeId == typeId)
                    && (!order.equals("rec") || it.recommend == 1)
                    && (key.isEmpty() || (it.titile + "," + it.describe + "," + it.typeNames + "," + it.typeName).contains(key))) l.add(it);
        if (order.equals("ran")) Collections.shuffle(l, rnd);
        else l.sort(order.equals("hot") ? Comparator.comparingInt((Item it) -> -(it.admireNum + it.useNum)) : Comparator.comparingInt((Item it) -> -it.id));
        List<Object> out = new ArrayList<>();
        for (Item it : r.page(l)) out.add(item(it, r));
        return out;
    }

    Object recommend(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        String[] keys = {"imageData", "textData", "headImageData"}, types = {"ImageDataType", "TextDataType", "HeadImageDataType"};
        for (int i = 0; i < 3; i++) {
            List<Object> l = new ArrayList<>();
            for (Item it : items) if (it.dataType.equals(types[i]) && it.recommend == 1 && l.size() < 6) l.add(item(it, r));
            m.put(keys[i], l);
        }
        return m;
    }

    Object hotSearch(Req r) {
        List<Map.Entry<String, Integer>> l = new ArrayList<>(searches.entrySet());
        l.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < Math.min(10, l.size()); i++) out.add(map("disName", l.get(i).getKey(), "disValue", i + 1));
        return out;
    }

    /** colleTye 1 like, -1 unlike, 3 used, 4 shared; likes, uses and shares count for the growth tasks. */
    Object collect(Req r) {
        Item it = item(r.num("dataId", 0));
        if (it == null) throw new Fail("素材不存在");
        User u = r.user;
        Coll c = find(u.id, it.id, 1);
        switch (r.num("colleTye", 0)) {
            case 1:
                if (c == null) {
                    addColl(u, it, 1);
                    it.admireNum++;
                    task(u, "DianZan");
                }
                break;
            case -1:
                if (c != null) {
                    colls.remove(c);
                    it.admireNum = Math.max(0, it.admireNum - 1);
                }
                break;
            case 3:
                colls.remove(find(u.id, it.id, 3));
                addColl(u, it, 3);
                it.useNum++;
                task(u, "ShiYong");
                break;
            case 4:
                task(u, "ZhuanFa");
                break;
            default:
                throw new Fail("参数错误");
        }
        return "";
    }

    void addColl(User u, Item it, int type) {
        Coll c = new Coll();
        c.id = ++seq;
        c.userId = u.id;
        c.dataId = it.id;
        c.type = type;
        c.time = now().format(TF);
        colls.add(c);
    }

    Object myZan(Req r) {
        int type = r.num("DataType", 1);
        List<Coll> l = new ArrayList<>();
        for (Coll c : colls) if (c.userId == r.user.id && c.type == type) l.add(0, c);
        List<Object> out = new ArrayList<>();
        for (Coll c : r.page(l)) {
            Map<String, Object> m = item(item(c.dataId), r);
            m.put("colleTye", c.type);
            m.put("collId", c.id);
            m.put("colleTime", c.time);
            out.add(m);
        }
        return out;
    }

    Object commentList(Req r) {
        int id = r.num("DataId", 0);
        List<Object> l = new ArrayList<>();
        for (Object[] c : comments)
            if ((int) c[0] == id) {
                Map<String, Object> m = who("userHeadImg", users.get((int) c[1]), r);
                m.put("comment", c[2]);
                m.put("commentTime", c[3]);
                l.add(0, m);
            }
        return map("totalCount", l.size(), "list", r.page(l));
    }

    Object sendComment(Req r) {
        Item it = item(r.num("dataId", 0));
        String text = r.str("content").trim();
        if (it == null) throw new Fail("素材不存在");
        if (text.isEmpty()) throw new Fail("请输入评论内容");
        comments.add(new Object[]{it.id, r.user.id, text, now().format(TF)});
        return "";
    }

    // ---- circle

    Post post(int pid, int userId, String content) {
        Post p = new Post();
        p.id = posts.size() + 1;
        p.pid = pid;
        p.userId = userId;
        p.content = content;
        p.time = now().format(TF);
        p.seq = ++seq;
        posts.add(p);
        return p;
    }

    Post post(int id) {
        return id > 0 && id <= posts.size() ? posts.get(id - 1) : null;
    }

    List<Post> replies(Post p) {
        List<Post> l = new ArrayList<>();
        for (Post x : posts) if (x.pid == p.id) l.add(0, x);
        return l;
    }

    Object sendMoment(Req r) {
        int pid = r.num("pid", 0);
        String content = r.str("content").trim();
        List<String> imgs = new ArrayList<>();
        JsonElement e = r.m.get("imgs");
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) imgs.add(x.getAsString());
        if (pid > 0 && (post(pid) == null || post(pid).pid != 0)) throw new Fail("动态不存在");
        if (content.isEmpty() && (pid > 0 || imgs.isEmpty())) throw new Fail("请输入内容");
        int id = posts.size() + 1;
        List<String> paths = new ArrayList<>();
        for (int k = 0; k < imgs.size(); k++) paths.add(store("q" + id + "_" + (k + 1), imgs.get(k)));
        Post p = post(pid, r.user.id, content);
        p.images = paths.isEmpty() ? null : String.join(";", paths);
        if (pid == 0) task(r.user, "FaQuan");
        return "" + p.id;
    }

    Object replyList(Req r) {
        Post p = post(r.num("pid", 0));
        List<Object> out = new ArrayList<>();
        if (p != null) for (Post x : r.page(replies(p))) {
            Map<String, Object> m = who("headImg", users.get(x.userId), r);
            m.put("content", x.content);
            m.put("uploadTime", x.time);
            out.add(m);
        }
        return out;
    }

    Object likeMoment(Req r) {
        Post p = post(r.num("momId", 0));
        if (p == null) throw new Fail("动态不存在");
        int t = r.num("cType", 0);
        if (t == 1) p.likes.putIfAbsent(r.user.id, new Object[]{++seq, now().format(TF)});
        else if (t == -1) p.likes.remove(r.user.id);
        else throw new Fail("参数错误");
        return "";
    }

    Object feed(Req r) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts) if (p.pid == 0) l.add(0, p);
        List<Object> out = new ArrayList<>();
        for (Post p : r.page(l)) {
            Map<String, Object> m = who("headImg", users.get(p.userId), r);
            m.putAll(map("id", p.id, "agree", p.likes.containsKey(r.user.id) ? 1 : 0, "admireNum", p.likes.size(), "shareNum", 0,
                    "replyNum", replies(p).size(), "uploadTime", p.time, "content", p.content, "images", r.url(p.images)));
            out.add(m);
        }
        return out;
    }

    /** Latest seq of another user's like or reply on my post p (0 if none). */
    int lastActivity(Post p) {
        int s = 0;
        for (Map.Entry<Integer, Object[]> l : p.likes.entrySet()) if (l.getKey() != p.userId) s = Math.max(s, (int) l.getValue()[0]);
        for (Post x : posts) if (x.pid == p.id && x.userId != p.userId) s = Math.max(s, x.seq);
        return s;
    }

    Object haveMessage(Req r) {
        for (Post p : posts) if (p.pid == 0 && p.userId == r.user.id && lastActivity(p) > p.seenSeq) return "1";
        return "0";
    }

    Object messages(Req r) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts) if (p.pid == 0 && p.userId == r.user.id && lastActivity(p) > 0) l.add(p);
        l.sort(Comparator.comparingInt(p -> -lastActivity(p)));
        List<Object> out = new ArrayList<>();
        for (Post p : r.page(l)) {
            List<Object> likes = new ArrayList<>(), replies = new ArrayList<>();
            for (Map.Entry<Integer, Object[]> e : p.likes.entrySet())
                if (e.getKey() != p.userId) {
                    Map<String, Object> m = who("userHeadImg", users.get(e.getKey()), r);
                    m.put("cTime", e.getValue()[1]);
                    likes.add(0, m);
                }
            for (Post x : replies(p))
                if (x.userId != p.userId) {
                    Map<String, Object> m = who("headImg", users.get(x.userId), r);
                    m.put("uploadTimeStr", x.time);
                    m.put("content", x.content);
                    replies.add(m);
                }
            Map<String, Object> m = who("headImg", r.user, r);
            m.putAll(map("id", p.id, "content", p.content, "images", r.url(p.images), "collList", likes, "replyList", replies));
            out.add(m);
            p.seenSeq = seq;
        }
        return out;
    }

    // ---- coins

    Object signAmounts(Req r) {
        return map("signIntegral", seed.get("signIntegral").getAsString());
    }

    /** "days;yyyy-MM-dd of the last sign;coins"; days is the current run of consecutive days (0 once broken). */
    Object signInfo(Req r) {
        User u = r.user;
        boolean running = u.signed != null && !u.signed.isBefore(today().minusDays(1));
        return (running ? u.streak : 0) + ";" + (u.signed == null ? "" : u.signed.toString()) + ";" + u.coins;
    }

    Object sign(Req r) {
        User u = r.user;
        LocalDate t = today();
        if (t.equals(u.signed)) throw new Fail("今日已签到");
        u.streak = t.minusDays(1).equals(u.signed) ? u.streak + 1 : 1;
        u.signed = t;
        String[] a = seed.get("signIntegral").getAsString().split(",");
        earn(u, Integer.parseInt(a[Math.min(u.streak, a.length) - 1].trim()), "签到");
        task(u, "QianDao");
        return map("integralSum", u.coins, "continuityNum", u.streak);
    }

    Object coinDetail(Req r) {
        int type = r.num("type", 0);
        if (type != 1 && type != -1) throw new Fail("参数错误");
        List<Object[]> l = new ArrayList<>();
        for (Object[] x : ledger) if ((int) x[0] == r.user.id && Integer.signum((int) x[1]) == type) l.add(0, x);
        List<Object> out = new ArrayList<>();
        for (Object[] x : r.page(l)) {
            Map<String, Object> m = type == 1 ? new LinkedHashMap<>() : who("headImg", r.user, r);
            m.putAll(map("objName", x[2], "integralTime", x[3], "integralREType", type == 1 ? "+" : "-", "integralNum", Math.abs((int) x[1])));
            out.add(m);
        }
        return out;
    }

    Object tasks(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            String code = t.get("code").getAsString();
            out.add(map("id", t.get("id").getAsInt(), "disName", t.get("disName").getAsString(),
                    "useNo", taskUse.getOrDefault(r.user.id + "/" + code + "/" + today(), 0), "no", t.get("no").getAsInt(),
                    "memo", t.get("memo").getAsString(), "btnText", t.get("btnText").getAsString(),
                    "img", r.url("files/img/task_" + code + ".png"), "code", code));
        }
        return out;
    }

    /** Data 6 = invite shared, 7 = ad watched: "1" paid, "0" the day's count is used, "-1" no such task. */
    Object taskCallback(Req r) {
        int id = r.num("Data", 0);
        return id == 6 ? (task(r.user, "YaoQing") ? "1" : "0") : id == 7 ? (task(r.user, "GuangGao") ? "1" : "0") : "-1";
    }

    Object shop(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) l.add(e.getAsJsonObject());
        l.sort(Comparator.comparingInt(g -> g.get("sort").getAsInt()));
        List<Object> out = new ArrayList<>();
        for (JsonObject g : r.page(l)) {
            JsonObject o = g.deepCopy();
            o.addProperty("goodsImgs", r.url("files/img/goods" + g.get("id").getAsInt() + ".png"));
            out.add(o);
        }
        return out;
    }

    Object buy(Req r) {
        JsonObject g = byId(seed.getAsJsonArray("goods"), r.num("goodsId", 0));
        if (g == null) throw new Fail("商品不存在");
        int price = g.get("goodsPrice").getAsInt(), stock = g.get("stock").getAsInt();
        String name = g.get("goodsName").getAsString();
        if (g.get("enabled").getAsInt() != 1) throw new Fail("商品已下架");
        if (stock <= 0) throw new Fail("库存不足");
        if (g.get("mustVip").getAsInt() == 1 && !vip(r.user)) throw new Fail("该商品仅限会员兑换");
        if (r.user.coins < price) throw new Fail("金币不足");
        earn(r.user, -price, "兑换" + name);
        g.addProperty("stock", stock - 1);
        buys.add(new Object[]{r.user.id, name, price, now().format(TF), g.get("needShip").getAsInt() == 1 ? 10 : 100});
        return "";
    }

    Object buyList(Req r) {
        List<Object[]> l = new ArrayList<>();
        for (Object[] b : buys) if ((int) b[0] == r.user.id) l.add(0, b);
        List<Object> out = new ArrayList<>();
        for (Object[] b : r.page(l)) out.add(map("goodsName", b[1], "goodsPrice", b[2], "buyTime", b[3], "state", b[4]));
        return out;
    }

    // ---- VIP

    Object prices(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("vipPrices")) {
            JsonObject p = e.getAsJsonObject();
            out.add(map("id", p.get("id").getAsInt(), "disName", p.get("disName").getAsString(), "disValue", p.get("disValue").getAsString()));
        }
        return out;
    }

    /** Creates an unpaid order. No payment provider exists here: only markPaid (Java, for tests) pays it. */
    Object createPay(Req r) throws Exception {
        String type = r.str("payType").trim();
        JsonObject p = byId(seed.getAsJsonArray("vipPrices"), r.num("vipId", 0));
        if (!type.equals("zfb") && !type.equals("wx")) throw new Fail("不支持的支付方式");
        if (p == null) throw new Fail("请选择会员套餐");
        Order o = new Order();
        o.orderNo = "VIP" + now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", orders.size() + 1);
        o.userId = r.user.id;
        o.days = p.get("days").getAsInt();
        o.price = p.get("disValue").getAsString();
        o.payType = type;
        orders.put(o.orderNo, o);
        if (type.equals("zfb")) {
            String biz = "{\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + o.price + "\",\"subject\":\"VIP " + p.get("disName").getAsString() + "\"}";
            return map("form", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + URLEncoder.encode(biz, "UTF-8"), "orderNo", o.orderNo);
        }
        String nonce = hex(8), ts = "" + clock.millis() / 1000, prepay = "wx" + hex(12);
        String sign = md5("appid=wxstub&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stub&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
        return map("appid", "wxstub", "partnerid", "stub", "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce,
                "timestamp", ts, "sign", sign, "orderNo", o.orderNo);
    }

    Object payResult(Req r) {
        Order o = orders.get(r.str("Data").trim());
        if (o == null || o.userId != r.user.id) throw new Fail("订单不存在");
        if (o.paid) return "1";
        r.note = "订单未支付";
        return "0";
    }

    /** For tests only (no HTTP route): marks the order paid and extends the buyer's VIP by the plan's days. */
    public synchronized boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) return false;
        if (!o.paid) {
            o.paid = true;
            User u = users.get(o.userId);
            u.vipEnd = Math.max(clock.millis(), u.vipEnd) + o.days * 86_400_000L;
        }
        return true;
    }

    Object banners(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners"))
            if (out.size() < r.num("Limit", 4)) out.add(map("img", r.url(e.getAsString())));
        return out;
    }
}
