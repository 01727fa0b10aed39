/*
 * Loads a season's schedule for a round and passes the response data to the view. A loading
 * indicator is shown before each request and hidden on both success and failure.
 */
package com.belralia.syritia.presenter;

import com.belralia.syritia.bean.DataSchedule;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modleimp.ScheduleModle;
import com.belralia.syritia.view.ScheduleView;

public class SchedulePresenter {

    private ScheduleView view;
    private ScheduleModle modle;

    public SchedulePresenter(ScheduleView view) {
        this.view = view;
        modle = new ScheduleModle();
    }


    /**
     * isRefresh chooses between showData and refreshData. Here the loading state is hidden before
     * the data is delivered.
     */
    public void loadData(String season_id, int round, final boolean isRefresh) {
        view.showLoading();
        modle.loadData(season_id, round, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {

                DataSchedule schedule = (DataSchedule) t;
                if (!isRefresh) {
                    view.hideLoading();
                    view.showData(schedule.getData());


                } else {
                    view.hideLoading();
                    view.refreshData(schedule.getData());


                }
            }

            @Override
            public void loadError() {
                // On failure only the loading state is cleared, and the view's existing data stays
                // as it was.
                view.hideLoading();
            }
        });
    }

    /**
     * Sends the same request as loadData but always delivers through refreshData. The loading
     * state is hidden after the refresh, not before.
     */
    public void refreshData(String season_id, int round) {
        view.showLoading();
        modle.loadData(season_id, round, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {

                DataSchedule schedule = (DataSchedule) t;
                view.refreshData(schedule.getData());
                view.hideLoading();
            }

            @Override
            public void loadError() {
                view.hideLoading();
            }
        });
    }
}
