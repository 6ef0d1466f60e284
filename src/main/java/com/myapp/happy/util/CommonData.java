package com.myapp.happy.util;

import android.content.Context;
import android.util.Base64;

import com.myapp.happy.activity.NewLoginActivity;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class CommonData {

    /**
     * A new map with the fields every signed request starts from: Token, Timestamp, Nonce,
     * Echostr, Signature and UserId. The signature is md5(base64(token + timestamp + nonce +
     * echostr + basekey)) upper-cased, as in the hand-built copy in TouxiangFragment.
     */
    public static Map<String, Object> getCommMap(Context context) {
        String token = (String) SPUtils.get(context, "token", "");
        String timestamp = TimeUtils.timeStamp();
        String nonce = String.valueOf(RandomUtil.getNum());
        String echostr = RandomUtil.getRandomString(10);
        String base64 = Base64.encodeToString((token + timestamp + nonce + echostr + UrlRes2.basekey)
                .getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<>();
        map.put("Token", token);
        map.put("Timestamp", timestamp);
        map.put("Nonce", nonce);
        map.put("Echostr", echostr);
        map.put("Signature", md5(base64).toUpperCase());
        // TouxiangFragment sends UserId as an int. Before login there is no userId, and
        // Integer.parseInt("") would throw, so the field is left out then.
        String userId = (String) SPUtils.get(context, "userId", "");
        if (userId.matches("-?\\d{1,9}")) {
            map.put("UserId", Integer.parseInt(userId));
        }
        return map;
    }

    /** Lower-case hex MD5 of s; "" for an empty string. */
    public static String md5(String s) {
        return NewLoginActivity.md5(s);
    }
}
