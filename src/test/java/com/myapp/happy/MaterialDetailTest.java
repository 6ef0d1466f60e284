/*
 * Tests the material detail screen and the feed rows under Robolectric against the Backend server.
 * It covers detail content, using and sharing after the rewarded-ad choice, likes, comment paging
 * and sending, video playback and saving files with DownloadService. The helpers reach the server
 * directly: call posts with the token saved in preferences, item reads an entry of the image list,
 * and task reads a growth-task counter, so assertions compare the screen with the server's state.
 * row builds the home screen, switches to a feed tab and lays out that tab's RecyclerView so its
 * first row exists as a view. Downloads are checked by running the started service intent and then
 * comparing the names in the download folder.
 */
package com.myapp.happy;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.myapp.happy.activity.*;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.adapter.SucaiBean;
import com.myapp.happy.adapter.WenAnAdapter;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.config.AppConfig;
import com.myapp.happy.fragment.ShipinFragment;
import com.myapp.happy.fragment.WenAnNewFragment;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.*;
import com.myapp.happy.view.*;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.time.Duration;
import java.util.*;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Material detail, use, share, like, comments and video (jobs J8-J14). */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailTest {
    /**
     * The current Robolectric application, which preferences, the clipboard, permissions and
     * started intents all go through.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both storage permissions; only tests that expect downloads to succeed grant them.
     */
    private final String[] storage = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        Backend.server();
    }

    /** Posts as the signed-in user. */
    private JSONObject call(String endpoint, Object... kv) throws Exception {
        // Uses the token saved under "token" in preferences, or an empty string if none is stored.
        return Backend.postWithToken(endpoint, (String) SPUtils.get(app, "token", ""), kv);
    }

    private SucaiBean item(int i) throws Exception {
        // Parses the answer with the app's own bean classes, so the beans match what the screens
        // receive; i counts from 0.
        return JsonUtil.parseJson(call("getDataList", "DataType", "ImageDataType").toString(), ResourceBean.class).getData().get(i);
    }

    private int task(String code) throws Exception {
        JSONArray l = call("chengzhangList").getJSONArray("Data");
        // The loop has no end condition, so an unknown code runs past the array and getJSONObject
        // throws, which fails the test.
        for (int i = 0; ; i++) if (l.getJSONObject(i).getString("code").equals(code)) return l.getJSONObject(i).getInt("useNo");
    }

    private JingXuanInforActivity detail(SucaiBean bean) {
        JingXuanInforActivity a = Robolectric.buildActivity(JingXuanInforActivity.class,
                new Intent(app, JingXuanInforActivity.class).putExtra("detailsBean", bean)).setup().get();
        Backend.settle();
        return a;
    }

    /** The first row of a feed tab, as the user sees it on the home screen. */
    private View row(int tab, Class<? extends Fragment> feed) {
        Main3Activity m = Robolectric.buildActivity(Main3Activity.class).setup().get();
        Backend.settle();
        m.findViewById(tab).performClick();
        Backend.settle();
        // The home screen's first fragment holds the feed fragments as children. The one of the
        // requested class is taken, and get() throws if it is absent.
        Fragment f = m.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().stream()
                .filter(feed::isInstance).findFirst().get();
        RecyclerView rv = f.getView().findViewById(R.id.id_rv);
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // here at an exact 1080x1080 square.
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 1080, 1080);
        return rv.getChildAt(0);
    }

    private SucaiBean bean(View row) {
        // Entry 0 of the adapter's list belongs to child 0, which is the row that row returns.
        return ((WenAnAdapter) ((RecyclerView) row.getParent()).getAdapter()).getmData().get(0);
    }

    /** Runs DownloadService as the system starts it, until it has shown that many toasts. */
    private void run(Intent svc, int toasts) {
        int before = ShadowToast.shownToastCount();
        // This follows the order the system uses, create and then onStartCommand. An IntentService
        // hands the intent to a worker thread, so the results arrive later.
        Robolectric.buildIntentService(DownloadService.class, svc).create().get().onStartCommand(svc, 0, 1);
        // Waits for exactly that many new toasts, for example 2 when two URLs each report once.
        Backend.await(() -> ShadowToast.shownToastCount() == before + toasts);
    }

    /** Runs the started download: each URL is saved under its file name in the download path. */
    private void download(String... urls) {
        Intent svc = shadowOf(app).getNextStartedService();
        // The service receives all the URLs joined by ';' in a single extra.
        assertEquals(String.join(";", urls), svc.getStringExtra("imgUrlString"));
        run(svc, urls.length);
        assertEquals("已保存至相册", ShadowToast.getTextOfLatestToast());
        Set<String> names = new TreeSet<>();
        // Each expected name is the text after the last '/', so ".../files/img/m1_1.png" gives
        // "m1_1.png". The folder must hold exactly these names.
        for (String url : urls) names.add(url.substring(url.lastIndexOf('/') + 1));
        assertEquals(names, new TreeSet<>(Arrays.asList(new File(AppConfig.getDownloadPath(app, true)).list())));
    }

    private String clip() {
        // Reads the text of the first item of the primary clip, which is where use and share copy
        // the title.
        return ((ClipboardManager) app.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void detailShowsMaterialAndGuessYouLike() throws Exception {
        Backend.login("13800005101");
        SucaiBean bean = item(2);
        JingXuanInforActivity a = detail(bean);
        assertEquals(bean.getTitile(), Backend.text(a.findViewById(R.id.title)));
        assertEquals(bean.getDescribe(), Backend.text(a.findViewById(R.id.detail_tv)));
        assertEquals("原文出处：每日精选", Backend.text(a.findViewById(R.id.id_tv_img_source)));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.id_flow_layout_tag)).getChildCount());
        assertEquals(bean.getAdmireNum() + "", Backend.text(a.findViewById(R.id.admirenum)));
        assertEquals("评论（0）", Backend.text(a.findViewById(R.id.ping)));
        // The image list shows one row for each ';'-separated path.
        assertEquals(bean.getImg().split(";").length, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(15, ((RecyclerView) a.findViewById(R.id.maybe_like_rv)).getAdapter().getItemCount());
    }

    @Test
    public void useFromDetailAfterRewardedAd() throws Exception {
        Backend.login("13800005102");
        shadowOf(app).grantPermissions(storage);
        SucaiBean bean = item(0);
        JingXuanInforActivity a = detail(bean);
        // Use opens a choice dialog; pressing its ad button and settling leads to the title being
        // copied, the use being counted and the download starting.
        a.findViewById(R.id.use_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ads).performClick();
        Backend.settle();
        assertEquals(bean.getTitile(), clip());
        // The ShiYong growth task counts this one use.
        assertEquals(1, task("ShiYong"));
        download(bean.getImg().split(";"));
    }

    @Test
    public void useFromVideoRowAfterRewardedAd() throws Exception {
        Backend.login("13800005103");
        shadowOf(app).grantPermissions(storage);
        View row = row(R.id.shipin, ShipinFragment.class);
        SucaiBean bean = bean(row);
        row.findViewById(R.id.use_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ads).performClick();
        Backend.settle();
        // On a video row a second dialog follows the ad, and its left button continues on to the
        // copy and the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertEquals(bean.getTitile(), clip());
        // A video row downloads its cover image and its video file together.
        download(bean.getImg(), bean.getVideoPath());
    }

    @Test
    public void vipUsesDirectlyOthersChooseAdOrVip() throws Exception {
        JSONObject user = Backend.login("13800005104");
        JingXuanInforActivity a = detail(item(1));
        a.findViewById(R.id.use_btn).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // A user without VIP gets the CameraDialog. Choosing VIP there opens HuiyuanActivity and
        // starts no download.
        assertTrue(choice instanceof CameraDialog && choice.isShowing());
        choice.findViewById(R.id.btn_vip).performClick();
        assertEquals(HuiyuanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        // Gives the user one day of VIP on the server only. The open detail screen learns of it
        // only after the home screen built next has fetched it.
        Backend.server().store().users.get(user.getInt("id")).vipEnd = System.currentTimeMillis() + 86_400_000L;
        Robolectric.buildActivity(Main3Activity.class).setup();   // the home screen reads the VIP state
        Backend.settle();
        a.findViewById(R.id.use_btn).performClick();
        // For a VIP user, use shows no dialog and starts the download service straight away.
        assertFalse(choice.isShowing());
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void downloadNeedsStorageSkipsSavedFilesAndReportsFailure() throws Exception {
        Intent svc = new Intent(app, DownloadService.class).putExtra("imgUrlString", UrlRes2.HOME_URL + "files/img/m1_1.png");
        // Storage has not been granted yet, so this first run ends with the permission-denied
        // toast.
        run(svc, 1);
        assertEquals("读写权限被拒绝", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(storage);
        run(svc, 1);
        assertEquals("已保存至相册", ShadowToast.getTextOfLatestToast());
        // The file from the previous run is already saved, so this run shows two toasts, one of
        // them the file-exists toast.
        run(svc, 2);
        assertTrue(ShadowToast.showedToast("文件已存在"));
        // The server has no file at this path, so the run reports a failed download.
        run(new Intent(app, DownloadService.class).putExtra("imgUrlString", UrlRes2.HOME_URL + "files/none.png"), 1);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // a failed image, here one cut off mid-way, is skipped: the next one is still saved
        run(new Intent(app, DownloadService.class).putExtra("imgUrlString", MainScreenTest.cuttingOff() + "cut.png;"
                + UrlRes2.HOME_URL + "files/img/m1_2.png"), 2);
        assertEquals("已保存至相册", ShadowToast.getTextOfLatestToast());
        assertEquals(new TreeSet<>(Arrays.asList("m1_1.png", "m1_2.png")), new TreeSet<>(Arrays.asList(new File(AppConfig.getDownloadPath(app, true)).list())));
    }

    @Test
    public void shareFromDetailAfterRewardedAd() throws Exception {
        Backend.login("13800005105");
        SucaiBean bare = item(4);
        bare.setImg(""); // an entry without images shares its title alone
        // Each pass shares, watches the ad and then picks the weixin target, and each must end
        // with the success toast and the title on the clipboard.
        for (SucaiBean bean : new SucaiBean[]{item(3), bare}) {
            JingXuanInforActivity a = detail(bean);
            a.findViewById(R.id.share_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ads).performClick();
            Backend.settle();
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue(share instanceof DialogShare);
            share.findViewById(R.id.id_layout_share_weixin).performClick();
            Backend.settle();
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertEquals(bean.getTitile(), clip());
        }
        // The two shares raise the ZhuanFa task count to 2.
        assertEquals(2, task("ZhuanFa"));
    }

    @Test
    public void likeCountsFollowTheServer() throws Exception {
        Backend.login("13800005106");
        SucaiBean bean = item(4);
        JingXuanInforActivity a = detail(bean);
        // The first press likes and the second unlikes. After each press the shown count must
        // equal the server's current count for entry 4.
        for (String toast : new String[]{"点赞成功", "取消点赞成功"}) {
            a.findViewById(R.id.zanLl).performClick();
            Backend.settle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertEquals(item(4).getAdmireNum() + "", Backend.text(a.findViewById(R.id.admirenum)));
        }

        View row = row(R.id.wenzi, WenAnNewFragment.class);
        int before = bean(row).getAdmireNum();
        row.findViewById(R.id.zanLl).performClick();
        Backend.settle();
        // The row's like icon is identified by the resource its drawable was created from.
        assertEquals(R.mipmap.zan_success, shadowOf(((ImageView) row.findViewById(R.id.admireIv)).getDrawable()).getCreatedFromResId());
        JSONObject server = call("getDataList", "DataType", "TextDataType").getJSONArray("Data").getJSONObject(0);
        // The server's first text entry gained one like and marks this user as agreeing.
        assertEquals(before + 1, server.getInt("admireNum"));
        assertEquals(1, server.getInt("agree"));
    }

    @Test
    public void commentsPageSendAndRefresh() throws Exception {
        Backend.login("13800005107");
        SucaiBean bean = item(5);
        // Eleven comments are posted before opening, one more than the first page of 10 shows.
        for (int i = 0; i < 11; i++) call("sendComments", "dataId", bean.getId(), "content", "c" + i);
        JingXuanInforActivity a = detail(bean);
        assertEquals("评论（11）", Backend.text(a.findViewById(R.id.ping)));
        a.findViewById(R.id.ping).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.comment_rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        ((SmartRefreshLayout) d.findViewById(R.id.comment_smart_layout)).autoLoadMore();
        Backend.settle();
        assertEquals(11, rv.getAdapter().getItemCount());

        d.findViewById(R.id.id_tv_send).performClick();
        // Empty input is refused with a toast, so the count below rises only for the real send.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.comment_content_et)).setText("好看");
        d.findViewById(R.id.id_tv_send).performClick();
        Backend.settle();
        assertEquals("全部评论（12）", Backend.text(d.findViewById(R.id.comment_count_tv)));
        assertEquals("评论（12）", Backend.text(a.findViewById(R.id.ping)));
        // After a successful send the list reloads from the first page, so it drops back to 10
        // items while both counts read 12.
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void tenCommentsStayWhenLoadMoreFindsNoMore() throws Exception {
        Backend.login("13800005108");
        SucaiBean bean = item(6);
        for (int i = 0; i < 10; i++) call("sendComments", "dataId", bean.getId(), "content", "c" + i);
        detail(bean).findViewById(R.id.ping).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.comment_rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        // autoLoadMore returns true when it starts. The page after ten comments is empty, so the
        // list keeps its 10 items and no empty-list toast appears.
        assertTrue(((SmartRefreshLayout) d.findViewById(R.id.comment_smart_layout)).autoLoadMore());
        Backend.settle();
        assertEquals(10, rv.getAdapter().getItemCount());
        assertFalse(ShadowToast.showedToast("暂无评论"));
    }

    @Test
    public void commentSendsOutliveBrokenAndSlowAnswers() throws Exception {
        Backend.login("13800005109");
        JingXuanInforActivity a = detail(item(7));
        a.findViewById(R.id.ping).performClick();
        Backend.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView input = d.findViewById(R.id.comment_content_et);
        input.setText("好看");
        // From here on every request goes to this server, which answers 200 with an empty body.
        UrlRes2.HOME_URL = MainScreenTest.answering(0, "");   // the send's answer is no JSON
        Backend.tap(d.findViewById(R.id.id_tv_send));
        UrlRes2.HOME_URL = MainScreenTest.answering(0, "{\"Code\":0}");   // a list answer without Data
        ((SmartRefreshLayout) d.findViewById(R.id.comment_smart_layout)).autoRefresh();
        Backend.settle();
        // Neither the broken send nor the list answer without Data cleared the input, so the typed
        // text remains.
        assertEquals("好看", Backend.text(input));

        // a loading dialog's ten-second timeout closes that dialog only, not a later one still waiting
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Backend.server();
        Backend.tap(d.findViewById(R.id.id_tv_send));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        input.setText("再看");
        // This server answers after 2 s of real time, so the request is still open while looper
        // time advances.
        UrlRes2.HOME_URL = MainScreenTest.answering(2000, "{\"Code\":1}");
        d.findViewById(R.id.id_tv_send).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Ten seconds after the earlier send's dialog have now passed (5 + 6 = 11), but only six
        // since this dialog appeared. That timeout must therefore leave this dialog showing with
        // no failure toast.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(loading.isShowing());
        assertFalse(ShadowToast.showedToast("加载失败"));
        // Settling lets the delayed answer arrive before the test ends.
        Backend.settle();
        Backend.server();
    }

    @Test
    public void videoRowOpensFullScreenPlayer() throws Exception {
        Backend.login("13800005108");
        View row = row(R.id.shipin, ShipinFragment.class);
        String video = bean(row).getVideoPath();
        ViewGroup grid = row.findViewById(R.id.layout_nine_grid);
        // This row's grid has two cells, and the first one opens the full-screen player with the
        // video URL in the videoUrl extra.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoFullScreenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(video, open.getStringExtra("videoUrl"));
        // The same intent drives both players. VideoFullScreenActivity sets a URI on its
        // VideoView, while VideoActivity's VideoView is the first child of video_view and is given
        // a path.
        VideoFullScreenActivity full = Robolectric.buildActivity(VideoFullScreenActivity.class, open).setup().get();
        assertEquals(video, shadowOf((VideoView) full.findViewById(R.id.videoview)).getVideoURIString());
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        VideoView inner = (VideoView) ((ViewGroup) player.findViewById(R.id.video_view)).getChildAt(0);
        assertEquals(video, shadowOf(inner).getVideoPath());
    }
}
