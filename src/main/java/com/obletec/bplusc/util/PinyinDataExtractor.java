/*
 * Builds a fixed-width pinyin table with pinyin4j, one six-character slot per character in code
 * order. A reader can then find a character's reading by its offset.
 */
package com.obletec.bplusc.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes the pinyin data file that PinyinUtil reads: for each character from U+4E00 to U+9FA5,
 * its first reading without tone, padded with spaces to six characters, or "none".
 */
class PinyinDataExtractor {

	static final String PINYIN_FILE = "/data/data/com.galratia.client/pinyin/pinyin.dat";

	void extract() {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// Readings come without tone marks or numbers, with ü written as v.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		File file = new File(PINYIN_FILE);
		file.getParentFile().mkdirs();
		try {
			Writer writer = new FileWriter(file);
			try {
				// The loop covers 20902 characters: the one at 0x4E01 starts at offset 6, and the
				// whole file holds 125412 characters.
				for (char ch = 0x4E00; ch <= 0x9FA5; ch++) {
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
					String reading = readings == null || readings.length == 0 ? "none" : readings[0];
					writer.write(String.format("%-6s", reading));
				}
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			// A failed write removes the partial file, so no short table is left behind.
			file.delete();
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			file.delete();
		}
	}
}
