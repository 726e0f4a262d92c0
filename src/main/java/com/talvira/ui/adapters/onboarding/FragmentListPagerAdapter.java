package com.talvira.ui.adapters.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g;
import androidx.fragment.app.j;

import java.util.List;

public class FragmentListPagerAdapter extends j {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(g fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Returns the list entry at position. Positions outside the list throw.
     */
    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    /**
     * This is the live size of the list, which is held by reference.
     */
    @Override
    public int b() {
        return fragments.size();
    }
}
