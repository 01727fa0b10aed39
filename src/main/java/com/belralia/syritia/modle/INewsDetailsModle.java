package com.belralia.syritia.modle;

import com.belralia.syritia.listener.LoadListener;

/**
 * 新闻详情的Modle层接口
 */
public interface INewsDetailsModle {

    /**
     * 获取新闻地址
     */
    void loadUrl(String newsid,LoadListener loadListener);
}
