package com.cyrotec.app.internet;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.Get;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.util.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import payserver.PayServer;

/**
 * Stand-in for the host app's network layer. A request is serialised with its own
 * toJSONObject(), handed to the in-process pay-server stand-in under the request's
 * {@code @Post}/{@code @Get} path (or the path given), and the JSON answer is parsed into the
 * request's response class. Callbacks run on the main looper, in the form of each callback family
 * the plug-in uses ({@code a} is an obfuscated name of {@code fetch}). A path the server doesn't answer fails with 404,
 * as does every request while the phone has no network.
 */
public class API {
    private static final int NOT_FOUND = 404;
    private static Handler main;

    public static void fetch(IAPIRequest request, Object callback, Object stag) {
        fetch(request, null, callback, stag);
    }

    public static void fetch(IAPIRequest request, String path, Object callback, Object stag) {
        post(request, pathOf(request, path), call(request, path), callback, stag);
    }

    /** The answer is called back tagged with the page, so that {@link #cancel} can drop it. */
    static void post(IAPIRequest request, String path, IAPIResponse response, Object callback, Object stag) {
        main().postAtTime(() -> deliver(request, path, response, callback), stag, SystemClock.uptimeMillis());
    }

    private static Handler main() {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    /** Drops the answers not yet called back to requests the page sent. */
    public static void cancel(Object stag) {
        main().removeCallbacksAndMessages(stag);
    }

    public static void fetchWithPath(IAPIRequest request, String path, Object callback, Object stag) {
        fetch(request, path, callback, stag);
    }

    public static void fetchUrl(IAPIRequest request, String url, Object callback, Object stag) {
        fetch(request, url, callback, stag);
    }

    public static void fetchWithUrl(IAPIRequest request, String url, Object callback, String stag) {
        fetch(request, url, callback, stag);
    }

    public static void fetchByPath(IAPIRequest request, String path, Object callback, Object stag) {
        fetch(request, path, callback, stag);
    }

    /** Answered under {@code tag}, which {@link #cancel} drops it by. */
    public static void fetch(String tag, IAPIRequest request, Object callback, Object stag) {
        post(request, pathOf(request, null), call(request, null), callback, tag);
    }

    public static void a(IAPIRequest request, Object callback, Object stag) {
        fetch(request, callback, stag);
    }

    public static void a(IAPIRequest request, String path, Object callback, Object stag) {
        fetch(request, path, callback, stag);
    }

    public static DataResponse fetchSync(IAPIRequest request, String path) {
        IAPIResponse response = call(request, path);
        return new DataResponse(response != null, (com.cyrotec.app.internet.api.IAPIResponse) response);
    }

    /**
     * The parsed answer, or null where the server has no handler for the path, or the phone has
     * no network.
     */
    static IAPIResponse call(IAPIRequest request, String path) {
        if (YmtPluginApp.getInstance() != null && NetUtil.getNetworkType(YmtPluginApp.getInstance()) == 0) {
            return null;
        }
        try {
            JSONObject answer = PayServer.getInstance().answer(pathOf(request, path), request.toJSONObject());
            if (answer == null) {
                return null;
            }
            IAPIResponse response = (IAPIResponse) responseClassOf(request).getDeclaredConstructor().newInstance();
            response.populateUsingJSONObject(answer);
            return response;
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void deliver(IAPIRequest request, String path, IAPIResponse response, Object callback) {
        String message = "no answer for " + path;
        if (callback instanceof APICallback) {
            APICallback cb = (APICallback) callback;
            if (response != null) {
                cb.completedResponse((com.cyrotec.app.internet.api.IAPIRequest) request, (com.cyrotec.app.internet.api.IAPIResponse) response);
            } else {
                cb.failedResponse(NOT_FOUND, message, null);
            }
        } else if (callback instanceof IAPICallback) {
            IAPICallback cb = (IAPICallback) callback;
            DataResponse data = new DataResponse(response != null, (com.cyrotec.app.internet.api.IAPIResponse) response);
            cb.receivedResponse((com.cyrotec.app.internet.api.IAPIRequest) request, data);
            cb.completedResponse((com.cyrotec.app.internet.api.IAPIRequest) request, data);
        } else if (callback instanceof com.cyrotec.app.fetchers.api.IAPICallback) {
            com.cyrotec.app.fetchers.api.IAPICallback cb = (com.cyrotec.app.fetchers.api.IAPICallback) callback;
            com.cyrotec.app.fetchers.DataResponse data = new com.cyrotec.app.fetchers.DataResponse(response != null, response);
            cb.b(request, data);
            cb.a(request, data);
        } else if (callback instanceof com.cyrotec.app.mass.pluginConnector.APICallback) {
            com.cyrotec.app.mass.pluginConnector.APICallback cb = (com.cyrotec.app.mass.pluginConnector.APICallback) callback;
            if (response != null) {
                cb.a(request, response);
            } else {
                cb.a(NOT_FOUND, message, null);
            }
        }
    }

    /** What the user is told of a request that failed. */
    public static String parseException(Exception e) {
        return e.getMessage() == null ? "" : e.getMessage();
    }

    /** An answer with an error status: its code and message. */
    public static class ErrorResponse {
        private final String errno;
        private final String errmsg;

        public ErrorResponse(String errno, String errmsg) {
            this.errno = errno;
            this.errmsg = errmsg;
        }

        public String getErrnoCode() {
            return errno;
        }

        public String getErrmsg() {
            return errmsg;
        }
    }

    /** The given path without its query, else the request class's annotation. */
    static String pathOf(IAPIRequest request, String path) {
        if (path == null || path.isEmpty()) {
            Post post = request.getClass().getAnnotation(Post.class);
            Get get = request.getClass().getAnnotation(Get.class);
            path = post != null ? post.value() : get != null ? get.value() : "";
        }
        int query = path.indexOf('?');
        path = query < 0 ? path : path.substring(0, query);
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * The response class a request names: the type argument bound along its class chain, else
     * the class beside it whose name ends in Response instead of Request.
     */
    static Class<?> responseClassOf(IAPIRequest request) throws ClassNotFoundException {
        for (Class<?> c = request.getClass(); c != null; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        String name = request.getClass().getName();
        return Class.forName(name.substring(0, name.lastIndexOf("Request")) + "Response");
    }
}
