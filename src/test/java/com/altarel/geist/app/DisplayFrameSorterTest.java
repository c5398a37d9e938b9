package com.altarel.geist.app;

import static com.altarel.geist.TestData.SEQUENCE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.altarel.geist.app.utils.DisplayFrameSorter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DisplayFrameSorterTest {

    @Test
    public void putsSyncFrameFirstAndDropsBlankFrames() {
        List<String> frames = new ArrayList<>(Arrays.asList(SEQUENCE.split("(?<=\\G.{4})")));
        // the display's cycle, read from its middle, with a blank frame before the sync frame
        List<String> shown = new ArrayList<>(frames.subList(7, frames.size()));
        shown.add("H0H0");
        shown.addAll(frames.subList(0, 7));

        assertEquals(SEQUENCE, new DisplayFrameSorter(shown, new StringBuilder()).getSortedString());
    }

    @Test
    public void withoutSyncFrameGivesNothing() {
        List<String> frames = new ArrayList<>(Arrays.asList("0113", "H0H0", "4142"));

        assertNull(new DisplayFrameSorter(frames, new StringBuilder()).getSortedString());
    }
}
