/*
 * Mutable holder for the propagation mode a caller requests; it stays null until set.
 */
package cz.quararia.platform.commons.transaction;

/**
 * Požadavky na získávanou transakci.
 */
public class TransactionDefinition {

	private Propagation propagation;

	public Propagation getPropagation() {
		return propagation;
	}

	public void setPropagation(Propagation aPropagation) {
		propagation = aPropagation;
	}
}
