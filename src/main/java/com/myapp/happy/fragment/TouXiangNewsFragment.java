/*
 * Shows avatar items in a two-column staggered grid under a horizontal row of categories, with
 * pull-to-refresh and paged load-more through SmartRefreshLayout. initData sets up both lists and
 * starts getType. The getType response puts three ordering entries before the server categories,
 * selects the first entry and loads its first page. A category tap or a pull-down goes through
 * refresh(), which empties the grid and restarts at page 1, while a pull-up increases page and
 * calls getData for currentBean. getData cancels requests tagged with this fragment, posts the
 * page query, appends the results to both sucaiList and the adapter, and turns load-more on or off
 * by what came back.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.atech.staggedrv.GridItemDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.DateTypeAdapter;
import com.myapp.happy.adapter.SucaiBean;
import com.myapp.happy.adapter.TouxiangNewsAdapter;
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

public class TouXiangNewsFragment extends BaseFragment {

    /**
     * Bound by TouXiangNewsFragment_ViewBinding from the layout ids, so these are null before
     * binding and after unbind.
     */
    RecyclerView mTypeRv;
    ImageView mSearchIv;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;

    /**
     * Adapter for the horizontal category row; setClick(position) marks the selected entry.
     */
    private DateTypeAdapter mTypeAdapter;
    /**
     * 1-based page index. refresh() resets it to 1, and load-more increments it before requesting
     * the next page; a failed load-more takes it back.
     */
    private int page = 1;
    /**
     * Holds every item added to the grid adapter since the last refresh, and its size is the
     * insert position for the next page.
     */
    private ArrayList<SucaiBean> sucaiList;
    /**
     * Category whose pages are loaded; a row tap sets it, each getData call sets it, and refresh
     * and load-more read it.
     */
    private DateTypeRspBean.DataBean currentBean;
    private TouxiangNewsAdapter touxiangAdapter;


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_touxiang_new;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }

    @Override
    public void initData() {
        super.initData();
        mTypeRv.setLayoutManager(new LinearLayoutManager(getActivity(),  RecyclerView.HORIZONTAL, false));
        mTypeAdapter = new DateTypeAdapter(getActivity());
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DateTypeRspBean.DataBean>() {
            @Override
            public void onClick(DateTypeRspBean.DataBean data, int position) {
                mTypeAdapter.setClick(position);
                // currentBean is set before refresh(), which reloads page 1 for this category.
                currentBean = data;
                refresh();
            }
        });

        // The category response arrives asynchronously, after the rest of initData has created
        // sucaiList and touxiangAdapter, which its first getData() relies on.
        getType();


        //创建一个集合，存放已加载的素材数据
        sucaiList = new ArrayList();
        //创建一个适配器，并为recyclerView设置此适配器
        touxiangAdapter = new TouxiangNewsAdapter(getActivity());
        //创建一个适配器管理器，此处设置2列的瀑布流布局
        final StaggeredGridLayoutManager layManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(layManager);
        //设置item的间隔
        mRv.addItemDecoration(new GridItemDecoration(getActivity(), 10, 2));
        //因为Staggered没有针对position=0的第一项进行span的分配，所以需要在滑动时，进行刷新
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // One slot per column of the two-span layout manager; the call below fills each
                // slot with that column's first fully visible position.
                int position[] = new int[2];
                //获取每列第一个完全可见的item位置
                layManager.findFirstCompletelyVisibleItemPositions(position);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Span assignments are recomputed only once scrolling has stopped and a
                    // column's top fully visible item is position 1, so items are spread over the
                    // columns again near the start of the list.
                    if (position[0] == 1 || position[1] == 1) {
                        layManager.invalidateSpanAssignments();
                    }
                }
            }
        });


        mRv.setAdapter(touxiangAdapter);

        //没有更多数据时，Footer跟随内容
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        //设置是否开启下拉刷新功能
        mSmartLayout.setEnableRefresh(true);

        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        //上拉加载更多回调监听
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, page becomes 3 and getData asks for the next
                // 10 items.
                page++;
                getData(currentBean);

            }
        });

        //下拉刷新回调监听
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        touxiangAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean detailsBean, int position) {
                // Opens the detail screen with the tapped item and isTouxiang set to true.
                Intent intent = new Intent(getActivity(), JingXuanInforActivity.class);
                intent.putExtra("detailsBean", detailsBean);
                intent.putExtra("isTouxiang",true);
                startActivity(intent);
            }
        });

    }


    /**
     * sucaiList must be cleared together with the adapter, because its size sets where getData
     * inserts the next page.
     */
    private void refresh() {
        if (touxiangAdapter != null) {
            touxiangAdapter.refreshData(null);
        }
        sucaiList.clear();
        // resetNoMoreData lets load-more fire again after an earlier short page ended it.
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData(currentBean);
    }

    private void getType() {
        Map<String, Object> map = CommonData.getCommMap(getActivity());
        map.put("PValue", "HeadImageDataType");
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDateType)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取分类", response.body());
                        DateTypeRspBean dateTypeRspBean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
                        if (dateTypeRspBean != null && dateTypeRspBean.getCode() == 0) {
                            List<DateTypeRspBean.DataBean> dataBeans = dateTypeRspBean.getData();

                            // These three entries have id -1, so getData sends their idpath
                            // ("new", "hot", "rec") as OrderBy instead of a TypeId.
                            dataBeans.add(0, new DateTypeRspBean.DataBean(-1, "最新", "new"));
                            dataBeans.add(1, new DateTypeRspBean.DataBean(-1, "最热", "hot"));
                            dataBeans.add(2, new DateTypeRspBean.DataBean(-1, "推荐", "rec"));

                            mTypeAdapter.refreshData(dataBeans);
                            // Index 0 is the first inserted ordering entry, so the row opens with
                            // it highlighted.
                            mTypeAdapter.setClick(0);
                            // getData also stores its argument in currentBean, so later refreshes
                            // and load-mores reuse this category.
                            getData(dateTypeRspBean.getData().get(0));


                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // No category is set on failure, so currentBean stays null and later
                        // gestures only finish in getData.
                        super.onError(response);

                    }
                });

    }

    private void getData(DateTypeRspBean.DataBean dateType) {
        // No category yet: the getType request is still pending or has failed, so there is
        // nothing to load and the gesture is just finished.
        if (dateType == null) {
            page = 1;
            mSmartLayout.finishRefresh();
            mSmartLayout.finishLoadMore();
            return;
        }
        currentBean = dateType;
        // An earlier request still pending (a category tapped or a refresh pulled before it
        // answered) would add its page to the list cleared since, so it is cancelled.
        OkGo.getInstance().cancelTag(this);
        // The blocking dialog is shown only for taps and the first load, because during a pull
        // gesture the header or footer already shows progress.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }

        Map<String, Object> map = CommonData.getCommMap(getActivity());

        map.put("DataType", "HeadImageDataType");
        // The id -1 marks the ordering entries added in getType: real categories filter by TypeId,
        // and the ordering entries sort by idpath.
        if (dateType.getId() != -1) {
            map.put("TypeId", dateType.getId());
        }else {
            map.put("OrderBy",dateType.getIdpath());
        }

        map.put("Page", page);
        // This must match the 10 checked in onSuccess, because a page shorter than that is taken
        // as the last one.
        map.put("Limit", 10);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cancelDialog();
                        // Only the gesture that is running is finished; a load started by a tap is
                        // in neither state.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }

                        ResourceBean resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        if (resourceBean == null) {
                            // An unparseable body turns off load-more, and the items already shown
                            // stay.
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }

                        if (resourceBean.getCode() == 0) {
                            List<SucaiBean> data = resourceBean.getData();
                            if (CommUtils.listNotEmpty(data)) {
                                mSmartLayout.setEnableLoadMore(true);
                                // Example: a page with 7 items is still shown, and it also marks
                                // the end, so the footer stops offering more.
                                if (data.size() < 10) {
                                    mSmartLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Items are inserted at the current count before sucaiList grows,
                                // which keeps the two in step; with 20 shown, the new page starts
                                // at index 20.
                                touxiangAdapter.addData(sucaiList.size(), data);
                                sucaiList.addAll(data);
                            } else {
                                // An empty page, including page 1 of an empty category, turns off
                                // load-more and tells the user there is no more data.
                                mSmartLayout.setEnableLoadMore(false);
                                ToastUtils.showShort("没有更多数据了");
                            }

                        } else {
                            // A non-zero code also turns off load-more, without a message.
                            mSmartLayout.setEnableLoadMore(false);
                            return;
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
                        // Uses the app's own toast helper with the HTTP response message.
                        com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
                    }
                });

    }


    /**
     * The binding's debounced click listener calls this for the search icon; it opens search with
     * type HeadImageDataType.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuwen_search_iv:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "HeadImageDataType");
                startActivity(intent);
                break;
        }
    }
}
