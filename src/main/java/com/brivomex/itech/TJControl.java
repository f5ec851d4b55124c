/*
 * Adds coins to the stored total and hands the new total to TJInterface.onSuccess.
 */
package com.brivomex.itech;

public class TJControl {

	public static void callAwardCurrency(int n) {
		int coin = ControlAllAds.mEditer.getInt("coin") + n;
		ControlAllAds.mEditer.putInt("coin", coin);
		ControlAllAds.mTJInterface.onSuccess(coin);
	}
}
