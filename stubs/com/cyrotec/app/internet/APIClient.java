package com.cyrotec.app.internet;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtRequest;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Stand-in for the host app's per-page request helper (the {@code api}, {@code i},
 * {@code apiFetcher}, {@code rxAPI} and {@code requestHelper} fields of its screens). Every form
 * hands the request to {@link API} with the page as its tag.
 */
public class APIClient {
    private static final Map<String, com.cyrotec.app.fetchers.api.IAPIResponse> CACHE = new HashMap<>();
    private final Object stag;

    public APIClient(Object stag) {
        this.stag = stag;
    }

    public void fetch(IAPIRequest request, Object callback) {
        API.fetch(request, callback, stag);
    }

    public void fetch(IAPIRequest request, String path, Object callback) {
        API.fetch(request, path, callback, stag);
    }

    public void a(IAPIRequest request, Object callback) {
        API.fetch(request, callback, stag);
    }

    /** Answers the request when subscribed; the observer gets the parsed response. */
    @SuppressWarnings("unchecked")
    public <T extends IAPIResponse> Observable<T> fetch(YmtRequest<T> request) {
        return Observable.fromCallable(() -> (T) API.call(request, null));
    }

    @SuppressWarnings("unchecked")
    public <T extends IAPIResponse> T fetchSynchronized(YmtRequest<T> request) {
        return (T) API.call(request, null);
    }

    public <T extends IAPIResponse> T a(YmtRequest<T> request) {
        return fetchSynchronized(request);
    }

    /**
     * Returns the answer last seen for the request's path (null the first time) and fetches a new
     * one, which also refreshes the cache.
     */
    public IAPIResponse fetchOverCache(IAPIRequest request, Object callback) {
        return fetchOverCache(request, null, callback);
    }

    public IAPIResponse fetchOverCache(IAPIRequest request, String path, Object callback) {
        String key = API.pathOf(request, path);
        com.cyrotec.app.fetchers.api.IAPIResponse cached = CACHE.get(key);
        com.cyrotec.app.fetchers.api.IAPIResponse fresh = API.call(request, path);
        if (fresh != null) {
            CACHE.put(key, fresh);
        }
        API.post(request, key, fresh, callback, stag);
        return (IAPIResponse) cached;
    }
}
