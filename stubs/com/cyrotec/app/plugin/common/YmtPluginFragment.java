package com.cyrotec.app.plugin.common;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.cyrotec.app.internet.APIClient;

/**
 * Stand-in for the host app's plugin fragment base: its request fields reach the network
 * stand-in with the fragment as their tag, and the host activity is given under the names the
 * plug-in uses.
 */
public class YmtPluginFragment extends Fragment {
    public final APIClient api = new APIClient(this);
    public final APIClient requestHelper = api;

    public Activity getAttachActivity() {
        return getActivity();
    }

    public Activity getDialogContext() {
        return getActivity();
    }

    public Activity getHostActivity() {
        return getActivity();
    }
}
