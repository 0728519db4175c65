/*
 * Stand-in for the maker's logging library, which no registry serves: only the member that the
 * engine calls, handing on to log4j.
 */
package com.businessobjects.foundation.logging;

import org.apache.log4j.Logger;

/**
 * Gives each class an ILogger backed by log4j's logger of that class.
 */
public class LoggerManager {

	public static ILogger getLogger(Class cls) {
		final Logger logger = Logger.getLogger(cls);
		return new ILogger() {
			public void error(String message, Throwable t) {
				logger.error(message, t);
			}
		};
	}
}
