package com.caldanor.vista.yn.module.main.my.questionnaire.activity;

import java.io.File;

/**
 * Sizes of files or folders. QuestionnaireActivity names this class without an import, so it
 * lives in that activity's package.
 */
public class FileSizeUtil {

    /**
     * The size of the file, or of every file under the folder, in the unit sizeType: 1 bytes,
     * 2 KB, 3 MB, 4 GB (1024 steps). A missing path has size 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return sizeOf(new File(filePath)) / Math.pow(1024, sizeType - 1);
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
