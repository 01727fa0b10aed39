/*
 * Downloads a new app package from the given URL to external storage and reports either the saved
 * File or a failure to a LoadNewVersionListener. The download runs asynchronously, and the
 * listener is called from the callback once it ends.
 */
package com.belralia.syritia.modleimp;

import android.os.Environment;

import com.belralia.syritia.listener.LoadNewVersionListener;
import com.belralia.syritia.modle.IMainModle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class MainModle implements IMainModle {
    /**
     * 加载新版本
     */
    @Override
    public void loadNewVersion(String version_url, final LoadNewVersionListener loadNewVersionListener) {
        OkHttpUtils.get()
                .url(version_url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SyriTia", "SyriTia.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //加载失败
                        loadNewVersionListener.loadError();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        //相应用户
                        loadNewVersionListener.loadSucceed(response);
                    }
                });
    }
}
