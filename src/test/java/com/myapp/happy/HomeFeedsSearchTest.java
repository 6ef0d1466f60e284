/*
 * Tests the home recommendation page, the four feed pages and the search screen against the local
 * server. home() signs in and starts the main screen, and page() finds a feed inside
 * HomeFragment's child fragments. Many tests point HOME_URL at port 1 or at a raw socket to cause
 * a failure or a delayed answer, then call Backend.server() to restore the real server. The checks
 * cover pages of 10 rows, the end of data on a short page, and failed pages being requested again.
 */
package com.myapp.happy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.SearchTuwenAdapter;
import com.myapp.happy.adapter.SucaiBean;
import com.myapp.happy.fragment.HomeFragment;
import com.myapp.happy.fragment.ShipinFragment;
import com.myapp.happy.fragment.TouXiangNewsFragment;
import com.myapp.happy.fragment.TuWenNewFragment;
import com.myapp.happy.fragment.TuijianFragment;
import com.myapp.happy.fragment.WenAnNewFragment;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J5 推荐, J6 feeds, J7 search, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsSearchTest {
    /**
     * Set by home() or directly by a test. page() searches its fragments.
     */
    private Main3Activity main;

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    private String home(String phone) throws Exception {
        // The token is returned so that tests can call the server directly as the same user.
        String token = Backend.login(phone).getString("token");
        main = Robolectric.buildActivity(Main3Activity.class).setup().get();
        Backend.settle();
        return token;
    }

    private View page(Class<? extends Fragment> c) {
        // Only HomeFragment's child fragments are searched. It fails with the class named when no
        // such page is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment)
                for (Fragment g : f.getChildFragmentManager().getFragments()) if (c.isInstance(g)) return g.getView();
        throw new AssertionError(c);
    }

    private static int count(View v, int id) {
        return ((RecyclerView) v.findViewById(id)).getAdapter().getItemCount();
    }

    private static int pager(View v) {
        // The feed pager's current index, read from the root view, shows which feed tab a tap
        // switched to.
        return ((android.support.v4.view.ViewPager) v.getRootView().findViewById(R.id.viewpage)).getCurrentItem();
    }

    private static ActivityController<SearchActivity> search(String type) {
        // The type extra picks the search kind. Settling lets hot words and history load before
        // the test goes on.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("type", type)).setup();
        Backend.settle();
        return c;
    }

    private static void find(SearchActivity a, String key) {
        ((EditText) a.findViewById(R.id.search_et)).setText(key);
        Backend.tap(a.findViewById(R.id.search_tv));
    }

    @Test
    public void recommendPageFillsGridsOpensDetailFeedsAndSearch() throws Exception {
        home("13800050001");
        View tj = page(TuijianFragment.class);
        // Each of the three grids on the recommendation page shows five items.
        assertEquals(5, count(tj, R.id.tuijian_tuwen_gv));
        assertEquals(5, count(tj, R.id.tuijian_wenan_gv));
        assertEquals(5, count(tj, R.id.tuijian_touxiang_gv));

        Backend.tap(((RecyclerView) tj.findViewById(R.id.tuijian_tuwen_gv)).getChildAt(0).findViewById(R.id.hot_id));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(JingXuanInforActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped item as a serialized SucaiBean.
        assertEquals("山间晨雾", ((SucaiBean) detail.getSerializableExtra("detailsBean")).getTitile());

        // Pairs of a more button and the pager index it must switch to: 1, 2 and 4.
        int[][] more = {{R.id.tuijian_tuwen_more, 1}, {R.id.tuijian_wenan_more, 2}, {R.id.tuijian_touxiang_more, 4}};
        for (int[] m : more) {
            Backend.tap(tj.findViewById(m[0]));
            assertEquals(m[1], pager(tj));
        }

        // S2: the search bar hands SearchActivity the type it requires
        Backend.tap(tj.findViewById(R.id.search_ll));
        Intent s = shadowOf(main).getNextStartedActivity();
        assertEquals("ImageDataType", s.getStringExtra("type"));
        SearchActivity opened = Robolectric.buildActivity(SearchActivity.class, s).setup().get();
        // The search screen opened with ImageDataType uses the picture-text results adapter.
        assertTrue(((RecyclerView) opened.findViewById(R.id.id_rv)).getAdapter() instanceof SearchTuwenAdapter);
    }

    @Test
    public void avatarFeedChipsPagesToTheEndAndRefreshes() throws Exception {
        home("13800050002");
        Backend.tap(main.findViewById(R.id.touxiang));
        View tx = page(TouXiangNewsFragment.class);
        // The avatar tab is pager index 4.
        assertEquals(4, pager(tx));
        RecyclerView chips = tx.findViewById(R.id.tuwen_type_rv), list = tx.findViewById(R.id.id_rv);
        SmartRefreshLayout smart = tx.findViewById(R.id.tuwen_smart_layout);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        int[] told = {adapter.getItemCount()}; // rows the adapter has told the list about (S10)
        // onChanged resets the count to the adapter's full size, and inserts add n. So told[0]
        // tracks what the list was notified of, not only the adapter's data.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                told[0] = adapter.getItemCount();
            }

            public void onItemRangeInserted(int start, int n) {
                told[0] += n;
            }
        });
        assertEquals(6, chips.getAdapter().getItemCount());
        assertEquals("最新", ((TextView) chips.getChildAt(0).findViewById(R.id.textview)).getText());
        assertEquals(10, adapter.getItemCount());
        assertTrue(smart.autoLoadMore());
        Backend.settle();
        assertEquals(15, adapter.getItemCount());
        assertEquals(15, told[0]);
        // A page of 5 rows is short, so load-more is turned off and autoLoadMore returns false.
        assertFalse(smart.autoLoadMore()); // short page: no more data

        Backend.tap(chips.getChildAt(3)); // 情侣: five items
        assertEquals(5, adapter.getItemCount());
        Backend.tap(chips.getChildAt(1)); // 最热: S9, load-more works again after a chip tap ...
        assertTrue(smart.autoLoadMore());
        Backend.settle();
        // Worked number: 10 rows from the chip, plus a page of 5, gives the 15 the list was told
        // of.
        assertEquals(15, told[0]);
        smart.autoRefresh(); // ... and after a pull to refresh
        Backend.settle();
        // A refresh reloads page 1, which brings the count back to 10 before the next load-more.
        assertEquals(10, adapter.getItemCount());
        assertTrue(smart.autoLoadMore());
        Backend.settle();
        assertEquals(15, told[0]);

        Backend.tap(list.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(JingXuanInforActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("isTouxiang", false));
    }

    @Test
    public void searchFromFeedByKeywordAndHotWordOpensDetail() throws Exception {
        home("13800050003");
        Backend.tap(main.findViewById(R.id.wenan));
        Backend.tap(page(TuWenNewFragment.class).findViewById(R.id.tuwen_search_iv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity a = c.get();
        // An empty keyword only shows a toast.
        find(a, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = a.findViewById(R.id.id_rv);
        for (int n = 0; n < 2; n++) { // the same search again shows the same results once
            find(a, "猫");
            assertEquals(2, rv.getAdapter().getItemCount());
        }
        Backend.tap(rv.getChildAt(0));
        assertEquals(JingXuanInforActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The first screen is destroyed so that the second one loads the saved history and hot
        // words from scratch.
        c.pause().stop().destroy();

        a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Backend.settle();
        GridView hot = a.findViewById(R.id.hot_gv);
        int i = 0;
        while (i < hot.getCount() && !"猫".equals(((com.myapp.happy.bean.SearchHotBean.DataBean) hot.getAdapter().getItem(i)).getDisName())) i++;
        assertTrue("猫 is a hot word", i < hot.getCount());
        // Tapping the hot word fills the search box and runs the search, which returns the same 2
        // results as typing the word.
        hot.performItemClick(hot.getChildAt(i), i, i);
        Backend.settle();
        assertEquals("猫", ((EditText) a.findViewById(R.id.search_et)).getText().toString());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.id_rv)).getAdapter().getItemCount());
    }

    @Test
    public void searchHistoryKeepsTenAcrossVisitsUntilDeleted() throws Exception {
        Backend.login("13800050004");
        ActivityController<SearchActivity> c = search("TextDataType");
        // Eleven searches, k0x to k10x. Only ten are kept, and the newest, k10x, is the first tag.
        for (int i = 0; i <= 10; i++) find(c.get(), "k" + i + "x");
        c.pause().stop().destroy();
        c = search("TextDataType");
        TagFlowLayout tags = c.get().findViewById(R.id.search_his_flowlayout);
        assertEquals(10, tags.getChildCount());
        assertEquals("k10x", ((TextView) tags.getChildAt(0).findViewById(R.id.tv)).getText());
        Backend.tap(c.get().findViewById(R.id.id_img_delete));
        c.pause().stop().destroy();
        // After deletion, a new visit hides the whole history section.
        assertEquals(View.GONE, search("TextDataType").get().findViewById(R.id.id_rlayout_his).getVisibility());
    }

    @Test
    public void avatarSearchShowsEachResultOnceAndKeepsItPastTheEnd() throws Exception {
        Backend.login("13800050005");
        SearchActivity a = search("HeadImageDataType").get();
        RecyclerView rv = a.findViewById(R.id.id_rv);
        SmartRefreshLayout smart = a.findViewById(R.id.smart_layout);
        find(a, "头像");
        assertEquals(10, rv.getAdapter().getItemCount()); // S7
        assertTrue(smart.autoLoadMore());
        Backend.settle();
        // Worked number: a first page of 10 plus a second page of 4 gives 14.
        assertEquals(14, rv.getAdapter().getItemCount());
        find(a, "像,"); // exactly ten: the next page is empty (S15)
        assertTrue(smart.autoLoadMore());
        Backend.settle();
        // The count stays at 10, and load-more could still start even though page 2 returns
        // nothing.
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void historySearchAfterAShortOneLoadsItsSecondPage() throws Exception {
        Backend.login("13800050006");
        ActivityController<SearchActivity> c = search("ImageDataType");
        // Adds 的 to the saved history for the next visit.
        find(c.get(), "的");
        c.pause().stop().destroy();
        SearchActivity a = search("ImageDataType").get();
        RecyclerView rv = a.findViewById(R.id.id_rv);
        find(a, "猫"); // two results: no more data
        assertEquals(2, rv.getAdapter().getItemCount());
        Backend.tap(((TagFlowLayout) a.findViewById(R.id.search_his_flowlayout)).getChildAt(0)); // 的
        // The history search resets the no-more-data state left by the short 猫 search, so its page
        // 2 loads and the count goes from 10 to 11.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.smart_layout)).autoLoadMore());
        Backend.settle();
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    @Test
    public void feedsFinishGesturesOnNetworkErrorsAndAskForAFailedPageAgain() throws Exception {
        Backend.login("13800050007");
        UrlRes2.HOME_URL = "http://127.0.0.1:1/"; // no categories arrive
        main = Robolectric.buildActivity(Main3Activity.class).setup().get();
        Backend.settle();
        // Main started while the server was unreachable. The URL is restored only afterwards.
        Backend.server();
        List<Class<? extends Fragment>> feeds = Arrays.asList(TuWenNewFragment.class, WenAnNewFragment.class,
                ShipinFragment.class, TouXiangNewsFragment.class);
        // With no categories loaded, each feed still lets a refresh and a load-more start and end
        // at once, leaving the state at None.
        for (Class<? extends Fragment> f : feeds) {
            SmartRefreshLayout smart = page(f).findViewById(R.id.tuwen_smart_layout);
            assertTrue(smart.autoRefresh());
            assertTrue(smart.autoLoadMore());
            assertEquals(RefreshState.None, smart.getState());
        }
        // A new login and a new main screen, this time with the server reachable.
        home("13800050007");
        // Per feed, the list id and the row count after page 2: 15, 15, 12 and 15.
        int[] lists = {R.id.id_gv, R.id.id_rv, R.id.id_rv, R.id.id_rv}, totals = {15, 15, 12, 15};
        for (int i = 0; i < 4; i++) {
            View v = page(feeds.get(i));
            SmartRefreshLayout smart = v.findViewById(R.id.tuwen_smart_layout);
            // Round 0 is a load-more and round 1 a refresh. The first try fails against port 1 and
            // must return the state to None, and the retry then loads. After a refresh the list
            // holds 10 rows.
            for (int refresh = 0; refresh < 2; refresh++) {
                UrlRes2.HOME_URL = "http://127.0.0.1:1/";
                assertTrue(refresh == 0 ? smart.autoLoadMore() : smart.autoRefresh());
                Backend.settle();
                assertEquals(RefreshState.None, smart.getState());
                Backend.server();
                assertTrue(refresh == 0 ? smart.autoLoadMore() : smart.autoRefresh());
                Backend.settle();
                assertEquals(refresh == 0 ? totals[i] : 10, count(v, lists[i]));
            }
        }
    }

    @Test
    public void videoChipTappedWhileAnotherStillLoadsShowsOnlyItsOwnItems() throws Exception {
        String token = home("13800050008");
        Backend.tap(main.findViewById(R.id.shipin));
        View sp = page(ShipinFragment.class);
        RecyclerView chips = sp.findViewById(R.id.tuwen_type_rv);
        // This socket accepts the connection but sends nothing until the test writes, which holds
        // the 旅行 request open.
        try (ServerSocket slow = new ServerSocket(0)) {
            UrlRes2.HOME_URL = "http://127.0.0.1:" + slow.getLocalPort() + "/";
            chips.getChildAt(3).performClick(); // 旅行, answered only after 最热 below
            try (Socket held = slow.accept()) {
                // Only 最热's request goes to the real server.
                Backend.server();
                chips.getChildAt(1).performClick(); // 最热
                Backend.await(() -> count(sp, R.id.id_rv) == 10);
                // A real page of video items is fetched from the server and written raw on the
                // held socket. That late answer arrives after 最热 has loaded.
                byte[] body = Backend.postWithToken("getDataList", token, "DataType", "VideoDataType", "TypeId", 7,
                        "Page", 1, "Limit", 10).toString().getBytes("UTF-8");
                try {
                    held.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes());
                    held.getOutputStream().write(body);
                } catch (IOException cancelled) {
                }
                Backend.settle();
            }
        }
        // The late answer must leave the list at 10 rows.
        assertEquals(10, count(sp, R.id.id_rv));
    }

    @Test
    public void failedAndEmptyInputPagesEndTheirSpinnerAndAreAskedAgain() throws Exception {
        Backend.login("13800050009");
        SearchActivity a = search("ImageDataType").get();
        RecyclerView rv = a.findViewById(R.id.id_rv);
        SmartRefreshLayout smart = a.findViewById(R.id.smart_layout);
        // The search loads page 1 with 10 rows before the load-more fails.
        find(a, "的");
        UrlRes2.HOME_URL = "http://127.0.0.1:1/"; // nothing listens: the load-more fails
        assertTrue(smart.autoLoadMore());
        Backend.settle();
        Backend.server();
        assertTrue(smart.autoLoadMore()); // page 2 again
        Backend.settle();
        assertEquals(11, rv.getAdapter().getItemCount());
        UrlRes2.HOME_URL = "http://127.0.0.1:1/";
        // The failed refresh must also end its spinner, leaving the state at None.
        assertTrue(smart.autoRefresh());
        Backend.settle();
        Backend.server();
        assertEquals(RefreshState.None, smart.getState());

        ((EditText) a.findViewById(R.id.search_et)).setText(""); // an emptied box: toast, no request
        // Neither gesture sends a request, so the state is already None without a settle.
        assertTrue(smart.autoRefresh());
        assertEquals(RefreshState.None, smart.getState());
        assertTrue(smart.autoLoadMore());
        assertEquals(RefreshState.None, smart.getState());
    }

    @Test
    public void hotWordsThatDoNotParseLeaveTheGridHidden() throws Exception {
        Backend.login("13800050010");
        // The '#' turns the endpoint name that is appended later into a URL fragment, so every
        // request fetches the same file.
        UrlRes2.HOME_URL += "files/img/a.png#"; // a 200 answer that is no JSON
        SearchActivity a = search("ImageDataType").get();
        Backend.server();
        // The hot words that fail to parse leave the grid hidden.
        assertEquals(View.GONE, a.findViewById(R.id.hot_gv).getVisibility());
    }
}
