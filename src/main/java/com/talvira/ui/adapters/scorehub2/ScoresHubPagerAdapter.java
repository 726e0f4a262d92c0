/*
 * Pages through three views that already sit in the container, finding each one by id rather than
 * building it. The view itself serves as the page key that isViewFromObject compares against.
 */
package com.talvira.ui.adapters.scorehub2;

import android.view.View;
import android.view.ViewGroup;

import com.talvira.android.R;

public class ScoresHubPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

  @Override public Object instantiateItem(ViewGroup container, int position) {
    int id = 0;
    switch (position) {
      case 0:
        id = R.id.scores_hub_display1;
        break;
      case 1:
        id = R.id.scores_hub_display2;
        break;
      case 2:
        id = R.id.scores_hub_display3;
        break;
    }
    return container.findViewById(id);
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  /**
   * POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged and
   * instantiate it again.
   */
  @Override public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override public int getCount() {
    return 3;
  }
}
