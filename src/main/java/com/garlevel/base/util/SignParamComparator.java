/*
 * Orders Pair<String, String> entries by their first element, compared case-insensitively, for the
 * sign string.
 */
package com.garlevel.base.util;

import android.util.Pair;

import java.util.Comparator;

/**
 * 比较器：按key忽略大小写排序
 */
final class SignParamComparator implements Comparator<Object> {

    @SuppressWarnings("unchecked")
    public int compareKeys(Pair<String, String> pair1, Pair<String, String> pair2) {
        return (pair1.first).compareToIgnoreCase(pair2.first);
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Equal keys ignoring case compare as 0, so "A" and "a" keep their list order under
        // Collections.sort.
        return compareKeys((Pair<String, String>) arg0, (Pair<String, String>) arg1);
    }

}
