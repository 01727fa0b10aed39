/*
 * Looks up a news article's details from the newsdetail endpoint by news id. It passes the parsed
 * NewsUrl to a LoadListener, or calls loadError if the request fails, and the result arrives later
 * through the callback.
 */
package com.belralia.syritia.modleimp;

import com.alibaba.fastjson.JSON;
import com.belralia.syritia.bean.NewsUrl;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modle.INewsDetailsModle;
import com.belralia.syritia.util.PublicUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NewsDetailsModle implements INewsDetailsModle {

    /**
     * 获取新闻地址
     */
    @Override
    public void loadUrl(String newsid, final LoadListener loadListener) {
        String url = PublicUtil.PATH + PublicUtil.VERSION + "newsdetail?";
        OkHttpUtils.get().url(url)
                .addParams("newsid", newsid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadListener.loadError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NewsUrl newsUrl = JSON.parseObject(response, NewsUrl.class);
                        // The whole response body maps onto NewsUrl, and the listener must cast
                        // the generic result back to NewsUrl.
                        loadListener.loadSucceed(newsUrl);
                    }
                });
    }
}
