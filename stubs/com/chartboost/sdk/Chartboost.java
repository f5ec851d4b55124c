// Stand-in for the Chartboost ad SDK, not rebuilt: its lifecycle calls do nothing.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}
}
