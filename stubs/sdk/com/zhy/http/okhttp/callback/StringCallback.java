// Stand-in for the okhttputils library (not served by any registry): answers the body as a string.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parse(Response response) throws IOException {
        return response.body().string();
    }
}
