/*
 * Pages through the user's circle messages in a pull-to-refresh list. initView sets up the adapter
 * and the refresh callbacks, and initData fetches the first page. getList posts page and limit,
 * then appends each successful page to messageList and hands the whole list to the adapter. page
 * and messageList are the state shared by refresh, load-more and the response handler, and refresh
 * resets both before it requests. The tabs only rebind posts that are already loaded and send no
 * request.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.QuanziMessageAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.QuanziMessageBean;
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
 * My circle messages: my posts with the likes (tab 点赞) or the replies (tab 评论) they got, 10
 * posts per page. Loading the list marks the messages as seen on the server.
 */
public class QuanziMessageActivity extends BaseActivity {

    /**
     * These views are set by QuanziMessageActivity_ViewBinding, which is why they are
     * package-private.
     */
    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;
    TextView idTvZan;
    TextView idTvPing;

    /**
     * The next page to request. Load-more raises it before calling getList, and refresh puts it
     * back to 1.
     */
    private int page = 1;
    private QuanziMessageAdapter adapter;
    /**
     * Every post loaded since the last refresh, in page order; the adapter always receives this
     * whole list.
     */
    private List<QuanziMessageBean.DataBean> messageList = new ArrayList<>();

    @Override
    protected int getResourceId() {
        return R.layout.activity_quanzi_message;
    }

    @Override
    protected void initView() {
        super.initView();
        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QuanziMessageAdapter(context, 1);
        idRv.setAdapter(adapter);
        // Colours the like tab as selected, matching the type 1 the adapter was created with.
        showType(1);

        // Keeps the footer under the last row once the no-more-data state is set.
        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getList();
            }
        });
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                adapter.refreshData(null);
                // Cleared before page 1 is requested; otherwise the fresh page would be appended
                // after the old rows.
                messageList.clear();
                // Lifts the no-more-data state left by an earlier short page, so load-more works
                // again.
                idSmartLayout.resetNoMoreData();
                page = 1;
                getList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getList();
    }

    /**
     * 1 shows the likes of each post, 2 its replies; every row is rebound with the new type.
     */
    private void showType(int type) {
        adapter.changeMessageType(type);
        adapter.notifyDataSetChanged();
        idTvZan.setTextColor(type == 1 ? 0xFF333333 : 0xFF999999);
        idTvPing.setTextColor(type == 2 ? 0xFF333333 : 0xFF999999);
    }

    private void getList() {
        Map<String, Object> map = CommonData.getCommMap(context);
        // page and limit are added to the map from getCommMap, and the whole map is posted as a
        // JSON body.
        map.put("page", page);
        map.put("limit", 10);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.momentsMessageList).tag(this)
                .upJson(new JSONObject(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The indicators are stopped before parsing, so an unreadable or
                        // non-zero-code response still ends the spinner.
                        if (idSmartLayout.getState() == RefreshState.Refreshing) {
                            idSmartLayout.finishRefresh();
                        }
                        if (idSmartLayout.getState() == RefreshState.Loading) {
                            idSmartLayout.finishLoadMore();
                        }
                        QuanziMessageBean bean = JsonUtil.parseJson(response.body(), QuanziMessageBean.class);
                        if (bean == null || bean.getCode() != 0) {
                            return;
                        }
                        List<QuanziMessageBean.DataBean> data = bean.getData();
                        // A short page ends paging. For example, 7 posts on page 3 marks no more
                        // data, yet those 7 are still appended below.
                        if (!CommUtils.listNotEmpty(data) || data.size() < 10) {
                            idSmartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // An empty or missing list leaves messageList and the adapter unchanged.
                        if (CommUtils.listNotEmpty(data)) {
                            messageList.addAll(data);
                            adapter.refreshData(messageList);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Both finish calls run whichever indicator is active, since the state is
                        // not checked here.
                        idSmartLayout.finishRefresh();
                        idSmartLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Click target for the back image and both tabs, wired by the view binding; clicks from other
     * ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_tv_zan:
                showType(1);
                break;
            case R.id.id_tv_ping:
                showType(2);
                break;
        }
    }
}
