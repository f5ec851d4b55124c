// Stand-in for the Facebook SDK (not rebuilt): initialised once it has an app id.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

	private static String applicationId;
	private static boolean initialized;

	public static void setApplicationId(String id) {
		applicationId = id;
	}

	public static void sdkInitialize(Context context) {
		initialized = applicationId != null;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
