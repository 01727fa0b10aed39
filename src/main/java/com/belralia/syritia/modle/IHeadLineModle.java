package com.belralia.syritia.modle;

import com.belralia.syritia.listener.LoadListener;

/**
 * 新闻页的Modle层接口
 */
public interface IHeadLineModle {
    /**
     * 刷新
     */

    void refresh();

    /**
     * 加载更多
     */
    void loadMore();
    /**
     * 加载数据
     */
    void loadData(String tabcode,LoadListener loadListener);
    /**
     * 加载新闻列表
     */
    void loadNews(String tabcode,StringBuilder sb,LoadListener loadListener);
}
