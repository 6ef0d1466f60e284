/*
 * Shows a horizontal row of video categories above a paged list of items fetched from the server,
 * with pull-to-refresh and load-more. initData sets up both lists and requests the categories.
 * When they arrive, three fixed ordering entries are put in front, the first is selected and its
 * first page is loaded. Tapping a category, pulling to refresh and loading more all end in
 * getData, which posts the current page for currentBean and appends the reply to sucaiList, the
 * list the adapter shows. Refresh clears that list and restarts at page one, while load-more
 * advances page before asking.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.DateTypeAdapter;
import com.myapp.happy.adapter.SucaiBean;
import com.myapp.happy.adapter.WenAnAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.DateTypeRspBean;
import com.myapp.happy.bean.ResourceBean;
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

public class ShipinFragment extends BaseFragment
{
    RecyclerView mTypeRv;
    ImageView mSearchIv;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    private WenAnAdapter shipinAdapter;
    /**
     * Holds every page loaded for the current category. The adapter is handed this whole list
     * after each page arrives.
     */
    private ArrayList<SucaiBean> sucaiList;
    /**
     * Pages start at 1. Refresh resets to 1 and each load-more adds one; a failed load-more
     * takes it back.
     */
    private int page = 1;
    private DateTypeAdapter mTypeAdapter;
    //请求类型，视频
    private String type = "VideoDataType";
    /**
     * The category whose items are being listed. It is null until getType succeeds or a category
     * is tapped, and getData treats null as nothing to load.
     */
    private DateTypeRspBean.DataBean currentBean;

    public ShipinFragment() {
        // Required empty public constructor
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initData() {
        super.initData();
        mTypeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new DateTypeAdapter(getActivity());
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DateTypeRspBean.DataBean>() {

            @Override
            public void onClick(DateTypeRspBean.DataBean data, int position) {
                // Marks the tapped chip as selected, then restarts the list from page 1 for that
                // category.
                mTypeAdapter.setClick(position);
                currentBean = data;
                refresh();
            }
        });
        getType();
        sucaiList = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        shipinAdapter = new WenAnAdapter(getActivity());
        mRv.setAdapter(shipinAdapter);
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page goes up before the request, so page 2 becomes 3. getData's onError lowers
                // it back if the load fails.
                page++;
                getData(currentBean);
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

    }

    /**
     * Clears both the adapter and the backing list before fetching, so the new first page replaces
     * the old items rather than following them. resetNoMoreData lets load-more run again after an
     * earlier short page.
     */
    private void refresh() {
        if (shipinAdapter != null) {
            shipinAdapter.refreshData(null);
        }
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData(currentBean);
    }

    private void getType() {
        Map<String, Object> mapCom = CommonData.getCommMap(getActivity());
        mapCom.put("PValue", type);
        JSONObject object = new JSONObject(mapCom);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDateType).tag(this).upJson(object).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DateTypeRspBean bean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
                if (bean != null && bean.getCode() == 0) {
                    List<DateTypeRspBean.DataBean> data = bean.getData();
                    //添加特殊项目
                    data.add(0, new DateTypeRspBean.DataBean(-1, "最新", "new"));
                    data.add(1, new DateTypeRspBean.DataBean(-1, "最热", "hot"));
                    data.add(2, new DateTypeRspBean.DataBean(-1, "推荐", "rec"));

                    mTypeAdapter.refreshData(data);
                    mTypeAdapter.setClick(0);
                    // Loads index 0 of the category data, the same position that setClick(0) just
                    // marked as selected.
                    getData(bean.getData().get(0));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 获取素材列表
     */
    private void getData(DateTypeRspBean.DataBean dataBean) {
        // No category yet: the getType request is still pending or has failed, so there is
        // nothing to load and the gesture is just finished.
        if (dataBean == null) {
            page = 1;
            mSmartLayout.finishRefresh();
            mSmartLayout.finishLoadMore();
            return;
        }
        currentBean = dataBean;
        // An earlier request still pending (a category tapped or a refresh pulled before it
        // answered) would add its page to the list cleared since, so it is cancelled.
        OkGo.getInstance().cancelTag(this);
        // The loading dialog is shown only for loads that no pull gesture started, such as the
        // first load and category taps, because the refresh header or footer already shows
        // progress.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }
        Map<String, Object> mapCom = CommonData.getCommMap(getActivity());
        mapCom.put("DataType", type);
        // Real categories are sent as TypeId. The id -1 entries added in getType send their idpath
        // as OrderBy instead.
        if (dataBean.getId()!=-1) {
            mapCom.put("TypeId", dataBean.getId());
        }else{
            mapCom.put("OrderBy", dataBean.getIdpath());
        }
        mapCom.put("Page", page);
        // Limit 10 is the page size, and onSuccess treats a reply shorter than that as the last
        // page.
        mapCom.put("Limit", 10);
        JSONObject object = new JSONObject(mapCom);
        LogUtils.e(object);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this).upJson(object).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cancelDialog();
                LogUtils.e(response.body());
                // Only the gesture that is actually running is finished. A tap-started load has no
                // gesture to finish.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                ResourceBean bean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                // A body that cannot be parsed turns load-more off, but refresh stays available to
                // try again.
                if (bean == null) {
                    mSmartLayout.setEnableLoadMore(false);
                    return;
                }
                if (bean.getCode() == 0) {
                    List<SucaiBean> list = bean.getData();
                    if (CommUtils.listNotEmpty(list)) {
                        mSmartLayout.setEnableLoadMore(true);
                        // With Limit 10, a reply of 7 items is appended and load-more then shows
                        // no more data, while a full 10 leaves it open. An empty later page
                        // instead turns load-more off and shows a toast.
                        if (list.size() < 10) {
                            mSmartLayout.finishLoadMoreWithNoMoreData();
                        }
                        sucaiList.addAll(list);
                        // The adapter receives the whole accumulated list, not just the new page.
                        shipinAdapter.refreshData(sucaiList);
                    } else {
                        mSmartLayout.setEnableLoadMore(false);
                        ToastUtils.showShort("没有更多数据了");
                    }
                } else {
                    // A non-zero code turns load-more off without showing a message.
                    mSmartLayout.setEnableLoadMore(false);
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                cancelDialog();
                // A failed load-more asks for the same page again next time.
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    page--;
                    mSmartLayout.finishLoadMore();
                }
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                // The HTTP response message is shown in a toast for every failure, including
                // tap-started loads.
                com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
            }
        });
    }


    public void onViewClicked(View view) {
        // Opens search and passes it the same type string that the list requests use.
        if (view.getId() == R.id.tuwen_search_iv) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wenan_new;
    }
}
