package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * Stand-in for the host app's entity of a product video preview; the plug-in only carries it.
 */
public class VideoPreviewEntity implements Serializable {
}
