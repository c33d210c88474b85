package com.alteto.unit;

import java.util.Vector;

public class Unity {

	/**
	 * Splits str at every occurrence of the literal separator, keeping empty parts:
	 * "name|a||b" gives name, a, "", b.
	 */
	public static Vector splitString(String str, String separator) {
		Vector parts = new Vector();
		int start = 0;
		int index;
		while ((index = str.indexOf(separator, start)) >= 0) {
			parts.addElement(str.substring(start, index));
			start = index + separator.length();
		}
		parts.addElement(str.substring(start));
		return parts;
	}
}
