/*
 * Contract for loading match lists, with refresh and paging hooks and two loadData overloads, one
 * of which also takes a match date; results go to a LoadListener.
 */
package com.belralia.syritia.modle;

import com.belralia.syritia.listener.LoadListener;

/**
 * 比赛页的Modle层接口
 */
public interface IMatchModle {
    /**
     * 刷新
     */

    void refresh();

    /**
     * 加载更多
     */
    void loadMore(int after);
    /**
     * 加载数据
     */
    void loadData(String tabcode,LoadListener loadListener);

    void loadData(String tabcode, String matchdate, LoadListener loadListener);
}
