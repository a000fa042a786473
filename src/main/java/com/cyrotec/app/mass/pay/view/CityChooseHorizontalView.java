/*
 * Province, city and county picker laid out as three tappable text fields. Tapping a field fills
 * one shared ListView with that level's entries from CityManager and shows the list in a popup
 * below the field. Choosing an entry stores it in curProvince, curCity or curCounty, resets the
 * levels below it, updates the texts and notifies the AddrSelectListener. The static currentTab
 * carries the level being shown from onClick to onItemClick. Levels must be chosen in order: the
 * city needs a province and the county needs a city.
 */
package com.cyrotec.app.mass.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.location.CityManager;
import com.cyrotec.app.location.entity.City;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.adapter.PopViewCityAdapter;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CityChooseHorizontalView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Mode values read from the styled attributes into addrMode.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_PROVINCE = 1;
    private static final int MODE_CITY = 2;
    private static final int MODE_COUNTY = 3;
    AddrSelectListener listener;
    private TextView provinceText, cityText, countyText;
    private List<City> provinces;
    private List<City> cities;
    private List<City> counties;
    private PopupWindow popupWindow;
    private View popupContent;
    private ListView listView;
    private City curProvince;
    private City curCity;
    private City curCounty;
    private boolean showMarkets;
    private int addrMode = MODE_NONE;
    private Activity activity;

    private static final int LEVEL_PROVINCE = 1;
    private static final int LEVEL_CITY = 2;
    private static final int LEVEL_COUNTY = 3;
    /**
     * Static, so every instance of this view reads and writes the same level marker.
     */
    private static int currentTab = LEVEL_PROVINCE;

    public void setSelectListener(AddrSelectListener listener) {
        this.listener = listener;
    }

    public CityChooseHorizontalView(Context context) {
        super(context);
        initView(context, null);
    }

    public CityChooseHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void setIsToShowMarkets(boolean showMarkets) {
        this.showMarkets = showMarkets;
    }

    private void initView(Context context, AttributeSet attrs) {
        // The cast throws ClassCastException if the view is created with a context that is not an
        // Activity.
        this.activity = (Activity) context;
        LayoutInflater fact = LayoutInflater.from(context);
        fact.inflate(R.layout.view_citychoose_horizontal,
                this);
        provinceText = (TextView) this
                .findViewById(R.id.tv_province);
        cityText = (TextView) this
                .findViewById(R.id.tv_cities);
        countyText = (TextView) this
                .findViewById(R.id.tv_counties);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        countyText.setOnClickListener(this);

        // The popup shows one list, filled with the entries of the level tapped.
        listView = new ListView(context);
        listView.setOnItemClickListener(this);
        popupContent = listView;
        // Provinces are loaded once, as the children of id 0, and reused for every province tap.
        provinces = CityManager.getInstance().getChildCities(0, LEVEL_PROVINCE);

        if (null != attrs) {
            TypedArray ta = context
                    .obtainStyledAttributes(attrs,
                            R.styleable.city_choose_view);
            // Reads the integer at index 1 and the boolean at index 0 of the city_choose_view
            // styleable array, defaulting to MODE_NONE and false.
            addrMode = ta.getInteger(
                    1,
                    MODE_NONE);
            setIsToShowMarkets(ta
                    .getBoolean(
                            0,
                            false));
            // Recycling returns the TypedArray to the framework, so it must not be read
            // afterwards.
            ta.recycle();
        }

        // With the selection cleared, all three texts start on their prompt strings.
        resetSelection();
        updateDisplay(addrMode);


    }

    private void resetSelection() {
        curCounty = curCity = curProvince = null;
    }

    private void updateDisplay(int mode) {

        // Redraws all three texts from the stored selection.
        updateTexts(curProvince, curCity,
                curCounty);


    }

    /**
     * The entries of the given level under parentC; a market has none.
     */
    private ArrayList<City> loadChildCities(int level,
                                            City parentC) {
        ArrayList<City> childList = new ArrayList<>();

        // Markets have no children, so the result for one is an empty list rather than a lookup;
        // the result is never null, and parentC must be non-null.
        if (!parentC.isMarket()) {
            childList.addAll(CityManager.getInstance().getChildCities(parentC.getId(), level));
        }

        return childList;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A repeat tap that comes too quickly is dropped before any state changes.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/view/CityChooseHorizontalView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.tv_province) {
            currentTab = LEVEL_PROVINCE;
            // The province list reuses the preloaded provinces; if that list is null, the popup
            // still opens with the previous adapter.
            if (listView != null && provinces != null) {
                listView.setAdapter(new PopViewCityAdapter(activity, provinces));
            }
            showPopup(v);
        } else if (id == R.id.tv_cities) {
            // An id of 0 counts as no province, the same as null: the user gets a prompt toast and
            // no popup opens.
            if (curProvince == null || curProvince.getId() == 0) {
                ToastUtil.showToast(getResources().getString(
                        R.string.address_choose_province));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            currentTab = LEVEL_CITY;
            // Cities are reloaded on every tap, so they always follow the current province.
            cities = loadChildCities(LEVEL_CITY, curProvince);
            if (listView != null) {
                listView.setAdapter(new PopViewCityAdapter(activity, cities));
            }
            showPopup(v);
            v.setBackgroundResource(R.drawable.pos_list_address_select_bkg);
        } else if (id == R.id.tv_counties) {
            if (curCity == null || curCity.getId() == 0) {
                ToastUtil.showToast(getResources().getString(
                        R.string.address_choose_city));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            currentTab = LEVEL_COUNTY;
            counties = loadChildCities(
                    LEVEL_COUNTY, curCity);
            if (listView != null) {
                listView.setAdapter(new PopViewCityAdapter(activity, counties));
            }
            // The county field is hidden when the city has no counties, for example a market,
            // whose child list is always empty.
            if (counties == null || counties.size() == 0) {
                countyText.setVisibility(View.GONE);
            } else {
                countyText.setVisibility(View.VISIBLE);
            }
            showPopup(v);
            v.setBackgroundResource(R.drawable.pos_list_address_select_bkg);
        }
        // Applies to all three branches and runs after the popup has been set up.
        v.setBackgroundResource(R.drawable.pos_list_address_select_bkg);
        // Gives the shared list full width and wrapped height inside the popup container.
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (popupContent != null) {
            popupContent.setLayoutParams(lParams);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        if (XClickUtil.isFastDoubleClick()) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);

        // position indexes the list last given to the adapter, which is the list for currentTab.
        switch (currentTab) {

            case LEVEL_CITY:
                if (cities != null) {
                    // Choosing a city preloads its counties, so the visibility of the county field
                    // can be set right away.
                    curCity = cities.get(position);
                    cityText.setText(curCity.getName());
                    counties = loadChildCities(
                            LEVEL_COUNTY, curCity);
                }
                // Any county chosen under the previous city is cleared.
                curCounty = null;
                countyText.setText(R.string.address_choose_county);
                if (counties == null || counties.size() == 0) {
                    countyText.setVisibility(View.GONE);
                } else {
                    countyText
                            .setVisibility(View.VISIBLE);
                }
                break;

            case LEVEL_PROVINCE:
                if (provinces != null) {
                    // A new province invalidates the city and county, so both are cleared and
                    // their prompts restored.
                    curProvince = provinces.get(position);
                    provinceText.setText(curProvince.getName());
                }
                curCity = null;
                curCounty = null;
                cityText.setText(R.string.address_choose_city);
                countyText.setText(R.string.address_choose_county);
                break;
            case LEVEL_COUNTY:
                if (counties != null) {
                    curCounty = counties.get(position);
                    countyText.setText(curCounty.getName());
                }
                break;
        }
        // Notified after every pick, at any level.
        if (listener != null) {
            listener.onAddrSelected();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        NBSActionInstrumentation.onItemClickExit();
    }


    protected void showPopup(View parent) {
        hideKeyboard();
        setupPopup(parent);

        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                final int[] location = new int[2];
                final int[] popUpLocation = new int[2];

                parent.getLocationInWindow(location);
                popUpLocation[0] = location[0];
                // The popup goes just below the anchor's bottom edge: an anchor at window position
                // (40, 300) with height 80 gives a top-left corner of (40, 380).
                popUpLocation[1] = location[1] + parent.getHeight();
                popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, popUpLocation[0], popUpLocation[1]);
                popupWindow.update();
            }
        }
    }

    // hide soft keyboard
    private void hideKeyboard() {
        // Only the plugin activity type offers hideImm; for other activities nothing is done.
        if (activity instanceof YmtPluginActivity) {
            YmtPluginActivity pluginActivity = (YmtPluginActivity) activity;
            pluginActivity.hideImm();
        }
    }

    // 装载并设置PopupWindow
    private void setupPopup(final View view) {

        ColorDrawable cd = new ColorDrawable();// 背景颜色
        if (popupContent != null) {
            // A View can have only one parent, so the shared list is detached from the previous
            // popup before a new PopupWindow wraps it.
            if (popupContent.getParent() != null)
                ((ViewGroup) popupContent.getParent())
                        .removeView(popupContent);
            // A new window is built for each opening, as wide as the tapped field and focusable,
            // so it takes input while shown.
            popupWindow = new PopupWindow(popupContent,
                    view.getWidth(), LayoutParams.WRAP_CONTENT, true);
            // An empty ColorDrawable gives the window a background that shows no color.
            popupWindow
                    .setBackgroundDrawable(cd);
            popupWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // Resets the tapped field's background when the popup closes.
                            view.setBackgroundResource(R.drawable.pos_list_address_select_bkg);
                        }
                    });
        }
    }

    public interface AddrSelectListener {
        void onAddrSelected();
    }

    public City getCurProvince() {
        return curProvince;
    }

    public City getCurCity() {
        return curCity;
    }

    /**
     * Falls back to the city when no county is chosen, for example for a market city with no
     * counties; getCurCountyDirect returns the stored value unchanged.
     */
    public City getCurCounty() {
        return curCounty == null ? getCurCity() : curCounty;
    }

    public City getCurCountyDirect() {
        return curCounty;
    }

    private void updateTexts(City pc, City cc, City cnc) {
        if (pc != null) {
            provinceText.setText(pc.getName());
        } else {
            provinceText.setText(R.string.address_choose_province);
        }
        if (cc != null) {
            cityText.setText(cc.getName());
            // For a market city the county field is hidden, and cnc is set to null only locally,
            // so the county text shows its prompt while curCounty itself is left unchanged.
            if (cc.isMarket()) {
                cnc = null;
                countyText.setVisibility(View.GONE);
            } else {
                countyText.setVisibility(View.VISIBLE);
            }
        } else {
            cityText.setText(R.string.address_choose_city);
        }
        if (cnc != null) {
            countyText.setText(cnc.getName());
        } else {
            countyText.setText(R.string.address_choose_county);
        }
    }

    public void setAddr(List<City> addrList) {
        // A null list is ignored and the current selection is kept.
        if (addrList == null) {
            return;
        }
        // Otherwise the selection is cleared first, so any level missing from the list ends up
        // null.
        resetSelection();

        for (City gc : addrList) {
            if (gc == null)
                continue;

            // Each entry is placed by its level. A later entry of the same level overwrites an
            // earlier one, and levels other than 1 to 3 are skipped.
            if (gc.getLevel() == LEVEL_PROVINCE) {
                curProvince = gc;
            } else if (gc.getLevel() == LEVEL_CITY) {
                curCity = gc;// 初始化城市编辑框
            } else if (gc.getLevel() == LEVEL_COUNTY) {
                curCounty = gc;// 初始化区县编辑框
            }
        }
        updateTexts(curProvince, curCity, curCounty);
    }

    public void saveCitys() {
        // Both branches gather the selection in province, city, county order and keep any null
        // slots.
        if (showMarkets) {
            ArrayList<City> selectedAddrs = new ArrayList<>();
            selectedAddrs.add(curProvince);
            selectedAddrs.add(curCity);
            selectedAddrs.add(curCounty);
        } else {
            buildAddrList();

        }
    }

    private void buildAddrList() {
        ArrayList<City> addrList = new ArrayList<>();
        addrList.add(curProvince);
        addrList.add(curCity);
        addrList.add(curCounty);
    }

    private void resetCountyList() {
    }

    private void resetCityList() {
    }

    private void resetProvinceList() {
    }
}
