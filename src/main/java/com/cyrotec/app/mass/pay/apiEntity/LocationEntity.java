/*
 * Parcelable place that identifies a province, city or county by id, or a market, with a level
 * derived from the finest id set. Setters for the three ids recompute the level, containsLocation
 * and equalLocation compare two places, and getLocationId picks the most specific id.
 * LocationEntityCreator rebuilds instances through the setters rather than through a Parcel
 * constructor.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LocationEntity implements Parcelable {

    private int province_id;
    private int city_id;
    private int county_id;
    private int level; //等级 1,省级，2，市，3，县

    private int marketId;

    public LocationEntity() {

    }

    public LocationEntity(int province_id, int city_id, int county_id) {
        this.province_id = province_id;
        this.city_id = city_id;
        this.county_id = county_id;
        updateLevel();
    }

    public LocationEntity(int marketId, int level) {
        this.marketId = marketId;
    }

    /**
     * Picks the finest positive id: county 5, city 3, province 1 gives level 3; only city and
     * province set gives level 2. When all three are zero or negative the level is left as it was.
     */
    private void updateLevel() {
        if (county_id > 0)
            level = 3;
        else if (city_id > 0)
            level = 2;
        else if (province_id > 0)
            level = 1;
    }

    /**
     * True only when this place is coarser and encloses the other: a city (level 2) holds a county
     * with the same city_id, and a province (level 1) holds a city or county with the same
     * province_id. Level 3, level 0, equal levels and a finer this all give false.
     */
    public boolean containsLocation(LocationEntity locationEntity) {
        boolean iscontains = false;
        if (level == 3) //县级已经是最小级别，不存在包含其它级别的说法
            return iscontains;
        if (level < locationEntity.level) {
            if (level == 2 && locationEntity.level == 3 && city_id == locationEntity.city_id) {
                iscontains = true;
            } else if (level == 1 && level < locationEntity.level && province_id == locationEntity.province_id) {
                iscontains = true;
            }
        }
        return iscontains;
    }

    /**
     * Compares only the four ids; level, count and id are ignored, and a null argument throws
     * NullPointerException.
     */
    public boolean equalLocation(LocationEntity locationEntity) {
        if (city_id != locationEntity.city_id)
            return false;

        if (province_id != locationEntity.province_id)
            return false;

        if (marketId != locationEntity.marketId)
            return false;

        if (county_id != locationEntity.county_id)
            return false;

        // displayName does not affect the result
        if (!TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(displayName) && displayName.equals(locationEntity.displayName)) {
        }
        return true;
    }


    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
        updateLevel();
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
        updateLevel();
    }

    public int getCounty_id() {
        return county_id;
    }

    public void setCounty_id(int county_id) {
        this.county_id = county_id;
        updateLevel();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    private String displayName;
    private int count; //数量 供应信息数量

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int id;//市场ID

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "[province_id=" + province_id + ", city_id=" + city_id + ", county_id=" + county_id + ", market_id=" + marketId + "displayName=" + displayName + "]";
    }

    public boolean isMarket() {
        return marketId > 0;
    }

    /**
     * Returns the most specific id: marketId if positive, else county, else city, else province;
     * for example market 0, county 0, city 101 gives 101, and all zero gives 0.
     */
    public int getLocationId() {
        if (marketId > 0)
            return marketId;
        else if (getCounty_id() > 0)
            return getCounty_id();
        else if (getCity_id() > 0)
            return getCity_id();
        else
            return getProvince_id();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.province_id);
        dest.writeInt(this.city_id);
        dest.writeInt(this.county_id);
        dest.writeInt(this.level);
        dest.writeInt(this.marketId);
        dest.writeString(this.displayName);
    }

    public static final Creator<LocationEntity> CREATOR = new LocationEntityCreator();

}
