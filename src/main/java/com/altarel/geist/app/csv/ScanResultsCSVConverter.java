/*
 * Turns one stored scan into a CSV row and builds the header whose columns that row fills. The
 * scan's data sequence is decoded into a set. Its device id, frame definition, timestamp, IP, up
 * to six circuits, up to six breakers and circuit totals are written in a fixed order, so each row
 * lines up with the header.
 */
package com.altarel.geist.app.csv;

import com.altarel.geist.app.device.Device;
import com.altarel.geist.app.utils.AmpersFormatter;
import com.altarel.geist.app.utils.DateFormatter;
import com.altarel.geist.domain.breaker.Breaker;
import com.altarel.geist.domain.circuit.Circuit;
import com.altarel.geist.domain.decoder.DecodeService;
import com.altarel.geist.domain.scanResult.ScanResultInterface;
import com.altarel.geist.domain.set.CircuitSummary;
import com.altarel.geist.domain.set.Set;

public class ScanResultsCSVConverter implements ScanResultsConverter {

    /**
     * Both the row and the header take their column counts from these two limits, so changing one
     * changes the width of every row.
     */
    public static final int MAX_CIRCUITS = 6;
    public static final int MAX_BREAKERS = 6;
    public static final String OMITTED_IP_PREFIX = "169";
    public static final String SEPARATOR = ",";
    public static final String NEW_LINE = "\n";

    @Override
    public String convert(ScanResultInterface scanResult) {
        StringBuilder stringBuilder = new StringBuilder();

        try {
            Set set = DecodeService.decode(scanResult.getDataSequence(), Device.class);

            stringBuilder.append(set.getDevice().getId()).append(SEPARATOR);
            stringBuilder.append(set.getFrameDef().getFrameDefinitionSequence()).append(SEPARATOR);
            stringBuilder.append(DateFormatter.format24hrs(scanResult.getCreatedAt())).append(SEPARATOR);
            // An IP starting with this prefix is left blank, but the separator after it is still
            // written so later columns keep their place.
            if (!set.getIp().getValue().startsWith(OMITTED_IP_PREFIX)) {
                stringBuilder.append(set.getIp().getValue());
            }
            stringBuilder.append(SEPARATOR);

            // The totals are built from the whole circuit list, so circuits past the sixth still
            // count toward them even though they get no columns.
            CircuitSummary circuitSummary = new CircuitSummary(set.getCircuitList());
            int i;
            for (i = 0; i < MAX_CIRCUITS; i++) {
                if (set.getCircuitList().size() > i) {
                    stringBuilder.append(set.getCircuitList().get(i).getVolts()).append(SEPARATOR);
                    stringBuilder.append(AmpersFormatter.format(set.getCircuitList().get(i).getAmps())).append(SEPARATOR);
                    stringBuilder.append(set.getCircuitList().get(i).getWatts()).append(SEPARATOR);
                    stringBuilder.append(set.getCircuitList().get(i).getVa()).append(SEPARATOR);
                    stringBuilder.append(set.getCircuitList().get(i).getkWh()).append(SEPARATOR);
                } else {
                    // Five empty fields stand in for a missing circuit, matching its five values;
                    // with two circuits, slots three to six add twenty separators.
                    for (int z = 0; z < 5; z++) {
                        stringBuilder.append(SEPARATOR);
                    }
                }
            }

            for (i = 0; i < MAX_BREAKERS; i++) {
                if (set.getBreakerList().size() > i) {
                    stringBuilder.append(AmpersFormatter.format(set.getBreakerList().get(i).getAmps())).append(SEPARATOR);
                } else {
                    // A missing breaker leaves one empty field.
                    stringBuilder.append(SEPARATOR);
                }
            }

            stringBuilder.append(circuitSummary.getWatts()).append(SEPARATOR);
            stringBuilder.append(circuitSummary.getVa()).append(SEPARATOR);
            // The last total has no trailing separator, so the row ends after its 43rd field: 4
            // leading, 30 circuit, 6 breaker and 3 total fields.
            stringBuilder.append(circuitSummary.getkWh());
        } catch (Throwable e) {
            // A row that fails part way would be short of columns, so the failure is passed on.
            throw new RuntimeException(e);
        }

        return stringBuilder
                .append(NEW_LINE)
                .toString();
    }

    @Override
    public String getHeader() {
        StringBuilder stringBuilder = new StringBuilder();

        // The labels must stay in the same order as the values written by convert.
        stringBuilder
                .append("Serial#")
                .append(SEPARATOR)
                .append("FrameDef")
                .append(SEPARATOR)
                .append("YYYY-MM-DD-HH-MM-SS")
                .append(SEPARATOR)
                .append("IP Addr")
                .append(SEPARATOR);

        int i;
        for (i = 1; i <= MAX_CIRCUITS; i++) {
            stringBuilder
                    .append(i)
                    .append(" Volts")
                    .append(SEPARATOR)
                    .append(i)
                    .append(" Amps")
                    .append(SEPARATOR)
                    .append(i)
                    .append(" Watts")
                    .append(SEPARATOR)
                    .append(i)
                    .append(" VA")
                    .append(SEPARATOR)
                    .append(i)
                    .append(" kWh")
                    .append(SEPARATOR);
        }

        // Breakers are numbered from one, like the circuits.
        for (i = 1; i <= MAX_BREAKERS; i++) {
            stringBuilder
                    .append("Breaker ")
                    .append(i)
                    .append(SEPARATOR);
        }

        stringBuilder
                .append("Total Watts")
                .append(SEPARATOR)
                .append("Total VA")
                .append(SEPARATOR)
                .append("Total kWh");

        return stringBuilder
                .append(NEW_LINE)
                .toString();
    }
}
