package com.cyrotec.app.plugin.common.interfaces;

/**
 * Stand-in for the host app's one-value callback.
 */
public interface SimpleEventCallback<T> {
    void onCallback(T value);
}
