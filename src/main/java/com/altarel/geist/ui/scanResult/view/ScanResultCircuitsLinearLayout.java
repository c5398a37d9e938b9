/*
 * Vertical list of CircuitCardViews for a scan: one card per circuit, which a TOTAL card built
 * from a summary can follow. Titles come from the frame definition by circuit index, and every
 * card shares its icons and icon position. setCircuitViews clears the list, so
 * setCircuitsSummaryView must run after it or the total is removed. updateDisplayedData refreshes
 * every card after the display preferences change.
 */
package com.altarel.geist.ui.scanResult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.altarel.geist.domain.circuit.Circuit;
import com.altarel.geist.domain.set.CircuitSummary;
import com.altarel.geist.domain.set.FrameDefinition;

import java.util.List;

public class ScanResultCircuitsLinearLayout extends LinearLayout {

    public ScanResultCircuitsLinearLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ScanResultCircuitsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ScanResultCircuitsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setCircuitViews(List<Circuit> circuitList, FrameDefinition setFrameDefinition) {
        // Clearing first lets a new scan replace the old cards instead of adding to them.
        this.removeAllViews();

        for (Circuit circuit : circuitList) {
            // The index both picks the subtitle from the frame definition and sets the card's
            // position in this list.
            int circuitIndex = circuitList.indexOf(circuit);
            String subtitle = setFrameDefinition.getSubtitle(circuitIndex);
            CircuitCardView circuitCardView = new CircuitCardView(this.getContext(),
                    circuit.getAmps(),
                    circuit.getWatts(),
                    circuit.getVolts(),
                    circuit.getVa(),
                    circuit.getkWh(),
                    subtitle,
                    setFrameDefinition.getCollapsedIconResourceId(),
                    setFrameDefinition.getExpandedIconResourceId(),
                    setFrameDefinition.getIconPosition());

            LinearLayout.LayoutParams circuitLinearLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 8dp margin matches CircuitCardView.adjustAfterSettingsChanged, so cards keep
            // their spacing after a settings refresh.
            int margin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
            circuitLinearLayoutParams.setMargins(margin, margin, margin, margin);
            circuitCardView.setLayoutParams(circuitLinearLayoutParams);

            this.addView(circuitCardView, circuitIndex);
        }
    }

    /**
     * Appends without clearing, so calling this twice adds two TOTAL cards.
     */
    public void setCircuitsSummaryView(CircuitSummary circuitSummary, FrameDefinition setFrameDefinition) {
        // Amps and volts are null for the total, so when they are enabled their cells keep their
        // slots but stay hidden.
        CircuitCardView circuitCardView = new CircuitCardView(this.getContext(),
                null,
                circuitSummary.getWatts(),
                null,
                circuitSummary.getVa(),
                circuitSummary.getkWh(),
                "TOTAL",
                setFrameDefinition.getCollapsedIconResourceId(),
                setFrameDefinition.getExpandedIconResourceId(),
                setFrameDefinition.getIconPosition());

        LinearLayout.LayoutParams circuitLinearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
        circuitLinearLayoutParams.setMargins(margin, margin, margin, margin);
        circuitCardView.setLayoutParams(circuitLinearLayoutParams);

        // Using the child count as the index appends the card after all circuit cards.
        this.addView(circuitCardView, this.getChildCount());
    }

    /**
     * Every child must be a CircuitCardView or the cast fails. Flags are reloaded before each
     * rebuild, because adjustAfterSettingsChanged uses only what readDataDisplayPreferences
     * stored.
     */
    public void updateDisplayedData() {
        for (int i = 0; i < this.getChildCount(); i++) {
            CircuitCardView circuitCardView = (CircuitCardView) this.getChildAt(i);
            circuitCardView.readDataDisplayPreferences();
            circuitCardView.adjustAfterSettingsChanged();
        }
    }
}
