package com.cyrotec.app.plugin.common.interfaces;

/**
 * Stand-in for the host app's view contract of its presenters: a page that can show the user a
 * message.
 */
public interface IYmtBaseView {
    void showUserMsg(String msg);
}
