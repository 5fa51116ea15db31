package cz.quararia.platform.commons.transaction;

import cz.quararia.platform.commons.logging.UESLogger;
import cz.quararia.platform.container.UESComponentFactory;

/**
 * Univerzální správa transakcí.
 * 
 */
public final class UESTransaction {

	/**
	 * Component name of the fallback manager. It is looked up only when no default
	 * TransactionManager component is found.
	 */
	private static final String FOO_TX_MANAGER = "ues-platform-commons-transaction-internal-FooTransactionManager";

	private TransactionManager txManager;

	private TransactionContext txContext;

	private boolean doCommit;

	/**
	 * Přiveď tento objekt do uživatelsky nedostupného stavu.
	 */
	private UESTransaction() {
		// A null result here switches to the named fallback below, and logs an error.
		txManager = (TransactionManager) UESComponentFactory.getComponent(TransactionManager.class, null);

		if (txManager == null) {
			UESLogger log = (UESLogger) UESComponentFactory.getComponent(UESLogger.class);
			log.setName(UESTransaction.class);
			log.error("The default transaction manager does not exist. Using foo transaction manager.", null);
			txManager = (TransactionManager) UESComponentFactory.getComponent(TransactionManager.class, FOO_TX_MANAGER);
		}
	}

	/**
	 * Zahaj transakci.
	 * 
	 * @throws TransactionRTException
	 */
	public static UESTransaction begin() throws TransactionRTException {
		// The constructor is private, and both factories set txContext before returning, so the
		// instance methods always have a context.
		UESTransaction utx = new UESTransaction();
		utx.begin0();
		return utx;
	}

	/**
	 * Získej transakci. Pokud transakce dosud neexistuje, bude transparentně
	 * vytvořena a později i v rámci metody
	 * {@link UESTransaction#commit} transparentně uzavřena.
	 * 
	 * @throws TransactionRTException
	 */
	public static UESTransaction get() throws TransactionRTException {
		UESTransaction utx = new UESTransaction();
		utx.get0();
		return utx;
	}

	/**
	 * Zahaj transakci.
	 * 
	 * @throws TransactionRTException
	 */
	private void begin0() throws TransactionRTException {
		TransactionDefinition txd = txManager.createDefinition();
		// Always asks for a separate transaction, even when one is already active.
		txd.setPropagation(Propagation.REQUIRES_NEW);

		txContext = txManager.getTransaction(txd);
	}

	/**
	 * Získej transakci. Pokud transakce dosud neexistuje, bude transparentně
	 * vytvořena a později i v rámci metody
	 * {@link UESTransaction#commit} transparentně uzavřena.
	 * 
	 * @throws TransactionRTException
	 */
	private void get0() throws TransactionRTException {
		TransactionDefinition txd = txManager.createDefinition();
		// Joins an active transaction if there is one. Otherwise the manager creates one.
		txd.setPropagation(Propagation.REQUIRED);

		txContext = txManager.getTransaction(txd);
	}

	/**
	 * Nastav příznak transakce znamenající nevyhnutelný rollback. Voláno v
	 * případě výjimečného stavu.
	 */
	public void setRollbackOnly() {
		txContext.setRollbackOnly();
	}

	/**
	 * Nastav příznak transakce znamenající pokus o commit, ten bude proveden při
	 * volání metody {@link UESTransaction#commit}, pokud bude tato metoda během
	 * transakce volána. Pokud metoda {@link UESTransaction#prepareCommit} nebyla
	 * volána, pak bude namísto commitu fyzicky zahájen rollback.
	 */
	public void prepareCommit() {
		doCommit = true;
	}

	/**
	 * Uzavři transakci. Pokud je k dispozici předchozí aktivní transakce, pak je
	 * uzavřena transparentně. Pokud není k dipozici předchozí aktivní transakce,
	 * pak je uzavřena fyzicky (zahájen commit nebo rollback).
	 * 
	 * @throws TransactionRTException
	 */
	public void commit() throws TransactionRTException {
		// doCommit starts false, so this rolls back unless prepareCommit was called first. Call
		// prepareCommit as the last step of the success path.
		if (doCommit) {
			txManager.commit(txContext);
		} else {
			txManager.rollback(txContext);
		}
	}
}
