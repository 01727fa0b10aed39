/*
 * Checks the server for a newer app version and stores the tab code list locally. equalsVersion
 * sends the running version name with channel android to the version endpoint. It then reports
 * either isNewVersion with the parsed Version or notNewVersion, and it treats network and parse
 * failures alike as no update. loadTabCode fetches the tabcode endpoint and writes the raw
 * response into the TabData table through MyApplication.daoSession, which must be set before the
 * response arrives.
 */
package com.belralia.syritia.modleimp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belralia.syritia.app.MyApplication;
import com.belralia.syritia.bean.TabCode;
import com.belralia.syritia.bean.Version;
import com.belralia.syritia.listener.UpdateListener;
import com.belralia.syritia.modle.IUpdateModle;
import com.belralia.syritia.util.PublicUtil;
import com.syritia.green.bean.TabData;
import com.syritia.green.dao.TabDataDao;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UpdateModle implements IUpdateModle {
    /**
     * 比较版本，如果有新版本加载新版本的信息
     */
    @Override
    public void equalsVersion(final String versionName, final UpdateListener updateListener) {
        String url = PublicUtil.PATH + PublicUtil.VERSION + "version?";
        OkHttpUtils.get().url(url)
                .addParams("channel", "android")
                .addParams("version", versionName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is treated the same as being up to date, so no update
                        // is offered.
                        updateListener.notNewVersion();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Version version = JSON.parseObject(response, Version.class);
                            //如果联网版本和当前版本相同或为空则没有新版本
                            if (versionName.equals(version.getVersion()) || TextUtils.isEmpty(version.getVersion())) {
                                updateListener.notNewVersion();
                            } else {
                                updateListener.isNewVersion(version);
                            }
                        } catch (Exception e) {
                            System.out.println("数据解析异常");
                            updateListener.notNewVersion();
                        }
                    }
                });

    }

    /**
     * 加载TabCode
     */
    @Override
    public void loadTabCode() {
        String url = PublicUtil.PATH + PublicUtil.VERSION + "tabcode";
        System.out.println(url);
        OkHttpUtils.get().url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The shared DaoSession is read at response time, so it must be set up by
                        // then.
                        TabDataDao tabDataDao = MyApplication.daoSession.getTabDataDao();
                        // The raw JSON text is stored unparsed, labelled with TabCode's fully
                        // qualified class name, so readers must parse it themselves.
                        TabData tabData = new TabData(null, TabCode.class.getName(), response);
                        // insert adds a new row on each successful call rather than replacing an
                        // earlier one.
                        tabDataDao.insert(tabData);
                    }
                });
    }
}
