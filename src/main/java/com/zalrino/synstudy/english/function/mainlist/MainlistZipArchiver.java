/*
 * doArchiver writes each given file as a flat entry named by its file name. doUnArchiver walks
 * every entry of the zip and recreates its directories and files under the target directory. Along
 * the way it reports start, per-entry progress and end to the listener. Both wrap IOException in
 * IllegalStateException, so failures reach callers unchecked. The password argument is not read.
 */
package com.zalrino.synstudy.english.function.mainlist;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * zip压缩/解压（不支持加密的zip）。
 */
public class MainlistZipArchiver extends MainlistBaseArchiver {

    @Override
    public void doArchiver(File[] files, String archivePath) {
        // try-with-resources closes the stream even on failure; closing is what writes the zip's
        // central directory.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archivePath))) {
            for (File file : files) {
                // Only the file name is kept, so two files with the same name make putNextEntry
                // throw, which surfaces as IllegalStateException.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void doUnArchiver(String zipPath, String unZipPath, String password, String ch, IArchiverListener l) {
        if (l != null) {
            l.onStartArchiver();
        }
        File target = new File(unZipPath);
        // ch names the charset of the entry names, UTF-8 when null. An unknown charset name throws
        // from Charset.forName, and that exception is not caught here.
        try (ZipFile zip = new ZipFile(new File(zipPath), Charset.forName(ch == null ? "UTF-8" : ch))) {
            // Entries are listed up front so the total count is known for progress.
            List<? extends ZipEntry> entries = Collections.list(zip.entries());
            for (int i = 0; i < entries.size(); i++) {
                ZipEntry entry = entries.get(i);
                File out = new File(target, entry.getName());
                // 不允许解压到目标目录之外
                String base = target.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // Example: with target /data/x, entry "../y" resolves to /data/y and is rejected.
                // Comparing against "/data/x/" with the separator also rejects a sibling such as
                // /data/xy.
                if (!outPath.equals(base)
                        && !outPath.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                    throw new IOException("bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent directories are created here because a file entry may come without an
                    // entry for its directory.
                    out.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        copy(in, os);
                    }
                }
                if (l != null) {
                    // Reports the total and the count done. Example: 4 entries report 1/4 through
                    // 4/4.
                    l.onProgressArchiver(entries.size(), i + 1);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (l != null) {
            // Reached only on success; on failure the exception is thrown first and onEndArchiver
            // is never called.
            l.onEndArchiver(unZipPath);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // The loop ends when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
