package com.altarel.geist.app.csv;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

public class FileWriter {

    /**
     * Writes the strings in list order to the external storage root and adds no separators between
     * them. Any failure is printed and not passed on to the caller.
     */
    public void writeFile(List<String> stringList, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos);

            for (String s: stringList) {
                osw.write(s);
            }

            osw.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
