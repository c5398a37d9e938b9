package com.altarel.geist.app.csv;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

public class FileWriter {

    /**
     * Writes the strings in list order to the external storage root and adds no separators between
     * them. A failure is passed on to the caller, and the file is closed either way.
     */
    public void writeFile(List<String> stringList, String fileName) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);

        try (FileOutputStream fos = new FileOutputStream(file);
             OutputStreamWriter osw = new OutputStreamWriter(fos)) {

            for (String s: stringList) {
                osw.write(s);
            }
        }
    }
}
