/*
 * Robolectric tests for the circle tab of Main3Activity: feed paging, likes, the message bar,
 * replies, the post composer with its image compression, and forwarding. Server data is seeded
 * through Backend calls carrying each user's token, and the app acts as whoever signed in last, so
 * the order of token() calls decides which user the screens show. circle() rebuilds main and
 * returns the tab's view; row() lays a list out very tall so any row has a bound view holder. The
 * composer's compression is read by reflection, and one test routes RxJava's io scheduler to a
 * TestScheduler to hold that work back.
 */
package com.myapp.happy;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.myapp.happy.activity.AddQuanziActivity;
import com.myapp.happy.activity.QuanziMessageActivity;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle tab (QuanziFragment) and the screens it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuanziTest {
    private ActivityController<Main3Activity> main;

    @Before
    public void setUp() {
        Backend.server();
        // Granted up front so no screen stops to ask for storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    /** A tap, then the frame that follows it (ButterKnife ignores a second tap in the same frame). */
    private static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Signs phone in; the app keeps the session of the last one signed in. */
    private static String token(String phone) throws Exception {
        return Backend.login(phone).getString("token");
    }

    private static int post(String token, String content, int pid) throws Exception {
        // pid 0 posts to the feed; a post id as pid makes it a reply to that post. Data of the
        // reply is the new post's id.
        return Backend.postWithToken("sendMoments", token, "content", content, "pid", pid, "imgs", new JSONArray()).getInt("Data");
    }

    /** Opens Main3Activity, taps the circle tab and returns the fragment's view with its answers in. */
    private View circle() {
        // Rebuilds main on every call, replacing any activity from an earlier call.
        main = Robolectric.buildActivity(Main3Activity.class).setup();
        click(main.get().findViewById(R.id.linlayout_quanzi));
        Backend.settle();
        // Takes the circle fragment to be index 1 in the manager's list.
        return main.get().getSupportFragmentManager().getFragments().get(1).getView();
    }

    /** View id of row i of list rv, laid out tall enough to hold every row. */
    private static View row(View rv, int i, int id) {
        // RecyclerView binds only rows that fit; a 30000-pixel exact height makes every row fit,
        // otherwise findViewHolderForAdapterPosition returns null for rows off screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return ((RecyclerView) rv).findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /** View id of the newest post in the feed. */
    private static View feed(View root, int id) {
        // The feed lists newest first, so row 0 is the latest post.
        return row(root.findViewById(R.id.recyclerview), 0, id);
    }

    @Test
    public void feedListsPostsWithAdAndShowsMessageBarForNewLikes() throws Exception {
        // Signs 0002 in first and 0001 last, so the app opens as the author.
        String other = token("13800060002");
        int mine = post(token("13800060001"), "我的晚霞", 0);
        View root = circle();
        assertEquals("我的晚霞", Backend.text(feed(root, R.id.content)));
        assertTrue(((ViewGroup) root.findViewById(R.id.splash_container)).getChildCount() > 0);
        assertEquals(View.GONE, root.findViewById(R.id.id_have_message).getVisibility());

        // Another user likes the post (cType 1); after the refetch the author's message bar must
        // show.
        Backend.postWithToken("momentsCollection", other, "momId", mine, "cType", 1);
        main.pause().resume();
        Backend.settle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_have_message).getVisibility());
    }

    @Test
    public void feedPagesByTenAndRefreshStartsOver() throws Exception {
        String t = token("13800060011");
        for (int i = 0; i < 11; i++) post(t, "第" + i + "条", 0);
        // Total comes from one large page rather than assuming 11, since the feed may hold more
        // posts than these.
        int total = Backend.postWithToken("momentsList", t, "page", 1, "limit", 100).getJSONArray("Data").length();
        View root = circle();
        RecyclerView rv = root.findViewById(R.id.recyclerview);
        SmartRefreshLayout smart = root.findViewById(R.id.smart_layout);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Eleven posts, first page of ten, newest 第10条 at the top.
        assertEquals("第10条", Backend.text(feed(root, R.id.content)));
        // Loads more up to 20 times, stopping once autoLoadMore returns false.
        for (int i = 0; i < 20 && smart.autoLoadMore(); i++) Backend.settle();
        assertEquals(total, rv.getAdapter().getItemCount());
        assertTrue(smart.autoRefresh());
        Backend.settle();
        // A refresh starts over at one page of ten, and load-more works again.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(smart.autoLoadMore());
    }

    @Test
    public void messageBarOpensLikesAndRepliesAndReadingClearsIt() throws Exception {
        String other = token("13800060022");
        int mine = post(token("13800060021"), "求点赞", 0);
        Backend.postWithToken("momentsCollection", other, "momId", mine, "cType", 1);
        // The same other user both likes and replies, so the message screen has one of each.
        post(other, "好看", mine);
        View root = circle();
        click(root.findViewById(R.id.id_layout_message));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(QuanziMessageActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<QuanziMessageActivity> msg = Robolectric.buildActivity(QuanziMessageActivity.class, next).setup();
        Backend.settle();
        View mroot = msg.get().getWindow().getDecorView();
        View list = mroot.findViewById(R.id.id_rv);
        assertEquals("求点赞", Backend.text(row(list, 0, R.id.content)));
        // Row 0's own nested list shows the liker, whose expected name is built from the last four
        // digits of the phone.
        assertEquals("用户0022", Backend.text(row(row(list, 0, R.id.id_rv), 0, R.id.name)));
        // id_tv_ping switches the nested list to the replies.
        click(mroot.findViewById(R.id.id_tv_ping));
        assertEquals("好看", Backend.text(row(row(list, 0, R.id.id_rv), 0, R.id.content)));

        // After the message screen is closed and the tab refetches, the bar must be gone.
        msg.pause().stop().destroy();
        main.pause().resume();
        Backend.settle();
        assertEquals(View.GONE, root.findViewById(R.id.id_have_message).getVisibility());
    }

    /**
     * Static, so each image() call shifts the hue by 47 degrees modulo 360 (47, 94, 141, …), and
     * images made in a row have different pixels.
     */
    private static int hue;

    /** A real 1600x1200 PNG in dir, each in another colour. */
    private static File image(File dir, String name) throws Exception {
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.HSVToColor(new float[]{(hue += 47) % 360, 1, 1}));
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    /** Taps add_ll and answers the real Album picker's result Action with n new image files. */
    private static void pick(AddQuanziActivity add, int n, int limit) throws Exception {
        // limit is what the Album intent must carry: 9 at first, then 9 minus those already
        // picked, e.g. 4 after 5.
        click(add.findViewById(R.id.add_ll));
        Intent album = shadowOf(add).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(limit, album.getIntExtra(Album.KEY_INPUT_LIMIT_COUNT, 0));
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            AlbumFile f = new AlbumFile();
            // nanoTime names keep repeated picks from overwriting earlier files.
            f.setPath(image(add.getFilesDir(), "p" + System.nanoTime() + ".png").getPath());
            files.add(f);
        }
        // Calls the picker's static result action directly, as Album does when the user confirms.
        AlbumActivity.sResult.onAction(files);
    }

    /** The images the screen has compressed so far (its list, filled from the compressor's threads). */
    private static int compressed(AddQuanziActivity add) {
        try {
            // Reads the private compressedImage map; renaming that field makes this throw
            // RuntimeException.
            Field f = AddQuanziActivity.class.getDeclaredField("compressedImage");
            f.setAccessible(true);
            return ((Map<?, ?>) f.get(add)).size();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void addPostUploadsCompressedImagesThatTheFeedServesBack() throws Exception {
        String t = token("13800060031");
        View root = circle();
        click(root.findViewById(R.id.add));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AddQuanziActivity.class.getName(), next.getComponent().getClassName());
        AddQuanziActivity add = Robolectric.buildActivity(AddQuanziActivity.class, next).setup().get();
        pick(add, 2, 9);
        click(add.findViewById(R.id.send));
        // Without text the send is refused even while compression still runs.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Waits until both picked images are compressed before sending.
        Backend.await(() -> compressed(add) == 2);
        ((EditText) add.findViewById(R.id.edit)).setText("两张图");
        click(add.findViewById(R.id.send));
        Backend.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        main.pause().resume();
        Backend.settle();
        assertEquals("两张图", Backend.text(feed(root, R.id.content)));
        assertEquals(2, ((ViewGroup) feed(root, R.id.layout_nine_grid)).getChildCount());
        // limit 1 fetches only the newest post; its images field is a ;-separated URL list.
        String[] urls = Backend.postWithToken("momentsList", t, "page", 1, "limit", 1).getJSONArray("Data").getJSONObject(0).getString("images").split(";");
        java.util.Set<String> served = new java.util.HashSet<>();
        // Arrays.toString turns bytes into a comparable key; two distinct keys show the two images
        // went up as different files.
        for (String u : urls) served.add(Arrays.toString(Backend.download(u)));
        assertEquals(2, served.size());
        // Every file in the cache images folder must be one of the served files, i.e. the upload
        // sent the compressed copies.
        for (File f : new File(add.getCacheDir(), "images").listFiles())
            assertTrue(served.contains(Arrays.toString(Files.readAllBytes(f.toPath()))));
    }

    @Test
    public void pickerStopsAtNineAndARefusedPostStaysOpen() throws Exception {
        token("13800060071");
        // Built directly, without the tab, signed in as 0071.
        AddQuanziActivity add = Robolectric.buildActivity(AddQuanziActivity.class).setup().get();
        pick(add, 5, 9);
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_ll).getVisibility());
        pick(add, 4, 4);
        // 5 + 4 = 9 reaches the limit, so the add button hides.
        assertEquals(View.GONE, add.findViewById(R.id.add_ll).getVisibility());
        assertEquals(9, ((RecyclerView) add.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        Backend.await(() -> compressed(add) == 9);
        // Overwrites the saved token so the server refuses the post; the screen must stay open.
        com.myapp.happy.util.SPUtils.put(add, "token", "expired");
        ((EditText) add.findViewById(R.id.edit)).setText("九张图");
        click(add.findViewById(R.id.send));
        Backend.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes for real
    public void sendWaitsForCompressionAndAnUndecodableImageGoesAsPicked() throws Exception {
        String t = token("13800060081");
        // Holds all compression work until triggerActions, so the first send sees it unfinished.
        rx.schedulers.TestScheduler io = new rx.schedulers.TestScheduler(); // holds the compressions
        // Every io() scheduler now returns io; the finally block resets the hooks for other tests.
        rx.plugins.RxJavaHooks.setOnIOScheduler(s -> io);
        try {
            AddQuanziActivity add = Robolectric.buildActivity(AddQuanziActivity.class).setup().get();
            pick(add, 2, 9);
            ((EditText) add.findViewById(R.id.edit)).setText("两张图");
            click(add.findViewById(R.id.send));
            assertEquals("图片处理中，请稍后发送", ShadowToast.getTextOfLatestToast());
            // Cuts one picked file to its first 20 bytes before compression runs; that file is
            // expected to be uploaded as it is.
            File bad = add.getFilesDir().listFiles((d, n) -> n.startsWith("p"))[0];
            byte[] broken = Arrays.copyOf(Files.readAllBytes(bad.toPath()), 20); // a PNG cut short
            Files.write(bad.toPath(), broken);
            io.triggerActions();
            com.myapp.happy.util.UrlRes2.HOME_URL += "files/img/a.png#"; // a 200 answer that is no JSON
            click(add.findViewById(R.id.send));
            Backend.settle();
            Backend.server();
            // The send that got a non-JSON answer must leave the screen open.
            assertFalse(add.isFinishing());
            click(add.findViewById(R.id.send));
            Backend.settle();
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            String[] urls = Backend.postWithToken("momentsList", t, "page", 1, "limit", 1).getJSONArray("Data").getJSONObject(0).getString("images").split(";");
            assertEquals(2, urls.length);
            // URL order is not fixed, so the cut file may be either one.
            assertTrue(Arrays.equals(broken, Backend.download(urls[0])) || Arrays.equals(broken, Backend.download(urls[1])));
        } finally {
            rx.plugins.RxJavaHooks.reset();
        }
    }

    @Test
    public void likeAndTakeItBackFollowTheServer() throws Exception {
        // 0062 posts and 0061 signs in last, so the tab acts as 0061.
        post(token("13800060062"), "点我", 0);
        String me = token("13800060061");
        View root = circle();
        TextView zan = (TextView) feed(root, R.id.zan_num);
        // The first tap likes (agree 1, count 1), the second takes it back (0, 0); the shown count
        // must match admireNum each time.
        for (int liked : new int[]{1, 0}) {
            click(zan);
            Backend.settle();
            JSONObject p = Backend.postWithToken("momentsList", me, "page", 1, "limit", 1).getJSONArray("Data").getJSONObject(0);
            assertEquals(liked, p.getInt("agree"));
            assertEquals("" + p.getInt("admireNum"), Backend.text(zan));
            assertEquals(liked, p.getInt("admireNum"));
        }
    }

    @Test
    public void replyDialogPagesSendsAndTheAuthorSeesTheReply() throws Exception {
        String author = token("13800060052");
        int id = post(author, "说点什么", 0);
        // Ten replies to the post fill exactly one page.
        for (int i = 0; i < 10; i++) post(author, "楼主" + i, id);
        token("13800060051");
        View root = circle();
        click(feed(root, R.id.ping_num));
        Backend.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.comment_rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) d.findViewById(R.id.comment_smart_layout)).autoLoadMore());
        Backend.settle();
        // Load-more finds nothing, rows stay at ten, and no 暂无评论 toast appears.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("全部评论（10）", Backend.text(d.findViewById(R.id.comment_count_tv)));
        assertFalse(ShadowToast.showedToast("暂无评论"));

        click(d.findViewById(R.id.id_tv_send));
        // An empty comment is refused with a toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.comment_content_et)).setText("沙发");
        click(d.findViewById(R.id.id_tv_send));
        Backend.settle();
        assertEquals("发布评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment shows at row 0.
        assertEquals("沙发", Backend.text(row(rv, 0, R.id.comment_content_tv)));
        assertTrue(((SmartRefreshLayout) d.findViewById(R.id.comment_smart_layout)).autoLoadMore());
        Backend.settle();
        // Now eleven exist, so load-more brings the 11th.
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("全部评论（11）", Backend.text(d.findViewById(R.id.comment_count_tv)));
        // The author's message check answers 1 after the reply.
        assertEquals("1", Backend.postWithToken("momentsHaveMessage", author).getString("Data"));

        UrlRes2.HOME_URL = MainScreenTest.answering(0, "");   // a post answered with no JSON
        click(d.findViewById(R.id.id_tv_send));
        Backend.settle();
        UrlRes2.HOME_URL = MainScreenTest.answering(0, "{\"Code\":0}");   // a list without Data
        ((SmartRefreshLayout) d.findViewById(R.id.comment_smart_layout)).autoRefresh();
        Backend.settle();
        // Server answers again; the count shown stays as the Data-less list left it.
        Backend.server();
        assertEquals("全部评论（0）", Backend.text(d.findViewById(R.id.comment_count_tv)));
    }

    @Test
    public void forwardCopiesTextAndDownloadsImages() throws Exception {
        String t = token("13800060041");
        File src = image(RuntimeEnvironment.getApplication().getFilesDir(), "fwd.png");
        // The image goes up as a Base64 string in imgs.
        Backend.postWithToken("sendMoments", t, "content", "转给你", "imgs", new JSONArray().put(java.util.Base64.getEncoder()
                .encodeToString(Files.readAllBytes(src.toPath()))));
        View root = circle();
        click(feed(root, R.id.zhuan_num));
        // btn_left copies the text and starts DownloadService for the image.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertEquals("转给你", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // as Android starts it: onStartCommand, then onHandleIntent on the service's worker thread
        Robolectric.buildIntentService(DownloadService.class, service).create().get().onStartCommand(service, 0, 1);
        String url = service.getStringExtra("imgUrlString");
        // The saved file is named after the last path segment of the image URL.
        File saved = new File(com.myapp.happy.config.AppConfig.getDownloadPath(app, true), url.substring(url.lastIndexOf('/') + 1));
        // Saving runs on the service's worker thread, so the test waits for the toast.
        Backend.await(() -> "已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(saved.toPath()));
    }
}
