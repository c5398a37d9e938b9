/*
 * Card that shows one circuit's readings (A, W, V, VA, kWh) in a two-column table, under a title
 * with an icon on the left or right. Which readings appear, and whether the card can collapse,
 * come from shared preferences stored in boolean flags. setCircuitsData rebuilds the header and
 * the table from those flags and isExpanded. A collapsed card holds at most two readings and an
 * expanded card holds every enabled one. Tapping the toggle flips isExpanded, rebuilds the card
 * and animates its height. After settings change, readDataDisplayPreferences and then
 * adjustAfterSettingsChanged refresh the card.
 */
package com.altarel.geist.ui.scanResult.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altarel.geist.R;
import com.altarel.geist.app.utils.AmpersFormatter;
import com.altarel.geist.ui.preference.view.ExpandableCardView;
import com.altarel.geist.ui.scanResult.util.Position;

import java.util.Arrays;
import java.util.LinkedList;

public class CircuitCardView extends ExpandableCardView {

    /**
     * True when every enabled reading is shown. It is forced to true whenever collapsible tiles
     * are off.
     */
    boolean isExpanded;
    /**
     * Height of a card with one table row. The expanded height adds rowHeight for each further
     * row.
     */
    final int minHeight;
    private final int rowHeight;
    private String title;
    @BindView(R.id.circuitHeaderTextView)
    TextView circuitHeaderTextView;
    @BindView(R.id.expandCollapseImageView)
    ImageView expandCollapseImageView;
    @BindView(R.id.paramsTableLayout)
    TableLayout paramsTableLayout;
    @BindView(R.id.circuitLeftIconImageView)
    ImageView circuitLeftIconImageView;
    @BindView(R.id.circuitRightIconImageView)
    ImageView circuitRightIconImageView;
    private Integer collapsedIconResourceId;
    private Integer expandedIconResourceId;
    /**
     * Preference flags kept by readDataDisplayPreferences. A reading gets a cell only when its
     * flag is true.
     */
    boolean isCollapsableTilesOn;
    boolean isAmpersOn;
    boolean isWattsOn;
    boolean isVoltsOn;
    boolean isVAOn;
    boolean iskWhOn;
    private Integer ampers;
    private Integer watts;
    private Integer volts;
    private Integer va;
    private Integer kWh;
    /**
     * Rows added by the last setDataElements run; setExpandedLayout reads it to size the card.
     */
    private int rowsCount = 0;
    /**
     * Number of true reading flags, from 0 to 5. The toggle and the expanded icon take effect only
     * above 2.
     */
    private int settingsOnCount = 0;
    private final Position iconPosition;

    /**
     * Values may be null, and a null amps or volts keeps its cell's slot but hides it. Preferences
     * are read and all fields are set before initView, because initView builds the layout from
     * them at once.
     */
    public CircuitCardView(Context context, Integer ampers, Integer watts, Integer volts, Integer va, Integer kWh, String title, Integer collapsedIconResourceId, Integer expandedIconResourceId, Position iconPosition) {
        super(context);
        this.iconPosition = iconPosition;
        readDataDisplayPreferences();
        this.title = title;
        this.collapsedIconResourceId = collapsedIconResourceId;
        this.expandedIconResourceId = expandedIconResourceId;
        this.ampers = ampers;
        this.watts = watts;
        this.volts = volts;
        this.va = va;
        this.kWh = kWh;

        minHeight = (int) getResources().getDimension(R.dimen.min_expandable_view_height);
        rowHeight = (int) getResources().getDimension(R.dimen.expandable_row_height);
        initView();
    }

