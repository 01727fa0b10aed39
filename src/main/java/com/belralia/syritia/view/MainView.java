/*
 * Callback that asks the main screen to install a new version from the given file.
 */
package com.belralia.syritia.view;

import java.io.File;

public interface MainView {

	void installNewVersion(File file);

}
