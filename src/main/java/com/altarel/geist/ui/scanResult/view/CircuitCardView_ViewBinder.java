/*
 * Creates the binding that fills a CircuitCardView's view fields and wires its toggle click; the
 * returned Unbinder clears both.
 */
package com.altarel.geist.ui.scanResult.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CircuitCardView_ViewBinder implements ViewBinder<CircuitCardView> {
  @Override
  public Unbinder bind(Finder finder, CircuitCardView target, Object source) {
    return new CircuitCardView_ViewBinding<>(target, finder, source);
  }
}
