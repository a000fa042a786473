/*
 * Posts a URL-encoded form on an AsyncTask to the address HttpConfig builds for a path, and parses
 * the reply as XML. The background step returns an HttpResponse in every case, including failures.
 * onPostExecute runs on the main thread and chooses one of HttpInterface's three callbacks from
 * the status and the parse result.
 */
package com.talvatia.mobile.http;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 向服务器发送表单请求，应答为 XML 报文
 */
public final class HttpClient {
	private static final int TIMEOUT = 30000;

	private HttpClient() {
	}

	/**
	 * 后台 POST 参数到当前环境的 path，在主线程回调
	 */
	public static void getXMLWithPostUrl(final String path, final Map<String, String> params,
			final HttpInterface httpInterface) {
		new AsyncTask<Void, Void, HttpResponse>() {
			@Override
			protected HttpResponse doInBackground(Void... voids) {
				// Stays 0 if an exception comes before a response code, and onPostExecute then
				// reports a failed request.
				int status = 0;
				String text = null;
				try {
					StringBuilder body = new StringBuilder();
					for (Map.Entry<String, String> param : params.entrySet()) {
						// Pairs are joined with "&" in the map's iteration order, and only values
						// are encoded, so keys must already be URL-safe. A null value is sent
						// empty: {a=1, b=null} becomes a=1&b=.
						body.append(body.length() == 0 ? "" : "&").append(param.getKey()).append('=')
								.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(HttpConfig.getInstance().getUrl(path))
							.openConnection();
					connection.setConnectTimeout(TIMEOUT);
					connection.setReadTimeout(TIMEOUT);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
					OutputStream out = connection.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					status = connection.getResponseCode();
					// The body of a reply that isn't 200 comes from the error stream, which may be
					// null; the loop below then reads nothing.
					InputStream in = status == HttpURLConnection.HTTP_OK ? connection.getInputStream()
							: connection.getErrorStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// The loop stops when read returns -1 or 0.
					for (int n; in != null && (n = in.read(buffer)) > 0; ) {
						bytes.write(buffer, 0, n);
					}
					text = bytes.toString("UTF-8");
					connection.disconnect();
					// XmlNodeData throws on text that isn't well-formed XML. The catch then keeps
					// the body with a null xml, so a 200 reply goes to executeFailed.
					return new HttpResponse(status, text, new XmlNodeData(text));
				} catch (Exception e) {
					// Carries the body if it was read, or else the exception's text.
					return new HttpResponse(status, text != null ? text : e.toString(), null);
				}
			}

			@Override
			protected void onPostExecute(HttpResponse response) {
				if (response.getHttpStatus() != HttpURLConnection.HTTP_OK) {
					httpInterface.requestFailed(response);
				} else if (response.getXml() == null) {
					httpInterface.executeFailed(response);
				} else {
					httpInterface.requestSuccess(response);
				}
			}
		}.execute();
	}
}
