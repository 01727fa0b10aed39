package com.belralia.syritia.modle;

import com.belralia.syritia.listener.LoadNewVersionListener;

/**
 * Main的Modle层接口
 */
public interface IMainModle {
    /**
     * 加载新版本
     */
    void loadNewVersion(String version_url,LoadNewVersionListener loadNewVersionListener);
}
