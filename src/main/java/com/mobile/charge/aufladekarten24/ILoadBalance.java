/*
 * Starts a balance load whose outcome is delivered to the given IBackgroundBalanceLoading
 * callback.
 */
package com.mobile.charge.aufladekarten24;

public interface ILoadBalance {
	
	
	public void loadBalance(IBackgroundBalanceLoading callback);
}
