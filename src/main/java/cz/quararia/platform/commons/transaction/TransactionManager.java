/*
 * Contract: create a definition, obtain a context from it, then end that context with commit or
 * rollback.
 */
package cz.quararia.platform.commons.transaction;

/**
 * Správce transakcí.
 */
public interface TransactionManager {

	TransactionDefinition createDefinition();

	TransactionContext getTransaction(TransactionDefinition aDefinition);

	void commit(TransactionContext aContext);

	void rollback(TransactionContext aContext);
}
