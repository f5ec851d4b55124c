// Stand-in for the Facebook SDK: show starts a plain share activity for result.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

	private final Activity activity;
	private CallbackManager manager;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void registerCallback(CallbackManager manager, FacebookCallback<Sharer.Result> callback, int requestCode) {
		manager.callback = callback;
		manager.requestCode = requestCode;
		this.manager = manager;
	}

	/**
	 * Unlike the real SDK, contentType is ignored: any content counts as showable once FacebookSdk
	 * is initialised.
	 */
	public static boolean canShow(Class<?> contentType) {
		return FacebookSdk.isInitialized();
	}

	public void show(ShareLinkContent content) {
		activity.startActivityForResult(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, content.contentUrl.toString()), manager.requestCode);
	}
}
