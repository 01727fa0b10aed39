/*
 * Requests one round of a season's fixtures from the round_list endpoint and passes the parsed
 * DataSchedule to a LoadListener. A request failure calls loadError instead, and both outcomes
 * arrive later through the callback.
 */
package com.belralia.syritia.modleimp;

import com.alibaba.fastjson.JSON;
import com.belralia.syritia.bean.DataSchedule;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modle.IScheduleModle;
import com.belralia.syritia.util.PublicUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ScheduleModle implements IScheduleModle {

    @Override
    public void loadData(String season_id, int round, final LoadListener loadListener) {
        String url = PublicUtil.PATH + PublicUtil.VERSION + "round_list?";
        // Logs the request by building by hand the same query that the builder sends; for
        // season_id "12" and round 3 the log ends in round_list?season_id=12&round=3.
        System.out.println(url + "season_id=" + season_id + "&round=" + round);

        OkHttpUtils.get()
                .url(url)
                .addParams("season_id", season_id)
                .addParams("round", "" + round)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadListener.loadError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DataSchedule dataSchedule = JSON.parseObject(response, DataSchedule.class);

                        // The listener must cast the generic result back to DataSchedule.
                        loadListener.loadSucceed(dataSchedule);
                    }
                });
    }
}
