package com.cyrotec.app.dynamicload.entity;

/**
 * Stand-in for the host app's answer to an action or intent it hands a plug-in.
 */
public class ActionReturn {
    public int status;
}
