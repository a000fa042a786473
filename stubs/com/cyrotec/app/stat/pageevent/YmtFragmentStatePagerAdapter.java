package com.cyrotec.app.stat.pageevent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Stand-in for the host app's pager adapter whose pages are tracked as page events: each page is
 * the fragment {@link #getFragment} gives.
 */
public abstract class YmtFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public YmtFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public abstract Fragment getFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }
}
