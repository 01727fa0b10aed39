/*
 * Contract for loading a season's scorer and assist rankings into a listener.
 */
package com.belralia.syritia.modle;

import com.belralia.syritia.listener.LoadListener;

/**
 * 射手助攻榜Modle层接口
 */
public interface IShooterAndAssistModle {
    void loadData(String season_id, LoadListener loadListener);
}
