/*
 * Base for onboarding pages, each of which must implement setupContent().
 */
package com.talvira.ui.fragments.onboarding;

import com.talvira.ui.fragments.BaseFragment;

public abstract class OnboardingFragment extends BaseFragment {
  public abstract void setupContent();
}
