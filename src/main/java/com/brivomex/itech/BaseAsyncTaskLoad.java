/*
 * Background task base that gathers device, app and network details once, at construction, and
 * formats them as the query string for ad-server requests. doInBackground passes the execute
 * arguments to loadInBackground, which subclasses override; the base version returns null. Values
 * come from the manifest meta-data, the shared Editer store and Utility helpers.
 */
package com.brivomex.itech;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class BaseAsyncTaskLoad extends AsyncTask {

	protected Context context;
	protected Editer editor;

	protected String productCode;
	protected String deviceId;
	protected String deviceName;
	protected String osName;
	protected String network;
	protected String packageName;
	protected String firstInstall;
	protected String utmSource;
	protected String androidVersion;
	protected String libVersion;
	protected String macAddress;
	protected boolean isEmulator;
	protected String ipAddress;
	protected String regId;
	protected String appVersion;
	protected String language;
	protected String telco;
	protected String vnNetwork;

	@Override
	protected Object doInBackground(Object[] params) {
		return loadInBackground((String[]) params);
	}

	public BaseAsyncTaskLoad(Context context) {
		// The application context is kept, so the task does not hold on to the activity that
		// created it.
		this.context = context.getApplicationContext();
		this.editor = new Editer(context);

		loadDeviceInfo();
	}

	private void loadDeviceInfo() {

		try {
			// productCode comes from the "product" meta-data entry; if the package lookup fails it
			// becomes "NOADS".
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			productCode = bundle.getString("product");

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			productCode = "NOADS";
		}
		deviceId = Utility.getCusDevice(context, editor);
		network = Utility.checkNetwork(context);
		packageName = context.getPackageName();

		// Reads "1" until a completed AdsAsyncTaskLoad writes "0", so only tasks built before the
		// first config load report a first install.
		firstInstall = editor.getString(KeysAds.ADMOB_checkinstall, "1");

		utmSource = UTMSourceReporter.getInstance().getUTMSource(context);
		try {
			// Encoding keeps spaces and reserved characters in the referrer from breaking the
			// query string; if encoding fails, the raw value stays.
			utmSource = URLEncoder.encode(utmSource,
					"UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		deviceName = Utility.getDeviceName();
		try {
			deviceName = URLEncoder.encode(
					deviceName, "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		androidVersion = Utility.getAndroidVersion();
		libVersion = KeysAds.Lib_Version;
		macAddress = Utility.getAddressMAC(context);
		isEmulator = Utility.isRunningOnEmulator();
		ipAddress = Utility.getMobileIP();
		// Holds the id as it was at construction; deviceParams reads the store again instead.
		regId = editor.getString("reg_id", "");
		appVersion = Utility.getVersionCode(context);
		language = Locale.getDefault().toString();
		osName = "Android";
		telco = Utility.getTelco(context);
		vnNetwork = Utility.getVietNamNetwork(context);
	}

	protected String deviceParams() {
		// reg_id is read at call time, so an id saved by loadInBackground just before this call is
		// included. Only deviceName and utmSource are URL-encoded; the other values go in as they
		// are.
		return "ProductCode=" + productCode
				+ "&deviceid=" + deviceId
				+ "&devicename=" + deviceName + "&os="
				+ osName + "&api=" + androidVersion
				+ "&appversion=" + appVersion + "&regid="
				+ editor.getString("reg_id", "")
				+ "&isemu=" + isEmulator + "&utmsource="
				+ utmSource + "&ipaddress=" + ipAddress
				+ "&macaddress=" + macAddress + "&package="
				+ packageName + "&network=" + network
				+ "&language=" + language
				+ "&lib_version="
				+ libVersion + "&imsi=" + telco + "&vn_network="+vnNetwork+"&first_install="+firstInstall+"&key="
				+ "YOUR_SERVER_KEY";
	}

	protected String loadInBackground(String... url) {
		return null;
	}
}
