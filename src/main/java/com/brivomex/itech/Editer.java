/*
 * Thin wrapper over the private SharedPreferences file itech, where every put is committed
 * synchronously and a missing int reads as 0.
 */
package com.brivomex.itech;

import android.content.Context;
import android.content.SharedPreferences;

public class Editer {

	private SharedPreferences pref;

	public Editer(Context context) {
		pref = context.getSharedPreferences("itech", Context.MODE_PRIVATE);
	}

	public String getString(String key, String def) {
		return pref.getString(key, def);
	}

	public void putString(String key, String value) {
		pref.edit().putString(key, value).commit();
	}

	public int getInt(String key) {
		return pref.getInt(key, 0);
	}

	public void putInt(String key, int value) {
		pref.edit().putInt(key, value).commit();
	}
}
