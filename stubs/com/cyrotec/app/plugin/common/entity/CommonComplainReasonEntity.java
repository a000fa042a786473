package com.cyrotec.app.plugin.common.entity;

/**
 * Stand-in for the host app's complaint or cancel reason, as its configuration lists them.
 */
public class CommonComplainReasonEntity {
    private int id;
    private String content;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
