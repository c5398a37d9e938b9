/*
 * Static hex helpers that map parse failures to domain exceptions: hex2Dec parses base 16, and the
 * other two build on it.
 */
package com.altarel.geist.domain.converter;

import com.altarel.geist.domain.converter.exception.IncorrectHexInputException;
import com.altarel.geist.domain.converter.exception.IncorrectHexInputLengthException;

public class Converter {

    public static String hex2ASCII(String hex) {
        StringBuilder output = new StringBuilder();

        // At most two hex digits are allowed, so the character code stays within 0 to 255. An
        // empty string passes this check but then fails in hex2Dec.
        if (hex.length() > 2) {
            throw new IncorrectHexInputLengthException();
        }

        output.append((char) hex2Dec(hex));

        return output.toString();
    }

    public static int hex2Dec(String hex) {

        try {
            return Integer.parseInt(hex, 16);
        } catch (Exception e) {
            throw new IncorrectHexInputException();
        }

    }

    public static String hexToBinary(String hex) {
        try {
            // The result has no leading zeros, so "0A" gives "1010".
            return Integer.toBinaryString(hex2Dec(hex));
        } catch (IncorrectHexInputException e) {
            throw new IncorrectHexInputException();
        }

    }

}
