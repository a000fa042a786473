package com.cyrotec.app.stat.pageevent;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the host app's base of every page, plug-in pages included, whose page events its
 * analytics record. The analytics service isn't here, so it adds nothing to FragmentActivity.
 */
public class PageEventActivity extends FragmentActivity {
}
