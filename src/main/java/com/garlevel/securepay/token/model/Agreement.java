package com.garlevel.securepay.token.model;

/**
 * A service agreement: its title and the address of its page.
 */
public class Agreement {
    /**
     * Both fields stay null until set; no default is filled in.
     */
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
