/*
 * Checks UESTransaction over the fallback manager by capturing log records and comparing the
 * messages that end transactions. The tests expect a joined context to log nothing itself, a
 * joined context committed without prepareCommit to roll the outer one back, begin to end on its
 * own, rollback-only to win over commit, and a second commit to fail.
 */
package cz.quararia.platform.commons.transaction;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.junit.Before;
import org.junit.Test;

/**
 * Úlohy UESTransaction nad záložním správcem transakcí.
 */
public class UESTransactionTest {

	/**
	 * Parent of the fallback manager's logger name, so its records reach this handler through
	 * java.util.logging's forwarding to parent handlers.
	 */
	private static final Logger LOG = Logger.getLogger("cz.quararia.platform.commons.transaction");

	private static final List<String> LOGGED = new ArrayList<>();

	static {
		LOG.addHandler(new StreamHandler() {
			public void publish(LogRecord aRecord) {
				LOGGED.add(aRecord.getMessage());
			}
		});
	}

	@Before
	public void clear() {
		LOGGED.clear();
	}

	private static List<String> ends() {
		// Keeps only end-of-transaction messages, dropping others such as the fallback notice.
		return LOGGED.stream().filter(m -> m.startsWith("Transaction ")).toList();
	}

	@Test
	public void joinedCommitIsTransparent() {
		UESTransaction outer = UESTransaction.get();
		UESTransaction inner = UESTransaction.get();
		inner.prepareCommit();
		inner.commit();
		assertEquals(List.of(), ends());
		outer.prepareCommit();
		outer.commit();
		assertEquals(List.of("Transaction committed."), ends());
	}

	@Test
	public void unpreparedJoinedRollsOuterBack() {
		UESTransaction outer = UESTransaction.get();
		UESTransaction.get().commit();
		outer.prepareCommit();
		outer.commit();
		assertEquals(List.of("Transaction rolled back."), ends());
	}

	@Test
	public void beginEndsOnItsOwn() {
		UESTransaction outer = UESTransaction.get();
		UESTransaction inner = UESTransaction.begin();
		inner.prepareCommit();
		inner.commit();
		UESTransaction.get().commit();
		outer.prepareCommit();
		outer.commit();
		// The begun transaction logs its own commit first; the outer one then rolls back because
		// the joined context was committed unprepared.
		assertEquals(List.of("Transaction committed.", "Transaction rolled back."), ends());
	}

	@Test
	public void rollbackOnlyWinsAndFallbackIsLogged() {
		UESTransaction tx = UESTransaction.get();
		tx.setRollbackOnly();
		tx.prepareCommit();
		tx.commit();
		assertEquals(List.of("The default transaction manager does not exist. Using foo transaction manager.",
				"Transaction rolled back."), LOGGED);
	}

	@Test
	public void secondCommitThrows() {
		UESTransaction tx = UESTransaction.get();
		tx.commit();
		assertTrue(assertThrows(TransactionRTException.class, tx::commit).getMessage().contains("E05201.M00"));
	}
}
