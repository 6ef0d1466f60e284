/*
 * Runs the membership purchase screen. On load it sends two independent requests: one fills the
 * avatar, VIP badge and name, and the other fills the three plan prices and records each plan's
 * server id. Taps choose a plan (bayDataId) and a payment method (payType). The buy button posts
 * both to the order endpoint and, depending on payType, either launches Alipay on a worker thread
 * or hands a signed request to WeChat. The Alipay result returns through mHandler on the main
 * thread, is confirmed with the server using zfbOrderNo, and the screen then closes. Every request
 * body starts from CommonData.getCommMap and is sent as JSON, tagged with this activity.
 */
package com.myapp.happy.activity.my;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.my.AliPayResult;
import com.myapp.happy.bean.my.GetVipPriceBean;
import com.myapp.happy.bean.my.PayWxBean;
import com.myapp.happy.bean.my.PayZfbBean;
import com.myapp.happy.bean.my.UserMessageBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.RoundImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONObject;

public class HuiyuanActivity extends BaseActivity {

    @BindView(R.id.head)
    RoundImageView idImgHead;
    @BindView(R.id.id_img_vip)
    ImageView idImgVip;
    @BindView(R.id.id_tv_username)
    TextView idTvUsername;
    @BindView(R.id.id_layout_month)
    LinearLayout idLayoutMonth;
    @BindView(R.id.id_layout_three_month)
    LinearLayout idLayoutThreeMonth;
    @BindView(R.id.id_layout_year)
    LinearLayout idLayoutYear;
    @BindView(R.id.id_tv_month)
    TextView idTvMonth;
    @BindView(R.id.id_tv_three_month)
    TextView idTvThreeMonth;
    @BindView(R.id.id_tv_year)
    TextView idTvYear;
    @BindView(R.id.id_img_alipay)
    ImageView idImgAlipay;
    @BindView(R.id.id_img_wxpay)
    ImageView idImgWxpay;

    /**
     * Holds either "zfb" or "wx". The buy response is parsed by comparing against "wx", so any
     * other value takes the Alipay path.
     */
    private String payType = "zfb";//默认支付宝


    @Override
    protected int getResourceId() {
        return R.layout.activity_huiyuan;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();

        // The two requests run independently and their callbacks may arrive in either order;
        // neither reads the other's result.
        getUserMessage();

        getVipPrice();
    }

