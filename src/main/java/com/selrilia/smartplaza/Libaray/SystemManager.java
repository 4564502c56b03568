/*
 * Reads the carrier name from the telephony service and keeps string settings in one private
 * preferences file, which getRadioState and setRadioState both open by the same name and address
 * by key.
 */
package com.selrilia.smartplaza.Libaray;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * Carrier name and the stored start-screen code.
 */
public class SystemManager {

	/**
	 * Shared by the getter and the setter, so a value written by setRadioState is the one
	 * getRadioState reads back.
	 */
	private static final String PREF_NAME = "com.selrilia.smartplaza.customer.setting";

	/**
	 * 통신사 이름 ("SKTelecom", "olleh", "LG U+" ...)
	 */
	public static String getTelecom(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The name belongs to the network the phone is registered on, not to its SIM.
		return tm.getNetworkOperatorName();
	}

	/**
	 * Returns "" when nothing was stored under key.
	 */
	public static String getRadioState(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return pref.getString(key, "");
	}

	public static void setRadioState(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit finishes the write to disk on the calling thread before returning.
		editor.commit();
	}
}
