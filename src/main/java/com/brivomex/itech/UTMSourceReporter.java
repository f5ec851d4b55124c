/*
 * Singleton giving the package name of whatever installed this app, or an empty string when none
 * is recorded.
 */
package com.brivomex.itech;

import android.content.Context;

public class UTMSourceReporter {

	private static final UTMSourceReporter instance = new UTMSourceReporter();

	public static UTMSourceReporter getInstance() {
		return instance;
	}

	public String getUTMSource(Context context) {
		return Utility.orEmpty(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
	}
}
