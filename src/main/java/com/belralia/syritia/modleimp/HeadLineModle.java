/*
 * Fetches news data from the server over HTTP GET and hands the parsed beans to a LoadListener.
 * loadData asks the index endpoint for one tab code and yields a NewsIndex. loadNews asks the
 * newslist endpoint for a tab code plus an id string that the caller builds, and yields a
 * NewsList. Both methods return at once, and the result arrives later through the callback.
 * refresh and loadMore have empty bodies.
 */
package com.belralia.syritia.modleimp;

import com.alibaba.fastjson.JSON;
import com.belralia.syritia.bean.NewsIndex;
import com.belralia.syritia.bean.NewsList;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modle.IHeadLineModle;
import com.belralia.syritia.util.PublicUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HeadLineModle implements IHeadLineModle {

    /**
     * 刷新
     */
    @Override
    public void refresh() {

    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {

    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(String tabcode, final LoadListener loadListener) {
        String url = PublicUtil.PATH + PublicUtil.VERSION + "index?";
        OkHttpUtils.get().url(url)
                .addParams("tabcode", tabcode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any request failure reaches the listener only as loadError, and the
                        // exception itself is dropped.
                        loadListener.loadError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NewsIndex newsIndex = JSON.parseObject(response, NewsIndex.class);
                        // The NewsIndex goes through the generic loadSucceed, so the listener must
                        // cast it back to NewsIndex itself.
                        loadListener.loadSucceed(newsIndex);
                    }
                });
    }

    @Override
    public void loadNews(String tabcode, StringBuilder stringBuilder, final LoadListener loadListener) {
        // The builder's contents are sent verbatim as the newsids parameter, so the caller decides
        // the separator and the order of ids; an empty builder sends an empty value.
        String newsids = stringBuilder.toString();
        String url = PublicUtil.PATH + PublicUtil.VERSION + "newslist?";
        System.out.println(url);

        OkHttpUtils.get().url(url)
                .addParams("tabcode", tabcode)
                .addParams("newsids", newsids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadListener.loadError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NewsList newsList = JSON.parseObject(response, NewsList.class);
                        // As with the index, the listener receives an untyped result and must cast
                        // it to NewsList.
                        loadListener.loadSucceed(newsList);
                    }
                });
    }
}
