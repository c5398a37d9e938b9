/*
 * Maps a four-character frame definition code to display data: per-circuit subtitles, a section
 * title, collapsed and expanded icon resources and an icon position. Every lookup upper-cases the
 * code first, so matching ignores case. Only codes DEF14 and DEF15 switch the title, icons and
 * position to the circuit variant; any other code, known or not, gets the phases variant.
 * Subtitles are resolved once in the constructor and reused by getSubtitle.
 */
package com.altarel.geist.domain.set;

import com.altarel.geist.R;
import com.altarel.geist.domain.set.exception.IncorrectCircuitNumberException;
import com.altarel.geist.ui.scanResult.util.Position;

import java.util.HashMap;

public class FrameDefinition {
    /**
     * Keys are upper-case to match the upper-cased code; each array labels circuits by zero-based
     * index, so for code "0016" circuit 1 is labelled "B".
     */
    private static HashMap<String, String[]> subtitlesHashMap = new HashMap<String, String[]>() {{
        put(FrameDefinitions.DEF1, new String[]{"TOTAL"});
        put(FrameDefinitions.DEF2, new String[]{"TOTAL"});
        put(FrameDefinitions.DEF3, new String[]{"A", "B", "C"});
        put(FrameDefinitions.DEF4, new String[]{"AB", "BC", "AC"});
        put(FrameDefinitions.DEF5, new String[]{"A", "B"});
        put(FrameDefinitions.DEF6, new String[]{"TOTAL"});
        put(FrameDefinitions.DEF7, new String[]{"TOTAL"});
        put(FrameDefinitions.DEF8, new String[]{"A", "B"});
        put(FrameDefinitions.DEF9, new String[]{"A", "B"});
        put(FrameDefinitions.DEF10, new String[]{"AB", "BC", "AC"});
        put(FrameDefinitions.DEF11, new String[]{"A", "B", "C"});
        put(FrameDefinitions.DEF12, new String[]{"AB", "BC", "AC"});
        put(FrameDefinitions.DEF13, new String[]{"A", "B", "C"});
        put(FrameDefinitions.DEF14, new String[]{"1A", "2A"});
        put(FrameDefinitions.DEF15, new String[]{"1A", "1B", "1C", "2A", "2B", "2C"});
    }};
    private String frameDefinitionSequence;
    private String[] subtitles;

    /**
     * Subtitles are resolved once here; the code must be non-null, since toUpperCase is called on
     * it.
     */
    FrameDefinition(String frameDefinitionSequence) {
        this.frameDefinitionSequence = frameDefinitionSequence;
        this.subtitles = getSubtitles();
    }

    private String[] getSubtitles() {
        // An unknown code yields an empty array, so getSubtitle then gives a numeric label to
        // every circuit.
        return subtitlesHashMap.containsKey(frameDefinitionSequence.toUpperCase()) ? subtitlesHashMap.get(frameDefinitionSequence.toUpperCase()) : new String[]{};
    }

    public String getFrameDefinitionSequence() {
        return frameDefinitionSequence;
    }

    /**
     * Only DEF14 and DEF15 give "Circuits"; all other codes, including unknown ones, give
     * "Phases".
     */
    public String getTitle() {
        String title = "Phases";
        switch (frameDefinitionSequence.toUpperCase()) {
            case FrameDefinitions.DEF14:
            case FrameDefinitions.DEF15:
                title = "Circuits";
                break;
        }
        return title;
    }

    public String getSubtitle(int circuitNo) {
        if (circuitNo < 0) {
            throw new IncorrectCircuitNumberException();
        }
        // An index past the array gets a one-based number: with subtitles {"A","B"}, circuit 1
        // gives "B" and circuit 2 gives "3".
        return circuitNo < subtitles.length ? subtitles[circuitNo] : String.valueOf(circuitNo + 1);
    }

    public Integer getCollapsedIconResourceId() {
        Integer resourceId = R.drawable.ic_phases;
        switch (frameDefinitionSequence.toUpperCase()) {
            case FrameDefinitions.DEF14:
            case FrameDefinitions.DEF15:
                resourceId = R.drawable.ic_circuits_collapsed;
                break;
        }
        return resourceId;
    }

    /**
     * The collapsed and expanded icons differ only for DEF14 and DEF15; for other codes both
     * getters return the same phases drawable.
     */
    public Integer getExpandedIconResourceId() {
        Integer resourceId = R.drawable.ic_phases;
        switch (frameDefinitionSequence.toUpperCase()) {
            case FrameDefinitions.DEF14:
            case FrameDefinitions.DEF15:
                resourceId = R.drawable.ic_circuits_expanded;
                break;
        }
        return resourceId;
    }

    public Position getIconPosition() {
        Position position = Position.LEFT;
        switch (frameDefinitionSequence.toUpperCase()) {
            case FrameDefinitions.DEF14:
            case FrameDefinitions.DEF15:
                position = Position.RIGHT;
                break;
        }
        return position;
    }

    /**
     * Codes are compared after toUpperCase, so a constant holding hex letters, such as "001E",
     * must be written in upper case to match.
     */
    interface FrameDefinitions {
        String DEF1 = "0002";
        String DEF2 = "0042";
        String DEF3 = "0016";
        String DEF4 = "001E";
        String DEF5 = "0044";
        String DEF6 = "0082";
        String DEF7 = "0062";
        String DEF8 = "0004";
        String DEF9 = "0084";
        String DEF10 = "007E";
        String DEF11 = "0076";
        String DEF12 = "00DE";
        String DEF13 = "00D6";

        /**
         * These two codes are the only ones that every switch in this class treats as the circuit
         * variant.
         */
        String DEF14 = "0113";
        String DEF15 = "0117";
    }
}
