package com.cyrotec.app.plugin.common.util;

/**
 * Stand-in for the host app's picture addresses. The host's image service, which scales a
 * picture by its address, isn't here: the picture is fetched at its own size.
 */
public class PicUtil {
    public static String PicUrl4Scale(String url, int width, int height) {
        return url;
    }
}
