/*
 * Sets up process-wide services when the app starts. It opens a greenDAO SQLite database and
 * publishes the session and database through static fields. It then starts Bugly crash reporting
 * and registers Umeng social-sharing platform keys and the Sina redirect URL.
 */
package com.belralia.syritia.app;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.syritia.green.dao.DaoMaster;
import com.syritia.green.dao.DaoSession;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends Application {
    /**
     * Static so that any code can reach the session without the Application instance. It stays
     * null if setupDatabase fails.
     */
    public static DaoSession daoSession;
    public  static SQLiteDatabase db;
    public DaoMaster.DevOpenHelper helper;
    public DaoMaster daoMaster;
    @Override
    public void onCreate() {
        super.onCreate();
        // The database is opened before the SDKs are initialised, so it exists even if their setup
        // throws.
        setupDatabase();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        //新浪微博 appid appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");

        Config.REDIRECT_URL="http://sns.whalecloud.com/sina2/callback";
    }

    /**
     * 配置数据库
     */
    private void setupDatabase() {
        // Any exception is caught and dropped, so the app still starts on failure but daoSession
        // and db stay null. Callers must handle a null session.
        try {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version goes
            // up, so stored rows are lost on upgrade.
            helper = new DaoMaster.DevOpenHelper(this, "database", null);
            db= helper.getWritableDatabase();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        } catch (Exception e) {
        }
    }
    /**
     * Returns the static field, which is the same session for every caller.
     */
    public  DaoSession getDaoSession() {
        return daoSession;
    }


    public SQLiteDatabase getDb() {
        return db;
    }

}
