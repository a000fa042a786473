/*
 * Copies each file in the talvatia assets folder into the page directory given by ZipUtil, and
 * reports progress through one static flag that callers read with getUPDATE_FLAG.
 */
package com.talvatia.mobile.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 安装支付页面：页面随 SDK 发布（assets/talvatia/），装到 ZipUtil.getRootPath 下
 */
public final class InstallHandler {
	private static final String PAGES = "talvatia";
	/**
	 * "2"：页面正在安装或没装好，支付等待更新
	 */
	private static String UPDATE_FLAG;

	private InstallHandler() {
	}

	public static String getUPDATE_FLAG() {
		return UPDATE_FLAG;
	}

	public static void firstInit(Context context) {
		// Set before any copying, so a failed copy leaves it at "2"; only a run in which every
		// file is written reaches "0".
		UPDATE_FLAG = "2";
		File root = new File(ZipUtil.getRootPath(context));
		root.mkdirs();
		try {
			// Each asset overwrites the installed file of the same name.
			for (String name : context.getAssets().list(PAGES)) {
				try (InputStream in = context.getAssets().open(PAGES + "/" + name);
						OutputStream out = new FileOutputStream(new File(root, name))) {
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
				}
			}
			UPDATE_FLAG = "0";
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 页面已装过：用本版本发布的页面更新
	 */
	public static void unfirstInit(Context context) {
		firstInit(context);
	}
}
