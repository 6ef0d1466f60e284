/*
 * Shows and edits the user's phone, display name and sex, read from the JSON cached under
 * user_message_sp. initView fills the fields from that cache and builds a two-choice dialog that
 * sets sexInt. In onClick, the right-hand text works as a two-state switch: the first tap relabels
 * it and enables the fields, and the second tap posts them to the server. On a success code the
 * response body replaces the cached JSON and the activity finishes.
 */
package com.myapp.happy.activity.my;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.my.UserMessageBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.CameraDialog;

import java.util.Map;

import org.json.JSONObject;

public class SetUserMessageActivity extends BaseActivity {
    TextView idTvTitle;
    TextView idTvRight;

    EditText idEditPhone;
    EditText idEditName;
    TextView idTvSex;

    private CameraDialog mDialog;

    /**
     * 0 shows 女 and 1 shows 男, both for the cached value and for the dialog choices; any nonzero
     * cached value also shows 男.
     */
    private int sexInt = 0;

    @Override
    protected int getResourceId() {
        return R.layout.activity_set_user_message;
    }

    @Override
    protected void initView() {
        super.initView();
        idTvTitle.setText("设置");
        idTvRight.setText("修改");
        idTvRight.setTextColor(context.getResources().getColor(R.color.color_3076F8));

        String user_message_sp = (String) SPUtils.get(context, "user_message_sp", "");
        UserMessageBean messageBean = JsonUtil.parseJson(user_message_sp, UserMessageBean.class);
        // Only a parsed cache with code 0 fills the fields; otherwise they keep their layout
        // contents and sexInt stays 0.
        if (messageBean != null && messageBean.getCode() == 0) {
            UserMessageBean.DataBean bean = messageBean.getData();
            idEditPhone.setText(bean.getPhone());
            idEditName.setText(bean.getDisName());
            sexInt = bean.getSex();
            if (sexInt == 0) idTvSex.setText("女");
            else idTvSex.setText("男");
        }

        // btn_ads sets 男 (1) and btn_vip sets 女 (0); each choice updates the text and closes the
        // dialog.
        mDialog = new CameraDialog(SetUserMessageActivity.this, "男", "女") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.btn_ads:
                        sexInt = 1;
                        idTvSex.setText("男");
                        mDialog.dismiss();
                        break;
                    case R.id.btn_vip:
                        sexInt = 0;
                        idTvSex.setText("女");
                        mDialog.dismiss();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_tv_right:
                // The label holds the mode: 修改 is view mode and 保存 is edit mode, so relabeling is
                // what sends the next tap to the save branch.
                if ("修改".equals(idTvRight.getText())) {
                    idTvRight.setText("保存");
                    idEditPhone.setEnabled(true);
                    idEditName.setEnabled(true);
                    idTvSex.setEnabled(true);
                } else if ("保存".equals(idTvRight.getText())) {
                    // Posts the current text of both fields and sexInt together with the shared
                    // parameter map.
                    Map<String, Object> commMap = CommonData.getCommMap(context);
                    commMap.put("disName", idEditName.getText().toString());
                    commMap.put("phone", idEditPhone.getText().toString());
                    commMap.put("sex", sexInt);
                    JSONObject object = new JSONObject(commMap);
                    OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.uploadUserMessage).tag(this)
                            .upJson(object).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("修改信息", response.body());
                            UserMessageBean bean = JsonUtil.parseJson(response.body(), UserMessageBean.class);
                            // An unparsable response does nothing: the label stays 保存 and the
                            // activity stays open.
                            if (bean == null) return;
                            if (bean.getCode() == 0) {
                                ToastUtils.showShort("您的信息修改成功");
                                // Because the whole response body is stored under user_message_sp,
                                // the next initView shows whatever data this response carries.
                                SPUtils.put(SetUserMessageActivity.this.context, "user_message_sp", response.body());
                                finish();
                            } else ToastUtils.showShort(bean.getMessage());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });
                } else {
                    // Any other label text leaves the screen.
                    onBackPressed();
                }
                break;
            case R.id.id_tv_sex:
                mDialog.show(SetUserMessageActivity.this);
                break;
        }
    }
}
