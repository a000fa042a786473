package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * Stand-in for the host app's picture or video preview: its preview picture, the video's address,
 * and its type (0 picture, 1 video).
 */
public class VideoPicPreviewEntity implements Serializable {
    private String pre_url;
    private String v_url;
    private int url_type;

    public String getPre_url() {
        return pre_url;
    }

    public void setPre_url(String pre_url) {
        this.pre_url = pre_url;
    }

    public String getV_url() {
        return v_url;
    }

    public int getUrl_type() {
        return url_type;
    }

    public void setUrl_type(int url_type) {
        this.url_type = url_type;
    }
}
