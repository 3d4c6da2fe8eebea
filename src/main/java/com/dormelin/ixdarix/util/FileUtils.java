/*
 * Deletes, reads and sizes files and directory trees with java.io.File, recursing through
 * listFiles for directories. Failures never throw: deletes ignore their boolean result, reading
 * returns null, and an unlistable directory counts as empty.
 */
package com.dormelin.ixdarix.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {
    public static void deleteContents(final File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or on an I/O error, which also ends the
        // recursion.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory's children must go first, since File.delete fails on a non-empty
            // directory.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * A null or missing file is a no-op; a directory is emptied before it is itself deleted.
     */
    public static void deleteFile(File file){
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                deleteContents(file);
            }

            file.delete();
        }
    }

    public static byte[] readBytes(File target) {

        // Stays null if opening or reading fails, so callers must check for null rather than an
        // empty array.
        byte[] result = null;

        FileInputStream fileInputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            fileInputStream = new FileInputStream(target);
            outputStream = new ByteArrayOutputStream(1000);
            byte[] buf = new byte[1000];
            int len = -1;
            // read returns how many bytes it filled, possibly fewer than 1000, so only len bytes
            // are copied on each pass.
            while ((len = fileInputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            result = outputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The nested finally makes sure the output stream is closed even if closing the input
            // stream throws.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return result;
    }

    /**
     * A plain file has no listing and gives 0, which is why getSize checks isFile first. For a
     * directory holding a.txt of 10 bytes and sub/b.txt of 5 bytes, the sum is 10 + 5 = 15.
     */
    public static long getFolderSize(File file) {

        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return size;
        }

        for (File f : fileList) {
            size += f.isFile() ? f.length() : getFolderSize(f);
        }

        return size;
    }

    /**
     * null gives 0.
     */
    public static long getSize(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        return getFolderSize(file);
    }
}