    /**
     * Updates only the flags and the count, not the views, so adjustAfterSettingsChanged must
     * follow. A preference that is not stored counts as off, so with nothing stored the table is
     * empty.
     */
    public void readDataDisplayPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        isCollapsableTilesOn = sharedPreferences.getBoolean(getResources().getString(R.string.settings_collapsed_key), false);
        isAmpersOn = sharedPreferences.getBoolean(getResources().getString(R.string.settings_amps_key), false);
        isWattsOn = sharedPreferences.getBoolean(getResources().getString(R.string.settings_watts_key), false);
        isVoltsOn = sharedPreferences.getBoolean(getResources().getString(R.string.settings_volts_key), false);
        isVAOn = sharedPreferences.getBoolean(getResources().getString(R.string.settings_va_key), false);
        iskWhOn = sharedPreferences.getBoolean(getResources().getString(R.string.settings_kwh_key), false);
        countSettingsOn();
    }

    private void countSettingsOn() {
        settingsOnCount = 0;
        // For example, amps, watts and kWh on gives settingsOnCount 3.
        for (Boolean settingOn : Arrays.asList(isAmpersOn, isWattsOn, isVoltsOn, isVAOn, iskWhOn)) {
            if (settingOn) {
                settingsOnCount++;
            }
        }
    }

    private void initView() {
        // The layout is inflated before binding so the views exist; binding also wires the
        // toggle's click.
        inflate(getContext(), R.layout.circuit, this);
        ButterKnife.bind(this);

        setPreventCornerOverlap(false);
        setCardElevation(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics()));

        setCircuitsData();
    }

    private void setCircuitsData() {
        // With collapsible tiles on, isExpanded keeps its current value, which is false for a new
        // card.
        if (!isCollapsableTilesOn) {
            isExpanded = true;
        }

        setLayoutElements();
        setDataElements();
    }

    private void setLayoutElements() {
        // INVISIBLE rather than GONE keeps the toggle's space in the header.
        expandCollapseImageView.setVisibility(settingsOnCount > 2 && isCollapsableTilesOn ? View.VISIBLE : View.INVISIBLE);
        expandCollapseImageView.setImageDrawable(isExpanded ? ContextCompat.getDrawable(getContext(), R.drawable.ic_expand_less_18) : ContextCompat.getDrawable(getContext(), R.drawable.ic_expand_more_18));

        circuitHeaderTextView.setText(title);
        if (iconPosition == Position.LEFT) {
            circuitLeftIconImageView.setVisibility(View.VISIBLE);
            circuitRightIconImageView.setVisibility(View.GONE);

            // The expanded icon is used only when the card is expanded and more than two readings
            // are on. With two or fewer, both states show the same cells, so the collapsed icon
            // stays.
            circuitLeftIconImageView.setImageDrawable((isExpanded && settingsOnCount > 2) ? ContextCompat.getDrawable(getContext(), expandedIconResourceId) : ContextCompat.getDrawable(getContext(), collapsedIconResourceId));
        } else if (iconPosition == Position.RIGHT) {
            circuitLeftIconImageView.setVisibility(View.GONE);
            circuitRightIconImageView.setVisibility(View.VISIBLE);

            // The right icon is set as a background resource, with the same choice between
            // expanded and collapsed.
            circuitRightIconImageView.setBackgroundResource((isExpanded && settingsOnCount > 2) ? expandedIconResourceId : collapsedIconResourceId);
        }
    }

    private void setDataElements() {
        // Clearing first makes each rebuild start from an empty table and a row count of zero.
        paramsTableLayout.removeAllViews();
        rowsCount = 0;
        LinkedList<SingleResultFrameLayout> singleResultFrameLayouts = new LinkedList<>();

        // Only the readings switched on are added. When collapsed, at most two fit, taken in the
        // order A, W, V, VA, kWh.
        if (isAmpersOn && (isFreeSlotInLayout(singleResultFrameLayouts) || !isCollapsableTilesOn)) {
            SingleResultFrameLayout ampersResultFrameLayout = new SingleResultFrameLayout(getContext());
            ampersResultFrameLayout.setSingleResult(AmpersFormatter.format(ampers), "A");
            singleResultFrameLayouts.add(ampersResultFrameLayout);

            // A null amps value still takes a grid slot but stays invisible, so later readings
            // keep their positions; the TOTAL card passes null here.
            if (ampers == null) {
                ampersResultFrameLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (isWattsOn && (isFreeSlotInLayout(singleResultFrameLayouts) || !isCollapsableTilesOn)) {
            SingleResultFrameLayout wattsResultFrameLayout = new SingleResultFrameLayout(getContext());
            wattsResultFrameLayout.setSingleResult(watts, "W");
            singleResultFrameLayouts.add(wattsResultFrameLayout);
        }

        if (isVoltsOn && (isFreeSlotInLayout(singleResultFrameLayouts) || !isCollapsableTilesOn)) {
            SingleResultFrameLayout voltsResultFrameLayout = new SingleResultFrameLayout(getContext());
            voltsResultFrameLayout.setSingleResult(volts, "V");
            singleResultFrameLayouts.add(voltsResultFrameLayout);

            // Same as for amps: a null voltage keeps its slot but is hidden.
            if (volts == null) {
                voltsResultFrameLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (isVAOn && (isFreeSlotInLayout(singleResultFrameLayouts) || !isCollapsableTilesOn)) {
            SingleResultFrameLayout vaResultFrameLayout = new SingleResultFrameLayout(getContext());
            vaResultFrameLayout.setSingleResult(va, "VA");
            singleResultFrameLayouts.add(vaResultFrameLayout);
        }

        if (iskWhOn && (isFreeSlotInLayout(singleResultFrameLayouts) || !isCollapsableTilesOn)) {
            SingleResultFrameLayout kwhResultFrameLayout = new SingleResultFrameLayout(getContext());
            kwhResultFrameLayout.setSingleResult(kWh, "kWh");
            singleResultFrameLayouts.add(kwhResultFrameLayout);
        }

        TableRow currentTableRow = null;
        int cellsCount = 0;
        // Each cell is 27% of the screen width, truncated (1080 px gives 291). Its height uses the
        // same dimension as rowHeight.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * .27);
        int height = (int) getResources().getDimension(R.dimen.expandable_row_height);
        for (int layoutCounter = 0; layoutCounter < singleResultFrameLayouts.size(); layoutCounter++) { //two results per row - open new rows and fill them
            SingleResultFrameLayout currentFrameLayout = singleResultFrameLayouts.get(layoutCounter);
            // A new row opens before each odd-numbered cell; 0 is also even, so the first cell
            // opens one.
            if (cellsCount == 0 || cellsCount % 2 == 0) {
                currentTableRow = new TableRow(getContext());
            }
            cellsCount++;

            if (currentTableRow != null) { //add the cell to the current row
                // Only a lone reading gets double width (291 becomes 582) instead of a span.
                if (cellsCount == 1 && singleResultFrameLayouts.size() == 1) { //a single result takes double width
                    width *= 2;
                }
                TableRow.LayoutParams params = new TableRow.LayoutParams(width, height);
                params.setMargins(0, 0, 0, 0);
                currentFrameLayout.setLayoutParams(params);
                currentTableRow.addView(currentFrameLayout);
            }

            // A row closes after its second cell or after the last cell. With three readings,
            // cells 1 and 2 fill the first row, and cell 3 opens a second row that closes at 3 >=
            // 3, so rowsCount is 2.
            if (cellsCount % 2 == 0 || cellsCount >= singleResultFrameLayouts.size()) { // if it is last layout in current row
                if (currentTableRow != null) { // need to close and add new row to parents table
                    // An odd count above 1 means the last cell sits alone in its row, so it spans
                    // both columns, as the third of three readings does.
                    if ((cellsCount != 1 && cellsCount % 2 != 0)) { // if it is last layout and it is alone in its row - need to set layout to span
                        View view = currentTableRow.getChildAt(0);
                        TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
                        params.span = 2;
                        view.setLayoutParams(params);
                    }
                    rowsCount++;
                    paramsTableLayout.addView(currentTableRow);
                }
            }
        }
    }

    private boolean isFreeSlotInLayout(LinkedList<SingleResultFrameLayout> singleResultFrameLayouts) {
        // An expanded card takes every enabled reading. A collapsed card takes the first two in
        // order, so with A, V and kWh on only A and V are shown.
        return isExpanded || singleResultFrameLayouts.size() < 2;
    }

    @OnClick(R.id.expandCollapseImageView)
    public void onExpandCollapseCard() {
        if (isExpanded) {
            setCollapsedLayout();
        } else {
            setExpandedLayout();
        }
    }

    private void setExpandedLayout() {
        // The data is rebuilt before expand so rowsCount counts the expanded rows. Five readings
        // give three rows and a target height of minHeight + 2 * rowHeight.
        isExpanded = !isExpanded;
        setCircuitsData();
        expand(minHeight + ((rowsCount - 1) * rowHeight));
    }

    private void setCollapsedLayout() {
        // The collapse target is always minHeight, one row, and collapsing starts before the table
        // is cut back to two readings.
        isExpanded = !isExpanded;
        collapse(minHeight);
        setCircuitsData();
    }

    public void adjustAfterSettingsChanged() {
        // The card is rebuilt from the flags stored last. Its layout params are then reset to full
        // width, wrap-content height and 8dp margins, as its parent list gives new cards.
        setCircuitsData();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
        params.setMargins(margin,margin,margin,margin);
        this.setLayoutParams(params);
    }
}
