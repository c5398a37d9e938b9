/*
 * Computes a four-hex-digit checksum by xoring a sequence's consecutive four-character groups in
 * order.
 */
package com.altarel.geist.domain.xorCalculator;

import com.altarel.geist.domain.converter.Converter;
import com.altarel.geist.domain.xorCalculator.exception.IncorrectXorDataSequenceLengthException;

import java.math.BigInteger;

public class XorCalculator {
    public static String calculateXor(String dataSequence) {
        // At least two whole groups are needed, because the fold starts from the xor of the first
        // two.
        if (dataSequence.length() < 8) {
            throw new IncorrectXorDataSequenceLengthException();
        }
        String firstSlice = dataSequence.substring(0, 4);
        String secondSlice = dataSequence.substring(4, 8);
        String xor = xor(firstSlice, secondSlice);

        String slice = dataSequence.substring(8, dataSequence.length());
        // A trailing remainder shorter than four characters is ignored, so "000F00F0AB" gives the
        // same "00FF" as "000F00F0".
        while (slice.length() >= 4) {
            String hex = slice.substring(0, 4);
            slice = slice.substring(4, slice.length());
            xor = xor(xor, hex);
        }

        return xor;
    }

    /**
     * Always four hex digits, so "000F" xor "00F0" gives "00FF" as the frame's checksum reads.
     */
    private static String xor(String firstHex, String secondHex) {
        String firstBinary = Converter.hexToBinary(firstHex);
        String secondBinary = Converter.hexToBinary(secondHex);

        BigInteger firstBigInteger = new BigInteger(firstBinary, 2);
        BigInteger secondBigInteger = new BigInteger(secondBinary, 2);

        // %04X pads with zeros and prints upper-case hex digits.
        return String.format("%04X", firstBigInteger.xor(secondBigInteger));
    }
}
