/*
 * A bottom sheet, full width and 380dp tall, that lists the comments for one data id. It loads
 * them 10 at a time, with pull-to-refresh and load-more driven by SmartRefreshLayout. The fields
 * page and commentsBeanList are shared state: load-more advances page and appends rows, while
 * refresh clears both and starts again from page 1. Each parsed response reports the server's
 * total to the listener and to the header. Sending a comment shows the activity's progress dialog,
 * posts the text and, on success, reloads from page 1.
 */
package com.myapp.happy.view;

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

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.CommentAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.CommentBean;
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

public class CommentDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private BaseActivity activity;
    private TextView mCountTv;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRv;
    private CommentAdapter commentAdapter;
    /**
     * Rows collect across pages here, and the whole list is handed to the adapter after each page
     * arrives.
     */
    private List<CommentBean.DataBean.ListBean> commentsBeanList;
    private EditText mContentEt;
    private TextView idTvSend;
    /**
     * The id is sent as DataId when listing and as dataId when sending. A value of 0 skips the
     * first automatic load.
     */
    private int id;
    /**
     * Pages are numbered from 1. A refresh resets page to 1 before it requests.
     */
    private int page = 1;
    /**
     * This listener is called with no null check on every response that has data, so it must be
     * set before the first response arrives.
     */
    protected GetPinglunNumListener pinglunNumListener;

    public CommentDialog(Context context,int id,BaseActivity activity) {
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
        commentAdapter = new CommentAdapter(mContext);
        mRv.setAdapter(commentAdapter);

        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // page is advanced before the request, so after page 1 a pull asks for Page 2.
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
     * The adapter, the row list and the no-more-data flag are all cleared before page goes back to
     * 1, so the new first page replaces the old rows instead of being appended to them.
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
        // limit is 10, the same number the short-page check below relies on to detect the last
        // page.
        Map<String,Object> map = CommonData.getCommMap(mContext);
        map.put("DataId",id);
        map.put("Page",page);
        map.put("limit",10);
        JSONObject jsonObject = new JSONObject(map);

        OkGo.<String>post(UrlRes2.HOME_URL+ UrlRes2.commentsList).tag(this).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("评论列表",response.body());
                CommentBean bean = JsonUtil.parseJson(response.body(),CommentBean.class);
                // The same callback can end either a refresh or a load-more, so both states are
                // checked. This also happens before the null return, so the spinner stops even
                // when parsing fails.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                if (bean == null || bean.getData() == null) return;

                List<CommentBean.DataBean.ListBean> list = bean.getData().getList();
                // The header shows the server's total count, not the number of rows loaded so far.
                pinglunNumListener.onGetPinglunNumListener(bean.getData().getTotalCount());
                mCountTv.setText("全部评论（"+bean.getData().getTotalCount()+"）");
                if (CommUtils.listNotEmpty(list)) {
                    mSmartLayout.setEnableLoadMore(true);
                    // A page with fewer than 10 rows marks the end of the list. For example, 23
                    // comments arrive as 10, 10 and 3, and the third page sets no-more-data. With
                    // exactly 20 comments, an empty page 3 is needed, and it disables load-more
                    // through the else branch.
                    if (list.size() < 10) mSmartLayout.finishLoadMoreWithNoMoreData();
                    commentsBeanList.addAll(list);
                    commentAdapter.refreshData(commentsBeanList);
                } else {
                    mSmartLayout.setEnableLoadMore(false);
                    // Only an empty first page clears the list; an empty later page keeps the rows.
                    if (page == 1) {
                        commentAdapter.refreshData(null);
                        ToastUtils.showShort("暂无评论");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // After a failed request, load-more is turned off and the adapter is emptied, but
                // commentsBeanList keeps its rows.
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
                // Empty input only shows a toast and sends nothing. Whitespace-only input is not
                // empty, so it is sent.
                if (!TextUtils.isEmpty(content)){
                    // The progress dialog belongs to the activity and is stopped in both the
                    // success and the error callback.
                    activity.showDialog("正在发送中...");
                    Map<String,Object> map = CommonData.getCommMap(mContext);
                    map.put("dataId",id);
                    map.put("content",content);
                    JSONObject jsonObject = new JSONObject(map);
                    OkGo.<String>post(UrlRes2.HOME_URL+ UrlRes2.sendComments).tag(this).upJson(jsonObject).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("发送评论",response.body());
                            activity.stopDialog();
                            BaseRspBean rspBean = JsonUtil.parseJson(response.body(),BaseRspBean.class);
                            // Only code 0 clears the input and reloads, so the new comment shows
                            // up on a fresh page 1. Any other code leaves the typed text in place.
                            if (rspBean != null && rspBean.getCode() == 0){
                                mContentEt.setText("");
                                refresh();//刷新
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            activity.stopDialog();
                            // A network failure closes the whole dialog.
                            dismiss();
                        }
                    });
                }else {
                    com.myapp.happy.util.ToastUtils.showToast(activity,"请输入评论内容");
                }
                break;
        }
    }

    /**
     * Receives the server's total comment count after each parsed page.
     */
    public interface GetPinglunNumListener{
        void onGetPinglunNumListener(int num);
    }

    public void setPinglunNumListener(GetPinglunNumListener listener){
        this.pinglunNumListener = listener;
    }

}
