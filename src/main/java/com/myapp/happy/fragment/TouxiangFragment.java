/*
 * Fills a banner carousel and a horizontal row of avatar items from two independent signed POST
 * requests that initData starts. Both requests build the same auth fields. The stored token, a
 * timestamp, a numeric nonce and a 10-character random echostr are joined with UrlRes2.basekey,
 * Base64-encoded, hashed by NewLoginActivity.md5 and uppercased into Signature. getBanner collects
 * each banner's image into list and hands it to the carousel. getData asks for one fixed page of
 * 15 HeadImageDataType items and attaches an adapter only if some came back.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.adapter.TouxiangAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.BannerBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.RandomUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TimeUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TouxiangFragment extends BaseFragment {

    /**
     * Carousel and item row are bound by TouxiangFragment_ViewBinding, so they are null before
     * binding.
     */
    MZBannerView mMZBanner;
    /**
     * Image addresses of the banners, rebuilt by each getBanner call.
     */
    List<String> list;
    RecyclerView rmRv;

    /**
     * Holds the item response parsed by the latest successful getData call.
     */
    ResourceBean resourceBean;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_touxiang;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initData() {
        super.initData();

        // Both requests run asynchronously, and the layout manager is set before getData so the
        // row can lay out the adapter once it is attached.
        getBanner();


        rmRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        getData();
    }


    private void getBanner() {
        // A fresh list per call, so the carousel gets only this response's images.
        list = new ArrayList<>();
        String Timestamp = TimeUtils.timeStamp();
        String Nonce = String.valueOf(RandomUtil.getNum());
        String Echostr = RandomUtil.getRandomString(10);
        // The parts are joined in the order token, Timestamp, Nonce, Echostr, basekey, and the
        // same Timestamp, Nonce and Echostr values also go out as separate fields below.
        String str1 = (String) SPUtils.get(getActivity(), "token", "") + Timestamp + Nonce + Echostr + UrlRes2.basekey;
        String base64Encoder = "";
        // android.util.Base64 with NO_WRAP gives the same text as java.util.Base64, which exists
        // only from API 26, and works on every API level.
        try {
            base64Encoder = Base64.encodeToString(str1.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("Token", (String) SPUtils.get(getActivity(), "token", ""));
        map.put("Timestamp", Timestamp);
        map.put("Nonce", Nonce);
        map.put("Echostr", Echostr);
        map.put("Signature", NewLoginActivity.md5(base64Encoder).toUpperCase());
        // The stored userId must be an integer string, since it is parsed with Integer.parseInt.
        map.put("UserId", Integer.parseInt((String) SPUtils.get(getActivity(), "userId", "")));

        // BannerType and Limit go out as strings, unlike the integer Page and Limit in getData().
        map.put("BannerType", "1");
        map.put("Limit", "4");
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getBannerList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取轮播图", response.body());
                        BannerBean bannerBean = JsonUtil.parseJson(response.body(), BannerBean.class);

                        if (bannerBean != null && bannerBean.getCode() == 0) {
                            // Banner images are added in response order.
                            for (int i = 0; i < bannerBean.getData().size(); i++) {

                                list.add(bannerBean.getData().get(i).getImg());
                            }

                            // The creator makes a new JingXuanFragment.BannerViewHolder each time
                            // the carousel asks for one.
                            mMZBanner.setPages(list, new MZHolderCreator< JingXuanFragment.BannerViewHolder>() {
                                @Override
                                public  JingXuanFragment.BannerViewHolder createViewHolder() {
                                    return new  JingXuanFragment.BannerViewHolder();
                                }
                            });
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }



    private void getData() {
        // The dialog is closed in both onSuccess and onError.
        showDialog(getActivity());
        String Timestamp = TimeUtils.timeStamp();
        String Nonce = String.valueOf(RandomUtil.getNum());
        String Echostr = RandomUtil.getRandomString(10);
        String str1 = (String) SPUtils.get(getActivity(), "token", "") + Timestamp + Nonce + Echostr + UrlRes2.basekey;
        String base64Encoder = "";
        // android.util.Base64 with NO_WRAP gives the same text as java.util.Base64, which exists
        // only from API 26, and works on every API level.
        try {
            base64Encoder = Base64.encodeToString(str1.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("Token", (String) SPUtils.get(getActivity(), "token", ""));
        map.put("Timestamp", Timestamp);
        map.put("Nonce", Nonce);
        map.put("Echostr", Echostr);
        map.put("Signature", NewLoginActivity.md5(base64Encoder).toUpperCase());
        map.put("UserId", Integer.parseInt((String) SPUtils.get(getActivity(), "userId", "")));

        map.put("DataType", "HeadImageDataType");
        // Fixed query with no type, ordering or search key, asking for page 1 of 15 items; no
        // later page is ever requested here.
        map.put("TypeId", "");
        map.put("OrderBy", "");
        map.put("Page", 1);
        map.put("Limit", 15);
        map.put("SearchKey", "");

        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cancelDialog();
                        Log.e("获取头像素材", response.body());
                        resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // The adapter is attached only when items came back, so an empty, failed or
                        // unreadable result leaves the row without an adapter.
                        if (resourceBean != null && resourceBean.getData() != null && resourceBean.getData().size() != 0) {
                            rmRv.setAdapter(new TouxiangAdapter(getActivity(), R.layout.item_touxiang, resourceBean.getData()));

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        cancelDialog();
                        // Shows the HTTP response message through the app's toast helper.
                        ToastUtils.showToast(getActivity(), response.message());
                    }
                });

    }




}