    /**
     * 获取用户信息
     */
    private void getUserMessage() {
        // Uses only the shared common parameters; this request adds nothing of its own.
        Map<String, Object> map = CommonData.getCommMap(context);
        JSONObject jsonObject = new JSONObject(map);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body());
                        UserMessageBean bean = JsonUtil.parseJson(response.body(), UserMessageBean.class);
                        // Only a code of 0 updates the header; any other code leaves the views as
                        // the layout drew them.
                        if (bean.getCode() == 0) {
                            // An isVip value of 1 shows the badge; any other value, including 0,
                            // hides it.
                            if (bean.getData().getIsVip() == 1) {
                                idImgVip.setVisibility(View.VISIBLE);
                            } else {
                                idImgVip.setVisibility(View.GONE);
                            }
                            RequestOptions headImgOptions = new RequestOptions();
                            headImgOptions.placeholder(R.mipmap.hb1);
                            RequestOptions.circleCropTransform();
                            headImgOptions.centerCrop();
                            // Loads the photo URL from the response into the round header view,
                            // showing hb1 until the image arrives.
                            Glide.with(context)
                                    .load(bean.getData().getPhoto())
                                    .apply(headImgOptions)
                                    .into(idImgHead);

                            idTvUsername.setText(bean.getData().getDisName());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                });
    }

    /**
     * The generated binder routes only these seven ids to this method. Plan cases store the
     * matching server id in bayDataId and restyle the three cards; payment cases set payType and
     * swap the select and unselect icons. Until the price response arrives the three ids are 0, so
     * picking a plan before then stores 0.
     */
    @OnClick({R.id.id_img_back, R.id.id_layout_month, R.id.id_layout_three_month,
            R.id.id_layout_year, R.id.id_layout_alipay, R.id.id_layout_wxpay,
            R.id.id_tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_layout_month:
                //一个月
                bayDataId = monthId;
                setLayoutBag(idLayoutMonth, idLayoutThreeMonth, idLayoutYear);
                break;
            case R.id.id_layout_three_month:
                //三个月
                bayDataId = threeMonthId;
                setLayoutBag(idLayoutThreeMonth, idLayoutMonth, idLayoutYear);
                break;
            case R.id.id_layout_year:
                //一年
                bayDataId = yearId;
                setLayoutBag(idLayoutYear, idLayoutMonth, idLayoutThreeMonth);
                break;
            case R.id.id_layout_alipay:
                //支付宝支付
                payType = "zfb";
                idImgAlipay.setImageResource(R.mipmap.select);
                idImgWxpay.setImageResource(R.mipmap.unselect);
                break;
            case R.id.id_layout_wxpay:
                //微信支付
                payType = "wx";
                idImgWxpay.setImageResource(R.mipmap.select);
                idImgAlipay.setImageResource(R.mipmap.unselect);
                break;
            // Sends whatever bayDataId and payType hold at the moment of the tap.
            case R.id.id_tv_buy:
                //购买
                creatPay();
                break;
        }
    }

    /**
     *
     * @param selectLayout 当前选择的
     * @param unSelectLayout1 未选择的
     * @param unSelectLayout2 未选择的
     */
    private void setLayoutBag(LinearLayout selectLayout, LinearLayout unSelectLayout1, LinearLayout unSelectLayout2) {
        // Styles the cards by argument position: the first card gets the filled juxing_6
        // background and white content, and the other two get juxing_8 and color_FC674D. Inside
        // each card, TextView children change their text colour, while any other child view
        // changes its background colour. So a child's type decides which property is set.
        selectLayout.setBackgroundResource(R.drawable.juxing_6);
        unSelectLayout1.setBackgroundResource(R.drawable.juxing_8);
        unSelectLayout2.setBackgroundResource(R.drawable.juxing_8);
        for (int i = 0; i < selectLayout.getChildCount(); i++) {
            if (selectLayout.getChildAt(i) instanceof TextView) {
                ((TextView) selectLayout.getChildAt(i)).setTextColor(context.getResources().getColor(R.color.white));
            } else {
                selectLayout.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        for (int i = 0; i < unSelectLayout1.getChildCount(); i++) {
            if (unSelectLayout1.getChildAt(i) instanceof TextView) {
                ((TextView) unSelectLayout1.getChildAt(i)).setTextColor(context.getResources().getColor(R.color.color_FC674D));
            } else {
                unSelectLayout1.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.color_FC674D));
            }
        }
        for (int i = 0; i < unSelectLayout2.getChildCount(); i++) {
            if (unSelectLayout2.getChildAt(i) instanceof TextView) {
                ((TextView) unSelectLayout2.getChildAt(i)).setTextColor(context.getResources().getColor(R.color.color_FC674D));
            } else {
                unSelectLayout2.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.color_FC674D));
            }
        }
    }

    /**
     * Server ids of the three plans, taken from the price response; each is 0 until that response
     * arrives.
     */
    private int monthId, threeMonthId, yearId;
    /**
     * Set to monthId once prices load and changed by plan taps; creatPay sends it as vipId.
     */
    private int bayDataId;//用于购买的会员数据ID

    /**
     * 获取会员价格
     */
    private void getVipPrice() {
        Map<String, Object> map = CommonData.getCommMap(context);
        // Adds Data=android to the common parameters before sending.
        map.put("Data", "android");
        JSONObject jsonObject = new JSONObject(map);
        Log.e("传数据", jsonObject.toString());

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.GetVipPrice)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("开通会员的价格", response.body());
                        GetVipPriceBean bean = JsonUtil.parseJson(response.body(), GetVipPriceBean.class);
                        // Requires code 0 and a non-empty list; otherwise the prices and ids keep
                        // their defaults.
                        if (bean.getCode() == 0 && CommUtils.listNotEmpty(bean.getData())) {
                            GetVipPriceBean.DataBean dataBean;
                            for (int i = 0; i < bean.getData().size(); i++) {
                                dataBean = bean.getData().get(i);
                                // Plans are matched by disName: month, quarter and 1year fill the
                                // three cards, and any other name is skipped. If a name repeats,
                                // the later entry wins. For example, an entry with disName
                                // quarter, disValue 30 and id 7 shows ￥30 in the middle card and
                                // sets threeMonthId to 7.
                                if ("month".equals(dataBean.getDisName())) {
                                    idTvMonth.setText("￥" + dataBean.getDisValue());
                                    monthId = dataBean.getId();
                                } else if ("quarter".equals(dataBean.getDisName())) {
                                    idTvThreeMonth.setText("￥" + dataBean.getDisValue());
                                    threeMonthId = dataBean.getId();
                                } else if ("1year".equals(dataBean.getDisName())) {
                                    idTvYear.setText("￥" + dataBean.getDisValue());
                                    yearId = dataBean.getId();
                                }
                            }
                            // Makes the month plan the purchase default. Because this runs after
                            // the loop, it replaces any plan tapped before the response arrived.
                            bayDataId = monthId;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("暂无使用记录");
                    }

                });
    }


    /**
     * 发起支付
     */
    private void creatPay() {
        // The body is the common parameters plus payType, the device IP and vipId;
        // getIPAddress(true) asks for an IPv4 address.
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("payType", payType);
        map.put("ip", NetworkUtils.getIPAddress(true));
        // bayDataId is 0 until prices load, so a buy tap before then sends vipId 0.
        map.put("vipId", bayDataId);

        JSONObject jsonObject = new JSONObject(map);
        Log.e("传数据", jsonObject.toString());

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.CreatePay)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("发起支付", response.body());
                        // payType is read when the response arrives, not when the request was
                        // sent, and it decides which bean the body is parsed as. Switching the
                        // method while the request is in flight therefore changes the parse.
                        if ("wx".equals(payType)) {
                            PayWxBean payWxBean = JsonUtil.parseJson(response.body(), PayWxBean.class);
                            // WeChat payment starts only when the code is 0.
                            if (payWxBean.getCode() == 0) {
                                wxPay(payWxBean);
                            }
                        } else {
                            PayZfbBean payZfbBean = JsonUtil.parseJson(response.body(), PayZfbBean.class);
                            zfbPay(payZfbBean);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("暂无使用记录");
                    }

                });
    }

    /**
     * Order number of the current Alipay order. zfbPay saves it and checkZFBPayState sends it;
     * each new Alipay order overwrites it.
     */
    private String zfbOrderNo;

    /**
     * 支付宝支付
     *
     * @param payZfbBean
     */
    private void zfbPay(PayZfbBean payZfbBean) {
        // Saves the order number before launching, so the confirmation step can quote it once the
        // SDK returns.
        final PayZfbBean.DataBean dataBean = payZfbBean.getData();
        zfbOrderNo = dataBean.getOrderNo();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user finishes or leaves the Alipay flow, so it runs on
                // this worker thread rather than the main thread. The true argument shows the
                // SDK's loading indicator.
                PayTask alipay = new PayTask(HuiyuanActivity.this);
                Map<String, String> result = alipay.payV2(dataBean.getForm(), true);

                // The result map cannot touch views from this thread, so it is posted to mHandler,
                // which runs on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message tag that identifies an Alipay result; mHandler ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * binds to the main thread's looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 检测支付宝支付结果
                        checkZFBPayState();
                    } else {
                        // Any status other than 9000, including a cancelled payment, shows this
                        // toast and leaves the screen open.
                        ToastUtils.showShort("支付失败,请重试");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * 检测支付宝支付结果
     */
    private void checkZFBPayState() {
        // Asks the server to confirm the order in zfbOrderNo instead of relying only on the client
        // status. On code 0, data 1 means success: it shows a toast and sets user_vip_message_sp
        // to 1. Data 0 shows the server's error text, and any other data shows nothing. A non-zero
        // code or a failed request shows the retry toast. Every outcome then finishes the
        // activity.
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("Data", zfbOrderNo);
        JSONObject jsonObject = new JSONObject(map);
        Log.e("传数据", jsonObject.toString());

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.alpayPayResult)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("检测支付宝支付结果", response.body());
                        BaseBean bean = JsonUtil.parseJson(response.body(), BaseBean.class);
                        if (bean.getCode() == 0) {
                            if ("1".equals(bean.getData())) {
                                ToastUtils.showShort("恭喜开通会员成功");
                                // Stored in application-wide preferences under
                                // user_vip_message_sp.
                                SPUtils.put(MyApplication.context, "user_vip_message_sp", 1);
                            } else if ("0".equals(bean.getData())) {
                                ToastUtils.showShort(bean.getError());
                            }
                        } else {
                            ToastUtils.showShort("支付失败了，请重新支付。");
                        }
                        // Runs after every branch above, so the screen closes whether or not the
                        // server confirmed the payment.
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("支付失败了，请重新支付。");
                        finish();
                    }

                });
    }

    /**
     * 微信支付
     *
     * @param payWxBean
     */
    private void wxPay(PayWxBean payWxBean) {
        // Saves the order number under wechat_pay_orderno before launching WeChat. This activity
        // does not read it back or wait for a result, and it stays open.
        PayWxBean.DataBean dataBean = payWxBean.getData();
        SPUtils.put(context, "wechat_pay_orderno", dataBean.getOrderNo());
        // The API object is created without an app id and is registered with the id from the order
        // response before any request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(dataBean.getAppid());

        // Every PayReq field, including the signature, is copied unchanged from the server
        // response; nothing is signed on the device.
        PayReq request = new PayReq();
        request.appId = dataBean.getAppid();
        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepayid();
        request.packageValue = dataBean.getPackageX();
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = dataBean.getTimestamp();
        request.sign = dataBean.getSign();
        // Hands the request over to the WeChat app.
        api.sendReq(request);
    }
}
