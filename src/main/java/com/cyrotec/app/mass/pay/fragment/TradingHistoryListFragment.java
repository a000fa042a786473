/*
 * Shows one page of trading history records in a ListView, taking its first data from the fragment
 * arguments and later data from setHistoryList or appendHistoryList. Each record row is bound by
 * TradingHistoryAdapter, which puts the record's images and videos into a nested grid driven by
 * HistoryPicAdapter. When the list stops scrolling at its last row and hasMore is still true, the
 * fragment asks its TradingHistoryActivity host to load more, passing the current record count.
 * The root view is built once in onCreate and reused by onCreateView, so both adapters and the
 * list survive view recreation.
 */
package com.cyrotec.app.mass.pay.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.activity.TradingHistoryActivity;
import com.cyrotec.app.mass.pay.apiEntity.TradingHistoryItemEntity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommentReplyView;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;
import com.cyrotec.app.plugin.common.view.FiveStarsView;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

/**
 * @Description 单页历史交易记录展示，接受外部传入数据
 */
@PageID("sub_trading_history_list")
@PageName("历史交易记录|历史交易记录")
@NBSInstrumented
public class TradingHistoryListFragment extends YmtPluginFragment {

    public NBSTraceUnit traceUnit;

    /**
     * Shared by the fragment and TradingHistoryAdapter; null until arguments or a setter supply a
     * list, and the adapter then reports zero rows.
     */
    @Nullable
    ArrayList<TradingHistoryItemEntity> historyList;

    private LinearLayout emptyView;
    private View rootView;
    private TradingHistoryAdapter adapter;

    ListView listView;
    /**
     * Starts true, so every idle stop at the bottom asks the host for more until the host calls
     * setHasMore(false).
     */
    boolean hasMore = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(14362);
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The view tree is inflated here, with no parent, rather than in onCreateView, so listView
        // and adapter exist before any setter can call notifyDataSetChanged.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_trading_history_list, null);
        listView = (ListView) rootView.findViewById(R.id.lv_history);
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        adapter = new TradingHistoryAdapter();
        listView.setAdapter(adapter);
        // The key must match the one written by buildArguments; the cast is unchecked, so a value
        // of another type fails only when read.
        if (getArguments() != null) {
            historyList = (ArrayList<TradingHistoryItemEntity>) getArguments().get("history_list");
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AppMethodBeat.i(14341);
                // Runs only when scrolling has settled, so a fling past the end triggers one
                // check, not one per frame.
                if (historyList != null && scrollState == SCROLL_STATE_IDLE) {
                    //判断滚动到底部
                    if (listView.getLastVisiblePosition() == (historyList.size() - 1)) {
                        // Nothing blocks a second call while a load is pending, so another idle
                        // stop at the bottom asks again.
                        if (hasMore && getActivity() instanceof TradingHistoryActivity) {
                            ((TradingHistoryActivity) getActivity()).loadMore(historyList.size());
                        }
                    }
                }
                AppMethodBeat.o(14341);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The ListView shows emptyView whenever the adapter count is zero, which covers both a
        // null and an empty historyList.
        listView.setEmptyView(emptyView);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
        AppMethodBeat.o(14362);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(14363);
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.TradingHistoryListFragment", container);
        // The cached rootView may still be attached to the container of an earlier view instance;
        // Android throws if a view with a parent is added again, so it is detached first.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.TradingHistoryListFragment");
        AppMethodBeat.o(14363);
        return view;
    }

    /**
     * 设置列表数据
     */
    public void setHistoryList(ArrayList<TradingHistoryItemEntity> historyList) {
        AppMethodBeat.i(14364);
        // With an existing list the contents are replaced in place, and a null argument just
        // empties it. With no list yet, the field takes the passed list object itself, so later
        // appends add to the caller's list.
        if (this.historyList != null) {
            this.historyList.clear();
            if (historyList != null) {
                this.historyList.addAll(historyList);
            }
        } else {
            this.historyList = historyList;
        }
        adapter.notifyDataSetChanged();
        AppMethodBeat.o(14364);
    }

