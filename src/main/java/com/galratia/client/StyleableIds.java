/*
 * Groups attribute id constants into five public static int arrays holding 11, 8, 7, 3 and 1
 * entries.
 */
package com.galratia.client;

public final class StyleableIds {
    /**
     * The final modifier fixes only the array reference, so any caller can still reassign its
     * elements.
     */
    public static final int[] primaryAttrIds = { 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986 };
    public static final int[] secondaryAttrIds = { 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994 };
    public static final int[] tertiaryAttrIds = { 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975 };
    public static final int[] quaternaryAttrIds = { 2130771995, 2130771996, 2130771997 };
    public static final int[] singleAttrId = { 2130771968 };
}
