/*
 * Chooses which header icon view a circuit card shows.
 */
package com.altarel.geist.ui.scanResult.util;

public enum Position {
    LEFT,
    RIGHT
}
