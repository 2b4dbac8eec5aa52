/*
 * Checks that PinyinUtil extracts its data file on first use and maps a string's first character
 * to an upper-case initial.
 */
package com.obletec.bplusc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obletec.bplusc.TestSupport;

import org.junit.Test;

import java.io.File;

public class PinyinUtilTest {

	@Test
	public void initialsComeFromTheExtractedFile() {
		File data = new File("/data/data/com.galratia.client/pinyin/pinyin.dat");
		// Deleted first so getInstance has to write the file again.
		TestSupport.delete(data.getParent());
		PinyinUtil pinyin = PinyinUtil.getInstance();
		assertTrue(data.exists());
		// Six bytes for each of the 20902 characters from 0x4E00 to 0x9FA5, 125412 in all.
		assertEquals((0x9FA5 - 0x4E00 + 1) * 6, data.length());
		assertEquals("Z", pinyin.getInitial("张三"));
		assertEquals("L", pinyin.getInitial("李"));
		assertEquals("L", pinyin.getInitial("〇"));
		assertEquals("A", pinyin.getInitial("apple"));
		// Empty text or a leading digit gives ~.
		assertEquals("~", pinyin.getInitial(""));
		assertEquals("~", pinyin.getInitial("1abc"));
		TestSupport.delete(data.getParent());
	}
}
