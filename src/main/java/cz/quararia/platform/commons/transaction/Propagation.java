package cz.quararia.platform.commons.transaction;

/**
 * Způsob připojení k aktivní transakci.
 */
public enum Propagation {

	REQUIRED, REQUIRES_NEW
}
