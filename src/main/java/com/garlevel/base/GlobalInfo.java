/*
 * Process-wide static state: the current mode, the result mode and the listener for results.
 * ConfigConstants reads the current mode to pick a key, so setCurrentMode affects later key
 * lookups.
 */
package com.garlevel.base;

public class GlobalInfo {

    public static final int modeOne = 1;
    public static final int modeTwo = 2;

    /**
     * Starts as modeOne (1), so getPrivateKey returns the alternate key until this is changed.
     */
    private static int currentMode = GlobalInfo.modeOne;// 默认方式一

    // 变量：结果返回方式，默认modeTwo
    private static int resultMode = GlobalInfo.modeTwo;

    private static OnResultListener resultListener;

    public static int getCurrentMode() {
        return currentMode;
    }

    public static void setCurrentMode(final int currentMode) {
        GlobalInfo.currentMode = currentMode;
    }

    /**
     * Clears only the listener and the result mode. currentMode is kept, so the chosen key stays
     * the same after a reset.
     */
    public static void reset() {
        resultListener = null;
        resultMode = GlobalInfo.modeTwo;
    }

    public static int getResultMode() {
        return resultMode;
    }

    public static void setResultMode(final int resultMode) {
        GlobalInfo.resultMode = resultMode;
    }

    public static void setResultListener(final OnResultListener resultListener) {
        GlobalInfo.resultListener = resultListener;
    }

    public static OnResultListener getResultListener() {
        return resultListener;
    }
}
