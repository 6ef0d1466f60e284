/*
 * Validates a nickname and phone number, then requests an SMS verification code with a signed JSON
 * body. getCode concatenates a timestamp, a nonce, a 10-character random echostr and
 * UrlRes2.basekey, Base64-encodes the result, and sends its upper-cased MD5 as Signature. When the
 * reply has code 0, the returned data is stored under "sign" and GetCodeActivity is opened with
 * the same signed JSON and the phone number. A network error switches progressLayout to its error
 * view.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GetCodeBean;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.RandomUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TimeUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.yll.progresslayout.view.ProgressLayout;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewLoginActivity extends BaseActivity {

    /**
     * Accepts exactly 11 digits: a three-digit prefix from the listed ranges, each starting with
     * 1, followed by eight digits, with no spaces or leading plus sign.
     */
    public static final String REGEX_MOBILE = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(16[0-9])|(17[0135678])|(18[0-9]|(19[0-9])))\\d{8}$";

    ProgressLayout progressLayout;
    EditText nickEt;
    EditText phoneEt;
    TextView getCode;

    @Override
    protected int getResourceId() {
        return R.layout.activity_new_login;
    }


    @Override
    protected void initData() {
        super.initData();
        // The button listener is attached in initData, so the views must already be bound by then.
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }


    private void getCode() {
        // Checks run in order (nickname present, phone present, phone format), and the first
        // failure toasts and returns before the loading view is shown.
        if (TextUtils.isEmpty(nickEt.getText().toString())) {
            ToastUtils.showToast(this, "请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;

        }
        if (!phoneEt.getText().toString().matches(REGEX_MOBILE)) {
            ToastUtils.showToast(this, "手机号输入有误");
            return;
        }
        // The loading view stays up until a response arrives; onSuccess restores the content and
        // onError shows the error view.
        progressLayout.showLoading();
        String s = TimeUtils.timeStamp();
        String nonce = String.valueOf(RandomUtil.getNum());
        String echostr = RandomUtil.getRandomString(10);
        // The signature input is timestamp + nonce + echostr + basekey concatenated in that fixed
        // order, so the server must rebuild the string the same way.
        String b = s + nonce + echostr + UrlRes2.basekey;
        String base64str = "";
        try {
            base64str = Base64.encodeToString(b.getBytes("UTF-8"), Base64.NO_WRAP);//返回base64编码字符串，各版本通用
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java, so this catch is not expected to run; if it did,
            // base64str would stay empty and md5 would return an empty signature.
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("Token", "");
        map.put("Timestamp", s);
        map.put("Nonce", nonce);
        map.put("Echostr", echostr);
        // md5 returns lower-case hex, which is upper-cased here before sending.
        map.put("Signature", md5(base64str).toUpperCase());
        // Only the phone number goes in Data; the nickname is checked above but not sent in this
        // request.
        map.put("Data", phoneEt.getText().toString());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.SendSMS).tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("发送验证码", response.body());
                        progressLayout.showContent();
                        GetCodeBean getCodeBean = JsonUtil.parseJson(response.body(), GetCodeBean.class);
                        // A reply with any code other than 0 leaves the user on this screen with
                        // no message.
                        if (getCodeBean != null && getCodeBean.getCode() == 0) {
                            // Keeps the server's returned data under "sign" in SPUtils so that
                            // later screens can read it.
                            SPUtils.put(NewLoginActivity.this, "sign", getCodeBean.getData());
                            Intent intent = new Intent(NewLoginActivity.this, GetCodeActivity.class);
                            // The exact JSON that was signed is passed on, so GetCodeActivity can
                            // reuse its fields.
                            intent.putExtra("map", jsonObject.toString());
                            intent.putExtra("phone", NewLoginActivity.this.phoneEt.getText().toString());
                            startActivity(intent);

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Tapping the error view only shows a toast; it does not resend the
                        // request.
                        progressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(NewLoginActivity.this, "点击刷新", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }



    /**
     * md5加密，返回小写十六进制字符串
     */
    public static String md5(String s) {
        // 如果字符串为空，则返回空字符串
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            // MessageDigest produces a 16-byte MD5 digest of the string's bytes.
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 将字符串转换为字节数组
            byte[] btInput = s.getBytes();
            // 获取msg摘要所对应的哈希值
            byte[] b = mdInst.digest(btInput);
            // 定义字符串缓冲区
            String str = "";
            // 循环获取哈希值的字节数组，并拼接成字符串
            for (int i = 0; i < b.length; i++) {
                // Masking turns a signed byte into 0 to 255, e.g. byte -1 becomes 255 and then
                // "ff".
                int currentByte = b[i] & 0xff;
                String hex = Integer.toHexString(currentByte);
                // Values below 16 give one hex digit, e.g. 10 gives "a" and is padded to "0a", so
                // every byte adds two characters and the result is 32 characters long.
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                str += hex;
            }
            return str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable, giving the same empty result as
        // empty input.
        return "";
    }
}
