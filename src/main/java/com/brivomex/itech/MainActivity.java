/*
 * Demo activity that builds a column of buttons for sharing and for each ad format, then sets up
 * ControlAllAds with itself as the listener for reward and purchase callbacks.
 * ControlAllAds.mIndexPay is shared state: 0 to 4 marks a pending gem purchase chosen by
 * showBuyItemItech, and -1 marks an install-reward flow started by showInstallReward. onSuccess
 * and onReward branch on that value. Lifecycle and result events are forwarded to Chartboost and
 * ControlAllAds.
 */
package com.brivomex.itech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;

public class MainActivity extends Activity implements RewardInterface,TJInterface {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pLinearLayout = new LinearLayout(this.getApplicationContext());
		pLinearLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		Button shareButton = new Button(this);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ControlAllAds.shareAppOnFb();
			}
		});

		// Despite this label, the click calls ControlAllAds.shareAppOnFb.
		shareButton.setText("showBannerAds");
		pLinearLayout.addView(shareButton);
		Button popupButton = new Button(this);
		popupButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlAllAds.showPopupAds();
			}
		});
		popupButton.setText("showPopupAds");
		pLinearLayout.addView(popupButton);
		Button rewardButton = new Button(this);
		rewardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			ControlAllAds.showRewardAds();
			}
		});
		rewardButton.setText("showRewardAds");
		pLinearLayout.addView(rewardButton);
		Button installButton = new Button(this);
		installButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ControlAllAds.showInstallAds();
			}
		});
		installButton.setText("showInstallAds");
		pLinearLayout.addView(installButton);

		setContentView(pLinearLayout, params);

		 // Ads are configured only after the content view is set.
		 makeTJ();
	}

	public void makeTJ(){
		// This activity fills both listener roles, since it implements RewardInterface and
		// TJInterface.
		new ControlAllAds(MainActivity.this, MainActivity.this,"BOTTOM-RIGHT");
		ControlAllAds.makeRewardGL(this);
		ControlAllAds.setLayoutBanner("BOTTOM-RIGHT");
	}

	/**
	 * indexItem is ignored; every rewarded-ad request becomes an install-reward flow with
	 * mIndexPay set to -1.
	 */
	public static void showRewardAd(int indexItem){
		showInstallReward();
	}

	public static void pay(int indexItem){
		showBuyItemItech(indexItem);
	}

	public void callTJ(){
	}

	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		Chartboost.onResume(this);
	}

	@Override
	protected void onDestroy() {
		 // Ads are released before the activity's own teardown.
		 ControlAllAds.destroyAds();
		super.onDestroy();
	}

	@Override
	public void onSuccess(int n) {
		  // Reacts only while a purchase index 0 to 4 is pending; after showInstallReward (-1)
		  // this callback does nothing. A positive n counts as success and calls pay with the same
		  // index, which runs showBuyItemItech again.
		  if(ControlAllAds.mIndexPay>=0
				&&ControlAllAds.mIndexPay<=4)
		  {
			  if(n>0){
					Toast.makeText(this.getApplicationContext(),
							  "Success !"
									  ,
							  Toast.LENGTH_SHORT).show();

					pay(ControlAllAds.mIndexPay);
				}else{
					Toast.makeText(this.getApplicationContext(),
							  "Fail !"
									  , Toast.LENGTH_SHORT)
							  .show();
				}
		  }
	}
	@Override
	public void onFail() {
		Toast.makeText(this.getApplicationContext(),
				  "Fail !"
				, Toast.LENGTH_SHORT)
		  .show();
	}

	@Override
	public void onReward(int n) {
		// Only rewards from the install flow, marked by -1, reach callTJ.
		if(ControlAllAds.mIndexPay==-1){
			callTJ();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so Back does not finish the activity here and only
		// triggers the exit ad.
		ControlAllAds.showAdsExits();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwarding is needed so the Facebook share result can reach ShareFb's reward check.
		ControlAllAds.onActivityResult(requestCode, resultCode, data);
	}

	public LinearLayout pLinearLayout;

	public static void showBuyItemItech(int indexItem) {

		ControlAllAds.mIndexPay = indexItem;
		// Each index maps to a fixed amount, for example 3 gives showBuyItem("item", "699",
		// "Gems") and 4 gives "499". Any other index still sets mIndexPay but opens nothing.
		switch (indexItem) {
		case 0:
			ControlAllAds.showBuyItem("item", "99", "Gems");
			break;
		case 1:
			ControlAllAds.showBuyItem("item", "199", "Gems");
			break;
		case 2:
			ControlAllAds.showBuyItem("item", "399", "Gems");
			break;
		case 3:
			ControlAllAds.showBuyItem("item", "699", "Gems");
			break;
		case 4:
			ControlAllAds.showBuyItem("item", "499", "Gems");
			break;

		default:
			break;
		}
	}

public static void showInstallReward(){
	 		// -1 tells onReward and onSuccess that the next callbacks belong to an install reward,
	 		// not a purchase.
	 		ControlAllAds.mIndexPay = -1;
		ControlAllAds.showInstallAds();
	}
}
