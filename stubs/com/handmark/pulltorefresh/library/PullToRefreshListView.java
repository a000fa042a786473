package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for the Android-PullToRefresh library's list: a ListView that pulls from the end when
 * scrolling stops at its last row.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Refreshes once scrolling stops on the last row; the library's list waits for a
                // pull past its end.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    onReachedEnd();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
        return list;
    }
}
