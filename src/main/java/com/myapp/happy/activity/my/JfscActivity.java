/*
 * Shows a paged list from the integral shop endpoint in a pull-to-refresh RecyclerView. Pages of
 * ten are requested, and each successful page is appended to shopList before the whole list is
 * handed to the adapter. A pull-down refresh and a purchase reported by the adapter both go
 * through refresh, which clears the state and restarts at page 1. Load-more increments page before
 * fetching. page is shared between the listeners and the network callback, so the callback's
 * first-page checks read the value page has when the response arrives.
 */
package com.myapp.happy.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.JfscListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.my.IntegralShopListBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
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

public class JfscActivity extends BaseActivity {
    /**
     * 1-based page number, sent as the Page field and compared with 1 to detect the first page.
     */
    private int page = 1;
    /**
     * Page size sent to the server and the threshold for spotting the last page.
     */
    private int limit = 10;
    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;

    private JfscListAdapter adapter;
    /**
     * Holds every page loaded since the last refresh; the adapter always receives this whole list,
     * not just the newest page.
     */
    private List<IntegralShopListBean.DataBean> shopList;

    @Override
    protected int getResourceId() {
        return R.layout.activity_jfsc;
    }

    @Override
    protected void initView() {
        super.initView();

        idRv.setLayoutManager(new LinearLayoutManager(context));
        shopList = new ArrayList<>();
        adapter = new JfscListAdapter(JfscActivity.this, context);
        idRv.setAdapter(adapter);

        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // page advances before the request, so a failed load-more leaves page one ahead;
                // onError then disables load-more until the next refresh turns it back on and
                // resets page.
                page++;
                getList();
            }
        });

        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // A purchase completed in the adapter reloads the list from page 1 through refresh.
        adapter.setOnBuySuccessClickListener(new JfscListAdapter.OnBuySuccessClickListener() {
            @Override
            public void onBuySuccessClickListener() {
                refresh();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // The first load uses page 1 from the field initializer.
        getList();
    }

    /**
     * Empties the adapter and list, clears the no-more-data footer and turns load-more back on,
     * then resets page to 1 before fetching, so the reload starts from a blank state.
     */
    private void refresh() {
        if (adapter != null) adapter.refreshData(null);
        shopList.clear();
        idSmartLayout.resetNoMoreData();
        idSmartLayout.setEnableLoadMore(true);
        page = 1;
        getList();
    }

    private void getList() {
        // The shared parameter map from CommonData gets the paging fields added and is posted as a
        // JSON body.
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("Page", page);
        commMap.put("limit", limit);
        JSONObject object = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getIntegralShopList).tag(this)
                .upJson(object).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e("金币商城", response.body());
                IntegralShopListBean parseJson = JsonUtil.parseJson(response.body(), IntegralShopListBean.class);
                // Both finish calls run before the null check, so the header or footer stops even
                // when the body fails to parse.
                if (idSmartLayout.getState() == RefreshState.Refreshing)
                    idSmartLayout.finishRefresh();
                if (idSmartLayout.getState() == RefreshState.Loading)
                    idSmartLayout.finishLoadMore();
                // An unparsable body returns here without changing the list or the load-more
                // setting.
                if (parseJson == null) return;
                List<IntegralShopListBean.DataBean> data = parseJson.getData();
                if (CommUtils.listNotEmpty(data)) {
                    // Fewer than limit items marks the last page. For
                    // example, 15 items arrive as 10 and then 5, and the second page ends
                    // load-more.
                    if (data.size() < limit) idSmartLayout.finishLoadMoreWithNoMoreData();
                    shopList.addAll(data);
                    // The adapter gets the accumulated list, so after two full pages of 10 it
                    // holds 20 rows.
                    adapter.refreshData(shopList);
                } else {
                    // Missing or empty data disables load-more. Only an empty first page shows an
                    // empty list with a toast; an empty later page keeps the rows.
                    idSmartLayout.setEnableLoadMore(false);
                    if (page == 1) {
                        adapter.refreshData(null);
                        ToastUtils.showShort("暂无商品");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request is treated like an empty result: the header or footer is
                // finished, load-more is disabled, and only a failed first page empties the list
                // with a toast.
                if (idSmartLayout.getState() == RefreshState.Refreshing)
                    idSmartLayout.finishRefresh();
                if (idSmartLayout.getState() == RefreshState.Loading)
                    idSmartLayout.finishLoadMore();
                idSmartLayout.setEnableLoadMore(false);
                if (page == 1) {
                    adapter.refreshData(null);
                    ToastUtils.showShort("暂无商品");
                }
            }
        });
    }


    /**
     * Receives the clicks wired in JfscActivity_ViewBinding: the back image leaves through
     * onBackPressed, and the record text opens JfjlActivity.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_tv_record:
                startActivity(new Intent(this, JfjlActivity.class));
                break;
        }
    }
}
