/*
 * Binds CircuitCardView's five view fields by id and sends clicks on the expand/collapse image to
 * onExpandCollapseCard. Unbind sets the fields to null, removes the listener and can run only
 * once. Each required lookup fails at bind time if the source lacks the id or the view has another
 * type.
 */
package com.altarel.geist.ui.scanResult.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.altarel.geist.R;

public class CircuitCardView_ViewBinding<T extends CircuitCardView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View expandCollapseView;

  public CircuitCardView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.circuitHeaderTextView = finder.findRequiredViewAsType(source, R.id.circuitHeaderTextView, "field 'circuitHeaderTextView'", TextView.class);
    View view;
    // The view is looked up untyped first so that one view serves both the field cast and the
    // listener; the message names both uses.
    view = finder.findRequiredView(source, R.id.expandCollapseImageView, "field 'expandCollapseImageView' and method 'onExpandCollapseCard'");
    target.expandCollapseImageView = finder.castView(view, R.id.expandCollapseImageView, "field 'expandCollapseImageView'", ImageView.class);
    expandCollapseView = view;
    // The debouncing listener ignores clicks that arrive right after another, so one tap can't
    // toggle the card twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExpandCollapseCard();
      }
    });
    target.paramsTableLayout = finder.findRequiredViewAsType(source, R.id.paramsTableLayout, "field 'paramsTableLayout'", TableLayout.class);
    target.circuitLeftIconImageView = finder.findRequiredViewAsType(source, R.id.circuitLeftIconImageView, "field 'circuitLeftIconImageView'", ImageView.class);
    target.circuitRightIconImageView = finder.findRequiredViewAsType(source, R.id.circuitRightIconImageView, "field 'circuitRightIconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circuitHeaderTextView = null;
    target.expandCollapseImageView = null;
    target.paramsTableLayout = null;
    target.circuitLeftIconImageView = null;
    target.circuitRightIconImageView = null;

    // Removing the listener stops later taps from reaching a card whose fields are now null.
    expandCollapseView.setOnClickListener(null);
    expandCollapseView = null;

    this.target = null;
  }
}
