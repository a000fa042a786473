/*
 * Shows PswFreeEntity items in a RecyclerView, each with a title, a logo and the channel line, and
 * opens a detail screen when a row is tapped. The rows live in dataItemList, which is inherited
 * from BaseRecyclerViewAdapter. This class supplies only row creation in initViewHolder and
 * binding in configViewHolder. configViewHolder casts each entry to PswFreeEntity, so every item
 * in that list must be of that type.
 */
package com.cyrotec.app.mass.pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.activity.PswFreeDetailActivity;
import com.cyrotec.app.mass.pay.apiEntity.PswFreeEntity;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class PswFreeListAdapter extends BaseRecyclerViewAdapter {
    public PswFreeListAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    protected Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout_ parameters of the row's root, so explicit
        // parameters give it full width and content height.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_psw_free_layout, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new PswFreeListAdapter.PswFreeViewHolder(itemView);
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder clientholder, int position) {
        PswFreeViewHolder holder = (PswFreeViewHolder) clientholder;
        // The entity is final so the click listener below captures this row's item. A new listener
        // is set on every bind, so a recycled row always opens the entity it currently shows.
        final PswFreeEntity entity = (PswFreeEntity) dataItemList.get(position);
        holder.titleView.setText(entity.title);
        ImageLoadManager.loadImage(context, entity.logo, holder.logoView);
        // 点击查看详情页面
        clientholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A second tap in quick succession, as judged by XClickUtil keyed on this
                // listener's hash, returns early. The instrumentation exit call is still made so
                // enter and exit stay paired.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/adapter/PswFreeListAdapter$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                context.startActivity(PswFreeDetailActivity.getIntent2Me(entity));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // An empty or null channel title falls back to the generic text. Otherwise a title such as
        // X produces 已开启X免密.
        if (!TextUtils.isEmpty(entity.channel_id_title)) {
            holder.channelView.setText("已开启" + entity.channel_id_title + "免密");
        } else {
            holder.channelView.setText("已开启免密");
        }
    }

    private class PswFreeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, channelView;
        public ImageView logoView, arrowView;

        public PswFreeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            channelView = (TextView) itemView.findViewById(R.id.tv_channel_title);
        }
    }
}
