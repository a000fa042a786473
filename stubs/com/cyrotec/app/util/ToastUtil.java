package com.cyrotec.app.util;

import android.widget.Toast;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Stand-in for the host app's toast helper. {@code a} and {@code c} are obfuscated names of
 * {@code show}, {@code showToast}, {@code showInCenter}, {@code showCenter} and {@code showMessage} other
 * names of it; {@code showSuccess} and {@code showSuccessToast} show the same toast.
 */
public class ToastUtil {
    public static void show(String message) {
        Toast.makeText(BaseYMTApp.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(String message) {
        show(message);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void a(String message) {
        show(message);
    }

    public static void c(String message) {
        show(message);
    }

    public static void showInCenter(String message) {
        show(message);
    }

    public static void showSuccessToast(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showCenter(String message) {
        show(message);
    }

    public static void showWarning(String message) {
        show(message);
    }
}
