/*
 * Lets ButterKnife bind a SingleResultFrameLayout: bind creates a
 * SingleResultFrameLayout_ViewBinding, which does the lookups, and returns it as the Unbinder.
 */
package com.altarel.geist.ui.scanResult.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleResultFrameLayout_ViewBinder implements ViewBinder<SingleResultFrameLayout> {
  @Override public Unbinder bind(Finder finder, SingleResultFrameLayout target, Object source) {
    return new SingleResultFrameLayout_ViewBinding<>(target, finder, source);
  }
}
