/*
 * Unpacks a zip archive into a directory, creating subdirectories as it goes and refusing any
 * entry that would land outside that directory.
 */
package com.quasatia.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    /**
     * Unpacks the archive into dir; an entry whose path leads out of dir throws.
     */
    public static void extract(File zipFile, String dir) throws IOException {
        File baseDir = new File(dir);
        // The trailing separator stops a sibling such as /data/app2 from passing the prefix test
        // for /data/app.
        String basePath = baseDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[16384];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(baseDir, entry.getName());
                // For example, in /data/app an entry named ../x resolves to /data/x, fails the
                // test and stops the unpacking.
                if (!out.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("Zip entry outside the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // File entries can come without entries for their folders, so the parent is made
                // here.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
