/*
 * Flattens an XML reply into a map from tag name to that tag's text, ignoring nesting and
 * attributes.
 */
package com.talvatia.mobile.http;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 应答报文（XML）中各节点的文本
 */
public class XmlNodeData {
	private final Map<String, String> nodes = new HashMap<String, String>();

	/**
	 * @throws Exception 报文不是 XML
	 */
	public XmlNodeData(String xml) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		String name = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				name = parser.getName();
				// An empty tag is stored as "". When a tag name repeats, only the last
				// occurrence's text is kept.
				nodes.put(name, "");
			} else if (event == XmlPullParser.TEXT && name != null) {
				// Because a child's end tag clears name, a parent's entry gets only the text that
				// comes before its first child, which is often whitespace.
				nodes.put(name, parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				name = null;
			}
		}
	}

	/**
	 * 节点的文本，没有该节点时为 null
	 */
	public String getText(String tag) {
		return nodes.get(tag);
	}
}
