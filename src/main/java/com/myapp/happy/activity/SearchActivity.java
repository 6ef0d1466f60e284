/*
 * Runs a keyword search over one content kind, chosen by the launching intent's "type" extra, and
 * shows the results in a RecyclerView whose layout and adapter depend on that kind. initData sets
 * up the refresh layout, the hot keywords and the saved history. The search button, hot-keyword
 * taps, history tag taps, pull-refresh and load-more all call getSearchData. Shared state ties
 * these together: page and sucaiList build up results across load-more calls and are reset before
 * each fresh search. hisString collects the search history, which onDestroy writes to preferences.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.atech.staggedrv.GridItemDecoration;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.adapter.SearchHotRecAdapter;
import com.myapp.happy.adapter.SearchTuwenAdapter;
import com.myapp.happy.adapter.SucaiBean;
import com.myapp.happy.adapter.TouxiangNewsAdapter;
import com.myapp.happy.adapter.WenAnAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SearchHotBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.GridRvSpaceItemDecoration;
import com.myapp.happy.view.flowlayout.FlowLayout;
import com.myapp.happy.view.flowlayout.TagAdapter;
import com.myapp.happy.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity {


    /**
     * Filled by getSearchHotKey. A hot-keyword tap reads the entry at the tapped position, which
     * matches the grid's order.
     */
    private List<SearchHotBean.DataBean> searchHotList;
    /**
     * History entries as split from the saved string at startup, and tag taps index into it.
     * Searches in this session update hisString, not this list.
     */
    private List<String> historyList;
    private String type;
    private SearchTuwenAdapter tuwenAdapter;
    private WenAnAdapter wenanAdapter;
    private TouxiangNewsAdapter touxiangAdapter;
    /**
     * Cleared whenever a new search or refresh starts, so it holds only the pages of the current
     * keyword.
     */
    private ArrayList<SucaiBean> sucaiList;
    /**
     * Page number sent with the next request, starting at 1. Load-more raises it before the
     * request, and it is stepped back when that load sends no request or fails.
     */
    private int page = 1;
    private SearchHotRecAdapter recAdapter;
    /**
     * Search history as one string, with entries joined by "@@" and the newest first. It is
     * persisted under "search_history_key" in onDestroy.
     */
    private String hisString;
    TagFlowLayout mHisFlowlayout;
    GridView mHotGv;
    EditText mSearchEt;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    LinearLayout mHistoryLl;
    RelativeLayout mHistoryRLl;

    @Override
    protected int getResourceId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        super.initData();
        initHisRec();
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(this));
        sucaiList = new ArrayList<>();
        // The intent must supply "type". It selects the layout manager and adapter here and is
        // sent as DataType with each search. The image and head-image kinds use two columns; text
        // and video use a single list.
        type = getIntent().getStringExtra("type");
        if (type.equals("ImageDataType")) {
            /**图文*/
            mRv.setLayoutManager(new GridLayoutManager(this, 2));
            mRv.addItemDecoration(new GridRvSpaceItemDecoration(2, SizeUtils.dp2px(10)));
            tuwenAdapter = new SearchTuwenAdapter(this);
            mRv.setAdapter(tuwenAdapter);
        } else if (type.equals("TextDataType") || type.equals("VideoDataType")) {
            /**文案视频*/
            mRv.setLayoutManager(new LinearLayoutManager(this));
            wenanAdapter = new WenAnAdapter(this);
            mRv.setAdapter(wenanAdapter);
        } else if (type.equals("HeadImageDataType")) {
            touxiangAdapter = new TouxiangNewsAdapter(this);
            StaggeredGridLayoutManager layManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRv.setLayoutManager(layManager);
            mRv.addItemDecoration(new GridItemDecoration(this, 10, 2));
            // 解决0，1替换位置，防止交叉布局的问题
            mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Sized 2 to match the staggered layout's span count, so it receives the first
                    // fully visible position in each column.
                    int[] firstVisiblePositions = new int[2];
                    layManager.findFirstCompletelyVisibleItemPositions(firstVisiblePositions);
                    // Spans are reassigned only when scrolling has stopped and item 1 is the first
                    // fully visible item in a column, so the top items are laid out again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisiblePositions[0] == 1 || firstVisiblePositions[1] == 1)) {
                        layManager.invalidateSpanAssignments();
                    }
                }
            });
            mRv.setAdapter(touxiangAdapter);
            // The head-image adapter shares sucaiList from the start. Each page is added to
            // sucaiList only, which is then handed on again as for the other types.
            touxiangAdapter.refreshData(sucaiList);
        }
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Raised before requesting. getSearchData undoes it if the input is empty or the
                // request fails, so a retry asks for the same page.
                page++;
                getSearchData();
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
     * Starts the current keyword over from page 1. Adapters are emptied, accumulated results are
     * dropped and the no-more-data footer is reset, so load-more works again after a short final
     * page.
     */
    private void refresh() {
        if (tuwenAdapter != null) {
            tuwenAdapter.refreshData(null);
        }

        if (wenanAdapter != null) {
            wenanAdapter.refreshData(null);
        }

        if (touxiangAdapter != null) {
            touxiangAdapter.refreshData(null);
        }

        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        getSearchData();
    }

    /**
     * Created with the activity object, while historyList is still null. initHisRec later hands it
     * the saved entries through setData. Each tag inflates the item layout and shows the entry
     * text.
     */
    private TagAdapter mHisAdapter = new TagAdapter<String>(historyList) {
        @Override
        public View getView(TagFlowLayout parent, int position, Object o) {

            LinearLayout ll = (LinearLayout) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_home_flowlayout, mHisFlowlayout, false);

            TextView tv = ll.findViewById(R.id.tv);

            tv.setText((String) o);

            return ll;
        }
    };

    /**
     * Wires the hot-keyword grid, starts the hot-keyword request and restores saved history into
     * the tag layout. Hot-keyword and history taps both put their text into the search box and
     * start a fresh search at page 1.
     */
    private void initHisRec() {

        recAdapter = new SearchHotRecAdapter(this);
        mHotGv.setAdapter(recAdapter);
        mHotGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchHotBean.DataBean bean = searchHotList.get(position);
                mSearchEt.setText(bean.getDisName());
                // Same reset as the search button: page 1, the footer reset and old results
                // dropped before the new keyword is fetched.
                page = 1;
                mSmartLayout.resetNoMoreData();
                sucaiList.clear();
                getSearchData();
            }
        });
        //获取热门搜索词
        getSearchHotKey();


        /**历史记录*/
        hisString = (String) SPUtils.get(context, "search_history_key", "");
        LogUtils.e(hisString);
        mHisFlowlayout.setAdapter(mHisAdapter);

        if (!StringUtils.isEmpty(hisString)) {
            mHistoryRLl.setVisibility(View.VISIBLE);
            // Splitting "b@@a" gives tags b then a, newest first, because getSearchData prepends
            // new input.
            historyList = Arrays.asList(hisString.split("@@"));
            mHisAdapter.setData(historyList);
            mHisAdapter.notifyDataChanged();
        } else {
            mHistoryRLl.setVisibility(View.GONE);
        }
        mHisFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position comes from the tag layout, which was filled from historyList, so it
                // indexes the same list.
                mSearchEt.setText(historyList.get(position));
                page = 1;
                mSmartLayout.resetNoMoreData();
                sucaiList.clear();
                getSearchData();
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e(hisString);
        // Saves whatever hisString holds, including searches made in this session. After the
        // delete button it is empty, so the cleared history stays cleared.
        SPUtils.put(context, "search_history_key", hisString);
    }

    /**
     * Handles the three views bound in SearchActivity_ViewBinding. Back finishes the activity,
     * search starts a fresh page-1 search, and delete removes the saved history.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                page = 1;
                sucaiList.clear();
                mSmartLayout.resetNoMoreData();
                getSearchData();
                break;
            case R.id.id_img_delete:
                // Removes the saved key and empties hisString, so the next search starts a new
                // history. historyList and the tags already built are left as they are and only
                // hidden.
                SPUtils.remove(context, "search_history_key");
                hisString = "";
                mHisFlowlayout.setVisibility(View.GONE);
                mHistoryRLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Loads hot keywords. The grid is hidden when the body does not parse, the code is non-zero or
     * the list is null or empty. The request is tagged with this activity.
     */
    private void getSearchHotKey() {
        // The body is the common request fields plus a Data value naming the hot-search list, sent
        // as JSON.
        Map<String, Object> commMap = CommonData.getCommMap(this);
        commMap.put("Data", "ImageHotSearch");
        JSONObject object = new JSONObject(commMap);
        // The tag groups this request under the activity for OkGo's cancel-by-tag.
        PostRequest<String> postRequest = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.GetHotSearchKey).tag(this);
        postRequest.upJson(object).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body());
                SearchHotBean bean = JsonUtil.parseJson(response.body(), SearchHotBean.class);
                if (bean != null && bean.getCode() == 0) {
                    /**热门搜索*/
                    searchHotList = bean.getData();
                    if (searchHotList != null && searchHotList.size() > 0) {
                        mHotGv.setVisibility(View.VISIBLE);
                        recAdapter.refresh(searchHotList);
                    } else {
                        mHotGv.setVisibility(View.GONE);
                    }
                } else {
                    mHotGv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                stopDialog();
                ToastUtils.showToast(SearchActivity.this, response.message());
            }
        });
    }

    /**
     * 搜索
     */
    private void getSearchData() {
        // The keyboard is hidden first on every path, including the empty-input one.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);

        String input = mSearchEt.getText().toString();
        // Empty input only shows a toast and ends a pull-refresh or load-more (that page is asked
        // again next time). No request is sent and the history is not touched.
        if (StringUtils.isEmpty(input)) {
            ToastUtils.showToast(context, "请输入搜索内容");
            if (mSmartLayout.getState() == RefreshState.Refreshing) {
                mSmartLayout.finishRefresh();
            }
            if (mSmartLayout.getState() == RefreshState.Loading) {
                mSmartLayout.finishLoadMore();
                page--;
            }
            return;
        }
        // On the first entry, the history becomes just the input.
        if (StringUtils.isEmpty(hisString)) {
            hisString = input;
        } else {
            if (historyList != null) {
                /**只存10条数据*/
                if (hisString.split("@@").length == 10) {
                    // When hisString holds 10 entries, the last segment is dropped first, e.g.
                    // "a@@b@@c" becomes "a@@b".
                    hisString = hisString.substring(0, hisString.lastIndexOf("@@"));
                }
            } else {
                // historyList is null only when no history was loaded at startup. Creating it here
                // lets the ten-entry check run on later searches.
                historyList = new ArrayList<>();
            }
            /**防止重复*/
            LogUtils.e(hisString);
            // The duplicate check is a substring test on the joined string, so input "ab" is not
            // added when the history holds "abc". Otherwise the input goes in front: "c" with
            // "b@@a" gives "c@@b@@a".
            if (!hisString.contains(input)) {
                hisString = input + "@@" + hisString;
            }
        }
        LogUtils.e(hisString);
        /**隐藏历史记录布局---显示列表*/
        mHistoryLl.setVisibility(View.GONE);
        mSmartLayout.setVisibility(View.VISIBLE);
        // The progress dialog is only for searches started by a button or a tap. Pull-refresh and
        // load-more already show the layout's own header or footer.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog("正在搜索中...");
        }
        Map<String, Object> commMap = CommonData.getCommMap(this);
        commMap.put("DataType", type);
        commMap.put("Page", page);
        // Limit 10 matches the size test in onSuccess: a page with fewer than 10 items is the last
        // one. For example, 7 items calls finishLoadMoreWithNoMoreData.
        commMap.put("Limit", 10);
        commMap.put("SearchKey", input);
        JSONObject object = new JSONObject(commMap);
        PostRequest<String> postRequest = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this);
        postRequest.upJson(object).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog and any running refresh or load animation are ended before the body
                // is examined, so each outcome below leaves the layout idle.
                stopDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                ResourceBean bean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                // A body that does not parse, or one with a non-zero code, empties the shown list
                // and disables load-more through dataError.
                if (bean == null) {
                    dataError();
                    return;
                }
                if (bean.getCode() != 0) {
                    dataError();
                    return;
                }
                List<SucaiBean> data = bean.getData();
                if (CommUtils.listNotEmpty(data)) {
                    // Re-enabled here because an earlier empty page or dataError may have disabled
                    // it.
                    mSmartLayout.setEnableLoadMore(true);
                    if (data.size() < 10) {
                        /**无更多数据*/
                        mSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Results of every type are appended to sucaiList, and the whole list is
                    // handed to the adapter.
                    if (type.equals("ImageDataType")) {
                        /**图文*/
                        sucaiList.addAll(data);
                        tuwenAdapter.refreshData(sucaiList);
                    } else if (type.equals("TextDataType") || type.equals("VideoDataType")) {
                        /**文案视频搜索*/
                        sucaiList.addAll(data);
                        wenanAdapter.refreshData(sucaiList);
                    } else {
                        /**头像搜索*/
                        sucaiList.addAll(data);
                        touxiangAdapter.refreshData(sucaiList);
                    }
                } else {
                    // An empty page disables load-more; only an empty first page clears the list.
                    mSmartLayout.setEnableLoadMore(false);
                    if (page == 1) dataError();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                stopDialog();
                // A failed load-more steps the page back, so the next one asks for it again.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                    page--;
                }
                ToastUtils.showToast(SearchActivity.this, response.message());
            }
        });
    }

    /**
     * Clears the active kind's list by passing null to its adapter, and stops load-more. sucaiList
     * is left as it is until the next fresh search or refresh clears it.
     */
    private void dataError() {
        mSmartLayout.setEnableLoadMore(false);
        if (type.equals("ImageDataType")) {
            /**图文*/
            tuwenAdapter.refreshData(null);
        } else if (type.equals("TextDataType") || type.equals("VideoDataType")) {
            /**文案*/
            wenanAdapter.refreshData(null);
        } else if (type.equals("HeadImageDataType")) {
            /**头像列表*/
            touxiangAdapter.refreshData(null);
        }
    }

}
