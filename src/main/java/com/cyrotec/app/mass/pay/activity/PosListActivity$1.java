/*
 * Listener registered on the region chooser. On each selection it copies the chosen province, city
 * and county ids into PosListActivity and reloads the POS list with them.
 */
package com.cyrotec.app.mass.pay.activity;

import com.cyrotec.app.mass.pay.view.CityChooseHorizontalView;

class PosListActivity$1 implements CityChooseHorizontalView.AddrSelectListener {
    final PosListActivity activity;


    PosListActivity$1(PosListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddrSelected() {
        // A level with nothing chosen becomes 0. For example, a province with no city gives cityId
        // 0 and countyId 0 in the next request.
        if (activity.cityChooser.getCurProvince() != null) {
            activity.provinceId = activity.cityChooser.getCurProvince().getId();
        } else {
            activity.provinceId = 0;
        }
        if (activity.cityChooser.getCurCity() != null) {
            activity.cityId = activity.cityChooser.getCurCity().getId();
        } else {
            activity.cityId = 0;
        }
        if (activity.cityChooser.getCurCountyDirect() != null) {
            activity.countyId = activity.cityChooser.getCurCountyDirect().getId();
        } else {
            activity.countyId = 0;
        }
        activity.loadPosList();
    }
}
