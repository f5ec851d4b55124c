/*
 * Fetches the ad configuration on a background thread, first refreshing the stored GCM
 * registration id, then saves the returned JSON and starts every ad format. loadInBackground falls
 * back to the cached "ads_itech" value when there is no connection, and handleResult runs
 * afterwards on the UI thread through onPostExecute, so the ads always start with either fresh or
 * cached settings.
 */
package com.brivomex.itech;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import org.json.JSONObject;

public class AdsAsyncTaskLoad extends BaseAsyncTaskLoad {

	@Override
	protected Object doInBackground(Object[] params) {
		return loadInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	public AdsAsyncTaskLoad(Context context) {
		super(context);
	}

	@Override
	protected String loadInBackground(String... params) {

		// The cached config is the default; with no cache it is an empty JSON object, so an
		// offline run still hands valid JSON to handleResult.
		String src = editor.getString("ads_itech", new JSONObject().toString());

		String latestRegid = registerGcm();

		// store the new registration id unless it is unchanged or marked as "NULL"
		if (!latestRegid
				.equals("NULL")
				&& !editor.getString(
						"reg_id", "")
						.equals(
								latestRegid)
								&& !editor.getString(
						"reg_id", "")
						.equals(
								"NULL")) {
			editor.putString(
					"reg_id",
					latestRegid);
		}

		if (Utility.isConnectingToInternet(context)) {
			src = Utility
					.getJsonFromUrl("http://ads.example:9696/ads/getParam2?" + deviceParams());
		}

		return src;
	}

	protected void handleResult(String result) {

		// Written on every completion, so any task built after this reads "0" and sends
		// first_install=0.
		editor.putString(KeysAds.ADMOB_checkinstall, "0");

		if(result != null){
			try {
				// Only text that parses as JSON replaces the cache; a parse failure keeps the
				// previous value, and the ads below start either way.
				JSONObject jsonObj = new JSONObject(result);

				new Editer(context).putString("ads_itech", new JSONObject().toString());
				new Editer(context).putString("ads_itech", jsonObj.toString());

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		ControlAllAds.showBannerAds();
		ControlAllAds.initAdsPopup();
		ControlAllAds.initAdsRewards();
		ControlAllAds.initAdsInstall();
		ControlAllAds.initVAS();
	}

	// Registers with GCM and returns the registration id, or "NULL" on failure.
	private String registerGcm() {
		String regid = "NULL";
		try {
			regid = GoogleCloudMessaging
					.getInstance(context).register("YOUR_GCM_SENDER_ID");
		} catch (IOException e1) {
		}

		return regid;
	}
}
