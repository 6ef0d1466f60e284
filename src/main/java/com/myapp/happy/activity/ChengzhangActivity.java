/*
 * Shows a list of tasks fetched from the server and sends each task's button to the screen or
 * action that completes it. The list is reloaded in onResume, so it also refreshes whenever the
 * user comes back from a task screen opened here. The ad task is the only one handled on this
 * screen: the ad loader's finish callback posts a report to the server and shows a toast chosen
 * from the reply.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.FuliActivity;
import com.myapp.happy.activity.my.JfscActivity;
import com.myapp.happy.activity.my.YaoqingActivity;
import com.myapp.happy.adapter.ChengzhangAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.my.ChengzhangListBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.LoadAds;
import com.myapp.happy.util.UrlRes2;

import java.util.Map;

import org.json.JSONObject;

public class ChengzhangActivity extends BaseActivity {

    RecyclerView idRv;
    private ChengzhangAdapter adapter;
    private TTAdNative ttAdNative;

    @Override
    protected void initView() {
        super.initView();
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The ad manager is created once here and reused on every ad-task tap.
        ttAdNative = LoadAds.initManager(this);
        adapter = new ChengzhangAdapter(context);
        idRv.setAdapter(adapter);
        // Each task row reports a code string; a code not matched below is ignored.
        adapter.setOnBtnClickListener(new ChengzhangAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClickListener(String codeString) {
                switch (codeString) {
                    case "QianDao":
                        startActivity(new Intent(ChengzhangActivity.this, FuliActivity.class));
                        break;
                    case "YaoQing":
                        startActivity(new Intent(ChengzhangActivity.this, YaoqingActivity.class));
                        break;
                    // The like, use and share tasks all lead to the main screen.
                    case "DianZan":
                    case "ShiYong":
                    case "ZhuanFa":
                        startActivity(new Intent(ChengzhangActivity.this, Main3Activity.class));
                        break;
                    case "GuangGao":
                        // guanggaoCallback runs only when the loader calls adFinish, not at the
                        // moment of the tap.
                        LoadAds.startLoad(ttAdNative, new LoadAds.AdFinishListener() {
                            @Override
                            public void adFinish() {
                                guanggaoCallback();
                            }
                        });
                        break;
                    case "FaQuan":
                        startActivity(new Intent(ChengzhangActivity.this, AddQuanziActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not just once in initView, keeps the task states current
        // after the user returns from a task screen.
        getList();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_chengzhang;
    }

    private void getList(){
        // The request body is just the common map as JSON.
        Map<String, Object> commMap = CommonData.getCommMap(context);
        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.chengzhangList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("成长中心",response.body());
                        ChengzhangListBean bean = JsonUtil.parseJson(response.body(), ChengzhangListBean.class);
                        // With code 0 the returned data is handed to the adapter's refreshData;
                        // any other code leaves the list as it was.
                        if (bean.getCode() == 0) {
                            adapter.refreshData(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Called by the binding class for the back and record views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_tv_record:
                startActivity(new Intent(this, JfscActivity.class));
                break;
        }
    }
    private void guanggaoCallback(){
        Map<String, Object> commMap = CommonData.getCommMap(context);
        // Data is sent as the number 7 alongside the common fields.
        commMap.put("Data", 7);
        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.yaoqingAndGuanggaoCallback)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        android.util.Log.e("看广告回调", response.body());
                        BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                        if (baseBean != null) {
                            if (baseBean.getCode() == 0) {
                                // The toast is chosen by the returned Data string: "0" means
                                // today's uses are spent, "1" means the ad coins were granted and
                                // "-1" means the task does not exist. Other values, a non-zero
                                // code or a body that does not parse show nothing.
                                switch (baseBean.getData()){
                                    case "0":
                                        ToastUtils.showShort("今日已经用完次数");
                                        break;
                                    case "1":
                                        ToastUtils.showShort("获取看广告金币成功");
                                        break;
                                    case "-1":
                                        ToastUtils.showShort("任务不存在");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // This ToastUtils is the app's own class, named in full because the blankj
                        // ToastUtils is the one imported; it shows the network error's message.
                        com.myapp.happy.util.ToastUtils.showToast(context,response.message());
                    }
                });
    }
}
