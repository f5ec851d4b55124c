/*
 * Reports one event to the ads server's postBack URL with device parameters, its type and its
 * URL-encoded value, then acts on the answer.
 */
package com.brivomex.itech;

import android.content.Context;
import android.net.Uri;

public class PostBackAsyncTaskLoad extends BaseAsyncTaskLoad {

	private String type;
	private String value;

	public PostBackAsyncTaskLoad(Context context, String type, String value) {
		super(context);
		this.type = type;
		this.value = value;
	}

	@Override
	protected String loadInBackground(String... params) {
		return Utility.getJsonFromUrl("http://ads.example:9696/ads/postBack?" + deviceParams()
				+ "&type=" + type + "&value=" + Uri.encode(value));
	}

	@Override
	protected void onPostExecute(Object result) {
		// Only PAY is acted on: body 1 awards value as coins, and anything else, null included,
		// calls onFail.
		if (type.equals("PAY")) {
			if ("1".equals(result)) {
				TJControl.callAwardCurrency(Integer.parseInt(value));
			} else {
				ControlAllAds.mTJInterface.onFail();
			}
		}
	}
}
