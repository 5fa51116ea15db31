package cz.quararia.platform.essentials.exception;

/**
 * Kód chyby svázaný s třídou výjimky.
 */
public interface ErrorCode {

	Class<? extends Exception> getExceptionClass();
}
