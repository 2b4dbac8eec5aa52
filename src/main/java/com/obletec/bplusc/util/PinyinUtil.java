/*
 * Turns the first character of a string into an uppercase letter used as a grouping key, with "~"
 * for anything that has none. Latin letters are uppercased directly, while Chinese characters are
 * looked up in a fixed-width pinyin data file. The lazily made single instance extracts that file
 * on construction if it is absent. Each lookup opens the file, skips to the character's entry and
 * reads it.
 */
package com.obletec.bplusc.util;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class PinyinUtil {
	
	private static PinyinUtil instance = null;  
	
	private PinyinUtil() {
		ensurePinyinFile();
	}
	
	public static PinyinUtil getInstance() {
		if (instance == null) {
			instance = new PinyinUtil();
		}
		return instance;
	}
	
	private boolean isChineseChar(char ch) {
		// Covers U+4E00 to U+9FA5 of the CJK Unified Ideographs block plus U+3007, which
		// getPinyinOf answers without reading the file.
		return (ch >= 0x4E00 && ch <= 0x9FA5) || ch == 0x3007;
	}
	
	private String getPinyinOf(char ch) {
		if (ch == 0x3007) {
			return "ling";
		}
		
		// 每个汉字在拼音文件中占6个字符
		long idx = (ch - 0x4e00)*6;
		FileReader in = null;
		char[] buf = new char[6];
		try {
			in = new FileReader("/data/data/com.galratia.client/pinyin/pinyin.dat");
			in.skip(idx);
			in.read(buf, 0, 6);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(buf).trim();
	}
	
	public String getInitial(String s) {
		if (StringUtil.isEmpty(s)) {
			return "~";
		}
		
		char first = s.charAt(0);
		if (isChineseChar(first)) {
			String pinyin = getPinyinOf(first).trim();
			// "none" marks a character with no pinyin entry, and an empty entry one that could not
			// be read. Both go into the "~" group along with empty and non-letter input.
			if ("none".equals(pinyin) || pinyin.length() == 0) {
				return "~";
			}
			
			// Only the first letter of the pinyin is kept, so "zhong" yields "Z".
			return pinyin.substring(0, 1).toUpperCase();
		} else if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
			return String.valueOf(first).toUpperCase();
		} else {
			return "~";
		}
	}
	
	public static void ensurePinyinFile() {
		File f = new File("/data/data/com.galratia.client/pinyin/pinyin.dat");
		if (!f.exists()) {
			PinyinDataExtractor extractor = new PinyinDataExtractor();
			extractor.extract();
		}
	}

}
