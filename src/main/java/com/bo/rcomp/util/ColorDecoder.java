package com.bo.rcomp.util;

import java.awt.Color;

/**
 * Decodes the colours of the report output.
 */
public class ColorDecoder {

	/**
	 * Decodes an rgb attribute of the form "#rrggbb".
	 */
	public static Color decodeRGB(String rgb) {
		return Color.decode(rgb);
	}
}
