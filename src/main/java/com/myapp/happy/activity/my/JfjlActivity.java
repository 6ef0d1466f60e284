package com.myapp.happy.activity.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.JfdhAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.my.IntegralBuyListBean;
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

/**
 * Paged list loaded from integralBuyList, with pull-to-refresh and load-more. Pages start at 1 and
 * request limit items each.
 */
public class JfjlActivity extends BaseActivity {
    private int page = 1;
    private int limit = 10;
    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;

    private JfdhAdapter adapter;
    /**
     * Holds every page loaded since the last refresh. The adapter is always handed this whole
     * list, not just the newest page.
     */
    private List<IntegralBuyListBean.DataBean> buyList;

    @Override
    protected int getResourceId() {
        return R.layout.activity_jfjl;
    }

    @Override
    protected void initView() {
        super.initView();


        idRv.setLayoutManager(new LinearLayoutManager(context));
        buyList = new ArrayList<>();
        adapter = new JfdhAdapter(context);
        idRv.setAdapter(adapter);

        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // page advances before the request and is not rolled back if the request fails.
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

    }

    @Override
    protected void initData() {
        super.initData();

        getList();
    }

    /**
     * Order matters: the screen and list are emptied, the no-more-data footer is reset and
     * load-more is turned back on before page returns to 1, so the reload starts from a blank
     * state.
     */
    private void refresh() {
        if (adapter != null) adapter.refreshData(null);
        buyList.clear();
        idSmartLayout.resetNoMoreData();
        idSmartLayout.setEnableLoadMore(true);
        page = 1;
        getList();
    }

    private void getList() {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("Page", page);
        commMap.put("limit", limit);
        JSONObject object = new JSONObject(commMap);
        // tag(this) groups the request under this activity so OkGo can cancel it by tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.integralBuyList).tag(this)
                .upJson(object).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("金币兑换列表", response.body());
                IntegralBuyListBean parseJson = JsonUtil.parseJson(response.body(), IntegralBuyListBean.class);
                // Any running header or footer animation is finished before the null check, so a
                // response that fails to parse still stops the spinner.
                if (idSmartLayout.getState() == RefreshState.Refreshing)
                    idSmartLayout.finishRefresh();
                if (idSmartLayout.getState() == RefreshState.Loading)
                    idSmartLayout.finishLoadMore();
                if (parseJson == null) return;
                List<IntegralBuyListBean.DataBean> data = parseJson.getData();
                if (CommUtils.listNotEmpty(data)) {
                    // A page shorter than limit counts as the last one.
                    // With 23 items the pages are 10, 10 and 3, and the third ends
                    // load-more.
                    if (data.size() < limit) idSmartLayout.finishLoadMoreWithNoMoreData();
                    buyList.addAll(data);
                    adapter.refreshData(buyList);
                } else {
                    // Missing or empty data turns load-more off. Only an empty first page shows an
                    // empty list and a toast; an empty later page keeps the rows.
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
                // A failed request is handled the same way as an empty result: the header or
                // footer is finished, load-more turns off, and only a failed first page empties
                // the list with a toast.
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
     * Only the back button is bound to this handler. Other ids fall through and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }
}
