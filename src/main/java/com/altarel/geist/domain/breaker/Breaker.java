/*
 * Holds one breaker's index and amps value as read-only numbers.
 */
package com.altarel.geist.domain.breaker;

public class Breaker {
    /**
     * BreakerFactory rejects any data sequence whose length differs from this.
     */
    public static int BREAKER_SEQUENCE_LENGTH = 4;

    private int breakerIndex;
    /**
     * BreakerFactory fills this from the three hex digits after the index.
     */
    private int amps;

    public Breaker(int breakerIndex, int amps) {
        this.breakerIndex = breakerIndex;
        this.amps = amps;
    }

    public int getBreakerIndex() {
        return breakerIndex;
    }

    public int getAmps() {
        return amps;
    }
}
