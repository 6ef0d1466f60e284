/*
 * Shows a banner carousel above a staggered image grid of items fetched from a server, and opens a
 * detail screen when an item is tapped. initData first requests the banner images, then wires the
 * grid adapter and a pull-to-refresh that reloads the same data. Both requests post JSON, built
 * from CommonData's common map, through OkGo. A successful item response replaces resourceBean and
 * rebuilds datas. bindView reads each item's image URL and height from datas, and tiao reads the
 * entry at the same index from resourceBean. staggeredRv and mMZBanner are set by
 * JingXuanFragment_ViewBinding and must be assigned before initData runs.
 */
package com.myapp.happy.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.atech.staggedrv.GridItemDecoration;
import com.atech.staggedrv.StaggedAdapter;
import com.atech.staggedrv.StaggerdRecyclerView;
import com.atech.staggedrv.callbacks.LoadMoreAndRefresh;
import com.atech.staggedrv.model.StaggedModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.BannerBean;
import com.myapp.happy.bean.FakeModel;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.LoadAds;
import com.myapp.happy.util.RandomUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 精选
 */
public class JingXuanFragment extends BaseFragment {

    private TTAdNative mTTAdNative;
    MyAdapter<FakeModel> staggedAdapter;
    List<String> list;
    private String mVerticalCodeId;
    private boolean mIsExpress = false; //是否请求模板广告
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mHasShowDownloadActive = false;
    private String mHorizontalCodeId;
    ResourceBean resourceBean;

    private boolean mIsLoaded = false;

    @Override
    public void initView(View view) {
        super.initView(view);
        mTTAdNative = LoadAds.initManager(getActivity());

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_jingxuan;
    }

    StaggerdRecyclerView staggeredRv;
    MZBannerView mMZBanner;

