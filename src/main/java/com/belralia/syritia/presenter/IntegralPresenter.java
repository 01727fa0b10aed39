/*
 * Fetches a ranking table for a season and a cup flag and passes the ranking list to the view. The
 * view is told to show a loading state before the request and to hide it on both success and
 * failure.
 */
package com.belralia.syritia.presenter;

import com.belralia.syritia.bean.DataIntegral;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modleimp.IntegralModle;
import com.belralia.syritia.view.IntegralView;

public class IntegralPresenter {

    private IntegralView view;
    private IntegralModle modle;

    public IntegralPresenter(IntegralView view) {
        this.view = view;
        modle = new IntegralModle();
    }

    /**
     * isRefresh chooses between view.showIntegral for a first display and view.refreshIntegral for
     * replacing one already shown.
     */
    public void loadData(String season_id, int isCup, final boolean isRefresh) {
        view.showLoading();
        modle.loadData(season_id, isCup, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {

                DataIntegral dataIntegral = (DataIntegral) t;
                if (!isRefresh) {
                    view.showIntegral(dataIntegral.getData().getRankinglist());

                } else {
                    view.refreshIntegral(dataIntegral.getData().getRankinglist());

                }
                // The loading state is hidden after the list has been handed over, on the success
                // path.
                view.hideLoading();
                // Success and failure are also printed to standard output.
                System.out.println("成功");
            }

            @Override
            public void loadError() {
                view.hideLoading();
                System.out.println("失败");
            }
        });
    }
}
