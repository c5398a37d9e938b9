/*
 * Creates the ScanResultDetailsFrameLayout binding from the target, the finder and the source used
 * to look up its text views.
 */
package com.altarel.geist.ui.scanResult.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanResultDetailsFrameLayout_ViewBinder implements ViewBinder<ScanResultDetailsFrameLayout> {
  @Override
  public Unbinder bind(Finder finder, ScanResultDetailsFrameLayout target, Object source) {
    return new ScanResultDetailsFrameLayout_ViewBinding<>(target, finder, source);
  }
}
