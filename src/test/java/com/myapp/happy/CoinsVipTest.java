/*
 * Robolectric tests for the VIP, sign-in, coin history, shop, growth-task and invitation screens,
 * run against the local server that Backend starts. Each test signs in its own phone number, so
 * its user starts with an empty record in the server's store. It then starts or opens screens,
 * settles the main looper, and checks both the views and toasts and the store's User and Order
 * records. Some tests edit store fields directly to set up a case. Others point UrlRes2.HOME_URL
 * at a closed port to force failures and then call Backend.server(), which points the app back at
 * the live server.
 */
package com.myapp.happy;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.happy.activity.AddQuanziActivity;
import com.myapp.happy.activity.ChengzhangActivity;
import com.myapp.happy.activity.WebViewActivity;
import com.myapp.happy.activity.my.FuliActivity;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.my.IntegralDetailActivity;
import com.myapp.happy.activity.my.JfjlActivity;
import com.myapp.happy.activity.my.JfscActivity;
import com.myapp.happy.activity.my.YaoqingActivity;
import com.myapp.happy.fragment.my.IntegralDetailInFragment;
import com.myapp.happy.fragment.my.IntegralDetailOutFragment;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24-J30: VIP, sign-in, coin history, shop, growth tasks and invitations, from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class CoinsVipTest {
    /**
     * The server's store, which the tests read and edit directly to check or set up what the app
     * sees.
     */
    private Store store;

    @Before
    public void setUp() {
        // Backend.server() starts the server only once, but on every call it re-enables Butter
        // Knife clicks and resets HOME_URL. Each test therefore begins at the live server, even if
        // an earlier test redirected the app.
        store = Backend.server().store();
    }

    /**
     * The id from the login answer selects the store's own User object, so a field changed on it
     * here (coins, signed) is what later server calls work with.
     */
    private Store.User login(String phone) throws Exception {
        return store.users.get(Backend.login(phone).getInt("id"));
    }

    private static void tap(Activity a, int id) {
        Backend.tap(a.findViewById(id));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // setup() drives the activity through creation to resumed. The settle that follows lets
        // the requests fired on first load get their answers before any check.
        T a = Robolectric.buildActivity(cls).setup().get();
        Backend.settle();
        return a;
    }

    /** Taps a view of from and starts the screen it opens, which must be cls. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        tap(from, id);
        // getNextStartedActivity takes the intent that the tap recorded. Building the next screen
        // from that same intent carries its extras over, the way a real start would.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        Backend.settle();
        return a;
    }

    /** The main screen, switched to the "me" tab, then the entry tapped. */
    private static <T extends Activity> T fromMe(int entry, Class<T> cls) {
        // A fresh main screen per call. The me tab must be shown before its entries can be tapped.
        Main3Activity main = start(Main3Activity.class);
        tap(main, R.id.linlayout_me);
        return open(main, entry, cls);
    }

    /** The view id in the list's row at position. */
    private static View row(RecyclerView rv, int position, int id) {
        // Scrolls first and idles so the row gets laid out. findViewHolderForAdapterPosition finds
        // no holder for a row that is not laid out, which would fail the lookup.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private Store.Order lastOrder() {
        // Keeps the last value in the orders map's iteration order. get() throws
        // NoSuchElementException when the store holds no order yet.
        return store.orders.values().stream().reduce((a, b) -> b).get();
    }

    /** What the Alipay SDK would hand back to the screen: its result status. */
    private static void alipayAnswers(HuiyuanActivity vip, String status) throws Exception {
        // Reaches the screen's private Handler by reflection. It posts message 1 carrying a map
        // with resultStatus, which is the shape this test gives the payment reply.
        Field f = HuiyuanActivity.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        ((Handler) f.get(vip)).obtainMessage(1, Collections.singletonMap("resultStatus", status)).sendToTarget();
    }

    private static int vipFlag(Activity a) {
        // The saved VIP flag, read with 0 as the default when nothing is stored. These tests
        // expect 1 only after a paid order.
        return (Integer) SPUtils.get(a, "user_vip_message_sp", 0);
    }

    @Test
    public void buyVip() throws Exception {
        login("13808240001");
        HuiyuanActivity vip = fromMe(R.id.kaitong, HuiyuanActivity.class);
        // The VIP screen shows the signed-in user's name and the three-month price that the server
        // sends.
        assertEquals("用户0001", Backend.text(vip.findViewById(R.id.id_tv_username)));
        assertEquals("￥78", Backend.text(vip.findViewById(R.id.id_tv_three_month)));

        tap(vip, R.id.id_layout_wxpay);
        tap(vip, R.id.id_tv_buy); // month is the default; no WeChat to hand the order to
        // The WeChat order is still created on the server, with 30 days for the default month plan
        // and pay type wx.
        Store.Order wx = lastOrder();
        assertEquals("wx", wx.payType);
        assertEquals(30, wx.days);
        // The screen saves the order number under this key, so it must match the server's order.
        assertEquals(wx.orderNo, SPUtils.get(vip, "wechat_pay_orderno", ""));

        tap(vip, R.id.id_layout_year);
        tap(vip, R.id.id_layout_alipay);
        tap(vip, R.id.id_tv_buy);
        // The Alipay reply comes back asynchronously, so the test runs the looper until the
        // failure toast appears. At that point the year order (365 days) exists but is unpaid, and
        // no VIP flag is saved.
        Backend.await(() -> "支付失败,请重试".equals(toast()));
        Store.Order year = lastOrder();
        assertEquals(365, year.days);
        assertFalse(year.paid);
        assertEquals(0, vipFlag(vip));

        // The order is marked paid on the server before the 9000 status is posted. The screen
        // checks the order with the server, as unpaidOrderGivesNoVip shows, so without this step
        // the success path would not be taken.
        store.markPaid(year.orderNo);
        alipayAnswers(vip, "9000");
        // Handling the reply finishes the screen. The test waits for that before it reads the
        // toast and the saved flag.
        Backend.await(vip::isFinishing);
        assertEquals("恭喜开通会员成功", toast());
        assertEquals(1, vipFlag(vip));
    }

    @Test
    public void unpaidOrderGivesNoVip() throws Exception {
        login("13808240002");
        HuiyuanActivity vip = start(HuiyuanActivity.class);
        // Buys with the screen's default plan and payment choices. The failure toast shows that
        // the first attempt is over before the status message is posted.
        tap(vip, R.id.id_tv_buy);
        Backend.await(() -> "支付失败,请重试".equals(toast()));
        alipayAnswers(vip, "9000"); // a 9000 alone is not a payment: the server's order decides
        Backend.await(vip::isFinishing);
        assertEquals("订单未支付", toast());
        assertEquals(0, vipFlag(vip));
        assertFalse(lastOrder().paid);
    }

    @Test
    public void dailySignIn() throws Exception {
        Store.User me = login("13808250001");
        FuliActivity fuli = fromMe(R.id.qiandao, FuliActivity.class);
        // The first child of each day's layout shows that day's reward: +5 on day one and +50 on
        // day seven.
        assertEquals("+5", Backend.text(((ViewGroup) fuli.findViewById(R.id.id_layout_day1)).getChildAt(0)));
        assertEquals("+50", Backend.text(((ViewGroup) fuli.findViewById(R.id.id_layout_day7)).getChildAt(0)));
        assertEquals("金币：0", Backend.text(fuli.findViewById(R.id.id_tv_integral_num)));
        // The container is expected to hold exactly one child view on first load.
        assertEquals(1, ((ViewGroup) fuli.findViewById(R.id.splash_container)).getChildCount());

        // One tap signs in. The on-screen balance becomes 5, the month count becomes 1, the button
        // turns off, and the store's user has 5 coins.
        tap(fuli, R.id.id_layout_now_sign);
        assertEquals("金币：5", Backend.text(fuli.findViewById(R.id.id_tv_integral_num)));
        assertEquals("本月累计签到1天", Backend.text(fuli.findViewById(R.id.id_tv_month_sign_num)));
        assertFalse(fuli.findViewById(R.id.id_layout_now_sign).isEnabled());
        assertEquals(5, me.coins);

        tap(fuli, R.id.id_tv_strategy);
        // The strategy link opens the web view screen, and the test checks its title extra.
        Intent web = shadowOf(fuli).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("签到攻略", web.getStringExtra("title"));
    }

    @Test
    public void signInOncePerDay() throws Exception {
        Store.User me = login("13808250002");
        tap(start(FuliActivity.class), R.id.id_layout_now_sign);
        // A fresh screen on the same day loads the signed state from the server and keeps the
        // button disabled, so the coins stay at 5.
        assertFalse(start(FuliActivity.class).findViewById(R.id.id_layout_now_sign).isEnabled()); // reopened the same day
        assertEquals(5, me.coins);

        me.signed = me.signed.minusDays(1); // signed yesterday: today continues the run
        FuliActivity next = start(FuliActivity.class);
        assertTrue(next.findViewById(R.id.id_layout_now_sign).isEnabled());
        tap(next, R.id.id_layout_now_sign);
        // Worked number: 5 from yesterday plus 10 for the second day gives 15.
        assertEquals(15, me.coins); // the second day in a row pays the second amount
        assertEquals("本月累计签到2天", Backend.text(next.findViewById(R.id.id_tv_month_sign_num)));
    }

    private static RecyclerView list(IntegralDetailActivity a, Class<? extends Fragment> page) {
        // Looks among the activity's fragments for the requested page and returns that page's
        // list. It fails with the page class named when the page is not attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView().findViewById(R.id.id_rv);
        throw new AssertionError(page);
    }

    @Test
    public void coinHistory() throws Exception {
        Store.User me = login("13808260001");
        // Ten collection calls, two kinds for each of five data ids, create income lines on the
        // server before any screen opens.
        for (int i = 1; i <= 5; i++) {
            Backend.postWithToken("collectionData", me.token, "dataId", i, "colleTye", 1);
            Backend.postWithToken("collectionData", me.token, "dataId", i, "colleTye", 3);
        }
        Backend.postWithToken("signNow", me.token); // 11 income lines, 20 coins
        // Raises the stored balance from 20 to 30 before the purchase below is made on the server.
        me.coins += 10;
        Backend.postWithToken("integralBuy", me.token, "goodsId", 1); // one expense line

        IntegralDetailActivity detail = open(start(FuliActivity.class), R.id.id_tv_integral_detail, IntegralDetailActivity.class);
        RecyclerView in = list(detail, IntegralDetailInFragment.class);
        // The first page shows 10 of the 11 income lines. A load-more fetches the eleventh.
        assertEquals(10, in.getAdapter().getItemCount());
        ((SmartRefreshLayout) in.getParent()).autoLoadMore();
        Backend.settle();
        assertEquals(11, in.getAdapter().getItemCount());

        tap(detail, R.id.id_btn_out);
        // The out button switches the pager to the expense page, which holds the single purchase.
        assertEquals(IntegralDetailActivity.OUTINTEGRAL, ((ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(1, list(detail, IntegralDetailOutFragment.class).getAdapter().getItemCount());
    }

    /** The list's refresh layout, asked to refresh or load more while nothing listens at the app's address. */
    private static SmartRefreshLayout failing(RecyclerView rv, boolean more) {
        // Port 1 has no listener, so the started refresh or load-more fails. The settle lets that
        // failure be handled. Backend.server() then points the app back at the real server, and
        // the layout is returned for state checks.
        SmartRefreshLayout layout = (SmartRefreshLayout) rv.getParent();
        UrlRes2.HOME_URL = "http://127.0.0.1:1/";
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        Backend.settle();
        Backend.server();
        return layout;
    }

    @Test
    public void coinListsPageOnAfterFailuresAndAnEmptyPage() throws Exception {
        Store.User me = login("13808260002");
        // A balance of 1000 lets all ten purchases below go through.
        me.coins = 1000;
        for (int i = 1; i <= 5; i++) {
            Backend.postWithToken("collectionData", me.token, "dataId", i, "colleTye", 1);
            Backend.postWithToken("collectionData", me.token, "dataId", i, "colleTye", 3);
        }
        for (int i = 0; i < 10; i++) Backend.postWithToken("integralBuy", me.token, "goodsId", 1);
        IntegralDetailActivity detail = start(IntegralDetailActivity.class);
        // The income list, the expense list, and the purchase-record list of JfjlActivity.
        RecyclerView[] lists = {list(detail, IntegralDetailInFragment.class), list(detail, IntegralDetailOutFragment.class),
                start(JfjlActivity.class).findViewById(R.id.id_rv)};
        for (RecyclerView rv : lists) { // one full page each, and an empty second page
            // Each list holds exactly 10 rows. The load-more asks for page 2, which is empty, so
            // the count stays at 10.
            assertTrue(((SmartRefreshLayout) rv.getParent()).autoLoadMore());
            Backend.settle();
            assertEquals(10, rv.getAdapter().getItemCount());
        }
        // One more income line and one more purchase, so page 2 of each list now has a row to
        // return.
        Backend.postWithToken("signNow", me.token);
        Backend.postWithToken("integralBuy", me.token, "goodsId", 1);
        for (RecyclerView rv : lists) {
            // Once the server is reachable again, this refresh reloads page 1. The failed
            // load-more that follows must leave the state at None and the 10 rows in place.
            assertTrue(failing(rv, false).autoRefresh()); // the failed refresh let its header go
            Backend.settle();
            SmartRefreshLayout layout = failing(rv, true); // the refresh turned load-more back on
            assertEquals(RefreshState.None, layout.getState());
            assertEquals(10, rv.getAdapter().getItemCount());
        }
        // Only the income and expense lists are checked here. The page 2 that failed is requested
        // again and brings the eleventh row.
        for (int i = 0; i < 2; i++) { // the failed page is asked for again
            assertTrue(((SmartRefreshLayout) lists[i].getParent()).autoLoadMore());
            Backend.settle();
            assertEquals(11, lists[i].getAdapter().getItemCount());
        }
        JfscActivity shop = start(JfscActivity.class);
        // A refresh of the shop that fails, followed by one that succeeds, still ends with all 5
        // goods listed.
        assertTrue(failing(shop.findViewById(R.id.id_rv), false).autoRefresh());
        Backend.settle();
        assertEquals(5, ((RecyclerView) shop.findViewById(R.id.id_rv)).getAdapter().getItemCount());
    }

    private static void exchange(JfscActivity shop, int position) {
        // Taps the row's exchange button, then the left button of the dialog that opens. That
        // completes the exchange, as coinShopAndRecords shows.
        Backend.tap(row(shop.findViewById(R.id.id_rv), position, R.id.id_btn_change));
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
    }

    @Test
    public void coinShopAndRecords() throws Exception {
        Store.User me = login("13808270001");
        me.coins = 100;
        JfscActivity shop = fromMe(R.id.shangcheng, JfscActivity.class);
        RecyclerView goods = shop.findViewById(R.id.id_rv);
        assertEquals(5, goods.getAdapter().getItemCount());
        // Keeps only the digits of the stock text, so the stock can be compared after the
        // exchange.
        String stock = Backend.text(row(goods, 0, R.id.id_tv_has_change)).replaceAll("\\D", "");

        exchange(shop, 0);
        assertEquals("兑换成功", toast());
        // Worked number: the first item costs 30, so 100 becomes 70, and the shown stock drops by
        // one.
        assertEquals(70, me.coins);
        assertEquals("剩余库存" + (Integer.parseInt(stock) - 1) + "件", Backend.text(row(goods, 0, R.id.id_tv_has_change)));

        // The record screen lists the one purchase with the item name and state that the server
        // returns.
        RecyclerView bought = open(shop, R.id.id_tv_record, JfjlActivity.class).findViewById(R.id.id_rv);
        assertEquals(1, bought.getAdapter().getItemCount());
        assertEquals("壁纸礼包", Backend.text(row(bought, 0, R.id.id_tv_vip_name)));
        assertEquals("兑换完成", Backend.text(row(bought, 0, R.id.id_tv_state)));
    }

    @Test
    public void shopRefusesWhenCoinsAreTooFew() throws Exception {
        Store.User me = login("13808270002");
        me.coins = 100;
        JfscActivity shop = start(JfscActivity.class);
        exchange(shop, 2); // 500 coins
        // The refused exchange leaves the stored balance at 100.
        assertEquals("金币不足", toast());
        assertEquals(100, me.coins);
        UrlRes2.HOME_URL = "http://127.0.0.1:1/";   // no network
        exchange(shop, 0);
        // Backend.tap has already settled the failed request, so the URL can be restored before
        // the toast is checked.
        Backend.server();
        assertEquals("兑换失败", toast());
        assertEquals(100, me.coins);
    }

    @Test
    public void growthTasks() throws Exception {
        login("13808290001");
        ChengzhangActivity tasks = fromMe(R.id.chengzhang, ChengzhangActivity.class);
        RecyclerView rv = tasks.findViewById(R.id.id_rv);
        // The screen each task row is expected to open, in row order from 0 to 5. Row 6 is the ad
        // task, whose use count starts at (0/5).
        Class<?>[] opens = {FuliActivity.class, Main3Activity.class, Main3Activity.class, Main3Activity.class,
                AddQuanziActivity.class, YaoqingActivity.class};
        for (int i = 0; i < opens.length; i++) {
            // A plain performClick is enough here, because only the intent each row starts is
            // checked.
            row(rv, i, R.id.id_btn_go).performClick();
            assertEquals(opens[i].getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("(0/5)", Backend.text(row(rv, 6, R.id.id_tv_use_num)));
    }

    @Test
    public void adTaskStopsWhenTheDayIsUsedUp() throws Exception {
        Store.User me = login("13808290002");
        // Four ad callbacks with Data 7 record four of the day's five plays on the server before
        // the screen loads.
        for (int i = 0; i < 4; i++) Backend.postWithToken("yaoqingAndGuanggaoCallback", me.token, "Data", 7);
        ActivityController<ChengzhangActivity> c = Robolectric.buildActivity(ChengzhangActivity.class).setup();
        Backend.settle();
        RecyclerView rv = c.get().findViewById(R.id.id_rv);
        assertEquals("(4/5)", Backend.text(row(rv, 6, R.id.id_tv_use_num)));
        // The fifth play succeeds. The sixth is refused, and the balance of 50 shows that the
        // refused tap added nothing.
        Backend.tap(row(rv, 6, R.id.id_btn_go));
        Backend.await(() -> "获取看广告金币成功".equals(toast()));
        Backend.tap(row(rv, 6, R.id.id_btn_go));
        Backend.await(() -> "今日已经用完次数".equals(toast()));
        assertEquals(50, me.coins);

        // Pausing and resuming makes the screen show the new count of (5/5) and disable the
        // button.
        c.pause().resume();
        Backend.settle();
        assertEquals("(5/5)", Backend.text(row(rv, 6, R.id.id_tv_use_num)));
        assertFalse(row(rv, 6, R.id.id_btn_go).isEnabled());
    }

    @Test
    public void inviteFriends() throws Exception {
        Store.User me = login("13808300001");
        YaoqingActivity invite = fromMe(R.id.yaoqing, YaoqingActivity.class);
        tap(invite, R.id.id_tv_wechat);
        // showedToast searches every toast shown, while toast() returns only the latest. So the
        // share toast came first and the invite toast after it, with 20 coins credited.
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertEquals("邀请成功", toast());
        assertEquals(20, me.coins);
    }
}
