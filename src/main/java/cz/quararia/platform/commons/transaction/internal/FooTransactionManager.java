/*
 * Keeps a per-thread chain of in-memory transactions: getTransaction either joins the thread's
 * active transaction or starts a new one that suspends it, and commit or rollback closes the given
 * context once. Only the context that started a transaction restores the suspended one and logs
 * whether it ended committed or rolled back.
 */
package cz.quararia.platform.commons.transaction.internal;

import cz.quararia.platform.commons.logging.UESLogger;
import cz.quararia.platform.commons.transaction.Propagation;
import cz.quararia.platform.commons.transaction.TransactionContext;
import cz.quararia.platform.commons.transaction.TransactionDefinition;
import cz.quararia.platform.commons.transaction.TransactionManager;
import cz.quararia.platform.commons.transaction.TransactionRTException;
import cz.quararia.platform.container.UESComponentFactory;

/**
 * Záložní správce transakcí, drží transakce vlákna v paměti bez prostředku.
 */
public class FooTransactionManager implements TransactionManager {

	/**
	 * Newest transaction of the current thread; null when none is active.
	 */
	private static final ThreadLocal<Transaction> ACTIVE = new ThreadLocal<>();

	/**
	 * Fyzická transakce.
	 */
	private static final class Transaction {

		private final Transaction suspended;

		private boolean rollbackOnly;

		Transaction(Transaction aSuspended) {
			suspended = aSuspended;
		}
	}

	/**
	 * Kontext vlastní nebo připojené fyzické transakce.
	 */
	private static final class Context implements TransactionContext {

		private final Transaction transaction;

		/**
		 * True only for the context that started the transaction; joined contexts end without
		 * touching ACTIVE.
		 */
		private final boolean own;

		private boolean closed;

		Context(Transaction aTransaction, boolean aOwn) {
			transaction = aTransaction;
			own = aOwn;
		}

		@Override
		public void setRollbackOnly() {
			transaction.rollbackOnly = true;
		}
	}

	@Override
	public TransactionDefinition createDefinition() {
		return new TransactionDefinition();
	}

	@Override
	public TransactionContext getTransaction(TransactionDefinition aDefinition) {
		Transaction active = ACTIVE.get();
		// Joins only when a transaction is active and REQUIRED is asked; REQUIRES_NEW or a null
		// propagation pushes a new transaction even inside an active one.
		if (active != null && aDefinition.getPropagation() == Propagation.REQUIRED) {
			return new Context(active, false);
		}
		ACTIVE.set(new Transaction(active));
		return new Context(ACTIVE.get(), true);
	}

	@Override
	public void commit(TransactionContext aContext) {
		close((Context) aContext, false);
	}

	@Override
	public void rollback(TransactionContext aContext) {
		close((Context) aContext, true);
	}

	private void close(Context aContext, boolean aRollback) {
		if (aContext.closed) {
			throw new TransactionRTException(TransactionRTException.E05201.M00, "The transaction context is already closed.");
		}
		aContext.closed = true;
		if (aRollback) {
			// A joined rollback marks the shared transaction, so its owner later logs it as rolled
			// back.
			aContext.setRollbackOnly();
		}
		if (aContext.own) {
			ACTIVE.set(aContext.transaction.suspended);
			UESLogger log = (UESLogger) UESComponentFactory.getComponent(UESLogger.class);
			log.setName(FooTransactionManager.class);
			log.info(aContext.transaction.rollbackOnly ? "Transaction rolled back." : "Transaction committed.");
		}
	}
}
