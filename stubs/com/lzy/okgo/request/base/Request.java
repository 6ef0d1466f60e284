// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): runs the call on okhttp3 and delivers
// the result on the main thread (404 / 5xx / IO failure -> onError, else onSuccess).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final okhttp3.Request.Builder builder;

    protected Request(String url) {
        builder = new okhttp3.Request.Builder().url(url);
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        builder.tag(tag);
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        OkGo.client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) deliver(callback, new Response<T>(null, e.getMessage()), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    int code = raw.code();
                    if (code == 404 || code >= 500) {
                        deliver(callback, new Response<T>(null, raw.message()), false);
                    } else {
                        deliver(callback, new Response<>(callback.convertResponse(raw), raw.message()), true);
                    }
                } catch (Throwable e) {
                    deliver(callback, new Response<T>(null, e.getMessage()), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }
}
