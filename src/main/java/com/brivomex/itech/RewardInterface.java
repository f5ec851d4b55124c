/*
 * Receives the coin amount of each reward ControlAllAds pays.
 */
package com.brivomex.itech;

public interface RewardInterface {
	void onReward(int n);
}
