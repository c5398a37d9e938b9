/*
 * Assigns the value and unit TextViews of a SingleResultFrameLayout from source when constructed,
 * and nulls them on unbind. The Unbinder can be used once. After that, target is null and another
 * unbind throws IllegalStateException.
 */
package com.altarel.geist.ui.scanResult.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.altarel.geist.R;

public class SingleResultFrameLayout_ViewBinding<T extends SingleResultFrameLayout> implements Unbinder {
  protected T target;

  public SingleResultFrameLayout_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup, so the layout must contain both ids with TextView views for construction
    // to complete.
    target.singleResultTextView = finder.findRequiredViewAsType(source, R.id.singleResultTextView, "field 'singleResultTextView'", TextView.class);
    target.singleResultUnitTextView = finder.findRequiredViewAsType(source, R.id.singleResultUnitTextView, "field 'singleResultUnitTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singleResultTextView = null;
    target.singleResultUnitTextView = null;

    this.target = null;
  }
}
