/*
 * Wraps the Facebook share dialog for link sharing and turns a confirmed share into a reward of
 * 100. The constructor logs the signing key hashes, initialises the Facebook SDK if needed and
 * registers the share callback under request code 999. The hosting activity must forward
 * onActivityResult here so that both the callback manager and the reward check see the result.
 * shareFb remembers the URL so the reward postback can report it.
 */
package com.brivomex.itech;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ShareFb {

	private Activity activity;
	private ShareDialog shareDialog;
	private CallbackManager callbackManager;
	private String lastShareUrl;
	public ShareFb(Activity activity) {
		 this.activity  = activity;
		 printKeyHash();
		 // The SDK is set up only once, even when several instances are created.
		 if (!FacebookSdk.isInitialized()) {
			 FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
			 FacebookSdk.sdkInitialize(this.activity);
		 }

		 shareDialog = new ShareDialog(this.activity);
		 callbackManager = CallbackManager.Factory.create();

			// The callbacks are empty; the reward is decided in onActivityResult from the result
			// code.
			shareDialog.registerCallback(callbackManager,
					new FacebookCallback<Sharer.Result>() {
						@Override
						public void onSuccess(Sharer.Result result) {

						}

						@Override
						public void onCancel() {

						}

						@Override
						public void onError(FacebookException error) {

						}
					}, 999);
	}

	public void shareFb(String url){
		// if this can show the share dialog
		 if (ShareDialog
				.canShow(ShareLinkContent.class)) {
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse(url))
					.build();
			shareDialog.show(linkContent);
			// Set only when the dialog opens, so a failed attempt leaves the previous URL for the
			// postback.
			lastShareUrl = url;

		} else {
			ControlAllAds.showPopupMessage("Share Fail!");
		}
	}

	private void printKeyHash() {
	    try {
	        PackageInfo info = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), PackageManager.GET_SIGNATURES);
	        for (Signature signature : info.signatures) {
	            // Each signing certificate is hashed with SHA-1 and logged in Base64; lookup or
	            // digest failures are silently ignored.
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	    } catch (NoSuchAlgorithmException e) {
	    }
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);

		// Only request 999 with RESULT_OK grants 100, shows the message and sends a "SHARE"
		// postback with the last URL; a cancelled share does nothing beyond the callback manager.
		if (requestCode == 999) {
			if (resultCode == Activity.RESULT_OK) {
				TJControl.callAwardCurrency(100);
				ControlAllAds.callOnRewardGL(100);

				ControlAllAds .showPopupMessage("Share Success!!!");

 			// The gem balance is shown only while a purchase index 0 to 4 is pending.
 			if(ControlAllAds.mIndexPay>=0
						&&ControlAllAds.mIndexPay<=4)
				{
					ControlAllAds.showPopupMessage("Your gems : "+ControlAllAds.mEditer.getInt("coin")+" Gems.");
				}

				new PostBackAsyncTaskLoad(
						activity, "SHARE", lastShareUrl).execute(new String[0]);

			}
		}
	}
}
