/*
 * Connects the two text fields of a ScanResultDetailsFrameLayout to the views found in source, and
 * later clears them. The constructor does both lookups straight away. unbind may succeed only
 * once: it nulls target, so a second call throws.
 */
package com.altarel.geist.ui.scanResult.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.altarel.geist.R;

public class ScanResultDetailsFrameLayout_ViewBinding<T extends ScanResultDetailsFrameLayout> implements Unbinder {
  protected T target;

  public ScanResultDetailsFrameLayout_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ipAddressTextView = finder.findRequiredViewAsType(source, R.id.ipAddressTextView, "field 'ipAddressTextView'", TextView.class);
    target.timeTextView = finder.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ipAddressTextView = null;
    target.timeTextView = null;

    // Dropping the reference marks this binding as cleared, which the null check above relies on.
    this.target = null;
  }
}
