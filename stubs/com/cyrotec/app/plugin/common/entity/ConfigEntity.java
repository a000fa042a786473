package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * Stand-in for the host app's entity of one pay channel in the cashier's configuration.
 */
public class ConfigEntity implements Serializable {
    public String channel_id;
    public String channel_supplier;
    public String title;
    public String sub_title = "";
    public String icon = "";
    public String corner_mark;
    public String link_title = "";
    public String link_url = "";
    public int collect_channel;
    public boolean is_enable;
    public long balance;
    public CommonPopupEntity popup;
}
