/*
 * Stand-in for the maker's commons library, which no registry serves: loads the properties
 * bundle named after a class.
 */
package com.tordafen.commons.utils;

import java.util.ResourceBundle;

public final class BundleHelper {

	private BundleHelper() {
	}

	/**
	 * Only .properties files are read: the class itself carries the bundle's name but is no
	 * ResourceBundle.
	 */
	public static ResourceBundle getBundle(Class<?> type) {
		return ResourceBundle.getBundle(type.getName(),
				ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES));
	}
}
