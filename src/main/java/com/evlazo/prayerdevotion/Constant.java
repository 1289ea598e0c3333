/*
 * String constants used across the app: the shared preferences file name and its keys, a directory
 * path on external storage, a profile picture file name, and the server endpoints for the API and
 * uploaded images.
 */
package com.evlazo.prayerdevotion;

import android.os.Environment;

import java.io.File;
import java.io.Serializable;

public class Constant implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String DIR_NAME = "Android News App";
	/**
	 * Built once when the class loads, from the external storage root, DIR_NAME and a trailing
	 * separator, so callers can append a file name directly.
	 */
	public static final String DIR_PATH = Environment
			.getExternalStorageDirectory() + File.separator + DIR_NAME
			+ File.separator;

	public static final String KEY_SHARED_PREF = "ANDROID_NEWS_APP_PREFENCES";
	public static final String KEY_FIRST_TIME = "KEY_FIRST_TIME";
	public static final String KEY_IS_USER_LOGGED_IN = "KEY_IS_USER_LOGGED_IN";
	/**
	 * The four notification time keys hold zero-padded two-digit strings written by the settings
	 * screen and read back with Integer.parseInt; evening hours are stored without the 12-hour
	 * shift.
	 */
	public static final String KEY_AM_NOTIFICATION_HOUR = "KEY_AM_NOTIFICATION_HOUR";
	public static final String KEY_AM_NOTIFICATION_MIN = "KEY_AM_NOTIFICATION_MIN";
	public static final String KEY_PM_NOTIFICATION_HOUR = "KEY_PM_NOTIFICATION_HOUR";
	public static final String KEY_PM_NOTIFICATION_MIN = "KEY_PM_NOTIFICATION_MIN";
	public static final String KEY_INTERSTITIAL_ADD = "KEY_INTERSTITIAL_ADD";
	public static final String KEY_LOGGED_IN_UID = "KEY_LOGGED_IN_UID";
	public static final String KEY_LOGGED_IN_USERNAME = "KEY_LOGGED_IN_USERNAME";
	public static final String KEY_LOGGED_IN_USEREMAIL = "KEY_LOGGED_IN_USEREMAIL";
	public static final String KEY_LOGGED_IN_USERSEX = "KEY_LOGGED_IN_USERSEX";
	public static final String KEY_LOGGED_IN_USERAVATAR = "KEY_LOGGED_IN_USERAVATAR";


	public static final String PROFILE_PIC_NAME = "ProfilePic.jpg";

	public static final String API_URL = "https://prayer-app.example/content/api.php";
	public static final String NEWS_IMAGE_URL = "https://prayer-app.example/content/upload/";
	public static final String THUMB_NEWS_URL = "https://prayer-app.example/content/upload/thumbs/";
	public static final String CATEGORY_URL = "https://prayer-app.example/content/upload/category/";
	public static final String AVATARS_URL = "https://prayer-app.example/content/upload/avatar/";
}
