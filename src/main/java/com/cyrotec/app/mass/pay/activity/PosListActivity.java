/*
 * Shows POS locations for a region picked in a city chooser. onCreate hands setupPage to
 * EventHandler in a closure; setupPage inflates the layout, binds the views, fills the notes and
 * title, and starts the first load. loadPosList sends the current province, city and county ids,
 * and the first call sends 0 for all three because no region has been chosen yet.
 * PosListActivity$1 updates the ids and reloads on each selection. PosListActivity$2 receives the
 * results and refills posList and the PosListAdapter. The package-private fields let those classes
 * reach this state.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.CheckoutStandApi;
import com.cyrotec.app.mass.pay.apiEntity.PosInfoEntity;
import com.cyrotec.app.mass.pay.view.CityChooseHorizontalView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * POS机列表
 */

@PageName(value = "提现成功|提现成功页面")
@PageID(value = "page_pos_list")
public class PosListActivity extends YMTPayActivity {

    /**
     * Set once by initJoinPoints from the static block, before any onCreate runs.
     */
    private static JoinPoint.StaticPart onCreateJp;
    private LinearLayout topView;
    TextView countText;
    private LinearLayout bottomView;
    private TextView note1View;
    private TextView note2View;
    private TextView note3View;
    ListView posListView;
    CityChooseHorizontalView cityChooser;
    /**
     * Region ids for the next request. 0 means that level is not chosen, which is also their
     * starting value.
     */
    int provinceId;
    int cityId;
    int countyId;
    /**
     * Created in setupPage before the first load. The adapter holds this same list.
     */
    ArrayList<PosInfoEntity> posList;
    /**
     * Null until the first successful response builds it.
     */
    PosListAdapter adapter;

    private static void initJoinPoints() {
        Factory factory = new Factory("PosListActivity.java", PosListActivity.class);
        onCreateJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.pay.activity.PosListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 122);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        JoinPoint jp = Factory.makeJP(onCreateJp, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, savedInstanceState, jp};
        handler.aroundLifecycle(((AroundClosure) new PosListActivity$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    private void initViews() {
        topView = (LinearLayout) findViewById(R.id.ll_top_view);
        countText = (TextView) findViewById(R.id.tv_pos_count);
        bottomView = (LinearLayout) findViewById(R.id.ll_bottom_view);
        note1View = (TextView) findViewById(R.id.tv_pos_note1);
        note2View = (TextView) findViewById(R.id.tv_pos_note2);
        note3View = (TextView) findViewById(R.id.tv_pos_note3);
        posListView = (ListView) findViewById(R.id.lv_pos_list);
        cityChooser = (CityChooseHorizontalView) findViewById(R.id.ccv_choose_city);
        // From here on, each region selection reloads the list.
        cityChooser.setSelectListener(new PosListActivity$1(this));
    }

    final void loadPosList() {
        // The callback's a method dismisses this dialog whatever the response holds.
        showProgressDialog();
        CheckoutStandApi.PosListRequest req = new CheckoutStandApi.PosListRequest(provinceId, cityId, countyId);
        api.fetch(req, new PosListActivity$2(this));

    }

    static final void setupPage(PosListActivity __this, final Bundle savedInstanceState, final JoinPoint jp) {
        __this.callSuperOnCreate(savedInstanceState);
        __this.setContentView(R.layout.activity_pos_list);
        __this.initViews();
        // posList must exist before loadPosList, because the response callback clears and refills
        // it.
        __this.posList = new ArrayList<PosInfoEntity>();

        // The note strings go through Html.fromHtml, so markup in them shows as formatting.
        __this.note1View.setText(Html.fromHtml(PayApp.getContext().getString(R.string.checkstand_checkout_pos_note1)));
        __this.note2View.setText(Html.fromHtml(PayApp.getContext().getString(R.string.checkstand_checkout_pos_note2)));
        __this.note3View.setText(Html.fromHtml(PayApp.getContext().getString(R.string.checkstand_checkout_pos_note3)));
        // This count text is overwritten with posList.size() after each successful response.
        __this.countText.setText(PayApp.getContext().getString(R.string.checkstand_checkout_pos_count, 60));
        __this.setTitleText(PayApp.getContext().getString(R.string.checkstand_checkout_pos_list));
        __this.loadPosList();

    }

    static {
        initJoinPoints();
    }

    /**
     * Adapter over the list it is given. Changes to that list show once notifyDataSetChanged runs.
     */
    class PosListAdapter extends BaseAdapter {

        /**
         * Reassigned on every getView call, so it refers only to the row being bound.
         */
        private ViewHolder holder;
        private ArrayList<PosInfoEntity> data;

        public PosListAdapter(ArrayList<PosInfoEntity> list) {
            this.data = list;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows, and getItem then gives null.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? null : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PosInfoEntity posInfoEntity = data.get(position);
            // A fresh row is inflated and its views are cached in a ViewHolder tag. A recycled row
            // takes its holder from the tag and skips the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.list_item_pos_shop, null);
                holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
                holder.shopNameView = (TextView) convertView.findViewById(R.id.tv_pos_shop_name);
                holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.addressView.setText(posInfoEntity.getLocation_addr());
            holder.phoneView.setText(posInfoEntity.getContact_tel());
            holder.shopNameView.setText(posInfoEntity.getLocation_name());
            holder.nameView.setText(posInfoEntity.getContact_name());

            return convertView;
        }

        private class ViewHolder {
            public TextView shopNameView;
            public TextView addressView;
            public TextView nameView;
            public TextView phoneView;
        }
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
