// Stand-in for Google Cloud Messaging (not served): an id made once for this install; none without a sender id.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	private SharedPreferences pref;

	public static GoogleCloudMessaging getInstance(Context context) {
		GoogleCloudMessaging gcm = new GoogleCloudMessaging();
		gcm.pref = context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
		return gcm;
	}

	public String register(String... senderIds) throws IOException {
		if (senderIds.length == 0 || senderIds[0].isEmpty()) {
			throw new IOException("MISSING_SENDER_ID");
		}
		pref.edit().putString("id", pref.getString("id", UUID.randomUUID().toString())).commit();
		return pref.getString("id", null);
	}
}
