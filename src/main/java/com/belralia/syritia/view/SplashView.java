/*
 * Lets splash logic read a version name and code and move to the main activity, with or without a
 * Version.
 */
package com.belralia.syritia.view;

import com.belralia.syritia.bean.Version;

public interface SplashView {

	String getVersionName();

	int getVersionCode();

	void toMainActivity();

	void toMainActivity(Version body);

}
