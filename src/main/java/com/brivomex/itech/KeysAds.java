/*
 * Shared constants: the preference key for the first-install flag and the library version sent as
 * lib_version.
 */
package com.brivomex.itech;

public class KeysAds {

	public static final String ADMOB_checkinstall = "checkinstall";

	public static final String Lib_Version = "1.2";
}
