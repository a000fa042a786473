package com.cyrotec.app.plugin.common.entity;

/**
 * Stand-in for the host app's key and label pair for option lists.
 */
public class KeyValueEntity {
    public String key;
    public String value;

    public KeyValueEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
