/*
 * Reports a loaded balance or a failure code, plus which loading path started: USSD or Gutigs.
 */
package com.mobile.charge.aufladekarten24;

public interface IBalanceCallback {
	
		public void onBalanceLoaded(double balance);
		public void onBalanceFailed(int resultCode);
		public void onUSSDBalanceLoadingStarted();
		public void onGutigsBalanceLoadingStarted();
}
