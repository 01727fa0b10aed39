/*
 * Callback that receives the downloaded file on success, or a bare failure signal.
 */
package com.belralia.syritia.listener;

import java.io.File;

/**
 * 加载新版本监听器
 */
public interface LoadNewVersionListener {
    void loadSucceed(File file);
    void loadError();
}
