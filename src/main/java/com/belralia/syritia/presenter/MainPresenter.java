/*
 * Downloads a new app version from a URL through the model and asks the view to install the
 * downloaded file.
 */
package com.belralia.syritia.presenter;

import com.belralia.syritia.listener.LoadNewVersionListener;
import com.belralia.syritia.modle.IMainModle;
import com.belralia.syritia.modleimp.MainModle;
import com.belralia.syritia.view.MainView;

import java.io.File;

public class MainPresenter {

    private MainView view;
    private IMainModle modle;

    public MainPresenter(MainView view) {
        this.modle = new MainModle();
        this.view = view;
    }

    public void loadNewVersion(String url) {
        modle.loadNewVersion(url, new LoadNewVersionListener() {

            @Override
            public void loadSucceed(File file) {
                // The view gets the file only on success. A failed download is just printed to the
                // console, and the view is not told.
                view.installNewVersion(file);
                System.out.println("下载成功");
            }

            @Override
            public void loadError() {
                System.out.println("下载失败");
            }
        });

    }
}
