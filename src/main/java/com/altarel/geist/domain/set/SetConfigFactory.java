/*
 * Counts circuits and breakers in a raw sequence by walking its body in fixed-size blocks. After a
 * length check it drops the first seven four-character groups and the last group. It then reads
 * circuit-sized blocks until one looks like breaker data, and counts whole breaker-sized blocks in
 * what remains.
 */
package com.altarel.geist.domain.set;

import com.altarel.geist.domain.breaker.Breaker;
import com.altarel.geist.domain.circuit.Circuit;
import com.altarel.geist.domain.converter.Converter;
import com.altarel.geist.domain.set.exception.IncorrectSetConfigException;

public class SetConfigFactory {
    public static SetConfig create(String dataSequence) {
        if (dataSequence.length() < SetConfig.MINIMUM_SEQUENCE_LENGTH) {
            throw new IncorrectSetConfigException();
        }
        // At the 52-character minimum the body is 52 - 28 - 4 = 20 characters long.
        String slice = dataSequence.substring(7 * 4, dataSequence.length() - 4);
        int circuitsCount = 0;
        // Strictly greater: a final block of exactly circuit size is never counted as a circuit
        // and is left for the breaker loop.
        while (slice.length() > Circuit.CIRCUIT_SEQUENCE_LENGTH) {
            String circuitSequence = slice.substring(0, Circuit.CIRCUIT_SEQUENCE_LENGTH);
            if (!isBreakerSequence(circuitSequence)) {
                slice = slice.substring(Circuit.CIRCUIT_SEQUENCE_LENGTH, slice.length());
                circuitsCount++;
            } else {
                break;
            }
        }

        int breakersCount = 0;
        // Leftover characters shorter than one breaker block are dropped without error.
        while (slice.length() >= Breaker.BREAKER_SEQUENCE_LENGTH) {
            slice = slice.substring(Breaker.BREAKER_SEQUENCE_LENGTH, slice.length());
            breakersCount++;
        }

        return new SetConfig(circuitsCount, breakersCount);
    }

    /**
     * Returns true only if the block splits into at least one breaker-sized piece and the first
     * characters of the whole pieces, read as hex, run 1, 2, 3 in order; a mismatch, an unparsable
     * character or a block shorter than one piece gives false, and a shorter tail is ignored.
     */
    private static boolean isBreakerSequence(String circuitSequence) {
        boolean isBreaker = false;
        int breakerIndex = 1;
        while (circuitSequence.length() >= Breaker.BREAKER_SEQUENCE_LENGTH) {
            String firstCharacter = String.valueOf(circuitSequence.charAt(0));
            circuitSequence = circuitSequence.substring(Breaker.BREAKER_SEQUENCE_LENGTH, circuitSequence.length());
            try {
                isBreaker = Integer.valueOf(breakerIndex).equals(Converter.hex2Dec(firstCharacter));
                if (isBreaker) {
                    breakerIndex++;
                } else {
                    break;
                }
            } catch (Exception exception) {
                isBreaker = false;
                break;
            }
        }
        return isBreaker;
    }
}
