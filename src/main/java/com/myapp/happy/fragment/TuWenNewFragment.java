/*
 * Shows a horizontal row of categories above a two-column staggered grid of items that are fetched
 * from the server one page at a time. initData wires both lists and the pull-to-refresh layout,
 * then getType loads the categories, adds three sort-order entries in front, selects the first and
 * loads a page. A category tap and a pull-down both go through refresh(), which empties the grid
 * and resets paging before calling getData. Load-more advances page and calls getData with
 * currentBean. getData appends each page to tuwenAdapter and sucaiList together, then ends
 * whichever gesture started it.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atech.staggedrv.GridItemDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.DateTypeAdapter;
import com.myapp.happy.adapter.SucaiBean;
import com.myapp.happy.adapter.TuwenAdapter;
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

public class TuWenNewFragment extends BaseFragment {

    @BindView(R.id.tuwen_type_rv)
    RecyclerView mTypeRv;
    @BindView(R.id.tuwen_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.tuwen_smart_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.id_gv)
    RecyclerView tuwenGv;

    /**
     * Adapter for the category row; setClick(position) marks which entry is shown as selected.
     */
    private DateTypeAdapter mTypeAdapter;
    /**
     * 1-based page number sent to the server. Every refresh resets it to 1, and each load-more
     * advances it before requesting; a failed load-more takes it back.
     */
    private int page = 1;
    private TuwenAdapter tuwenAdapter;
    /**
     * Holds the same items as tuwenAdapter, in the same order. Its size is the insert index for
     * the next page, so it must be cleared and appended together with the adapter.
     */
    private ArrayList<SucaiBean> sucaiList;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tuwen_new;
    }

    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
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
                // The tapped entry is highlighted and stored before refresh(), because refresh()
                // loads the page for currentBean.
                mTypeAdapter.setClick(position);
                currentBean = data;
                refresh();
            }


        });
        // The request is asynchronous and currentBean stays null until its answer reaches getData.
        // Until then, refresh and load-more end at once through getData's null branch.
        getType();

        sucaiList = new ArrayList<>();
        tuwenAdapter = new TuwenAdapter(getActivity());

        // Two vertical columns; the decoration and the scroll listener below both assume two
        // spans.
        final StaggeredGridLayoutManager layManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置布局管理器
        tuwenGv.setLayoutManager(layManager);
        tuwenGv.addItemDecoration(new GridItemDecoration(getActivity(),
                10, 2));
        tuwenGv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The array holds one slot per span, and each slot receives the first fully
                // visible position in that column.
                int[] firstItemPosition = new int[2];
                layManager.findFirstCompletelyVisibleItemPositions(firstItemPosition);//这个方法也是根据下标来
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with position 1 at the top of either column, the spans
                    // are reassigned so items near the top are laid out across the columns again.
                    if (firstItemPosition[0] == 1 || firstItemPosition[1] == 1) {
                        layManager.invalidateSpanAssignments();//重新分配各列的位置
                    }
                }

            }
        });

        tuwenGv.setAdapter(tuwenAdapter);

        // After finishLoadMoreWithNoMoreData, the footer stays shown below the last item instead
        // of hiding.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page is raised before the request; getData's onError lowers it again if this
                // load fails.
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
        tuwenAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int position) {
                Intent intent = new Intent(getActivity(), JingXuanInforActivity.class);
                intent.putExtra("detailsBean", data);
                startActivity(intent);
            }


        });

    }

    /**
     * The adapter and list are emptied before the request so the new page 1 is inserted at index
     * 0. resetNoMoreData lifts the end-of-list state that an earlier short page may have set.
     */
    private void refresh() {
        if (tuwenAdapter != null) {
            tuwenAdapter.refreshData(null);
        }
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData(currentBean);
    }

    /**
     * Posts PValue "ImageDataType". On code 0 it inserts three entries at positions 0 to 2, each
     * with id -1 and idpath "new", "hot" or "rec", then selects position 0. A failure only reaches
     * the superclass handler, so the row and the grid stay empty.
     */
    private void getType() {

        Map<String, Object> params = CommonData.getCommMap(getActivity());
        params.put("PValue", "ImageDataType");
        final JSONObject jo = new JSONObject(params);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDateType)
                .tag(this)
                .upJson(jo)
                .execute(new com.lzy.okgo.callback.StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取分类", response.body());
                        DateTypeRspBean bean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
                        if (bean != null && bean.getCode() == 0) {
                            List<DateTypeRspBean.DataBean> data = bean.getData();
                            data.add(0, new DateTypeRspBean.DataBean(-1, "最新", "new"));
                            data.add(1, new DateTypeRspBean.DataBean(-1, "最热", "hot"));
                            data.add(2, new DateTypeRspBean.DataBean(-1, "推荐", "rec"));
                            mTypeAdapter.refreshData(data);
                            mTypeAdapter.setClick(0);
                            // The first page loads without refresh(), so this call relies on the
                            // grid still being empty from initData.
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
     * The category whose pages are loaded. Category taps and getData set it; load-more and refresh
     * read it.
     */
    private DateTypeRspBean.DataBean currentBean;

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
        // The blocking dialog appears only for loads that no pull gesture started, such as the
        // first load or a category tap, because the header or footer already shows progress then.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }

        Map<String, Object> params = CommonData.getCommMap(getActivity());
        params.put("DataType", "ImageDataType");
        // An id of -1 marks a sort-order entry. For example, "hot" is sent as OrderBy "hot", while
        // a real category with id 5 is sent as TypeId 5.
        if (dataBean.getId() != -1) {
            params.put("TypeId", dataBean.getId());
        } else {
            params.put("OrderBy", dataBean.getIdpath());
        }
        params.put("Page", page);
        // The page size of 10 here must match the size < 10 check in onSuccess that detects the
        // last page.
        params.put("Limit", 10);
        final JSONObject jo = new JSONObject(params);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(jo)
                .execute(new com.lzy.okgo.callback.StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        cancelDialog();
                        // Both states are checked so that the gesture which started this request,
                        // if any, is ended before the body is parsed.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {

                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }


                        ResourceBean bean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // A body that cannot be parsed, or a non-zero code, disables load-more and
                        // keeps the items already shown.
                        if (bean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (bean.getCode() != 0) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }

                        List<SucaiBean> data = bean.getData();

                        if (CommUtils.listNotEmpty(data)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // A short page is the last one. For example, 10 items on page 1 and
                            // then 4 on page 2 put the footer into its no-more-data state after
                            // page 2.
                            if (data.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            // The insert index is the count already shown, taken before addAll.
                            // With 10 items shown, the next page goes in at index 10.
                            tuwenAdapter.addData(sucaiList.size(), data);
                            sucaiList.addAll(data);
                        } else {
                            // An empty page, such as page 3 after two full pages, turns load-more
                            // off and shows a "no more data" toast.
                            mSmartLayout.setEnableLoadMore(false);

                            ToastUtils.showShort("没有更多数据了");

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
                        // The app's own ToastUtils is used here, not the library one used in
                        // onSuccess.
                        com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
                    }
                });

    }

    @OnClick({R.id.tuwen_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tuwen_search_iv:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The search screen receives the same data type string that this fragment sends to
                // the server.
                intent.putExtra("type", "ImageDataType");
                startActivity(intent);
                break;
        }
    }


}
