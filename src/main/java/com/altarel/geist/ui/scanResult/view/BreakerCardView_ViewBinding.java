/*
 * Fills a BreakerCardView's two view fields by id from the given source, and sets them back to
 * null on unbind.
 */
package com.altarel.geist.ui.scanResult.view;

import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.altarel.geist.R;

public class BreakerCardView_ViewBinding<T extends BreakerCardView> implements Unbinder {
  protected T target;

  public BreakerCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail at bind time if the source lacks the id or the view has another type.
    target.breakerHeaderTextView = finder.findRequiredViewAsType(source, R.id.breakerHeaderTextView, "field 'breakerHeaderTextView'", TextView.class);
    target.paramsTableLayout = finder.findRequiredViewAsType(source, R.id.paramsTableLayout, "field 'paramsTableLayout'", TableLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.breakerHeaderTextView = null;
    target.paramsTableLayout = null;

    this.target = null;
  }
}
