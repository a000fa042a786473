package com.garlevel.mobilebank;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import gateway.Gateway;

/**
 * What the phone's web view does with a bank's WAP page, for the example host and the tests
 * (Robolectric's WebView loads nothing): it fetches the page the pay screen's view shows from the
 * gateway stand-in, tells what the page shows, and submits its form as a tap on one of its buttons
 * would, handing the address the bank's answer goes to to the view's client.
 */
public final class BankPage {
    private BankPage() {
    }

    /** Robolectric's WebView, which keeps what a page is posted to it (postUrl) with its address. */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        /**
         * null after a plain loadUrl, so html() then fetches with GET.
         */
        byte[] postData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            // Recorded through loadUrl, so getLastLoadedUrl also covers posted pages.
            super.loadUrl(url);
            postData = data;
        }

        @Override
        @Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            postData = null;
        }
    }

    /** The page the view shows, as the bank's server (the gateway stand-in) answers it: null for none. */
    public static String html(WebView view) throws IOException {
        ShadowPostingWebView shadow = Shadow.extract(view);
        String url = shadow.getLastLoadedUrl();
        // Only pages on the gateway's address are fetched; any other address gives null. Each call
        // fetches again and re-sends any posted body.
        return url == null || !url.startsWith("https://" + Gateway.address() + "/") ? null : fetch(url, shadow.postData).body;
    }

    /** Its texts and buttons, each in brackets. */
    public static String texts(WebView view) throws IOException {
        StringBuilder out = new StringBuilder();
        String html = html(view);
        // Group 1 is the text between tags, whitespace-only runs included; group 2 is a submit
        // button's value.
        Matcher texts = Pattern.compile(">([^<]+)<|type=\"submit\" name=\"\\w+\" value=\"([^\"]+)\"").matcher(html == null ? "" : html);
        while (texts.find()) {
            out.append(" [").append(texts.group(1) != null ? texts.group(1) : texts.group(2)).append(']');
        }
        return out.toString();
    }

    /** Taps the page's button showing the text, if it has one; answers whether it had. */
    public static boolean tap(WebView view, String button) throws IOException {
        String html = html(view);
        // Without DOTALL, '.' stops at line ends, so only forms written on one line are found.
        // Attributes must appear in exactly this order.
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">(.*?)</form>").matcher(html == null ? "" : html);
        while (form.find()) {
            Matcher input = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form.group(2));
            StringBuilder fields = new StringBuilder();
            boolean pressed = false;
            while (input.find()) {
                // Sends every non-submit field, plus only the submit whose value is the text asked
                // for; other buttons are left out.
                if (!"submit".equals(input.group(1)) || input.group(3).equals(button)) {
                    fields.append(fields.length() == 0 ? "" : "&").append(input.group(2)).append('=')
                            .append(URLEncoder.encode(input.group(3), "UTF-8"));
                    // True only when the matching submit was found in this form.
                    pressed |= "submit".equals(input.group(1));
                }
            }
            if (pressed) {
                // Resolved against the view's current address, so a relative action works.
                String action = URI.create(view.getUrl()).resolve(form.group(1)).toString();
                // Posted once here to see whether the bank redirects.
                Answer answer = fetch(action, fields.toString().getBytes(StandardCharsets.UTF_8));
                if (answer.location == null) {
                    // With no redirect, the view is pointed at the action with the same body, so
                    // reading it posts the form again.
                    view.postUrl(action, fields.toString().getBytes(StandardCharsets.UTF_8));
                } else if (!((ShadowWebView) Shadow.extract(view)).getWebViewClient().shouldOverrideUrlLoading(view, answer.location)) {
                    view.loadUrl(answer.location);
                }
                return true;
            }
        }
        return false;
    }

    private static final class Answer {
        String location;
        String body;
    }

    private static Answer fetch(String url, byte[] post) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
        // Redirects are not followed, so the Location header can be read.
        connection.setInstanceFollowRedirects(false);
        if (post != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(post);
            }
        }
        Answer answer = new Answer();
        answer.location = connection.getHeaderField("Location");
        // getInputStream throws IOException on an error status, so a 4xx or 5xx answer fails the
        // call.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            // Read as UTF-8 whatever charset the response declares.
            answer.body = body.toString(StandardCharsets.UTF_8);
        }
        return answer;
    }
}
