/*
 * Contract for loading a season's standings, with a cup flag, into a listener.
 */
package com.belralia.syritia.modle;

import com.belralia.syritia.listener.LoadListener;

/**
 * 积分榜Modle层接口
 */
public interface IIntegralModle {
    void loadData(String season_id, int isCup, LoadListener loadListener);
}
