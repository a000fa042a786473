package com.cyrotec.app.mass;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.internet.API;

/**
 * Stand-in for the host app's Application as older plug-in code reaches it: its request helper
 * (each request goes to the network stand-in, tagged with the page) and the page in front.
 */
public class YMTApp {
    private static final YMTApp APP = new YMTApp();
    private static final ApiFetcher API_FETCHER = new ApiFetcher();

    public static YMTApp getApp() {
        return APP;
    }

    public static ApiFetcher getApiFetcher() {
        return API_FETCHER;
    }

    public Page getCurrentPage() {
        return new Page(BaseYMTApp.getApp().getCurrentActivity());
    }

    public static class ApiFetcher {
        public void fetch(IAPIRequest request, Object callback, Object tag) {
            API.fetch(request, callback, tag);
        }

        public void fetch(IAPIRequest request, String path, Object callback, Object tag) {
            API.fetch(request, path, callback, tag);
        }
    }

    /** A page, as the tag its requests carry. */
    public static class Page {
        private final Object tag;

        Page(Object tag) {
            this.tag = tag;
        }

        public Object getTag() {
            return tag;
        }
    }
}
