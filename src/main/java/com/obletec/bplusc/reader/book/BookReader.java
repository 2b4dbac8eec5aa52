/*
 * Tracks the open book reader screen in a static field that onCreate sets.
 */
package com.obletec.bplusc.reader.book;

import android.app.Activity;
import android.os.Bundle;

/**
 * The book reader screen. getInstance gives the open one, null when none is open.
 */
public class BookReader extends Activity {

	private static BookReader instance = null;

	public static BookReader getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		// A newer reader's onCreate may run before this onDestroy, so only this reader's own
		// reference is cleared.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
