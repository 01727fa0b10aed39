package com.belralia.syritia.modle;

/**
 * 数据页的Modle层接口
 */
public interface IDataModle {
    /**
     * 加载数据
     */
    void loadData();
}
