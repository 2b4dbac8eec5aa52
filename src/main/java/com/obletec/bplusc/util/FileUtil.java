/*
 * File helper where a null path counts as a file that does not exist.
 */
package com.obletec.bplusc.util;

import java.io.File;

public class FileUtil {

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}
}
