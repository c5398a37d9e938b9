/*
 * Exports every stored scan result to a CSV file. It reads all results from the repository and
 * lets each one render itself through the CSV converter after the header line. It then hands the
 * lines to the file writer under a name stamped with the current time.
 */
package com.altarel.geist.app.csv;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.altarel.geist.app.scanResult.RealmScanResultsRepository;
import com.altarel.geist.app.utils.DateFormatter;
import com.altarel.geist.domain.scanResult.ScanResultInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WriteCSVService {
    private RealmScanResultsRepository realmScanResultsRepository;
    private final ScanResultsCSVConverter scanResultsConverter;
    private FileWriter fileWriter;
    /**
     * Set by each execute call and read by getFilePath, and it stays null until a file name has
     * been made.
     */
    private String fileName;

    public WriteCSVService(ScanResultsCSVConverter scanResultsConverter, RealmScanResultsRepository realmScanResultsRepository, FileWriter fileWriter) {
        this.scanResultsConverter = scanResultsConverter;
        this.realmScanResultsRepository = realmScanResultsRepository;
        this.fileWriter = fileWriter;
    }

    /**
     * Writes the header plus one line per stored scan result to a new timestamped file. Any
     * failure is passed on to the caller, unchecked.
     */
    public void execute() {
        try {
            List<ScanResultInterface> scanResults = realmScanResultsRepository.getAll();

            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add(scanResultsConverter.getHeader());

            for (ScanResultInterface scanResult : scanResults) {
                // The converter is passed to each result, which produces its line; the writer adds
                // no separators, so line breaks must come from the returned strings.
                stringArrayList.add(scanResult.convertToCSVString(scanResultsConverter));
            }

            fileName = createFileName();
            fileWriter.writeFile(stringArrayList, fileName);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    @NonNull
    private String createFileName() {
        return "Geist-report-" + DateFormatter.format24hrs(new Date()) + ".csv";
    }

    public String getFilePath() {
        return Environment.getExternalStorageDirectory() + File.separator + fileName;
    }
}
