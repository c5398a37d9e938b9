/*
 * Turns a scan result into one text line and supplies the matching header line.
 */
package com.altarel.geist.app.csv;

import com.altarel.geist.domain.scanResult.ScanResultInterface;

public interface ScanResultsConverter {
    String convert(ScanResultInterface scanResult);

    String getHeader();
}
