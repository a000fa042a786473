/*
 * Orders android.util.Pair objects by their first element, read as a String and compared ignoring
 * case; a non-String first element throws ClassCastException.
 */
package com.garlevel.base.iprouter.conn;

import android.util.Pair;

import java.util.Comparator;

final class PairKeyComparator implements Comparator {
	public int compareFirst(Pair paramPair1, Pair paramPair2) {
		return ((String) paramPair1.first).compareToIgnoreCase((String) paramPair2.first);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareFirst((Pair) o1, (Pair) o2);
	}

}
