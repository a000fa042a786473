package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * Stand-in for the host app's entity of what a call to the other side needs; the plug-in only carries it.
 */
public class CallInfoEntity implements Serializable {
}
