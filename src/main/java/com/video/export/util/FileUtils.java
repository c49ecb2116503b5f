/*
 * Deletes a path. Only the File overload recurses, emptying a directory first because File.delete
 * fails on a non-empty one.
 */
package com.video.export.util;

import java.io.File;

public final class FileUtils {
    public static boolean delete(String path) {
        return new File(path).delete();
    }

    public static boolean delete(File file) {
        if (file.isDirectory()) for (File child : file.listFiles()) delete(child);
        return file.delete();
    }
}
