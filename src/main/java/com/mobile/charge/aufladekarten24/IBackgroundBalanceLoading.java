/*
 * Result callback for a background balance load: the balance on success, or an int result code on
 * failure.
 */
package com.mobile.charge.aufladekarten24;

public interface IBackgroundBalanceLoading {
	
		public void onBalanceLoaded(double balance);
		public void onBalanceFailed(int resultCode);
}
