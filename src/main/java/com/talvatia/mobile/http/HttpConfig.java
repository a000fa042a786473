/*
 * Builds server URLs by putting a system property in front of a path, and the release flag picks
 * which property. If that property is unset, the URL is just the path.
 */
package com.talvatia.mobile.http;

/**
 * 服务器地址：生产环境取设置 talvatia.server，测试环境取 talvatia.server.test（系统属性）
 */
public final class HttpConfig {
	private static final HttpConfig INSTANCE = new HttpConfig();
	/**
	 * Starts in production, so the release property is used until setRelease(false) is called.
	 */
	private boolean release = true;

	private HttpConfig() {
	}

	public static HttpConfig getInstance() {
		return INSTANCE;
	}

	public boolean isRelease() {
		return release;
	}

	public void setRelease(boolean release) {
		this.release = release;
	}

	/**
	 * 当前环境下路径的地址
	 */
	public String getUrl(String path) {
		return System.getProperty(release ? "talvatia.server" : "talvatia.server.test", "") + path;
	}
}
