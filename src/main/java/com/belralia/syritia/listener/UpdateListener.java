/*
 * Callback that is told either the newer version's details or that there is none.
 */
package com.belralia.syritia.listener;

import com.belralia.syritia.bean.Version;

/**
 *  检查更新监听器
 */
public interface UpdateListener {
    void isNewVersion(Version version);
    void notNewVersion();
}
