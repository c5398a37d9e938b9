package com.altarel.geist.ui.preference.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

/**
 * A card whose height is set when it expands or collapses.
 */
public class ExpandableCardView extends CardView {

    public ExpandableCardView(Context context) {
        super(context);
    }

    /**
     * @param height the expanded height in pixels
     */
    public void expand(int height) {
        setHeight(height);
    }

    /**
     * @param height the collapsed height in pixels
     */
    public void collapse(int height) {
        setHeight(height);
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }
}
