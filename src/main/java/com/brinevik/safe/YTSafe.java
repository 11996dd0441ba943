/*
 * Java entry point to the native yt_safe library: init passes straight to native_init, with or
 * without a checkDevice flag, and every other result comes from native code.
 */
package com.brinevik.safe;

import android.content.Context;

public class YTSafe {
	static {
		// Loading in the static initializer binds the native methods before any of them can be
		// called.
		System.loadLibrary("yt_safe");
	}

	/**
	 * 初始化YtSafe
	 */
	public static boolean init(Context context) {
		return native_init(context);
	}

	public static boolean init(Context context, boolean checkDevice) {
		return native_init(context, checkDevice);
	}

	public static native boolean checkDevice(Context context);

	public static native String getApkMd5(Context context);

	/**
	 * 获取应用签名
	 */
	public static native String[] getSignatures();

	private native static boolean native_init(Context context);
	private native static boolean native_init(Context context, boolean checkDevice);
}