    /**
     * 追加列表数据
     */
    public void appendHistoryList(ArrayList<TradingHistoryItemEntity> historyList) {
        AppMethodBeat.i(14365);
        // Adds to the end of the current records. A null argument leaves existing records
        // unchanged, but sets the field to null if there were none yet.
        if (this.historyList != null) {
            if (historyList != null) {
                this.historyList.addAll(historyList);
            }
        } else {
            this.historyList = historyList;
        }
        adapter.notifyDataSetChanged();
        AppMethodBeat.o(14365);
    }

    /**
     * 是否有更多数据标识
     */
    public void setHasMore(boolean hasMore) {
        // No refresh is needed here because the flag is read only in the scroll listener.
        this.hasMore = hasMore;
    }

    /**
     * @Description 构建传递历史数据的参数
     */
    public static Bundle buildArguments(ArrayList<TradingHistoryItemEntity> historyList) {
        AppMethodBeat.i(14366);
        Bundle bundle = new Bundle();
        // Stored as Serializable under the same key that onCreate reads back.
        bundle.putSerializable("history_list", historyList);
        AppMethodBeat.o(14366);
        return bundle;
    }

    /**
     * @Description 历史记录列表适配器
     */
    private class TradingHistoryAdapter extends BaseAdapter {

        /**
         * One holder field is shared across all rows; each getView call points it at the holder of
         * the row being bound before using it.
         */
        @Nullable
        private TradingHistoryAdapter.ViewHolder holder;

        @Override
        public int getCount() {
            AppMethodBeat.i(14407);
            // Zero when no list is set, which also makes the ListView show the empty view.
            int count = TradingHistoryListFragment.this.historyList == null ? 0 : TradingHistoryListFragment.this.historyList.size();
            AppMethodBeat.o(14407);
            return count;
        }

