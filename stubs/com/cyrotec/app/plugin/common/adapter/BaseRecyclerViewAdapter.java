package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app's RecyclerView adapter base: it shows the list it was given (kept by
 * reference) and lets the subclass create and fill the rows.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    protected List dataItemList = new ArrayList();

    public BaseRecyclerViewAdapter(Context context, LinearLayoutManager layoutManager) {
        this.context = context;
    }

    public void updateData(ArrayList items) {
        dataItemList = items;
        notifyDataSetChanged();
    }

    protected Object getItem(int position) {
        return dataItemList.get(position);
    }

    public abstract RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType);

    public abstract void configViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return initViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        configViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataItemList.size();
    }
}
