package com.cyrotec.app.stat;

/**
 * Stand-in for the host app's analytics events. The analytics service isn't here, so events are
 * not recorded. {@code b} and {@code c} are obfuscated names of {@code trackEvent}.
 */
public class StatServiceUtil {
    public static void trackEvent(String event, String... details) {
    }

    public static void c(String event, String... details) {
        trackEvent(event, details);
    }

    public static void b(String event, String key, String value, String page, String extra) {
        trackEvent(event, key, value, page, extra);
    }

    public static void trackEventDetail(String event, String key, String value, String page, String extra) {
    }

    public static void trackEventWithParam(String event, String key, String value) {
    }

    public static void trackPageEvent(String page, String key, String value, String detail, String extra) {
    }
}
