// Stand-in for OkGo 3 (com.lzy.okgo.request.PostRequest): POST with a JSON body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
        builder.post(RequestBody.create(null, new byte[0]));
    }

    public PostRequest<T> upJson(JSONObject json) {
        builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json.toString()));
        return this;
    }
}
