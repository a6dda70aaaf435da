/*
 * Streams a zip file entry by entry into a target folder, creating folders as needed, and reports
 * to a ZipListen: zipStart first, zipProgress after each written file, then either zipSuccess or
 * Error with the exception message, not both. Error defaults to zipFail, so a listener may
 * override either.
 */
package com.zalravia.common.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a zip file into a folder, telling the listener its start, progress, success or failure. */
public class ZipUtil {

    /** Only zipSuccess must be given; the other steps are optional. */
    public interface ZipListen {
        default void zipStart() {
        }

        default void zipProgress(int progress) {
        }

        void zipSuccess();

        default void zipFail() {
        }

        /** A failure with its message; by default the same as zipFail. */
        default void Error(String msg) {
            zipFail();
        }
    }

    public static void Unzip(String zipFile, String targetDir, ZipListen listen) {
        listen.zipStart();
        File zip = new File(zipFile);
        long total = zip.length();
        long read = 0;
        try (InputStream fis = new FileInputStream(zip); ZipInputStream zis = new ZipInputStream(fis)) {
            File target = new File(targetDir);
            String targetPath = target.getCanonicalPath();
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                String outPath = out.getCanonicalPath();
                // Each entry's canonical path must be the target folder or lie inside it; a name
                // such as ../x resolves outside and aborts the whole unzip with an IOException,
                // leaving files already written in place.
                if (!outPath.equals(targetPath) && !outPath.startsWith(targetPath + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int len;
                    while ((len = zis.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                }
                // Progress is compressed bytes consumed over the zip file's size; an entry of
                // unknown size (-1) adds nothing. E.g. 500 of 2000 bytes gives 25.
                read += entry.getCompressedSize() > 0 ? entry.getCompressedSize() : 0;
                // A zip file of length 0 reports no progress, which also keeps the division from
                // dividing by zero.
                if (total > 0) {
                    listen.zipProgress((int) Math.min(100, read * 100 / total));
                }
            }
        } catch (Exception e) {
            listen.Error(e.getMessage());
            return;
        }
        listen.zipSuccess();
    }
}
