/*
 * Static helpers for network checks, a blocking HTTP fetch, and device facts such as a stored
 * random id, model, IP, MAC and SIM operator. The device lookups return empty text rather than
 * null.
 */
package com.brivomex.itech;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;
import java.util.UUID;

public class Utility {

	/**
	 * Maps null to empty, so concatenating the result never yields the text null.
	 */
	static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Null when no network is active, which both callers check.
	 */
	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	public static boolean isConnectingToInternet(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static String checkNetwork(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? "" : info.getTypeName();
	}

	/**
	 * Blocking GET that returns the whole body: the \A delimiter matches only at the start of
	 * input, so next() reads everything as one token. A non-200 status, any exception, or an empty
	 * body (where next() throws) all give null.
	 */
	public static String getJsonFromUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Creates and commits a random UUID on the first call, so every later call returns the same
	 * id.
	 */
	public static String getCusDevice(Context context, Editer editer) {
		String id = editer.getString("cus_device", "");
		if (id.isEmpty()) {
			id = UUID.randomUUID().toString();
			editer.putString("cus_device", id);
		}
		return id;
	}

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getAddressMAC(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return orEmpty(wifi.getConnectionInfo().getMacAddress());
	}

	public static boolean isRunningOnEmulator() {
		return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("sdk");
	}

	/**
	 * First non-loopback IPv4 address in interface enumeration order; empty when none is found or
	 * enumeration fails.
	 */
	public static String getMobileIP() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Gives the text 0 when this package's info cannot be found.
	 */
	public static String getVersionCode(Context context) {
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
	}

	public static String getTelco(Context context) {
		return orEmpty(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator());
	}

	/**
	 * Finds the SIM operator code in the list and returns the name at the same index: 45204 is
	 * index 2, giving Viettel, and any other code gives empty.
	 */
	public static String getVietNamNetwork(Context context) {
		int i = Arrays.asList("45201", "45202", "45204", "45205", "45207").indexOf(getTelco(context));
		return i < 0 ? "" : new String[] {"Mobifone", "Vinaphone", "Viettel", "Vietnamobile", "Gmobile"}[i];
	}
}
