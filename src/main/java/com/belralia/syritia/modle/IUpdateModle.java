package com.belralia.syritia.modle;

import com.belralia.syritia.listener.UpdateListener;

/**
 * 检查更新的Modle层接口
 */
public interface IUpdateModle {
    /**
     * 比较版本，如果有新版本加载新版本的信息
     */
    void equalsVersion(String version, UpdateListener updateListener);

    /**
     * 加载TabCode
     */
    void loadTabCode();
}