        @Override
        public Object getItem(int position) {
            AppMethodBeat.i(14408);
            Object item = null;
            if (TradingHistoryListFragment.this.historyList != null) {
                item = TradingHistoryListFragment.this.historyList.get(position);
            }

            AppMethodBeat.o(14408);
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppMethodBeat.i(14409);
            if (TradingHistoryListFragment.this.historyList == null) {
                AppMethodBeat.o(14409);
                return null;
            }
            // position is in range because getCount returns the size of this same list.
            TradingHistoryItemEntity entity = (TradingHistoryItemEntity) TradingHistoryListFragment.this.historyList.get(position);
            View view = convertView;
            // A new row builds its holder and its own HistoryPicAdapter once. Recycled rows reuse
            // both through the view tag, so a row's grid adapter is rebound with each new record.
            if (view == null) {
                view = LayoutInflater.from(TradingHistoryListFragment.this.getContext()).inflate(R.layout.list_item_trading_history, null);
                holder = new ViewHolder();
                holder.commentTypeView = (TextView) view.findViewById(R.id.tv_comment_type);
                holder.ratingView = (FiveStarsView) view.findViewById(R.id.fsv);
                holder.traderInfoView = (TextView) view.findViewById(R.id.tv_trader_info);
                holder.contentView = (TextView) view.findViewById(R.id.tv_conent);
                holder.amountView = (TextView) view.findViewById(R.id.tv_amount);
                holder.timeView = (TextView) view.findViewById(R.id.tv_time);
                holder.dividerView = (ImageView) view.findViewById(R.id.iv_diviver);
                holder.picsGrid = (ExpandableHeightGridView) view.findViewById(R.id.gv_pics);
                holder.picAdapter = new HistoryPicAdapter();
                holder.picsGrid.setAdapter(holder.picAdapter);
                holder.replyView = (CommentReplyView) view.findViewById(R.id.comment_reply);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Every holder field is nullable, so each block checks its view and skips it when the
            // layout lacks that id.
            if (holder.commentTypeView != null) {
                holder.commentTypeView.setTextColor(getResources().getColor(R.color.color_999999));
                holder.commentTypeView.setText("用户评价");
            }

            if (holder.replyView != null) {
                holder.replyView.setReply("" + entity.reply);
            }

            if (holder.ratingView != null) {
                holder.ratingView.setStarSize(getResources().getDimensionPixelSize(R.dimen.px_25));
                // A zero star value hides the stars entirely instead of showing an empty rating.
                if (entity.show_star5 != 0) {
                    holder.ratingView.setVisibility(View.VISIBLE);
                    holder.ratingView.setScroe(entity.show_star5);
                } else {
                    holder.ratingView.setVisibility(View.GONE);
                }
            }

            if (holder.contentView != null) {
                // Hidden only when both content and supply_spec are empty; if one is present the
                // row shows, with the missing part replaced by an empty string.
                if (TextUtils.isEmpty(entity.content) && TextUtils.isEmpty(entity.supply_spec)) {
                    holder.contentView.setVisibility(View.GONE);
                } else {
                    holder.contentView.setVisibility(View.VISIBLE);
                    // The placeholders are replaced as literal text, not with String.format, and
                    // the result goes through Html.fromHtml so markup in the template resource is
                    // rendered. For example, content "fresh" and spec "5kg" fill %1$s and %2$s
                    // respectively.
                    String content = getString(R.string.trading_history_content_template).replace("%1$s", entity.content == null ? "" : entity.content).replace("%2$s", entity.supply_spec == null ? "" : entity.supply_spec);
                    holder.contentView.setText(Html.fromHtml(content));
                }
            }

            if (holder.traderInfoView != null) {
                holder.traderInfoView.setText(entity.commenter_from + " " + entity.commenter_name);
            }

            if (holder.timeView != null) {
                holder.timeView.setText("" + entity.created_time);
            }

            if (holder.amountView != null) {
                holder.amountView.setText("" + entity.cost);
            }

            // The grid is visible only when setData finds at least one picture or video for this
            // record.
            if (holder.picsGrid != null) {
                if (holder.picAdapter != null && holder.picAdapter.setData(entity.pic, entity.video))
                    holder.picsGrid.setVisibility(View.VISIBLE);
                else
                    holder.picsGrid.setVisibility(View.GONE);
            }

            if (holder.dividerView != null) {
                // Hides the divider under the last row only: with 5 records, position 4 has none.
                if (position == getCount() - 1)
                    holder.dividerView.setVisibility(View.GONE);
                else
                    holder.dividerView.setVisibility(View.VISIBLE);
            }

            AppMethodBeat.o(14409);
            return view;
        }

        private class ViewHolder {

            @Nullable
            public TextView commentTypeView;
            @Nullable
            public FiveStarsView ratingView;

            @Nullable
            public TextView traderInfoView;

            @Nullable
            public TextView contentView;

            @Nullable
            public TextView timeView;

            @Nullable
            public TextView amountView;

            @Nullable
            public ExpandableHeightGridView picsGrid;

            @Nullable
            public HistoryPicAdapter picAdapter;

            @Nullable
            public ImageView dividerView;
            @Nullable
            public CommentReplyView replyView;
        }
    }

    /**
     * @Description 历史记录评论图片及视频列表适配器
     */
    class HistoryPicAdapter extends BaseAdapter {
        /**
         * Created in the constructor and never reassigned, so it is never null. It holds pictures
         * first, then videos, in that order.
         */
        private ArrayList<VideoPicPreviewEntity> items;
        /**
         * Keeps the record's picture URL list so a tap can open the full picture viewer over all
         * pictures of that record.
         */
        @Nullable
        ArrayList<String> picUrls;
        @Nullable
        private ViewHolder holder;

        @Override
        public int getCount() {
            AppMethodBeat.i(14355);
            int count = items == null ? 0 : items.size();
            AppMethodBeat.o(14355);
            return count;
        }

        @Override
        public Object getItem(int position) {
            AppMethodBeat.i(14356);
            Object item = items.get(position);
            AppMethodBeat.o(14356);
            return item;
        }

