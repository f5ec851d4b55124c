/*
 * Told the coin total after each award, or onFail when a purchase fails.
 */
package com.brivomex.itech;

public interface TJInterface {
	void onSuccess(int n);

	void onFail();
}