    @Override
    public void initData() {
        super.initData();

        getBanner();
        // The adapter starts empty. getData hands it the datas list through refresh.
        staggedAdapter = new MyAdapter<>(getActivity());
        staggeredRv.link(staggedAdapter, 2);
        staggeredRv.addAnimation(R.anim.right_to_left);
        staggeredRv.addDecoration(new GridItemDecoration(getActivity(), 10, 2));

        // Load-more does nothing, so the grid only ever holds the first response of at most 15
        // items. A refresh fetches that same page again.
        staggeredRv.addCallbackListener(new LoadMoreAndRefresh() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                getData(true);
            }

        });
        // The first load goes through the refresh path, so datas is cleared before it is filled.
        getData(true);
    }

    /**
     * Posts the toast to the main thread through OkGo's HttpUtils, so it may be called from any
     * thread.
     */
    public void TToast(final Context context, final String msg) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Grid items, one per entry of resourceBean's data list and in the same order.
     */
    private List<FakeModel> datas = new ArrayList<>();
    int poision = -1;

    /**
     * The position indexes the latest resourceBean. Its SucaiBean goes as a Serializable extra,
     * which the receiving activity reads under the "detailsBean" key.
     */
    private void tiao(int poistion) {
        Intent intent = new Intent(getActivity(), JingXuanInforActivity.class);
        Log.e("tiao", resourceBean.getData().toString());
        intent.putExtra("detailsBean", resourceBean.getData().get(poistion));

        startActivity(intent);

    }

    class MyAdapter<T extends StaggedModel> extends StaggedAdapter<T> {

        MyAdapter(Context c) {
            super(c);
        }

        @Override
        public RecyclerView.ViewHolder addViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(getActivity()).inflate(R.layout.custom_item_layout, viewGroup, false);
            return new MyHolder(v);
        }

        /**
         * Sets the cell height from the item's stored height before the image loads. These heights
         * differ because getData gives each item a random one, which produces the staggered
         * layout. The click listener is replaced on every bind and captures this bind's index i.
         */
        @Override
        public void bindView(RecyclerView.ViewHolder viewHolder, final int i) {
            MyHolder myHolder = (MyHolder) viewHolder;
            ViewGroup.LayoutParams layoutParams = myHolder.img.getLayoutParams();
            layoutParams.height = datas.get(i).getHeight();
            myHolder.img.setLayoutParams(layoutParams);

            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.hb1)
                    .error(R.mipmap.hb1)
                    .priority(Priority.HIGH);
            myHolder.img.setScaleType(ImageView.ScaleType.FIT_XY);

            // asBitmap decodes the source as a single still image, even when the source is
            // animated.
            Glide.with(getActivity()).asBitmap()
                    .load(datas.get(i).localResorce())
                    .apply(options).into(myHolder.img);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tiao(i);
                }
            });
        }


    }


    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }


    //网络获取
    private void getData(final boolean isRefresh) {
        // Always requests page 1 with a limit of 15 for ImageDataType, with empty type, order and
        // search filters. The loading dialog shown here is dismissed in both onSuccess and
        // onError.
        showDialog(getActivity());
        Map<String, Object> map = CommonData.getCommMap(getActivity());
        map.put("DataType", "ImageDataType");
        map.put("TypeId", "");
        map.put("OrderBy", "");
        map.put("Page", 1);
        map.put("Limit", 15);
        map.put("SearchKey", "");
        JSONObject param = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this)
                .upJson(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取素材", response.body());
                        cancelDialog();
                        ResourceBean bean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unreadable or empty result leaves the current items, resourceBean and
                        // adapter untouched, even on refresh.
                        if (bean != null && bean.getData() != null && bean.getData().size() != 0) {
                            resourceBean = bean;
                            // items must stay aligned with resourceBean for tiao()
                            if (isRefresh) {
                                datas.clear();
                            }
                            for (int i = 0; i < resourceBean.getData().size(); i++) {
                                // Each item gets a random height from RandomUtil with the bounds
                                // 1000 and 500, plus the first URL of the ';'-separated img field.
                                // For example, "a.jpg;b.jpg" shows "a.jpg", and an img value
                                // without ';' is used whole.
                                datas.add(new FakeModel(-2, RandomUtil.getRandomBetween(1000, 500), resourceBean.getData().get(i).getImg().split(";")[0]));

                            }
                            // The whole list is passed to refresh each time, not only the entries
                            // just added.
                            staggedAdapter.refresh(datas);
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static adSlot held by LoadAds when this fragment is destroyed.
        if (LoadAds.adSlot != null) LoadAds.adSlot = null;
    }

    /**
     * banner轮播
     */
    private void getBanner() {
        // list is recreated on each call, so repeated calls do not pile up URLs. BannerType and
        // Limit are sent as the strings "1" and "4", unlike the numeric Page and Limit values in
        // getData.
        list = new ArrayList<>();

        Map<String, Object> map = CommonData.getCommMap(getActivity());
        map.put("BannerType", "1");
        map.put("Limit", "4");


        JSONObject param = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getBannerList).tag(this)
                .upJson(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取轮播图", response.body());
                        BannerBean bean = JsonUtil.parseJson(response.body(), BannerBean.class);
                        // Only code 0 fills the banner. Any other code or an unreadable body leaves
                        // it without pages.
                        if (bean != null && bean.getCode() == 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {

                                list.add(bean.getData().get(i).getImg());
                            }
                            // The banner calls this creator for each page it builds, giving every
                            // page its own holder.
                            mMZBanner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
                        }

                    }

                    // A failed request leaves the banner without pages and shows no message.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });


    }

    /**
     * Static, so the banner can create it without a fragment instance. createView must run before
     * onBind, because onBind loads into the ImageView that createView stored.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.hb1)
                    .error(R.mipmap.hb1)
                    .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);

            // DiskCacheStrategy.NONE keeps banner images out of Glide's disk cache, so a load that
            // misses the memory cache fetches the image again.
            Glide.with(context).asBitmap()
                    .load(data)
                    .apply(options).into(mImageView);
        }
    }
}
