/*
 * Shows a recommendation page with three two-column grids, each filled by its own
 * TuijianTop3Adapter built with a different type number. initData configures the three grids
 * identically and attaches the adapters. onResume calls getTuijian every time the fragment
 * resumes, and a single response fills all three grids. Clicks on search open SearchActivity,
 * while the three "more" buttons call static methods on HomeFragment. setGridViewHeight is a
 * standalone static helper that sizes a GridView from its adapter's items.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.TuijianTop3Adapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.TuijianRspBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.GridRvSpaceItemDecoration;

import java.util.Map;

import org.json.JSONObject;

public class TuijianFragment extends BaseFragment {

    @BindView(R.id.tuijian_tuwen_gv)
    RecyclerView tuwenGv;
    @BindView(R.id.tuijian_wenan_gv)
    RecyclerView wenanGv;
    @BindView(R.id.tuijian_touxiang_gv)
    RecyclerView touxiangGv;
    private TuijianTop3Adapter tuwenAdapter;
    private TuijianTop3Adapter wenanAdapter;
    private TuijianTop3Adapter touxiangAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tuijian;
    }

    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
    }

    @Override
    public void initData() {
        super.initData();
        tuwenGv.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        tuwenGv.addItemDecoration(new GridRvSpaceItemDecoration(2, SizeUtils.dp2px(10)));
        // Each grid is kept out of nested scrolling, keeps a fixed size and cannot take focus; the
        // same four settings repeat for all three grids.
        tuwenGv.setNestedScrollingEnabled(false);
        tuwenGv.setHasFixedSize(true);
        tuwenGv.setFocusable(false);

        wenanGv.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        wenanGv.addItemDecoration(new GridRvSpaceItemDecoration(2, SizeUtils.dp2px(10)));
        wenanGv.setNestedScrollingEnabled(false);
        wenanGv.setHasFixedSize(true);
        wenanGv.setFocusable(false);

        touxiangGv.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        touxiangGv.addItemDecoration(new GridRvSpaceItemDecoration(2, SizeUtils.dp2px(10)));
        touxiangGv.setNestedScrollingEnabled(false);
        touxiangGv.setHasFixedSize(true);
        touxiangGv.setFocusable(false);

        // The second argument, 1 to 3, is the only difference between the three adapters.
        tuwenAdapter = new TuijianTop3Adapter(getActivity(), 1);
        wenanAdapter = new TuijianTop3Adapter(getActivity(), 2);
        touxiangAdapter = new TuijianTop3Adapter(getActivity(), 3);
        tuwenGv.setAdapter(tuwenAdapter);
        wenanGv.setAdapter(wenanAdapter);
        touxiangGv.setAdapter(touxiangAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning to this page reloads all three grids.
        getTuijian();
    }

    private void getTuijian() {


        Map<String, Object> params = CommonData.getCommMap(getActivity());
        final JSONObject jo = new JSONObject(params);
        // The body carries only the common parameters, because one response holds the data for all
        // three grids.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.recommendData)
                .tag(this)
                .upJson(jo)
                .execute(new com.lzy.okgo.callback.StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        cancelDialog();
                        Log.e("推荐列表", response.body());
                        TuijianRspBean bean = JsonUtil.parseJson(response.body(), TuijianRspBean.class);
                        // The grids are replaced only when the body parses and has data; otherwise
                        // they keep their previous contents.
                        if (bean != null && bean.getData() != null) {
                            tuwenAdapter.refreshData(bean.getData().getImageData());
                            wenanAdapter.refreshData(bean.getData().getTextData());
                            touxiangAdapter.refreshData(bean.getData().getHeadImageData());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        cancelDialog();
                        ToastUtils.showToast(getActivity(), response.message());
                    }
                });

    }

    @OnClick({R.id.search_ll, R.id.tuijian_tuwen_more, R.id.tuijian_wenan_more, R.id.tuijian_touxiang_more, R.id.id_tuijain})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.search_ll:
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", "ImageDataType"));
                break;
            case R.id.tuijian_tuwen_more:

                // Each "more" button hands off to a static method on HomeFragment, so no instance
                // of it is needed here.
                HomeFragment.setTuwen();

                break;
            case R.id.tuijian_wenan_more:

                HomeFragment.setWenAn();
                break;
            case R.id.tuijian_touxiang_more:

                HomeFragment.setTouXiang();
                break;
        }
    }

    /**
     * 按每行首项的高度动态设置GridView高度
     */
    public static void setGridViewHeight(GridView gridview) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridview.getAdapter();
        if (listAdapter == null) {

            return;
        }
        // The loop steps by 2 because it treats each pair of items as a row of two columns, and it
        // adds up the heights of the first item in each row. For example, 5 items give i = 0, 2,
        // 4, which is three rows.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i += 2) {// listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, gridview);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each item reports its own
            // preferred size, with no width limit from the grid.
            listItem.measure(0, 0); // 计算子项View
            // 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计每行首项View
            // 的总高度
        }
        ViewGroup.LayoutParams params = gridview.getLayoutParams();

        // The height is the sum of the row heights only, with no spacing or padding added; an
        // adapter with no items sets it to 0.
        params.height = totalHeight;
        gridview.setLayoutParams(params);
    }
}
