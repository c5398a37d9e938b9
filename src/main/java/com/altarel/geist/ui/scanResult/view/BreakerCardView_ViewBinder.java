/*
 * Creates the binding that fills a BreakerCardView's header and table fields; the returned
 * Unbinder clears them.
 */
package com.altarel.geist.ui.scanResult.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BreakerCardView_ViewBinder implements ViewBinder<BreakerCardView> {
  @Override
  public Unbinder bind(Finder finder, BreakerCardView target, Object source) {
    return new BreakerCardView_ViewBinding<>(target, finder, source);
  }
}
