/*
 * Keeps a paged feed in quanziList, which only grows by appended pages until refresh empties it
 * and sets page back to 1. Pull-to-refresh and every onResume go through refresh, while load-more
 * increments page before requesting; each successful response appends its page and hands the whole
 * list to the adapter. Both network calls are tagged with this fragment. The banner ad is
 * requested once in initView, right after mTTAdNative is created, and fills idFrameLayout only
 * when rendering succeeds.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.AddQuanziActivity;
import com.myapp.happy.activity.QuanziMessageActivity;
import com.myapp.happy.adapter.QuanziAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.QuanziBean;
import com.myapp.happy.bean.QuanziUserHaveMessageBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.TTAdManagerHolder;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DislikeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Circle (圈子) tab: the feed of posts, 10 per page with pull-to-refresh and load-more, a bar
 * shown when my posts have new likes or replies, and a button to write a post. The feed and the
 * bar are reloaded on every resume. idFrameLayout holds a banner ad, as on the 我的 tab.
 */
public class QuanziFragment extends BaseFragment {

    /**
     * initView uses mSmartLayout and recyclerView right after super.initView, so these views have
     * to be bound by then.
     */
    SmartRefreshLayout mSmartLayout;
    RecyclerView recyclerView;
    LinearLayout idLayoutHaveMessage;
    FrameLayout idFrameLayout;

    /**
     * 1-based page number sent with each request; refresh sets it to 1 and load-more increments it
     * before getList.
     */
    private int page = 1;
    private QuanziAdapter adapter;
    /**
     * All rows loaded so far; each successful page is appended, and this same list object is what
     * the adapter is handed.
     */
    private List<QuanziBean.Datas> quanziList = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_quanzi;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(instance));
        adapter = new QuanziAdapter(instance, instance);
        recyclerView.setAdapter(adapter);

        // Keeps the footer following the content once no-more-data is set, so the end-of-list
        // footer shows below the last row.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(instance));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(instance));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments first so getList asks for the next page, e.g. with page 1 loaded, a
                // load-more requests page 2.
                page++;
                getList();
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        //初始化广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(instance);
        // Runs only after mTTAdNative is created on the line above, because loadBannerAd calls it
        // straight away.
        loadBannerAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The feed is cleared and reloaded on every resume, so changes made in the activities
        // opened from onClick show on return; the message check starts alongside, and the two
        // responses may arrive in either order.
        refresh();
        getHaveMessage();
    }

    private void refresh() {
        // A new empty list goes to the adapter first, so clearing quanziList never changes the
        // data it shows behind its back.
        adapter.refreshData(null);
        quanziList.clear();
        // Clears the no-more-data flag a short last page set, so load-more works again after a
        // refresh.
        mSmartLayout.resetNoMoreData();
        // Reset before getList reads it, so the first request after a refresh is always page 1.
        page = 1;
        getList();
    }

    private void getList() {
        // CommonData's common fields are extended with page and limit; limit 10 has to match the
        // size check in onSuccess.
        Map<String, Object> map = CommonData.getCommMap(instance);
        map.put("page", page);
        map.put("limit", 10);
        // tag(this) ties the request to this fragment, so OkGo can cancel it by that tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.momentsList).tag(this)
                .upJson(new JSONObject(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Finishes whichever gesture started the request; checking the state keeps
                        // a refresh response from ending a load-more and the reverse. It runs
                        // before parsing, so the spinner stops even when the body is unusable.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        QuanziBean bean = JsonUtil.parseJson(response.body(), QuanziBean.class);
                        // A body that does not parse, or a nonzero code, ends here with quanziList
                        // and the adapter unchanged.
                        if (bean == null || bean.getCode() != 0) {
                            return;
                        }
                        List<QuanziBean.Datas> data = bean.getData();
                        // A page shorter than 10 is the last one.
                        if (!CommUtils.listNotEmpty(data) || data.size() < 10) {
                            mSmartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Example: pages of 10 and 4 rows leave 14 rows in quanziList, and the
                        // 4-row page also sets no-more-data; an empty page adds nothing and skips
                        // the adapter call.
                        if (CommUtils.listNotEmpty(data)) {
                            quanziList.addAll(data);
                            adapter.refreshData(quanziList);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Both gestures are finished unconditionally here, unlike onSuccess, which
                        // checks the state first.
                        super.onError(response);
                        mSmartLayout.finishRefresh();
                        mSmartLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Shows the message bar when the server answers "1" (unseen likes or replies on my posts).
     */
    private void getHaveMessage() {
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.momentsHaveMessage).tag(this)
                .upJson(new JSONObject(CommonData.getCommMap(instance)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        QuanziUserHaveMessageBean bean = JsonUtil.parseJson(response.body(), QuanziUserHaveMessageBean.class);
                        // A parse failure, a nonzero code or data other than "1" hides the bar;
                        // with no onError override, a network error leaves the bar as it was.
                        boolean have = bean != null && bean.getCode() == 0 && "1".equals(bean.getData());
                        idLayoutHaveMessage.setVisibility(have ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Only id_layout_message and add open an activity; any other id falls through and does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_layout_message:
                startActivity(new Intent(instance, QuanziMessageActivity.class));
                break;
            case R.id.add:
                startActivity(new Intent(instance, AddQuanziActivity.class));
                break;
        }
    }

    /**
     * Created in initView; loadBannerAd dereferences it, so the ad is never requested before that.
     */
    private TTAdNative mTTAdNative;

    /**
     * 加载Banner广告: the rendered banner fills idFrameLayout; a dislike reason closes it.
     */
    private void loadBannerAd() {
        // Width in dp is the screen width converted from px minus 20; e.g. a 1080 px screen at
        // density 3 gives 360 - 20 = 340 dp, with the height fixed at 160 dp.
        int dp = SizeUtils.px2dp(ScreenUtils.getScreenWidth()) - 20;
        // Old banner views are removed before a new request, so a repeated call never stacks
        // banners.
        idFrameLayout.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setAdCount(3)
                .setDownloadType(TTAdConstant.DOWNLOAD_TYPE_POPUP)
                .setExpressViewAcceptedSize(dp, 160) //单位dp
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the container is emptied, so no earlier banner stays visible.
                idFrameLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first of the ads returned is shown; the rest are ignored.
                TTNativeExpressAd ad = ads.get(0);
                // The banner rotates its content every 30 000 ms.
                ad.setSlideIntervalTime(30 * 1000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is added only once rendering succeeds; a render failure leaves
                        // the container empty.
                        idFrameLayout.removeAllViews();
                        idFrameLayout.addView(view);
                    }
                });
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The dislike dialog is attached only when the ad offers at least one filter word;
                // otherwise no dialog is set.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(instance, dislikeInfo);
                    dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                        @Override
                        public void onItemClick(FilterWord filterWord) {
                            //用户选择不喜欢原因后，移除广告展示
                            idFrameLayout.removeAllViews();
                            // Hidden with GONE as well as emptied; loadBannerAd does not change
                            // the container's visibility.
                            idFrameLayout.setVisibility(View.GONE);
                        }
                    });
                    ad.setDislikeDialog(dislikeDialog);
                }
                // Called after the listener and dialog are set, since onRenderSuccess is what puts
                // the view into idFrameLayout.
                ad.render();
            }
        });
    }
}
