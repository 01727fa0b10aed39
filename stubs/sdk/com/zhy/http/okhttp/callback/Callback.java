// Stand-in for the okhttputils library (not served by any registry): turns a response into T off the main
// thread, then gets onResponse or onError on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Reads a successful response; called on the background thread. */
    public abstract T parse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
