package com.myapp.happy.fragment.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.IntegralDetailIncomeAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.my.IntegralIncomeBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;

/**
 * Shows the user's income records ("type" 1) one page at a time. Pull-to-refresh reloads from page
 * 1, and load-more appends the next page.
 */
public class IntegralDetailInFragment extends BaseFragment {
    private int page = 1;
    /**
     * Page size sent with each request; onSuccess treats a shorter page as the last one.
     */
    private int limit = 10;

    private IntegralDetailIncomeAdapter adapter;
    @Override
    public void initView(View view) {
        super.initView(view);

        // The views are bound before initView runs, so idRv and idSmartLayout are not null here.
        idRv.setLayoutManager(new LinearLayoutManager(instance));
        adapter = new IntegralDetailIncomeAdapter(instance);
        idRv.setAdapter(adapter);
        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        // 可下拉刷新
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(instance));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(instance));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent, so the callback sees a page
                // above 1 and appends instead of replacing.
                page++;
                getIntegralDetail();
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
    public void initData() {
        super.initData();
        getIntegralDetail();
    }

    /**
     * Clears the list, resets the no-more-data footer and turns load-more back on, so a list that
     * had reached its end or met an empty page can page again.
     */
    private void refresh(){
        if(adapter != null) {
            adapter.refreshData(null);
        }
        idSmartLayout.resetNoMoreData();
        idSmartLayout.setEnableLoadMore(true);
        // This must be set before the request, so the response replaces the list instead of
        // appending to it.
        page = 1;
        getIntegralDetail();
    }
    /**
     * 获取收入金币详情
     */
    private void getIntegralDetail(){
        Map<String, Object> commData = CommonData.getCommMap(instance);
        // Type 1 asks for income records; the expense tab sends -1 to the same endpoint.
        commData.put("type", 1);
        commData.put("page", page);
        commData.put("limit", limit);
        // If no user id is stored, an empty string is sent.
        commData.put("userId", (String) SPUtils.get(instance, "userId", ""));
        JSONObject jsonObject = new JSONObject(commData);
        // The request is tagged with this fragment, so pending calls can be cancelled by that tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getUserIntegralDetail)
                .tag(this)
                .upJson(jsonObject)
                .execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取收入金币详情", response.body());
                        // The refresh or load animation is finished before parsing, so it stops
                        // even when the body fails to parse.
                        if (idSmartLayout.getState() == RefreshState.Refreshing)
                            idSmartLayout.finishRefresh(); // 下拉刷新
                        if (idSmartLayout.getState() == RefreshState.Loading)
                            idSmartLayout.finishLoadMore(); //上拉加载
                        IntegralIncomeBean incomeBean = JsonUtil.
                                parseJson(response.body(), IntegralIncomeBean.class);
                        // If the body does not parse, the list stays as it was.
                        if(incomeBean == null) return;
                        List<IntegralIncomeBean.DataBean> list = incomeBean.getData();
                        if(CommUtils.listNotEmpty(list)) {
                            // A page with fewer than 10 items is the last one. For example, 7
                            // items on page 3 show the no-more-data footer.
                            if(list.size() < limit) {
                                idSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            if(page == 1)
                                adapter.refreshData(list);
                            else adapter.addDataRefresh(list);
                        }else {
                            // An empty page turns off load-more.
                            idSmartLayout.setEnableLoadMore(false);
                            // 加载更多时无数据不清空已有列表
                            if(page == 1) {
                                // An empty first page clears the list and shows a toast.
                                adapter.refreshData(null);
                                ToastUtils.showShort("暂无商品");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The animation is finished, and a failed load-more gives its page back, so
                        // the next load-more asks for the same page again.
                        if (idSmartLayout.getState() == RefreshState.Refreshing)
                            idSmartLayout.finishRefresh();
                        if (idSmartLayout.getState() == RefreshState.Loading) {
                            idSmartLayout.finishLoadMore();
                            page--;
                        }
                    }
                });
    }
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_integral_detail;
    }
    /**
     * These fields are filled by the generated binding after the layout is inflated, and set to
     * null by unbind.
     */
    @BindView(R.id.id_smart_layout)
    SmartRefreshLayout idSmartLayout;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
}
