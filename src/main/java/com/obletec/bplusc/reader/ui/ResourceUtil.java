/*
 * Reads a color resource through ServiceHelper's shared context, which must be set first.
 */
package com.obletec.bplusc.reader.ui;

import com.obletec.bplusc.httpservice.helper.ServiceHelper;

public class ResourceUtil {

	@SuppressWarnings("deprecation")
	public static int getColor(int id) {
		return ServiceHelper.getContext().getResources().getColor(id);
	}
}
