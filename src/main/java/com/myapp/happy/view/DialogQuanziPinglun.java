/*
 * A bottom sheet, full width and 380dp tall, that lists the replies under one item keyed by pid.
 * It loads them 10 at a time from getMomentsList, with pull-to-refresh and load-more. Load-more
 * advances page and appends to commentsBeanList, while refresh clears the list and restarts from
 * page 1. The header count is the number of rows loaded so far, not a server total. Sending posts
 * the text under the same pid and, when the server answers with code 0, shows a toast and reloads.
 */
package com.myapp.happy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.QuanziPinglunListAdapter;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.QuanziPinglunListBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.DensityUtil;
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

public class DialogQuanziPinglun extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * The activity is used only as the context for the empty-input toast.
     */
    private Activity activity;
    private TextView mCountTv;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRv;
    private QuanziPinglunListAdapter commentAdapter;
    private List<QuanziPinglunListBean.DataBean> commentsBeanList;
    private EditText mContentEt;
    private TextView idTvSend;
    /**
     * The id is sent as pid both when listing and when sending. A value of 0 skips the first
     * automatic load.
     */
    private int id;
    private int page = 1;

    public DialogQuanziPinglun(Context context, int id, Activity activity) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        this.activity = activity;
        this.id = id;
        initView();
    }

    void initView(){
        setContentView(R.layout.dialog_comment);
        mCountTv = findViewById(R.id.comment_count_tv);
        ImageView mCloseIv = findViewById(R.id.comment_close_iv);
        mSmartLayout = findViewById(R.id.comment_smart_layout);
        mContentEt = findViewById(R.id.comment_content_et);
        idTvSend = findViewById(R.id.id_tv_send);
        mRv = findViewById(R.id.comment_rv);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));

        mCloseIv.setOnClickListener(this);
        idTvSend.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height of 380dp is converted to pixels, for example 1140px at density 3.
        params.height = DensityUtil.dip2px(mContext, 380);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        commentsBeanList = new ArrayList<>();
        commentAdapter = new QuanziPinglunListAdapter(mContext);
        mRv.setAdapter(commentAdapter);

        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // page is advanced before the request, so a pull after page 1 asks for page 2.
                page++;
                requestList();
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        if (id != 0) {
            requestList();
        }

    }
    /**
     * The adapter, the list and the no-more-data flag are all cleared before page goes back to 1,
     * so the reloaded rows replace the old ones.
     */
    private void refresh() {
        if (commentAdapter != null) {
            commentAdapter.refreshData(null);
        }
        commentsBeanList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        requestList();
    }

    private void requestList() {
        Map<String,Object> map = CommonData.getCommMap(mContext);
        // The keys here are lower-case page and pid, and limit 10 is what the short-page check
        // below compares against.
        map.put("page",page);
        map.put("limit",10);
        map.put("pid",id);
        JSONObject jsonObject = new JSONObject(map);
        LogUtils.e(jsonObject.toString());
        OkGo.<String>post(UrlRes2.HOME_URL+ UrlRes2.getMomentsList).tag(this).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("获取圈子评论",response.body());
                QuanziPinglunListBean bean = JsonUtil.parseJson(response.body(),QuanziPinglunListBean.class);
                // Either a refresh or a load-more may be in progress, so both states are ended.
                // This runs before the null check, so the spinner stops even when parsing fails.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                if (bean == null) return;

                List<QuanziPinglunListBean.DataBean> list = bean.getData();
                if (CommUtils.listNotEmpty(list)) {
                    mSmartLayout.setEnableLoadMore(true);
                    // Fewer than 10 rows means this is the last page. For example, 14 replies
                    // arrive as 10 and then 4, and the second page sets no-more-data.
                    if (list.size() < 10) mSmartLayout.finishLoadMoreWithNoMoreData();
                    // New rows are appended, and the full accumulated list is passed to the
                    // adapter.
                    commentsBeanList.addAll(list);
                    commentAdapter.refreshData(commentsBeanList);
                } else {
                    mSmartLayout.setEnableLoadMore(false);
                    // Only an empty first page clears the list and says so; an empty later page
                    // keeps the rows.
                    if (page == 1) {
                        commentAdapter.refreshData(null);
                        ToastUtils.showShort("暂无评论");
                    }

                }
                // The header counts every row loaded so far: 10 and then a second page of 4 show 14.
                mCountTv.setText("全部评论（"+commentsBeanList.size()+"）");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // After a failure, load-more is turned off and the adapter is emptied. The header
                // count and commentsBeanList are left unchanged.
                mSmartLayout.setEnableLoadMore(false);
                commentAdapter.refreshData(null);
                ToastUtils.showShort("暂无评论");
            }
        });
    }

    public void show(Context context) {
        this.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.comment_close_iv:
                dismiss();
                break;
            case R.id.id_tv_send:            //发送评论
                String content = mContentEt.getText().toString();
                // Empty input only shows a toast. No progress dialog is shown while the send is in
                // flight.
                if (!TextUtils.isEmpty(content)){
                    Map<String,Object> map = CommonData.getCommMap(mContext);
                    map.put("pid",id);
                    map.put("content",content);
                    map.put("imgs","");
                    JSONObject jsonObject = new JSONObject(map);
                    OkGo.<String>post(UrlRes2.HOME_URL+ UrlRes2.sendMoments).tag(this).upJson(jsonObject).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("发布评论",response.body());
                            BaseRspBean rspBean = JsonUtil.parseJson(response.body(),BaseRspBean.class);
                            // On code 0, the toast is shown and the list reloads from page 1, but
                            // the input box keeps its text.
                            if (rspBean != null && rspBean.getCode() == 0){
                                com.myapp.happy.util.ToastUtils.showToast(mContext,"发布评论成功");
                                refresh();
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            // A failed send only runs the default handling: no message is shown,
                            // the dialog stays open and the text stays in the box.
                            super.onError(response);
                        }
                    });
                }else {
                    com.myapp.happy.util.ToastUtils.showToast(activity,"请输入评论内容");
                }
                break;
        }
    }

}
