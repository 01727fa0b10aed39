/*
 * Requests a season's player rankings from the play_ranking endpoint and passes the parsed
 * DataShooterAssist to a LoadListener. A request failure calls loadError instead, and both
 * outcomes arrive through the asynchronous callback.
 */
package com.belralia.syritia.modleimp;

import com.alibaba.fastjson.JSON;
import com.belralia.syritia.bean.DataShooterAssist;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modle.IShooterAndAssistModle;
import com.belralia.syritia.util.PublicUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ShooterAndAssistModle implements IShooterAndAssistModle {
    @Override
    public void loadData(String season_id, final LoadListener loadListener) {
        String url = PublicUtil.PATH + PublicUtil.VERSION + "play_ranking?";
        // Logs the URL as it will be requested; for example season_id "12" gives a log ending in
        // play_ranking?season_id=12.
        System.out.println(url + "season_id=" + season_id);

        OkHttpUtils.get()
                .url(url)
                .addParams("season_id", season_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadListener.loadError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DataShooterAssist shooterAssist = JSON.parseObject(response, DataShooterAssist.class);
                        // The listener receives one object holding the rankings and must cast it
                        // back to DataShooterAssist.
                        loadListener.loadSucceed(shooterAssist);
                    }
                });
    }
}
