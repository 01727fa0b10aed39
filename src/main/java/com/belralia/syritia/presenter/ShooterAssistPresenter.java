/*
 * Loads a season's scorer and assist rankings in one request and passes one of the two lists to
 * the view. The type argument selects which list to use. isRefresh chooses between showData and
 * refreshData.
 */
package com.belralia.syritia.presenter;

import com.belralia.syritia.bean.DataShooterAssist;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modleimp.ShooterAndAssistModle;
import com.belralia.syritia.view.ShooterAssistView;

public class ShooterAssistPresenter {
    /**
     * These are the only two values that deliver anything. Any other type makes the success
     * callback do nothing.
     */
    public static final int TYPE_ASSIST = 2;
    public static final int TYPE_SHOOTER = 1;
    public ShooterAssistView view;
    public ShooterAndAssistModle modle;

    public ShooterAssistPresenter(ShooterAssistView view) {

        this.view = view;
        modle = new ShooterAndAssistModle();
    }

    public void loadData(String season_id, final int type, final boolean isRefresh) {
        // One response carries both rankings, so switching type still fetches everything again.
        modle.loadData(season_id, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {
                DataShooterAssist shooterAssist = (DataShooterAssist) t;
                if (!isRefresh) {
                    if (type == TYPE_ASSIST) {
                        view.showData(shooterAssist.getData().getAssists_rank());
                    } else if (type == TYPE_SHOOTER) {
                        view.showData(shooterAssist.getData().getGoals_rank());
                    }
                } else {
                    if (type == TYPE_ASSIST) {
                        view.refreshData(shooterAssist.getData().getAssists_rank());
                    } else if (type == TYPE_SHOOTER) {
                        view.refreshData(shooterAssist.getData().getGoals_rank());
                    }

                }

            }

            // Failures are ignored, with no loading state and no callback to the view.
            @Override
            public void loadError() {

            }
        });
    }

}
