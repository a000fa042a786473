package com.cyrotec.app.log.ali;

/**
 * Stand-in for the host app's log levels.
 */
public enum LogLevel {
    ERROR
}
