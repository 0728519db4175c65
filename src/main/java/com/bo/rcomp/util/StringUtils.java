package com.bo.rcomp.util;

/**
 * String helpers of the comparison.
 */
public class StringUtils {

	/**
	 * Returns the text without HTML tags, tabs, carriage returns and newlines.
	 */
	public static String stripHtmlsTabsNewline(String text) {
		return text.replaceAll("<[^>]*>", "").replaceAll("[\t\r\n]", "");
	}
}
