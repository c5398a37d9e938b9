/*
 * Holds the circuit and breaker counts that SetConfigFactory derives from a raw sequence.
 */
package com.altarel.geist.domain.set;

public class SetConfig {
    /**
     * Thirteen four-character groups, 52 characters; SetConfigFactory rejects shorter sequences
     * before slicing.
     */
    public static int MINIMUM_SEQUENCE_LENGTH = 4 * 13;
    private int circuitsCount = 0;
    private int breakersCount = 0;

    public SetConfig(int circuitsCount, int breakersCount) {
        this.circuitsCount = circuitsCount;
        this.breakersCount = breakersCount;
    }

    public int getCircuitsCount() {
        return circuitsCount;
    }

    public int getBreakersCount() {
        return breakersCount;
    }
}
