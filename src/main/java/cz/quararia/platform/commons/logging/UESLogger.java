/*
 * Thin wrapper over java.util.logging; setName must be called before error or info, since it
 * creates the underlying logger they write to.
 */
package cz.quararia.platform.commons.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger platformy nad java.util.logging.
 */
public class UESLogger {

	private Logger logger;

	public void setName(Class<?> aClass) {
		logger = Logger.getLogger(aClass.getName());
	}

	public void error(String aMessage, Throwable aThrown) {
		logger.log(Level.SEVERE, aMessage, aThrown);
	}

	public void info(String aMessage) {
		logger.info(aMessage);
	}
}
