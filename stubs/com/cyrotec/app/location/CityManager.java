package com.cyrotec.app.location;

import com.cyrotec.app.location.entity.City;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the host app's region table: a few provinces, their cities and counties, looked up
 * by the region they belong to (0 for the provinces).
 */
public class CityManager {
    private static final CityManager INSTANCE = new CityManager();
    private final List<City> cities = Arrays.asList(
            new City(44, "广东省", 1, 0),
            new City(4401, "广州市", 2, 44),
            new City(440104, "越秀区", 3, 4401),
            new City(440106, "天河区", 3, 4401),
            new City(4403, "深圳市", 2, 44),
            new City(440305, "南山区", 3, 4403),
            new City(37, "山东省", 1, 0),
            new City(3707, "潍坊市", 2, 37),
            new City(370783, "寿光市", 3, 3707));

    public static CityManager getInstance() {
        return INSTANCE;
    }

    /** The regions of the given level under the region parentId. */
    public ArrayList<City> getChildCities(int parentId, int level) {
        ArrayList<City> children = new ArrayList<>();
        for (City city : cities) {
            if (city.getParentId() == parentId && city.getLevel() == level) {
                children.add(city);
            }
        }
        return children;
    }
}
