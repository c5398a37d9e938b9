/*
 * Totals watts, VA and kWh over a list of circuits once, at construction, and returns the three
 * sums through its getters.
 */
package com.altarel.geist.domain.set;

import com.altarel.geist.domain.circuit.Circuit;

import java.util.List;

public class CircuitSummary {
    private int watts;
    private int va;
    private int kWh;

    /**
     * An empty list leaves all three totals at zero; the sums are int and wrap on overflow.
     */
    public CircuitSummary(List<Circuit> circuitList) {
        for (Circuit circuit : circuitList) {
            watts += circuit.getWatts();
            va += circuit.getVa();
            kWh += circuit.getkWh();
        }
    }

    public int getWatts() {
        return watts;
    }

    public int getVa() {
        return va;
    }

    public int getkWh() {
        return kWh;
    }
}
