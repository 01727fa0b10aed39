/*
 * Contract for loading one round of a season's schedule into a listener.
 */
package com.belralia.syritia.modle;

import com.belralia.syritia.listener.LoadListener;

/**
 * 赛程Modle层接口
 */
public interface IScheduleModle {
    void loadData(String season_id, int round, LoadListener loadListener);
}
