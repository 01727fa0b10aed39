/*
 * Requests league standings for a season from the team_ranking endpoint and passes the parsed
 * DataIntegral to a LoadListener. The request is built in steps so that the cup flag is added only
 * when it applies. The answer arrives later through the callback, and a request failure calls
 * loadError instead.
 */
package com.belralia.syritia.modleimp;

import com.alibaba.fastjson.JSON;
import com.belralia.syritia.bean.DataIntegral;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modle.IIntegralModle;
import com.belralia.syritia.util.PublicUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class IntegralModle implements IIntegralModle {

    /**
     * 积分榜加载数据
     */
    @Override
    public void loadData(String season_id, int isCup, final LoadListener loadListener) {
        String url = PublicUtil.PATH + PublicUtil.VERSION + "team_ranking?";

        GetBuilder getBuilder = OkHttpUtils.get().url(url)
                .addParams("season_id", season_id);
        // iscup is sent only when isCup == 1, and a value of 0, 2 or any other number leaves it
        // out; for example isCup 1 adds iscup=1.
        if (isCup == 1) {
            getBuilder.addParams("iscup", "" + isCup);
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadListener.loadError();
                        System.out.println("积分加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DataIntegral dataIntegral = JSON.parseObject(response, DataIntegral.class);
                        // The listener receives the standings through the generic loadSucceed and
                        // must cast them back to DataIntegral.
                        loadListener.loadSucceed(dataIntegral);
                        System.out.println("积分加载成功");
                    }
                });
    }
}
