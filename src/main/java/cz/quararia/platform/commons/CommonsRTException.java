/*
 * Runtime exception base whose message starts with its error code.
 */
package cz.quararia.platform.commons;

import java.text.MessageFormat;

import cz.quararia.platform.essentials.exception.ErrorCode;

/**
 * Předek běhových výjimek knihovny commons.
 */
public class CommonsRTException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	protected CommonsRTException() {
		super();
	}

	public CommonsRTException(ErrorCode aCode, String aDefaultMessage, Exception aCause, Object... aParameters) {
		// The prefix joins the code's class simple name and the code's string form with a dot,
		// then a colon, before the formatted pattern.
		super(aCode.getClass().getSimpleName() + "." + aCode + ": " + MessageFormat.format(aDefaultMessage, aParameters), aCause);
	}
}
