/*
 * Creates a directory path, including any missing parents, only when absent.
 */
package lsu.util;

import java.io.File;

public class FileAndDirUtil {

	// 目录不存在时创建目录
	public static void createDir(String dirName) {
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
