/*
 * Shows ads for one Activity and pays coin rewards, all through static state set by the
 * constructor. Settings are one stored JSON string, ads_itech. The init methods cache its sections
 * and the show methods open a dialog that starts the ad link. The host must forward
 * onActivityResult here, so that reward and install returns pay through TJControl and the
 * RewardInterface.
 */
package com.brivomex.itech;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

public class ControlAllAds {

	public static int mIndexPay = -1;
	public static Editer mEditer;
	static TJInterface mTJInterface;
	private static Activity activity;
	private static RewardInterface rewardInterface;
	private static ShareFb shareFb;
	private static String layoutBanner;
	private static TextView banner;
	private static JSONObject popup, reward, install, vas;

	/**
	 * All state is static, so a new instance replaces the activity for every caller. layoutBanner
	 * must be set before showBannerAds, which calls contains on it.
	 */
	public ControlAllAds(Activity activity, TJInterface tjInterface, String layoutBanner) {
		ControlAllAds.activity = activity;
		mTJInterface = tjInterface;
		mEditer = new Editer(activity);
		setLayoutBanner(layoutBanner);
		shareFb = new ShareFb(activity);
		new AdsAsyncTaskLoad(activity).execute(new String[0]);
	}

	public static void makeRewardGL(RewardInterface rewardGL) {
		rewardInterface = rewardGL;
	}

	/**
	 * Throws if makeRewardGL has not set a listener.
	 */
	public static void callOnRewardGL(int n) {
		rewardInterface.onReward(n);
	}

	public static void setLayoutBanner(String layout) {
		layoutBanner = layout;
	}

	/**
	 * A missing ads_itech reads as the empty object, so an absent section, a non-object value or
	 * unparsable text all give null.
	 */
	private static JSONObject section(String name) {
		try {
			return new JSONObject(mEditer.getString("ads_itech", "{}")).optJSONObject(name);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * BOTTOM_RIGHT, for example, gives BOTTOM|RIGHT, and a name with neither word gives TOP|LEFT;
	 * -2 is wrap content. Each call adds a view, and banner keeps only the newest one, which is
	 * the one destroyAds removes.
	 */
	public static void showBannerAds() {
		JSONObject ad = section("banner");
		if (ad != null && activity != null) {
			banner = new TextView(activity);
			banner.setText(ad.optString("text"));
			int gravity = (layoutBanner.contains("BOTTOM") ? Gravity.BOTTOM : Gravity.TOP)
					| (layoutBanner.contains("RIGHT") ? Gravity.RIGHT : Gravity.LEFT);
			activity.addContentView(banner, new FrameLayout.LayoutParams(-2, -2, gravity));
		}
	}

	/**
	 * Caches a snapshot, so settings stored later need another init. A null section makes the
	 * matching show method toast instead.
	 */
	public static void initAdsPopup() {
		popup = section("popup");
	}

	public static void initAdsRewards() {
		reward = section("reward");
	}

	public static void initAdsInstall() {
		install = section("install");
	}

	public static void initVAS() {
		vas = section("vas");
	}

	private static void showDialog(String message, String yes, DialogInterface.OnClickListener onYes) {
		if (activity != null) {
			new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(yes, onYes)
					.setNegativeButton("Cancel", null).show();
		}
	}

	/**
	 * A negative requestCode, such as popup's -1, gets no result back. The codes 1001 and 1002 let
	 * onActivityResult pay reward and install offers.
	 */
	private static void showAd(JSONObject ad, int requestCode) {
		if (ad == null) {
			showPopupMessage("No ads now!");
			return;
		}
		showDialog(ad.optString("text"), "Open", (dialog, which) -> activity
				.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.optString("link"))), requestCode));
	}

	public static void showPopupAds() {
		showAd(popup, -1);
	}

	public static void showRewardAds() {
		showAd(reward, 1001);
	}

	public static void showInstallAds() {
		showAd(install, 1002);
	}

	public static void shareAppOnFb() {
		shareFb.shareFb("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
	}

	/**
	 * price is sent as the postback value and later parsed as the coin count, so it must be an
	 * integer string such as 199.
	 */
	public static void showBuyItem(String type, String price, String name) {
		if (vas == null) {
			showPopupMessage("Buying is not offered!");
			return;
		}
		showDialog(vas.optString("text") + "\n" + price + " " + name, "Buy",
				(dialog, which) -> new PostBackAsyncTaskLoad(activity, "PAY", price).execute(new String[0]));
	}

	public static void showPopupMessage(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public static void showAdsExits() {
		showDialog("Exit?", "Yes", (dialog, which) -> activity.finish());
	}

	private static void giveReward(JSONObject ad) {
		TJControl.callAwardCurrency(ad.optInt("coin"));
		callOnRewardGL(ad.optInt("coin"));
	}

	/**
	 * Share results go to ShareFb first. A reward return pays whatever the resultCode is, while an
	 * install return pays only if the section's package now resolves.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		shareFb.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			giveReward(reward);
		} else if (requestCode == 1002) {
			try {
				activity.getPackageManager().getPackageInfo(install.optString("package"), 0);
				giveReward(install);
			} catch (PackageManager.NameNotFoundException e) {
				showPopupMessage("Not installed yet!");
			}
		}
	}

	/**
	 * Editer and TJInterface are kept, so coin awards still work after this.
	 */
	public static void destroyAds() {
		if (banner != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
			banner = null;
		}
		activity = null;
		shareFb = null;
	}
}
