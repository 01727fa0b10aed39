/*
 * Loads match and video lists from the videolist endpoint, and stream source data from any full
 * URL, then passes the parsed beans to a LoadListener. The three loadData overloads share the
 * endpoint and a fixed after value of 0. They differ only in one extra filter: none, a match date,
 * or a day count. Each call returns at once and reports through the callback, with loadError on
 * request failure. refresh and loadMore have empty bodies.
 */
package com.belralia.syritia.modleimp;

import com.alibaba.fastjson.JSON;
import com.belralia.syritia.bean.MatchList;
import com.belralia.syritia.bean.PPTVSource;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modle.IMatchModle;
import com.belralia.syritia.util.PublicUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MatchModle implements IMatchModle {

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore(int after) {

    }

    @Override
    public void loadData(String tabcode, final LoadListener loadListener) {
        String url = PublicUtil.PATH + PublicUtil.VERSION + "videolist?";
        System.out.println(url);
        OkHttpUtils.get().url(url)
                .addParams("tabcode", tabcode)
                .addParams("after", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        loadListener.loadError();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        MatchList matchList = JSON.parseObject(response, MatchList.class);
                        // The listener receives the MatchList through the generic loadSucceed and
                        // must cast it back itself.
                        loadListener.loadSucceed(matchList);
                    }
                });

    }

    @Override
    public void loadData(String tabcode, String matchdate, final LoadListener loadListener) {
        String url = PublicUtil.PATH + PublicUtil.VERSION + "videolist?";
        OkHttpUtils.get().url(url)
                .addParams("tabcode", tabcode)
                .addParams("after", "0")
                .addParams("matchdate", matchdate)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadListener.loadError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MatchList matchList = JSON.parseObject(response, MatchList.class);
                        loadListener.loadSucceed(matchList);
                    }
                });
    }

    /**
     * This overload is not declared in IMatchModle, so it can only be reached through a MatchModle
     * reference. days is sent as decimal text, so 7 becomes "7".
     */
    public void loadData(String tabcode, int days, final LoadListener loadListener) {
        String url = PublicUtil.PATH + PublicUtil.VERSION + "videolist?";
        OkHttpUtils.get()
                .url(url)
                .addParams("tabcode", tabcode)
                .addParams("after", "0")
                .addParams("days", "" + days)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadListener.loadError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MatchList matchList = JSON.parseObject(response, MatchList.class);
                        loadListener.loadSucceed(matchList);
                    }
                });
    }

    /**
     * Also outside IMatchModle: this fetches the full URL it is given, with no base path or
     * parameters added, and parses the body as PPTVSource.
     */
    public void loadPPTVSource(String url, final LoadListener loadListener) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadListener.loadError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PPTVSource pptvSource = JSON.parseObject(response, PPTVSource.class);
                        // The result is untyped to the listener, which must cast it to PPTVSource.
                        loadListener.loadSucceed(pptvSource);
                    }
                });
    }
}
