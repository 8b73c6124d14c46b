/*
 * Stand-in for the maker's commons library, which no registry serves.
 */
package com.tordafen.commons.utils;

import java.util.List;

public final class ArrayUtils {

	private ArrayUtils() {
	}

	/**
	 * Joins the items with the separator between them, e.g. [a, b] and ", " give "a, b".
	 */
	public static String implode(List<String> items, String separator) {
		StringBuilder joined = new StringBuilder();
		for (String item : items) {
			if (joined.length() > 0) {
				joined.append(separator);
			}
			joined.append(item);
		}
		return joined.toString();
	}
}
