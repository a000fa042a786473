package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * Stand-in for the host app's entity of a popup the server asks for; the plug-in only carries it.
 */
public class CommonPopupEntity implements Serializable {
}
