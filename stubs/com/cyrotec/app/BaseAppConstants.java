package com.cyrotec.app;

/**
 * Stand-in for the host app's shared constants, the base of a plug-in's own.
 */
public class BaseAppConstants {
}
