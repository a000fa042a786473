package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the Android-PullToRefresh library's base view, which no registry serves: it
 * holds the refreshable view, and a refresh calls the listener for the direction pulled. A
 * refresh starts from {@link #setRefreshing()} in the current direction, or when the subclass
 * sees the end of its content while pulling from the end is allowed.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The directions a pull may start from. */
    public enum Mode {
        /**
         * The library's Mode also has DISABLED and MANUAL_REFRESH_ONLY.
         */
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permits(Mode direction) {
            return this == BOTH || this == direction;
        }
    }

    /** Gets a pull from the start and a pull from the end. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener2<T> listener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public void setmCurrentMode(Mode currentMode) {
        this.currentMode = currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /**
     * The library ignores this while already refreshing; this stub calls the listener again.
     */
    public void setRefreshing() {
        refreshing = true;
        if (listener == null) {
            return;
        }
        if (currentMode == Mode.PULL_FROM_END) {
            listener.onPullUpToRefresh(this);
        } else {
            listener.onPullDownToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    /** Called by the subclass when its last item comes into view. */
    protected void onReachedEnd() {
        if (!refreshing && mode.permits(Mode.PULL_FROM_END)) {
            currentMode = Mode.PULL_FROM_END;
            setRefreshing();
        }
    }
}
