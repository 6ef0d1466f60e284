// Stand-in for OkGo 3 (com.lzy.okgo.callback): base of the result callbacks, run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {
    /** Called on the OkHttp thread to turn the raw response into the body. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
