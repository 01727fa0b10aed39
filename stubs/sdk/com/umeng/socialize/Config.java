// Stand-in for the Umeng share SDK (not served by any registry): share settings.
package com.umeng.socialize;

public class Config {

    /** Weibo authorisation callback url. */
    public static String REDIRECT_URL;
}
