/*
 * Robolectric tests for the 我的 tab of Main3Activity and the screens its entries launch, with
 * Backend helpers signing in, seeding server data, waiting for replies and reading the stored
 * user. Each test seeds first and then calls openMe, which signs in, builds the activity, taps the
 * tab, keeps the NewMyFragment view in me and empties the queue of started intents. Every later
 * helper (open, start, shown, text, stored, refreshMe) reads main, me and user as openMe left
 * them, so it must run first. Screens are built from the intent a tap produced, so their extras
 * match what the app sends.
 */
package com.myapp.happy;

import android.Manifest;
import android.app.*;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.myapp.happy.activity.*;
import com.myapp.happy.activity.my.*;
import com.myapp.happy.config.AppConfig;
import com.myapp.happy.fragment.DiyFragment;
import com.myapp.happy.fragment.NewMyFragment;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DislikeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yyx.beautifylib.ui.activity.BLPhotoPickActivity;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.*;
import java.util.*;

import cn.bingoogolapple.bgabanner.BGABanner;
import server.Store;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab of Main3Activity and the screens it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Main3Activity> main;
    private View me;
    /**
     * Login response of the signed-in user; collect reads its token and stored reads its id, so
     * one of Backend.login or openMe must have set it.
     */
    private JSONObject user;

    @Before
    public void setUp() {
        // Runs before every test; some tests call it again after pointing HOME_URL at an unused
        // port, and the steps after that expect answers again.
        Backend.server();
    }

    /** Likes (1) or uses (3) items 1..n as the signed-in user. */
    private void collect(int n, int colleTye) throws Exception {
        // One post per id, so n=11 posts ids 1 through 11; a second call with a larger n posts the
        // lower ids again.
        for (int id = 1; id <= n; id++)
            Backend.postWithToken("collectionData", user.getString("token"), "dataId", id, "colleTye", colleTye);
    }

    /** Signs in, then Main3Activity and its 我的 tab; hidden is the server's switch for this phone maker. */
    private void openMe(String phone, String hidden) throws Exception {
        user = Backend.login(phone);
        // The value has the form maker=list; it is set only while the activity is built and the
        // tab first tapped, and the finally block clears it even if setup throws.
        System.setProperty("stubserver.hidden", Build.MANUFACTURER + "=" + hidden);
        try {
            main = Robolectric.buildActivity(Main3Activity.class).setup();
            // Lets the first server replies arrive before the tab tap, so the tab reads a loaded
            // activity.
            Backend.settle();
            Backend.tap(main.get().findViewById(R.id.linlayout_me));
        } finally {
            System.clearProperty("stubserver.hidden");
        }
        // If no NewMyFragment is attached, me stays null and every later lookup fails; the loop
        // after this drains intents started during setup so open() sees only the next tap's
        // intent.
        for (Object f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof NewMyFragment) me = ((NewMyFragment) f).getView();
        while (shadowOf(main.get()).getNextStartedActivity() != null) ;
    }

    /**
     * Returns null when the tap started nothing, and the assertions that dereference it then fail.
     */
    private Intent open(int id) {
        Backend.tap(me.findViewById(id));
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** Opens the entry's screen from its intent. */
    private <T extends Activity> T start(Class<T> screen, int id) {
        // Builds the screen from the tapped entry's intent, runs it to resumed and settles, so its
        // first page is in before any row count.
        T a = Robolectric.buildActivity(screen, open(id)).setup().get();
        Backend.settle();
        return a;
    }

    private static int rows(Activity a) {
        // MyZanctivity and MyUseActivity are both read through the same id_rv id.
        return ((RecyclerView) a.findViewById(R.id.id_rv)).getAdapter().getItemCount();
    }

    /**
     * Acts like a pull-up on id_smart_layout, then waits until the page has been applied.
     */
    private static void loadMore(Activity a) {
        ((SmartRefreshLayout) a.findViewById(R.id.id_smart_layout)).autoLoadMore();
        Backend.settle();
    }

    private int shown(int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE; tests tell INVISIBLE and GONE apart.
        return me.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return Backend.text(me.findViewById(id));
    }

    private Store.User stored() throws Exception {
        // Looks up the server's own record by the signed-in id, so assertions compare the screen
        // with what the server holds.
        return Backend.server().store().users.get(user.getInt("id"));
    }

    private void refreshMe() {
        // Tests use a pause and resume to make the tab show server-side changes.
        main.pause().resume();
        Backend.settle();
    }

    private static boolean shows(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view in the window whose text contains the given string, ignoring case, and
        // collects it into found.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void summaryShowsProfileVipCoinsAndEveryEntryOpensItsScreen() throws Exception {
        user = Backend.login("13800070001");
        // Creates a pay order for vipId 1 with payType zfb and marks its orderNo paid in the
        // store, so the user is already VIP when the tab first loads.
        Backend.server().store().markPaid(Backend.postWithToken("CreatePay", user.getString("token"), "payType", "zfb", "vipId", 1).getJSONObject("Data").getString("orderNo"));
        openMe("13800070001", "quanzi;shangdian");
        assertEquals(stored().disName, text(R.id.id_tv_name));
        assertEquals("编号：" + stored().id, text(R.id.id_tv_account));
        assertEquals(View.VISIBLE, shown(R.id.id_img_vip));
        // vipEnd is epoch milliseconds; the tab is expected to show just its local date in the
        // system zone, in ISO yyyy-MM-dd form.
        assertEquals(Instant.ofEpochMilli(stored().vipEnd).atZone(ZoneId.systemDefault()).toLocalDate().toString(),
                text(R.id.id_tv_vip_date));
        assertEquals("金币：0", text(R.id.id_tv_integral));
        // Only the shape is checked, e.g. 0.00B or 12.34KB match, while 12.3KB does not.
        assertTrue(text(R.id.id_tv_cache_size).matches("\\d+\\.\\d\\d[KMG]?B"));
        // With hidden set to quanzi;shangdian the shop layout is INVISIBLE rather than GONE; with
        // quanzi alone the next test sees it VISIBLE.
        assertEquals(View.INVISIBLE, shown(R.id.id_layout_shangcheng));

        // ids and screens are parallel: entry i must open screens[i], so any new entry needs a
        // value at the same index in both.
        int[] ids = {R.id.id_rlayout_user, R.id.my_guanzhu, R.id.my_diy, R.id.kaitong, R.id.chengzhang, R.id.qiandao,
                R.id.id_layout_my_use, R.id.id_layout_my_zan, R.id.tiaokuan, R.id.help, R.id.yaoqing};
        Class<?>[] screens = {SetUserMessageActivity.class, MyGuanzhuActivity.class, MyDiyActivity.class, HuiyuanActivity.class,
                ChengzhangActivity.class, FuliActivity.class, MyUseActivity.class, MyZanctivity.class, WebViewActivity.class,
                WebViewActivity.class, YaoqingActivity.class}; // the hidden shop entry is not tapped
        for (int i = 0; i < ids.length; i++) {
            // isShown also checks every ancestor, so an entry inside a hidden section fails here
            // before its tap.
            assertTrue(me.findViewById(ids[i]).isShown());
            assertEquals(screens[i].getName(), open(ids[i]).getComponent().getClassName());
        }
    }

    @Test
    public void nonVipSummaryThenEditProfileSavesAndSummaryShowsIt() throws Exception {
        openMe("13800070003", "quanzi");
        assertEquals(View.GONE, shown(R.id.id_img_vip));
        assertEquals(View.GONE, shown(R.id.id_tv_vip_date));
        assertEquals(View.VISIBLE, shown(R.id.id_layout_shangcheng));
        SetUserMessageActivity set = start(SetUserMessageActivity.class, R.id.id_rlayout_user);
        EditText name = set.findViewById(R.id.id_edit_name);
        assertEquals("13800070003", Backend.text(set.findViewById(R.id.id_edit_phone)));
        assertEquals(stored().disName, Backend.text(name));
        // The first save uses the loaded name unchanged; isFinishing is still false after the
        // empty-name try, so neither tap closed the screen.
        Backend.tap(set.findViewById(R.id.id_tv_right));
        name.setText("");
        Backend.tap(set.findViewById(R.id.id_tv_right));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());

        name.setText("小明");
        Backend.tap(set.findViewById(R.id.id_tv_sex));
        // btn_vip in the sex dialog sets 女, which the server then stores as sex 0.
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_vip));
        assertEquals("女", Backend.text(set.findViewById(R.id.id_tv_sex)));
        Backend.tap(set.findViewById(R.id.id_tv_right));
        assertEquals("您的信息修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        assertEquals(0, stored().sex);
        refreshMe();
        // Only after refreshMe does the tab show the new name.
        assertEquals("小明", text(R.id.id_tv_name));
    }

    @Test
    public void avatarPickedInAlbumIsUploadedAndReturnedByTheNextProfileFetch() throws Exception {
        openMe("13800070004", "");
        Intent album = open(R.id.photo_iv);
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // A small fixed array, so the served avatar can be compared byte for byte.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};
        File pic = new File(app.getCacheDir(), "me.jpg");
        Files.write(pic.toPath(), jpeg);
        AlbumFile file = new AlbumFile();
        file.setPath(pic.getPath());
        // Album's own last step once the user has ticked the image and tapped 完成.
        Robolectric.buildActivity(AlbumActivity.class, album).setup().get().onThumbnailCallback(new ArrayList<>(Collections.singletonList(file)));
        // Waits for the upload started by the album callback.
        Backend.settle();

        refreshMe();
        // The profile reply is kept in preferences under user_message_sp; its Data.photo is
        // HOME_URL followed by the stored relative path.
        String photo = new JSONObject((String) SPUtils.get(app, "user_message_sp", "")).getJSONObject("Data").getString("photo");
        assertEquals(UrlRes2.HOME_URL + stored().photo, photo);
        assertArrayEquals(jpeg, Backend.download(photo));
    }

    @Test
    public void myLikesPageAndUnlikeKeepingTheListPastTheLastPage() throws Exception {
        // Signs in first so collect has a token; openMe signs the same phone in again.
        user = Backend.login("13800070005");
        collect(11, 1);
        openMe("13800070005", "");
        MyZanctivity zan = start(MyZanctivity.class, R.id.id_layout_my_zan);
        // Pages hold ten: eleven likes show 10 rows, and one load-more brings the 11th.
        assertEquals(10, rows(zan));
        loadMore(zan);
        assertEquals(11, rows(zan));

        // Unliking row 0 leaves 10 rows; the next load-more must neither re-add it nor duplicate
        // rows.
        Backend.tap(((RecyclerView) zan.findViewById(R.id.id_rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_btn_go));
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(zan));
        loadMore(zan);
        assertEquals(10, rows(zan));
    }

    @Test
    public void myUsedMaterialsListKeepsRowsPastTheLastPage() throws Exception {
        user = Backend.login("13800070006");
        // Exactly ten used items fill one page, so the load-more finds nothing and the list must
        // still hold ten.
        collect(10, 3);
        openMe("13800070006", "");
        MyUseActivity use = start(MyUseActivity.class, R.id.id_layout_my_use);
        assertEquals(10, rows(use));
        loadMore(use);
        assertEquals(10, rows(use));
    }

    @Test
    public void likedAndUsedListsLoadMoreAfterRefreshAndSurviveAFailedPage() throws Exception {
        openMe("13800070010", "");
        // Each entry is screen class, entry id and colleTye; the same scenario runs for both
        // screens.
        Object[][] screens = {{MyZanctivity.class, R.id.id_layout_my_zan, 1}, {MyUseActivity.class, R.id.id_layout_my_use, 3}};
        for (Object[] s : screens) {
            collect(10, (Integer) s[2]);
            @SuppressWarnings("unchecked")
            Activity a = start((Class<? extends Activity>) s[0], (Integer) s[1]);
            SmartRefreshLayout smart = a.findViewById(R.id.id_smart_layout);
            loadMore(a); // an empty page turns load-more off ...
            // Ids 1 to 10 already exist, so only item 11 is new.
            collect(11, (Integer) s[2]);
            assertTrue(smart.autoRefresh());
            Backend.settle();
            loadMore(a); // ... and a pull to refresh turns it on again
            assertEquals(11, rows(a));

            UrlRes2.HOME_URL = "http://127.0.0.1:1/"; // nothing listens
            // A refresh with nothing listening must end in state None, not stay refreshing.
            assertTrue(smart.autoRefresh());
            Backend.settle();
            assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, smart.getState());
            // Server answers again, so this refresh reloads the first ten rows.
            Backend.server();
            assertTrue(smart.autoRefresh());
            Backend.settle();
            // Dead address only for the next load-more, so just that page fails.
            UrlRes2.HOME_URL = "http://127.0.0.1:1/";
            assertTrue(smart.autoLoadMore());
            Backend.settle();
            Backend.server();
            assertEquals(10, rows(a)); // the failed page keeps the list ...
            loadMore(a);
            assertEquals(11, rows(a)); // ... and is asked for again
        }
    }

    @Test
    public void followsDiyTermsAndHelpOpen() throws Exception {
        openMe("13800070007", "");
        // Each screen is accepted when its title text is found in its window.
        assertTrue(shows(start(MyGuanzhuActivity.class, R.id.my_guanzhu), "我的关注"));
        assertTrue(shows(start(MyDiyActivity.class, R.id.my_diy), "我的DIY"));
        int[] ids = {R.id.tiaokuan, R.id.help};
        String[] titles = {"服务条款与隐私政策", "帮助中心"}, pages = {"about", "help"};
        for (int i = 0; i < 2; i++) {
            WebViewActivity web = start(WebViewActivity.class, ids[i]);
            assertEquals(titles[i], Backend.text(web.findViewById(R.id.tv_title)));
            // Each entry's page name must end up in the WebView's last loaded URL.
            assertEquals("https://www.app-host.example/apph5/" + pages[i] + ".html",
                    shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void clearCacheDeletesFilesAndSaysSo() throws Exception {
        openMe("13800070008", "");
        // Two files of 300,000 bytes, one in the cache dir and one in the download path, 600,000
        // bytes together, which the tab is expected to show as a KB figure.
        File junk = new File(app.getCacheDir(), "junk.bin"), saved = new File(AppConfig.getDownloadPath(app, true), "saved.jpg");
        // The download path may not exist yet, and Files.write would fail without it.
        saved.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[300_000]);
        Files.write(saved.toPath(), new byte[300_000]);
        // Makes the tab compute the size again with both files present.
        refreshMe();
        String before = text(R.id.id_tv_cache_size);
        assertTrue(before, before.endsWith("KB"));
        Backend.tap(me.findViewById(R.id.clear));
        // Clearing finishes off the tap, so the test waits for the completion toast before
        // checking files.
        Backend.await(() -> "缓存清除完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(junk.exists() || saved.exists());
        assertNotEquals(before, text(R.id.id_tv_cache_size));
    }

    @Test
    public void dislikingTheBannerHidesIt() throws Exception {
        openMe("13800070009", "");
        FrameLayout banner = me.findViewById(R.id.splash_container);
        Backend.tap(banner.getChildAt(0));
        // Tapping the banner's first child opens a DislikeDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DislikeDialog);
        ((ListView) ((FrameLayout) dialog.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Picking the first reason hides the container and removes its views.
        assertEquals("为您关闭当前广告", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    /** Answers the system's permission screen as a user would. */
    private void answerPermission(Activity a, int result) {
        // Robolectric records a permission request as a started activity that carries the
        // requested names; this reads it, grants only when asked to, and returns the result as the
        // system screen would.
        Intent ask = shadowOf(a).getNextStartedActivity();
        String[] perms = ask.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, perms[0]);
        if (result == PERMISSION_GRANTED) shadowOf(app).grantPermissions(perms);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                .putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void unreachedScreensAreDeclaredAndDiyPhotosTabPicksIntoTheBanner() throws Exception {
        // Parallel arrays of screens and the text each must show; getActivityInfo throws when a
        // class is not declared in the manifest, and asSubclass throws unless it is an Activity,
        // which DiyFragment is treated as here.
        Class<?>[] screens = {SettingActivity.class, HelpActivity.class, JiFenActivity.class, DiyFragment.class};
        String[] titles = {"设置", "帮助", "积分", "图片"};
        Activity screen = null;
        for (int i = 0; i < 4; i++) {
            app.getPackageManager().getActivityInfo(new ComponentName(app, screens[i]), 0);
            assertTrue(shows(screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get(), titles[i]));
        }
        // screen holds the last one built, the DiyFragment screen.
        DiyFragment diy = (DiyFragment) screen;
        Backend.tap(diy.findViewById(R.id.photos));
        Backend.tap(diy.findViewById(R.id.main_btn));
        // Denying storage must show the refusal toast and start no picker.
        answerPermission(diy, PERMISSION_DENIED);
        assertEquals("您拒绝了读取图片的权限", ShadowToast.getTextOfLatestToast());

        // Puts one file in the public Pictures folder so the picker has something to return.
        File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.jpg");
        pic.getParentFile().mkdirs();
        Files.write(pic.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        Backend.tap(diy.findViewById(R.id.main_btn));
        answerPermission(diy, PERMISSION_GRANTED);
        Intent pick = shadowOf(diy).getNextStartedActivity();
        assertEquals(BLPhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        BLPhotoPickActivity picker = Robolectric.buildActivity(BLPhotoPickActivity.class, pick).setup().get();
        // Hands the picker's own result back to the screen without a user, and the banner must
        // then hold one item.
        shadowOf(diy).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Backend.settle();
        assertEquals(1, ((BGABanner) diy.findViewById(R.id.main_view_pager)).getItemCount());
    }
}
