/*
 * Sums file sizes recursively through folders, then scales the byte total by sizeType.
 */
package com.zalrezo.gundam.utils;

import java.io.File;

/**
 * 文件大小
 */
public class FileSizeUtil {

	/**
	 * 文件或文件夹的大小
	 * 
	 * @param filePath
	 * @param sizeType
	 *            1 B，2 KB，3 MB，4 GB
	 * @return
	 */
	public static double getFileOrFilesSize(String filePath, int sizeType) {
		// Divides by 1024^(sizeType-1), so 3145728 bytes with sizeType 3 gives 3.0, and sizeType 1
		// keeps bytes.
		return getSize(new File(filePath)) / Math.pow(1024, sizeType - 1);
	}

	private static long getSize(File file) {
		File[] files = file.listFiles();
		// listFiles is null for a plain file or an unreadable folder, so that entry's own length
		// counts; a missing path gives 0.
		if (files == null)
			return file.length();
		long size = 0;
		for (File f : files)
			size += getSize(f);
		return size;
	}
}
