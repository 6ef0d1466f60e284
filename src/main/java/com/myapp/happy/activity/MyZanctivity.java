/*
 * Lists the items the user has liked (DataType 1 on the like-list endpoint) with pull-to-refresh
 * and paging, and lets each row's button cancel its like. getList appends each page to myZanList
 * and hands that list to the adapter. cancelZan posts to the collection endpoint and, on success,
 * calls refresh, which resets page to 1 and reloads from scratch so the cancelled row disappears.
 * page is raised by load-more, reset by refresh and stepped back when a load-more request fails.
 * timeToData and timeToHour turn a time string into its date part or its clock part.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.MyzanListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.my.MyZanListBean;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyZanctivity extends BaseActivity {

    /**
     * Assigned by MyZanctivity_ViewBinding, which is why these two fields are not private.
     */
    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;
    /**
     * page is the 1-based page number; limit is the page size and also the size below which a page
     * is treated as the last one.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Accumulates every row fetched since the last refresh and is passed to the adapter as a whole
     * after each page.
     */
    private List<MyZanListBean.DataBean> myZanList;
    private MyzanListAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_my_zan;
    }

    @Override
    protected void initView() {
        super.initView();
        idRv.setLayoutManager(new LinearLayoutManager(context));
        myZanList = new ArrayList<>();
        adapter = new MyzanListAdapter(context);
        idRv.setAdapter(adapter);

        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onError steps it back if this load-more fails, so the
                // same page is asked for again next time.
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
        adapter.setOnBtnClickListener(new MyzanListAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClickListener(int dataid) {
                // The adapter reports the row's data id, which cancelZan sends to the server.
                cancelZan(dataid);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Replaces the list built in initView with a new empty one, then loads page 1.
        myZanList = new ArrayList<>();
        getList();
    }

    /**
     * Empties the adapter and the list, clears the no-more-data flag and re-enables load-more,
     * because a short or empty page switches them off; only then does it request page 1.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refreshData(null);
        }
        myZanList.clear();
        idSmartLayout.resetNoMoreData();
        idSmartLayout.setEnableLoadMore(true);
        page = 1;
        getList();
    }

    private void getList() {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("Page", page);
        map.put("limit", limit);
        // DataType 1 selects the liked items; MyUseActivity sends 3 to the same endpoint.
        map.put("DataType", 1);
        JSONObject jsonObject = new JSONObject(map);
        Log.e("传数据", jsonObject.toString());
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.myZanList).tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("我的点赞", response.body());
                        MyZanListBean myZanListBean = JsonUtil.parseJson(response.body(), MyZanListBean.class);
                        // Both indicators are closed before the null check, so a body that fails
                        // to parse still stops the spinner.
                        if (idSmartLayout.getState() == RefreshState.Refreshing) {
                            idSmartLayout.finishRefresh();
                        }
                        if (idSmartLayout.getState() == RefreshState.Loading) {
                            idSmartLayout.finishLoadMore();
                        }
                        if (myZanListBean == null) {
                            return;
                        }
                        List<MyZanListBean.DataBean> data = myZanListBean.getData();
                        if (CommUtils.listNotEmpty(data)) {
                            // Example with limit 10: a page of 4 rows is shown and paging ends; a
                            // page of exactly 10 keeps load-more on until a later page comes back
                            // short or empty.
                            if (data.size() < limit) {
                                idSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            myZanList.addAll(data);
                            adapter.refreshData(myZanList);
                        } else {
                            // An empty page ends paging; only page 1 clears the adapter and shows
                            // the "no items" toast, so an empty later page leaves earlier rows
                            // visible.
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
                        if (idSmartLayout.getState() == RefreshState.Refreshing) {
                            idSmartLayout.finishRefresh();
                        }
                        if (idSmartLayout.getState() == RefreshState.Loading) {
                            // The rollback applies only to load-more, because a refresh always
                            // restarts from page 1.
                            idSmartLayout.finishLoadMore();
                            page--;//加载更多失败，页码退回，下次重新请求这一页
                        }
                        ToastUtils.showShort("加载失败");
                    }
                });
    }

    /**
     * Returns an empty string for empty input; otherwise it parses with TimeUtils' default pattern
     * and reformats to year-month-day only.
     */
    private String timeToData(String time) {
        if (StringUtils.isEmpty(time)) {
            return "";
        }
        return TimeUtils.date2String(TimeUtils.string2Date(time), new SimpleDateFormat("yyyy-MM-dd"));
    }

    /**
     * Same parsing as timeToData, but keeps only hours, minutes and seconds in 24-hour form.
     */
    private String timeToHour(String time) {
        if (StringUtils.isEmpty(time)) {
            return "";
        }
        return TimeUtils.date2String(TimeUtils.string2Date(time), new SimpleDateFormat("HH:mm:ss"));
    }

    /**
     * The body is the common map plus the row's dataId and colleTye -1, posted to the collection
     * endpoint.
     */
    private void cancelZan(int objectId) {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("dataId", objectId);
        map.put("colleTye", -1);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData).tag(this)
                .upJson(jsonObject)
                .execute(
                        new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                LogUtils.e("取消点赞", response.body());
                                BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                                // Only a parsed reply with code 0 counts as success; a null parse
                                // or any other code shows the failure toast.
                                if (baseRspBean != null && baseRspBean.getCode() == 0) {
                                   ToastUtils.showShort("取消点赞成功");
                                   // Reloads from page 1 so the list matches the server after the
                                   // change.
                                   refresh();
                                } else {
                                    ToastUtils.showShort("取消点赞失败");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // A network error shows no message and leaves the list unchanged.
                                super.onError(response);
                            }
                        }
                );
    }

    /**
     * Reached through the debounced listener that MyZanctivity_ViewBinding sets on the back image.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }
}
