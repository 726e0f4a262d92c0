/*
 * Supplies the score hub's tab fragments to a ViewPager: two tabs in compact mode
 * (ScoresDetailSummaryFragment and ScoresNewsFragment) and four otherwise, adding
 * ScoresStatsFragment and ScoresPbpFragment between them. Fragments that are currently
 * instantiated sit in a position-keyed cache, filled in instantiateItem and emptied in
 * destroyItem, so callers can reach a live page through getCachedFragment.
 */
package com.talvira.ui.adapters.scorehub2;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvira.ui.fragments.scores.ScoresDetailSummaryFragment;
import com.talvira.ui.fragments.scores.ScoresNewsFragment;
import com.talvira.ui.fragments.scores.ScoresPbpFragment;
import com.talvira.ui.fragments.scores.ScoresStatsFragment;

public class HubFragmentPagerAdapter extends FragmentStatePagerAdapter {

  int pageCount = 0;
  boolean compact;
  SparseArray<Fragment> fragments = new SparseArray<>();
  String league;



  public HubFragmentPagerAdapter(FragmentManager fm, boolean compact, int numTabs, String league) {
    super(fm);
    this.compact = compact;
    this.pageCount = numTabs;
    this.league = league;
  }

  /**
   * getCount reports numTabs, so it should be at most 2 in compact mode and at most 4 otherwise;
   * any other position gets null.
   */
  @Override public Fragment getItem(int position) {
    if (compact) {
      switch (position) {
        case 0:
          return new ScoresDetailSummaryFragment();
        case 1:
          return new ScoresNewsFragment();
      }
    } else {
      switch (position) {
        case 0:
          return new ScoresDetailSummaryFragment();
        case 1:
          return new ScoresStatsFragment();
        case 2:
          return new ScoresPbpFragment();
        case 3:
          return new ScoresNewsFragment();
      }
    }
    return null;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    // The superclass may hand back a fragment restored from saved state instead of calling
    // getItem, so the cache records whatever it returns.
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    fragments.put(position, fragment);
    return fragment;
  }

  @Override public int getCount() {
    return pageCount;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    // The page is removed from the cache first, so the cache drops it even when the superclass
    // throws IllegalStateException, which is printed and not rethrown.
    fragments.remove(position);
    try{
      super.destroyItem(container, position, object);
    }catch (IllegalStateException e){
      e.printStackTrace();
    }

  }

  /**
   * Returns null for any page that is not currently instantiated.
   */
  public Fragment getCachedFragment(int position) {
    return fragments.get(position);
  }
}
