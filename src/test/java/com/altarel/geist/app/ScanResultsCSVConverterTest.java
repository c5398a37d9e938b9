package com.altarel.geist.app;

import static com.altarel.geist.TestData.SEQUENCE;
import static com.altarel.geist.TestData.SEQUENCE_169_IP;
import static org.junit.Assert.assertEquals;

import com.altarel.geist.app.csv.ScanResultsCSVConverter;
import com.altarel.geist.app.device.Device;
import com.altarel.geist.app.scanResult.ScanResult;
import com.altarel.geist.domain.device.DeviceFactory;
import com.altarel.geist.domain.scanResult.ScanResultFactory;

import org.junit.Test;

import java.util.Date;

public class ScanResultsCSVConverterTest {

    private final ScanResultsCSVConverter converter = new ScanResultsCSVConverter();

    @Test
    public void rowHasTheHeadersColumnsAndTheValues() throws Exception {
        String[] header = converter.getHeader().trim().split(",", -1);
        String[] row = row(SEQUENCE);

        assertEquals(43, header.length);
        assertEquals(header.length, row.length);
        assertEquals("AB12345678", row[0]);
        assertEquals("192.168.000.001", row[3]);
        assertEquals("1.2", row[5]);
        assertEquals("8.0", row[34]);
        assertEquals("787", row[40]);
    }

    @Test
    public void ip169IsLeftBlankInItsColumn() throws Exception {
        String[] row = row(SEQUENCE_169_IP);

        assertEquals(43, row.length);
        assertEquals("", row[3]);
        assertEquals("230", row[4]);
    }

    private String[] row(String dataSequence) throws Exception {
        ScanResult scanResult = (ScanResult) ScanResultFactory.create(ScanResult.class, dataSequence,
                DeviceFactory.create(Device.class, "AB12345678"), new Date());
        return scanResult.convertToCSVString(converter).trim().split(",", -1);
    }
}
