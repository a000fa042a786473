/*
 * Shows AlertDialogs with OK and Cancel labels written in Chinese; each call builds a new dialog
 * and shows it at once.
 */
package com.talvatia.mobile.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框
 */
public final class DialogUtils {

	private DialogUtils() {
	}

	public static void showDialog(Context context, String message) {
		// A null listener on the positive button means that a tap only dismisses the dialog.
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
	}

	/**
	 * 确定执行 listener，取消关闭提示框
	 */
	public static void showDialog(Context context, String message, String title, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", listener)
				.setNegativeButton("取消", null).show();
	}

	public static void showDialogOneBtn(Context context, String message, String title, boolean cancelable,
			DialogInterface.OnClickListener listener) {
		// With cancelable false, neither the back key nor a tap outside dismisses the dialog, so
		// its one button is the only way out.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setPositiveButton("确定", listener).show();
	}
}
