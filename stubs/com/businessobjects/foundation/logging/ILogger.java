/*
 * Stand-in for the maker's logging library, which no registry serves: only the member that the
 * engine calls. LoggerManager hands every call on to log4j.
 */
package com.businessobjects.foundation.logging;

/**
 * A logger of one class.
 */
public interface ILogger {

	/**
	 * Logs the message and the throwable at error level.
	 */
	void error(String message, Throwable t);
}
