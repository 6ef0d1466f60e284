/*
 * Shows a horizontal row of category tabs and, under it, a paged list of items for the selected
 * tab, with pull-to-refresh and load-more. initData sets up both lists and their listeners and
 * calls getType, which fetches the categories, puts three ordering tabs in front and loads the
 * first page. Every load goes through getData, which reads the shared page counter. refresh,
 * reached from a pull or a tab tap, resets page to 1 and empties sucaiList first, while load-more
 * raises page first. sucaiList gathers every page received since the last reset and is handed
 * whole to wenanAdapter after each page.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
import com.myapp.happy.util.ToastUtils;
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

public class WenAnNewFragment extends BaseFragment {
    /**
     * Package-private because WenAnNewFragment_ViewBinding assigns these four view fields
     * directly.
     */
    RecyclerView mTypeRv;
    ImageView mSearchIv;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;

    private DateTypeAdapter mTypeAdapter;
    /**
     * 1-based page number sent with each list request. refresh resets it to 1 and each load-more
     * adds one; a failed load-more takes it back.
     */
    private int page = 1;
    private WenAnAdapter wenanAdapter;
    /**
     * Holds all pages loaded since the last refresh, so each load-more appends to it; only refresh
     * clears it.
     */
    private ArrayList<SucaiBean> sucaiList;
    /**
     * Tab whose items are shown. It stays null until getData runs with a tab, either from
     * getType's first load or from a tap.
     */
    private DateTypeRspBean.DataBean currentBean;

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
        // Tapping a tab marks it in the adapter, makes it current and reloads from page 1 through
        // refresh.
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DateTypeRspBean.DataBean>() {
            @Override
            public void onClick(DateTypeRspBean.DataBean data, int pos) {
                mTypeAdapter.setClick(pos);
                currentBean = data;
                refresh();
            }
        });
        // OkGo delivers the response on the main thread after initData returns, so wenanAdapter
        // and sucaiList below exist before getData's callback uses them.
        getType();

        sucaiList = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        wenanAdapter = new WenAnAdapter(getActivity());
        mRv.setAdapter(wenanAdapter);


        // Only the footer and header are set up here; load-more is switched on or off in getData
        // according to each response.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Raised before the request. getData's onError takes it back if the load fails,
                // and getData resets it to 1 when there is no current tab.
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
     * The list and page are reset before getData so that the page-1 response is not appended to
     * old items. resetNoMoreData reopens a footer that an earlier short page marked as finished.
     */
    private void refresh() {
        if (wenanAdapter != null) {
            wenanAdapter.refreshData(null);
        }

        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData(currentBean);
    }


    /**
     * Asks for the categories with PValue set to TextDataType. On code 0 it places three ordering
     * tabs (id -1, with the order keys new, hot and rec) before the returned categories, shows the
     * row, marks index 0 and loads the first entry of the response's data list. An unparseable
     * body, another code or a failed request leaves the tab row unchanged and currentBean null.
     */
    private void getType() {
        Map<String, Object> map = CommonData.getCommMap(getActivity());
        map.put("PValue", "TextDataType");
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDateType).tag(this).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DateTypeRspBean dateTypeRspBean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
                if (dateTypeRspBean != null && dateTypeRspBean.getCode() == 0) {
                    List<DateTypeRspBean.DataBean> data = dateTypeRspBean.getData();
                    // fixed ordering tabs go before the server's categories
                    data.add(0, new DateTypeRspBean.DataBean(-1, "\u6700\u65b0", "new"));
                    data.add(1, new DateTypeRspBean.DataBean(-1, "\u6700\u70ed", "hot"));
                    data.add(2, new DateTypeRspBean.DataBean(-1, "\u63a8\u8350", "rec"));
                    mTypeAdapter.refreshData(data);
                    mTypeAdapter.setClick(0);
                    getData(dateTypeRspBean.getData().get(0));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /**
     * Loads page `page` for item and routes the answer by the layout's state, closing the dialog,
     * finishing whichever gesture is running and appending to sucaiList. Callers set page first.
     * On success page is left as it is.
     */
    private void getData(DateTypeRspBean.DataBean item) {
        // No category yet: the getType request is still pending or has failed, so there is
        // nothing to load and the gesture is just finished.
        if (item == null) {
            page = 1;
            mSmartLayout.finishRefresh();
            mSmartLayout.finishLoadMore();
            return;
        }
        currentBean = item;
        // An earlier request still pending (a category tapped or a refresh pulled before it
        // answered) would add its page to the list cleared since, so it is cancelled.
        OkGo.getInstance().cancelTag(this);
        // The dialog is shown only when neither a refresh nor a load-more gesture is running,
        // which covers loads from getType and loads started by a tab tap.
        if (mSmartLayout.getState() == RefreshState.Refreshing || mSmartLayout.getState() == RefreshState.Loading) {
        } else {
            showDialog(getActivity());
        }
        Map<String, Object> map = CommonData.getCommMap(getActivity());
        map.put("DataType", "TextDataType");

        // id -1 marks an ordering tab rather than a category
        if (item.getId() != -1) {
            map.put("TypeId", item.getId());
        } else {
            map.put("OrderBy", item.getIdpath());
        }

        map.put("Page", page);
        // Limit 10 is also the page size that onSuccess compares against to detect the last page.
        map.put("Limit", 10);

        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cancelDialog();
                // Only the gesture that is actually running is finished; a load from a tab tap is
                // in neither state and ends with cancelDialog alone.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }

                ResourceBean resourceRspBean = JsonUtil.parseJson(response.body(), ResourceBean.class);

                // An unparseable body blanks the shown list and turns load-more off. sucaiList
                // itself is not cleared here and is emptied only by the next refresh.
                if (resourceRspBean == null) {
                    mSmartLayout.setEnableLoadMore(false);
                    wenanAdapter.refreshData(null);
                    return;
                }

                if (resourceRspBean.getCode() == 0) {
                    List<SucaiBean> sucais = resourceRspBean.getData();
                    if (CommUtils.listNotEmpty(sucais)) {
                        mSmartLayout.setEnableLoadMore(true);

                        // Example: with Limit 10, a page of 7 items is taken as the last one, and
                        // the footer shows that there is no more data. A full page of 10 keeps
                        // load-more open; if the next page comes back empty, the else branch turns
                        // load-more off.
                        if (sucais.size() < 10) {
                            mSmartLayout.finishLoadMoreWithNoMoreData();
                        }
                        sucaiList.addAll(sucais);
                        wenanAdapter.refreshData(sucaiList);
                    } else {
                        // An empty page disables load-more; only an empty first page clears the
                        // list, as do an unreadable body and a non-zero code.
                        mSmartLayout.setEnableLoadMore(false);
                        if (page == 1) wenanAdapter.refreshData(null);
                    }
                } else {
                    mSmartLayout.setEnableLoadMore(false);
                    wenanAdapter.refreshData(null);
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
                // Shows the response's message for every failure, including a failed first load.
                ToastUtils.showToast(getActivity(), response.message());
            }
        });
    }

    /**
     * The layout must hold the four ids that WenAnNewFragment_ViewBinding looks up.
     */
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wenan_new;
    }

    /**
     * Bound to the search icon. It opens SearchActivity with type TextDataType, the same data type
     * this fragment requests.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuwen_search_iv:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "TextDataType");
                startActivity(intent);
                break;
        }
    }
}
