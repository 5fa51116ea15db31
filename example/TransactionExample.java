/*
 * Runs an outer transaction, commits a joined inner one inside it, then a separately begun one
 * marked rollback-only, and finally commits the outer one.
 */
import cz.quararia.platform.commons.transaction.UESTransaction;

/**
 * Ukázka: připojená a samostatná transakce uvnitř vnější.
 */
public class TransactionExample {

	public static void main(String[] aArgs) {
		UESTransaction outer = UESTransaction.get();
		UESTransaction joined = UESTransaction.get();
		joined.prepareCommit();
		joined.commit();
		UESTransaction separate = UESTransaction.begin();
		separate.setRollbackOnly();
		separate.prepareCommit();
		separate.commit();
		outer.prepareCommit();
		outer.commit();
	}
}
