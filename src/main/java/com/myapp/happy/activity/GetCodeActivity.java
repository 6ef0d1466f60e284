/*
 * Second step of a phone login: asks the server to text a code, collects the six digits typed into
 * six boxes and logs in with them. getCode posts the JSON carried in the "map" extra and, on
 * success, stores the returned sign. login reads that stored sign and sends it joined to the
 * digits. The login request is signed with a hash of a timestamp, a nonce, a random string and the
 * base key. On success the token and user id are stored and the main screen opens.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GetCodeBean;
import com.myapp.happy.bean.NewLoginBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.RandomUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TimeUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.yll.progresslayout.view.ProgressLayout;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCodeActivity extends BaseActivity {
    TextView getTv;
    TextView loginTv;
    EditText num1;
    EditText num2;
    EditText num3;
    EditText num4;
    EditText num5;
    EditText num6;
    ProgressLayout progressLayout;
    /**
     * Holds the raw JSON text of the "map" extra; it is set again each time getCode runs.
     */
    String data;

    @Override
    protected void initData() {
        super.initData();
        getTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        // Each box moves focus to the next after any text change, whether typing or deleting, so
        // the digits can be entered in one run. num6 has no watcher, so focus stays there.
        num1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num2.requestFocus();
            }
        });
        num2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num3.requestFocus();
            }
        });
        num3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num4.requestFocus();
            }
        });
        num4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num5.requestFocus();
            }
        });
        num5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num6.requestFocus();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_get_code;
    }


    private void getCode() {
        // The loading view is shown before the extra is parsed. If the extra is not valid JSON,
        // the exception is only printed, no request is sent, and the callbacks that switch the
        // view back never run.
        progressLayout.showLoading();
        // The extra is read again on every tap, so repeated taps resend the same body.
        data = getIntent().getStringExtra("map");
        try {
            JSONObject jsonObject = new JSONObject(data);
            OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.SendSMS)
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            android.util.Log.e("发送验证码", response.body());
                            progressLayout.showContent();
                            GetCodeBean bean = JsonUtil.parseJson(response.body(), GetCodeBean.class);
                            // A body that does not parse, or a non-zero code, restores the content
                            // view but saves nothing and shows no message.
                            if (bean != null && bean.getCode() == 0) {
                                // The sign from a successful send is stored under "sign", where
                                // login appends it to the code. A failed reply leaves any earlier
                                // stored sign in place.
                                SPUtils.put(GetCodeActivity.this, "sign", bean.getData());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Tapping the error view only shows a toast; it does not retry the
                            // request.
                            progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(GetCodeActivity.this,
                                            "点击刷新",
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void login() {
        // timeStamp, the nonce s and the 10-character echoString are sent as Timestamp, Nonce and
        // Echostr. The same three plus basekey, joined in this order with no separators, form the
        // text that is signed.
        String timeStamp = TimeUtils.timeStamp();
        long timestamp = RandomUtil.getNum();
        String s = String.valueOf(timestamp);
        String echoString = RandomUtil.getRandomString(10);
        String beforeMD5 = timeStamp + s + echoString + UrlRes2.basekey;
        String base64encodedString="";
        // android.util.Base64 with NO_WRAP gives the same text as java.util.Base64, which exists
        // only from API 26, and works on every API level.
        try {
            base64encodedString = Base64.encodeToString(beforeMD5.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, base64encodedString would keep its initial value.
            e.printStackTrace();
        }
        // Only the first box is checked; the other five are joined as they are.
        if (TextUtils.isEmpty(num1.getText().toString())) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The wx fields and Token are sent empty, with loginType 1, for this phone-number login.
        map.put("wx_key", "");
        map.put("wx_account", "");
        map.put("wx_name", "");
        map.put("phone", getIntent().getStringExtra("phone"));
        // deviceType joins brand and model with no separator.
        map.put("deviceType", getDeviceBrand() + getSystemModel());
        map.put("loginType", 1);
        map.put("Token", "");
        map.put("Timestamp", timeStamp);
        map.put("Nonce", s);
        map.put("Echostr", echoString);
        // Signature is the MD5 of the Base64 text as produced by CommonData.md5, then upper-cased.
        map.put("Signature", CommonData.md5(base64encodedString).toUpperCase());
        // Data is the six box texts followed by ";" and the stored sign; boxes holding 1 to 6 give
        // "123456;" followed by the sign.
        map.put("Data", num1.getText().toString()+num2.getText().toString()+
                num3.getText().toString()+num4.getText().toString()+num5.getText().toString()
                +num6.getText().toString()+";"+ SPUtils.get(this, "sign", ""));
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.loginUrl)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        android.util.Log.e("登录", response.body());
                        // login never calls showLoading, so showContent here only changes the view
                        // when an earlier getCode left it loading or in error.
                        progressLayout.showContent();
                        NewLoginBean bean = JsonUtil.parseJson(response.body(), NewLoginBean.class);
                        // On code 0, token and userId are saved before the main screen opens. This
                        // screen is not finished. Other codes show the server's message; a body
                        // that does not parse shows nothing.
                        if (bean != null && bean.getCode() == 0) {
                            ToastUtils.showToast(GetCodeActivity.this, "登录成功");
                            SPUtils.put(GetCodeActivity.this, "token", bean.getData().getToken());
                            SPUtils.put(GetCodeActivity.this, "userId", bean.getData().getId()+"");
                            startActivity(new Intent(GetCodeActivity.this, Main3Activity.class));
                        } else if (bean != null) {
                            ToastUtils.showToast(GetCodeActivity.this, bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // As in getCode, the error view's tap only shows a toast and does not
                        // retry.
                        progressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(GetCodeActivity.this,
                                        "点击刷新",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * 获取设备厂商，如Xiaomi
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取手机型号，如MI2SC
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }


}
