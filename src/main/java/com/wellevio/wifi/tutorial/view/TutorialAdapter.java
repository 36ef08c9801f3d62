/*
 * Supplies the tutorial's four fragments to the pager and keeps a per-position cache. The activity
 * can then reach the exact fragment a page shows, for example to restart its animation. getItem
 * fills the cache on first request, and instantiateItem overwrites it with whatever fragment the
 * pager actually attaches.
 */
package com.wellevio.wifi.tutorial.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

public class TutorialAdapter extends FragmentPagerAdapter {
    /**
     * Maps page position to its fragment, so repeated getItem calls return the same instance
     * instead of building new ones.
     */
    SparseArrayCompat<Fragment> cache = new SparseArrayCompat<>();
    public TutorialAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // On a miss, creates the fragment for this position and stores it, so later lookups reuse
        // it.
        Fragment fragment = cache.get(position);
        if (fragment == null) {
            fragment = TutorialFragment.getInstance(position);
            cache.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After recreation the pager shows restored fragments; they replace the cached ones.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        cache.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at four pages. TutorialFragment maps positions 0 to 2 to their own layouts and
        // anything else to slide 4.
        return 4;
    }
}
