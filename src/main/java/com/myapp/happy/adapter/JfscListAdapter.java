/*
 * Shows exchange-shop items in a list and lets the user buy one with coins. Each bound row fills
 * in the name, coin price, stock and first image. Rows whose enabled flag is 1 get an active
 * button that opens one confirmation dialog, built once in the constructor. Confirming posts the
 * item id with the common request fields to the exchange endpoint. A response with code 0 shows a
 * success toast and then calls the success listener if one has been set.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.my.IntegralShopListBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.RoundImageView;

import java.util.Map;

import org.json.JSONObject;

public class JfscListAdapter extends BaseAdapter<IntegralShopListBean.DataBean> {

    protected OnBuySuccessClickListener onBuySuccessClickListener;
    private Context context;
    private Activity activity;
    /**
     * Created once and shared by all rows. Each button click passes fresh handlers bound to that
     * row's item, so one dialog serves the whole list.
     */
    private DialogSureCancel dialogSureCancel;

    public JfscListAdapter(Activity activity, Context context) {
        super(context);
        this.context = context;
        this.activity = activity;
        // The dialog is built from the Activity rather than the plain Context, with a fixed title
        // and a question asking the user to confirm spending coins.
        dialogSureCancel = new DialogSureCancel(activity);
        dialogSureCancel.settile("金币兑换");
        dialogSureCancel.setMsg("是否使用您的金币兑换当前商品？");
    }


    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, IntegralShopListBean.DataBean dataBean) {
        RoundImageView roundImageView = holder.getView(R.id.id_img);
        holder.setText(R.id.id_tv_vip_name, dataBean.getGoodsDisplay());
        holder.setText(R.id.id_tv_pay_num, dataBean.getGoodsPrice() + "金币");
        holder.setText(R.id.id_tv_has_change, "剩余库存" + dataBean.getStock() + "件");
        // Only the first entry of the semicolon-separated image list is loaded, e.g. "a.jpg;b.jpg"
        // loads "a.jpg". Rows with an empty image string clear the recycled row's picture.
        if (!StringUtils.isEmpty(dataBean.getGoodsImgs())) {
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.hb1).error(R.mipmap.hb1).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).asBitmap().load(dataBean.getGoodsImgs().split(";")[0]).apply(requestOptions).into(roundImageView);
        } else {
            Glide.with(context).clear(roundImageView);
        }
        Button btn = holder.getView(R.id.id_btn_change);
        // Only an enabled value of exactly 1 makes the item buyable. Zero or any other value
        // disables the button and applies the grey background, and a disabled button does not
        // deliver clicks to a listener left over from a recycled row.
        if (dataBean.getEnabled() == 1) {
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.juxing_9);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogSureCancel.show(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes before the request starts. The anonymous
                                    // handler captures this row's bean, so the id sent is that of
                                    // the row that was clicked.
                                    dialogSureCancel.dismiss();
                                    buyIntegral(dataBean.getId(), dataBean.getNeedShip());
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogSureCancel.dismiss();
                                }
                            });
                }
            });
        } else {
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.shape_round_23_gray);
        }


    }

    private void buyIntegral(int id, int needShip) {
        // The body starts from the shared common map and adds the goods id and an empty address.
        // For example, goodsId 12 gives the common fields plus goodsId 12 and address "", sent as
        // a JSON object.
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("goodsId", id);
        map.put("address", "");
        JSONObject jsonObject = new JSONObject(map);


        // Tagged with the adapter, so requests started here share one OkGo tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.integralBuy).tag(this).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("金币兑换", response.body());
                BaseRspBean rspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                // Only code 0 counts as success. Then it shows a toast and calls the listener, but
                // only if one was set. A refusal shows the server's message and leaves the list.
                if (rspBean != null && rspBean.getCode() == 0) {
                    ToastUtils.showShort("兑换成功");
                    if (onBuySuccessClickListener != null) {
                        onBuySuccessClickListener.onBuySuccessClickListener();
                    }
                } else {
                    ToastUtils.showShort(rspBean == null ? "兑换失败" : rspBean.getMessage());
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Transport or HTTP failures end here with a generic failure toast, and the
                // success listener is not called.
                super.onError(response);
                ToastUtils.showShort("兑换失败");
            }
        });
    }

    /**
     * Optional. When left null, a successful exchange still shows the toast but nothing else is
     * notified.
     */
    public void setOnBuySuccessClickListener(OnBuySuccessClickListener onBuySuccessClickListener) {
        this.onBuySuccessClickListener = onBuySuccessClickListener;
    }

    /**
     * Carries no data. It only signals that the server answered with code 0, so any refresh of
     * stock or balance is up to the implementer.
     */
    public interface OnBuySuccessClickListener {
        void onBuySuccessClickListener();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_rv_jfsc_list;
    }
}
