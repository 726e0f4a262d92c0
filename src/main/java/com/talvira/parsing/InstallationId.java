/*
 * Gives the app a stable random identifier: on first use a UUID string is written to a file named
 * installation in the app's files directory, and later calls read that file back. The value is
 * cached in a static field, and the accessor is synchronized so that concurrent first calls can't
 * both create the file.
 */
package com.talvira.parsing;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Installation identifier, stored in a file on first use
 */
public class InstallationId {

    private static String _sID;

    public synchronized static String getInstallationId(Context ctxt) {

        if (_sID != null) {
            return _sID;
        }
        File installationFile = new File(ctxt.getFilesDir(), "installation");
        try {
            if (!installationFile.exists()) {
                writeNewId(installationFile);
            }
            _sID = readIdFile(installationFile);
        } catch (Exception e) {
            // Any I/O failure is rethrown unchecked and leaves the cache null, so the next call
            // tries again.
            throw new RuntimeException(e);
        }
        return _sID;
    }

    private static String readIdFile(File installationFile) throws IOException {

        RandomAccessFile f = new RandomAccessFile(installationFile, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // The bytes are decoded with the platform default charset, matching getBytes in
        // writeNewId.
        return new String(bytes);

    }

    private static void writeNewId(File installationFile) throws IOException {

        FileOutputStream out = new FileOutputStream(installationFile);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();

    }
}
