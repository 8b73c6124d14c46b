/*
 * Stand-in for the maker's commons library, which no registry serves: a logger over
 * java.util.logging with the members the viewer calls.
 */
package com.tordafen.commons.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LPLogger {

	private final Logger logger;

	private LPLogger(Logger logger) {
		this.logger = logger;
	}

	public static LPLogger getLogger(Class<?> type) {
		return new LPLogger(Logger.getLogger(type.getName()));
	}

	public void warn(String message, Throwable throwable) {
		logger.log(Level.WARNING, message, throwable);
	}

	public void debug(String message) {
		logger.fine(message);
	}
}
