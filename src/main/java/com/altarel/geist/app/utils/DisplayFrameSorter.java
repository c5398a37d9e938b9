/*
 * Joins a list of frame strings into one string that starts at a sync frame. getSortedString picks
 * the first sync marker present, drops the ignored frame, rotates the list until a frame
 * containing the marker is first, then drains every frame into the shared StringBuilder. Both the
 * list and the builder are supplied by the caller and are changed in place.
 */
package com.altarel.geist.app.utils;

import java.util.Collections;
import java.util.List;

public class DisplayFrameSorter {
    public static final String FRAME_SYNC_DEF_1 = "HHH3";
    public static final String FRAME_SYNC_DEF_2 = "HHHE";
    public static final String IGNORED_FRAME_1 = "H0H0";

    private final List<String> stringList;
    private StringBuilder stringBuilder;

    public DisplayFrameSorter(
        List<String> stringList,
        StringBuilder stringBuilder
    ) {
        this.stringList = stringList;
        this.stringBuilder = stringBuilder;
    }

    /**
     * Returns null when neither sync frame is in the list; otherwise the caller's list is empty
     * afterwards, so a second call returns null.
     */
    public String getSortedString() {
        String frameDef;
        // If both markers are present, FRAME_SYNC_DEF_1 wins.
        if (stringList.contains(FRAME_SYNC_DEF_1)) {
            frameDef = FRAME_SYNC_DEF_1;
        } else if (stringList.contains(FRAME_SYNC_DEF_2)) {
            frameDef = FRAME_SYNC_DEF_2;
        } else {
            return null;
        }

        // Only exact matches are removed; this cannot remove the sync frame, so the rotation below
        // always finds it.
        stringList.removeAll(Collections.singleton(IGNORED_FRAME_1));

        // Rotate the frames until the sync frame comes first
        while (!stringList.get(0).contains(frameDef)) {
            String singleResultFrame = stringList.get(0);
            stringList.remove(0);
            // Example: ["AB","HHH3","CD"] rotates to ["HHH3","CD","AB"] and yields "HHH3CDAB".
            stringList.add(stringList.size(), singleResultFrame);
        }

        while (stringList.size() > 0) {
            stringBuilder.append(stringList.get(0));
            stringList.remove(0);
        }

        // Anything already in the builder stays in front of the appended frames.
        return stringBuilder.toString();
    }
}
