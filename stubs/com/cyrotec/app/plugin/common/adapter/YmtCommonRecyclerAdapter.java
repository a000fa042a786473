package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;

/**
 * Stand-in for the host app's item-driven RecyclerView adapter: each item makes and fills its own
 * row.
 */
public class YmtCommonRecyclerAdapter {

    /** An item that makes its row view and fills it. */
    public interface IViewItem {
        android.view.View onCreateView(Context context);

        void onConfigView(android.view.View view);
    }
}
