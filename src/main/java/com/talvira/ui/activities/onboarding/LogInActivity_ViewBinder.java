/*
 * Gives ButterKnife a LogInActivityBinder built from the target, finder and source, returned as
 * the Unbinder.
 */
package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogInActivity_ViewBinder implements ViewBinder<LogInActivity> {
    @Override
    public Unbinder bind(Finder finder, LogInActivity target, Object source) {
        return new LogInActivityBinder<>(target, finder, source);
    }
}
