/*
 * Holds the result of one HttpClient call. xml is null when the request failed or the body was not
 * XML, and text may then hold the exception's message.
 */
package com.talvatia.mobile.http;

/**
 * 一次请求的应答：HTTP 状态、报文和解析后的 XML
 */
public class HttpResponse {
	private final int httpStatus;
	private final String text;
	private final XmlNodeData xml;

	HttpResponse(int httpStatus, String text, XmlNodeData xml) {
		this.httpStatus = httpStatus;
		this.text = text;
		this.xml = xml;
	}

	public int getHttpStatus() {
		return httpStatus;
	}

	public String getText() {
		return text;
	}

	public XmlNodeData getXml() {
		return xml;
	}
}
