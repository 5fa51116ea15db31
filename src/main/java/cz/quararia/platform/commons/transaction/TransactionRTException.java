/*
 * Runtime exception for transaction failures, built from one of the nested enum's error codes, a
 * default message, an optional cause and message parameters, all passed up to the base class; each
 * code names this class as the exception it belongs to.
 */
package cz.quararia.platform.commons.transaction;

import cz.quararia.platform.commons.CommonsRTException;
import cz.quararia.platform.essentials.exception.ErrorCode;

/**
 * Chybové a výjimečné stavy způsobované neřízeností transakčního systému.
 * 
 */
public final class TransactionRTException extends CommonsRTException {

	/**
	 * Privátní žeton identifikující aktuální verzi API.
	 */
	private static final long serialVersionUID = -7941301527732950263L;

	public enum E05201 implements ErrorCode {

		M00, M01, M02, M03, M04, M05, M06, M07, M08;

		@Override
		public Class<TransactionRTException> getExceptionClass() {
			return TransactionRTException.class;
		}
	}

	protected TransactionRTException() {
		super();
	}

	public TransactionRTException(E05201 aCode, String aDefaultMessage, Object... aParameters) {
		// This overload has no cause, so it passes null in the cause position.
		super(aCode, aDefaultMessage, null, aParameters);
	}

	public TransactionRTException(E05201 aCode, String aDefaultMessage, Exception aCause, Object... aParameters) {
		super(aCode, aDefaultMessage, aCause, aParameters);
	}
}
