package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app's item-driven RecyclerView adapter: each item makes and fills its own
 * row; an empty list shows the empty view instead.
 */
public class YmtCommonRecyclerAdapter extends BaseRecyclerViewAdapter {
    private View emptyView;

    /** An item that makes its row view and fills it. */
    public interface IViewItem {
        android.view.View onCreateView(Context context);

        void onConfigView(android.view.View view);
    }

    public YmtCommonRecyclerAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void updateData(List items) {
        updateData(new ArrayList(items));
    }

    private boolean showsEmpty() {
        return dataItemList.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : super.getItemCount();
    }

    /** Each row is made by its own item, so the position is the view type; -1 is the empty view. */
    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? -1 : position;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View row = viewType < 0 ? emptyView : ((IViewItem) getItem(viewType)).onCreateView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!showsEmpty()) {
            ((IViewItem) getItem(position)).onConfigView(holder.itemView);
        }
    }
}
