/*
 * Names the page install directory in the app's private files folder and checks whether a path
 * exists.
 */
package com.talvatia.mobile.util;

import android.content.Context;

import java.io.File;

/**
 * 支付页面的安装目录
 */
public final class ZipUtil {

	private ZipUtil() {
	}

	/**
	 * 以 / 结尾
	 */
	public static String getRootPath(Context context) {
		// The trailing slash lets callers append a file name directly.
		return context.getFilesDir().getAbsolutePath() + "/talvatia/";
	}

	public static boolean isExists(String path) {
		return new File(path).exists();
	}
}
