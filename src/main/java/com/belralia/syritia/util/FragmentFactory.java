/*
 * Caches fragments under string keys in an LruCache and keeps the first fragment stored for each
 * key until it is evicted.
 */
package com.belralia.syritia.util;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;

public class FragmentFactory {

    private Context context;
    public final LruCache<String, Fragment> lruCache;

    FragmentFactory(Context context) {
        this.context = context;

        //获取系统分配给每个应用程序的最大内存（MB），取其八分之一作为缓存大小
        int maxMemory = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // For a memory class of 64, this gives 64*1048576/8 = 8388608 as the cache limit.
        int mCacheSize = maxMemory * 1024 * 1024 / 8;

        lruCache = new LruCache<String, Fragment>(mCacheSize);
    }

    public void addFragmentToCache(String key, Fragment fragment) {
        // Adds the fragment only when the key is absent, so a repeated key keeps the earlier
        // fragment.
        if (getFragment(key) == null)
            lruCache.put(key, fragment);
    }

    public Fragment getFragment(String key) {
        return lruCache.get(key);
    }

}
