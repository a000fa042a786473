/*
 * Orders Pair<String, String> entries by their first element, compared case-insensitively.
 */
package com.garlevel.base.util;

import android.util.Pair;

import java.util.Comparator;

/**
 * 比较器：按key忽略大小写排序
 */
final class JsonParamComparator implements Comparator<Object> {

    @SuppressWarnings("unchecked")
    public int compareKeys(Pair<String, String> pair1, Pair<String, String> pair2) {
        return (pair1.first).compareToIgnoreCase(pair2.first);
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Elements that are not Pairs throw ClassCastException; a null key throws
        // NullPointerException.
        return compareKeys((Pair<String, String>) arg0, (Pair<String, String>) arg1);
    }

}
