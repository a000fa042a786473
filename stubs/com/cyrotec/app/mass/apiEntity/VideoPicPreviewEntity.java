package com.cyrotec.app.mass.apiEntity;

/**
 * Stand-in for the host app's preview item of a picture or video; the plug-in only names it.
 */
public class VideoPicPreviewEntity {
}