        @Override
        public long getItemId(int position) {
            // Every item reports the same id; the adapter does not offer stable ids, so the grid
            // relies on positions.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppMethodBeat.i(14357);
            VideoPicPreviewEntity item = (VideoPicPreviewEntity) getItem(position);
            // Because setData adds pictures before videos, a picture's position in items equals
            // its index in picUrls. With pics [a, b] and one video, position 1 opens b, and
            // position 2 is the video.
            final int picIndex = position;
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_trading_history_imgs, null);
                holder = new ViewHolder();
                holder.playIcon = (ImageView) view.findViewById(R.id.iv_play);
                holder.previewIcon = (ImageView) view.findViewById(R.id.iv_preview);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (holder.playIcon != null) {
                // url_type 0 marks a picture, as set in setData; any other value shows the play
                // overlay.
                if (item.getUrl_type() == 0) {
                    holder.playIcon.setVisibility(View.GONE);
                } else {
                    holder.playIcon.setVisibility(View.VISIBLE);
                }
            }
            if (holder.previewIcon != null && getContext() != null) {
                // The same px_140 dimension is used for width and height, so PicUrl4Scale gets a
                // square target size.
                int width = getResources().getDimensionPixelSize(R.dimen.px_140);
                int height = getResources().getDimensionPixelSize(R.dimen.px_140);
                String loadUrl = PicUtil.PicUrl4Scale(item.getPre_url(), width, height);
                ImageLoadManager.loadImage(getContext(), loadUrl, holder.previewIcon);
                // A new listener is set on every bind, replacing the one left by the previous item
                // in a recycled cell.
                holder.previewIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        AppMethodBeat.i(14406);
                        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                        // When isFastDoubleClick returns true, only the exit hook runs and nothing
                        // opens; both branches call onClickEventExit so the enter and exit hooks
                        // stay paired.
                        if (XClickUtil.isFastDoubleClick(this.hashCode(), clickedView)) {
                            NBSActionInstrumentation.onClickEventExit();
                        } else {
                            LocalLog.log(clickedView);
                            // Pictures open the viewer at this index; videos start the player with
                            // the video URL and use the preview URL as the cover.
                            if (item.getUrl_type() == 0) {
                                if (picUrls != null) {
                                    PluginWorkHelper.goBigPic(picUrls.toArray(new String[0]), picIndex, item.getPre_url(), "评价图片");
                                }
                            } else {
                                if (getContext() != null) {
                                    PluginWorkHelper.goVideoPlayerActivity(getContext(),item.getV_url(),"2",item.getPre_url(),"");
                                }
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                        AppMethodBeat.o(14406);
                    }
                });
            }
            AppMethodBeat.o(14357);
            return view;
        }

        /**
         * 设置列表数据，同时返回是否有效（不为空）标识
         */
        public boolean setData(ArrayList<String> pics,ArrayList<VideoPicPreviewEntity> video) {
            AppMethodBeat.i(14358);
            // Clears the previous record's items first, because a recycled row reuses this adapter
            // for a different record.
            items.clear();
            boolean valid = false;
            // The list is stored as given, not copied, so it must not change while the viewer may
            // still read it.
            picUrls = pics;
            if (pics != null){
                for (String pic : pics) {
                    VideoPicPreviewEntity videoPicPreviewEntity = new VideoPicPreviewEntity();
                    videoPicPreviewEntity.setUrl_type(0);
                    videoPicPreviewEntity.setPre_url(pic);
                    items.add(videoPicPreviewEntity);
                    valid = true;
                }
            }
            // Writes url_type 1 into the caller's video entities before adding them, so the
            // objects in the record are marked as videos.
            if (video != null){
                for (VideoPicPreviewEntity pic : video) {
                    pic.setUrl_type(1);
                    items.add(pic);
                    valid = true;
                }
            }
            this.notifyDataSetChanged();
            AppMethodBeat.o(14358);
            return valid;
        }

        /**
         * Private, yet usable by the enclosing fragment and its row adapter, which create one per
         * row view.
         */
        private HistoryPicAdapter() {
            AppMethodBeat.i(14354);
            items = new ArrayList<>();
            AppMethodBeat.o(14354);
        }

        private class ViewHolder {
            @Nullable
            public ImageView previewIcon;

            @Nullable
            public ImageView playIcon;
        }
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(14369);
        // The pause hook runs before super.onPause, while resume and start wrap their super calls
        // with begin and end hooks.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        AppMethodBeat.o(14369);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(14368);
        // The begin and end calls pass the same class name so the tracing library can match the
        // resume span.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.TradingHistoryListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.TradingHistoryListFragment");
        AppMethodBeat.o(14368);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(14367);
        // Same pattern as onResume, with the start hook before super.onStart and the end hook
        // after it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.TradingHistoryListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.TradingHistoryListFragment");
        AppMethodBeat.o(14367);
    }
}
