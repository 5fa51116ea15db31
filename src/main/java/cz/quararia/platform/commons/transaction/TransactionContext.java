package cz.quararia.platform.commons.transaction;

/**
 * Kontext získané transakce.
 */
public interface TransactionContext {

	void setRollbackOnly();
}
