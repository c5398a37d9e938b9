/*
 * Holds five integer readings for one circuit, which CircuitFactory decodes from a hex slice; the
 * values are set once in the constructor and are only read back through getters.
 */
package com.altarel.geist.domain.circuit;

public class Circuit {

    /**
     * Number of hex characters in one circuit record. CircuitFactory rejects slices of any other
     * length, and DecodeService steps by this amount between records.
     */
    public static int CIRCUIT_SEQUENCE_LENGTH = 19;

    private int volts;
    private int amps;
    private int watts;
    private int va;
    private int kWh;

    public Circuit(int volts, int amps, int watts, int va, int kWh) {
        this.volts = volts;
        this.amps = amps;
        this.watts = watts;
        this.va = va;
        this.kWh = kWh;
    }

    public int getVolts() {
        return volts;
    }

    public int getAmps() {
        return amps;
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
