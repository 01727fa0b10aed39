/*
 * Runs the startup update check: it reads the installed version name from the view, asks the model
 * to compare it, and moves on to the main screen either way.
 */
package com.belralia.syritia.presenter;

import com.belralia.syritia.bean.Version;
import com.belralia.syritia.listener.UpdateListener;
import com.belralia.syritia.modleimp.UpdateModle;
import com.belralia.syritia.view.SplashView;

public class UpdatePresenter {

    private UpdateModle modle;
    private SplashView view;

    public UpdatePresenter(SplashView view) {
        this.view = view;
        modle = new UpdateModle();
    }

    /**
     * 升级方法
     */
    public void update() {

        String versionName = view.getVersionName();
        // Called before the version check, and its result is not used here.
        modle.loadTabCode();

        // Both outcomes go to the main activity. A newer Version object is passed along only when
        // the model reports one.
        modle.equalsVersion(versionName, new UpdateListener() {

            @Override
            public void isNewVersion(Version version) {
                view.toMainActivity(version);
            }

            @Override
            public void notNewVersion() {
                view.toMainActivity();
            }
        });
    }

}
