package com.belralia.syritia.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.belralia.syritia.R;
import com.belralia.syritia.base.BaseActivity;
import com.belralia.syritia.bean.Version;
import com.belralia.syritia.presenter.UpdatePresenter;
import com.belralia.syritia.view.SplashView;

/**
 * Launcher: checks for a new version while the tab config loads, then opens the main screen.
 */
public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * The splash stays this long after the version answer, so the tab config answer, which
     * comes at the same time, is stored before the main screen reads it.
     */
    private static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new UpdatePresenter(this).update();
    }

    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getVersionName() {
        return getPackageInfo().versionName;
    }

    @Override
    public int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    @Override
    public void toMainActivity() {
        toMainActivity(null);
    }

    @Override
    public void toMainActivity(final Version version) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("version", version);
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME);
    }
}
