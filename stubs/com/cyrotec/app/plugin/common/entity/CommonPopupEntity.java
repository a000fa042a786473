package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the host app's entity of a popup the server asks for: its title, text and links.
 */
public class CommonPopupEntity implements Serializable {
    public int show_type;
    public PopPayloadEntity pop_payload;

    public class PopPayloadEntity implements Serializable {
        public String title;
        public String sub_title;
        public List<PopPayloadLinkEntity> links;
    }

    public class PopPayloadLinkEntity implements Serializable {
        public String text;
        public int action;
    }
}
