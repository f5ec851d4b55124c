/*
 * Robolectric tests that drive MainActivity against AdsServer and check coins, dialogs, toasts,
 * the banner and the postbacks sent. Each test restarts the server, makes AsyncTasks run inline
 * and launches a fresh activity, so settings are loaded before the test body starts. Helpers click
 * and idle the main looper, then hand a result back for the last started activity.
 */
package com.brivomex.itech;

import static android.app.Activity.*;
import static android.app.AlertDialog.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import example.ads.AdsServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private int rewarded;

	@Before
	public void launch() throws Exception {
		AdsServer.start();
		// Runs AsyncTask work on the calling thread, so the settings download and postbacks finish
		// before the next line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ControlAllAds.mIndexPay = -1;
		// signed, as on a device: ShareFb.printKeyHash reads it
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.brivomex.itech").signatures = new Signature[] {new Signature("00")};
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// makeRewardGL replaces any earlier listener, so rewarded holds the amount of the latest
		// reward.
		ControlAllAds.makeRewardGL(n -> rewarded = n);
	}

	private void click(View button) {
		button.performClick();
		// Idling the main looper runs work posted by the click, such as showing dialogs and
		// toasts, before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void press(int button) {
		// As the tests use them, children 0 to 3 are share, popup, reward and install.
		click(activity.pLinearLayout.getChildAt(button));
	}

	private CharSequence dialogClick(int which) {
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
		// Returns the message of the latest dialog, which is the clicked one unless the click
		// opened another.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	// the user comes back from the activity that was started last
	private void comeBack(int resultCode) {
		// getNextStartedActivity also removes that intent, and receiveResult delivers with the
		// request code it was started under.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), resultCode, null);
	}

	private int coin() {
		return ControlAllAds.mEditer.getInt("coin");
	}

	/**
	 * AdsServer records the decoded query, so values sent through Uri.encode appear here
	 * unencoded.
	 */
	private String lastRequest() {
		return AdsServer.requests.get(AdsServer.requests.size() - 1);
	}

	private TextView banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// addContentView appends, so the banner is the content view's last child.
		return (TextView) content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void startLoadsTheAdsSettingsAndShowsTheBanner() {
		// Setup already loaded the settings: four buttons, the getParam2 request, a registration
		// id and a banner placed bottom right.
		assertEquals(4, activity.pLinearLayout.getChildCount());
		assertTrue(lastRequest().startsWith("/ads/getParam2?ProductCode=itech&deviceid="));
		assertFalse(ControlAllAds.mEditer.getString("reg_id", "").isEmpty());
		assertEquals("0", ControlAllAds.mEditer.getString("checkinstall", ""));
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
		// no connection: the stored settings are used
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// Equal request counts before and after prove the second launch asked the server nothing.
		int asked = AdsServer.requests.size();
		activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(asked, AdsServer.requests.size());
		assertEquals("Play more games!", banner().getText());
	}

	@Test
	public void shareOnFacebookEarns100Gems() {
		// A cancelled share pays nothing. RESULT_OK pays 100 through both TJControl and the reward
		// listener, and sends a SHARE postback.
		press(0);
		comeBack(RESULT_CANCELED);
		assertEquals(0, coin());
		press(0);
		comeBack(RESULT_OK);
		assertEquals(100, coin());
		assertEquals(100, rewarded);
		assertTrue(ShadowToast.showedToast("Share Success!!!"));
		assertTrue(lastRequest().endsWith("&type=SHARE&value=https://play.google.com/store/apps/details?id=com.brivomex.itech"));
	}

	@Test
	public void popupAdOpensItsLink() {
		press(1);
		assertEquals("Try our new game", dialogClick(BUTTON_POSITIVE));
		assertEquals("market://details?id=com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void rewardAdGivesItsCoinBackFromItsLink() {
		press(2);
		dialogClick(BUTTON_POSITIVE);
		// Pays 50 even though cancelled, since onActivityResult ignores resultCode for request
		// 1001.
		comeBack(RESULT_CANCELED);
		assertEquals(50, coin());
		assertEquals(50, rewarded);
	}

	@Test
	public void installOfferRewardsOnlyOnceItsPackageIsInstalled() {
		// The first return finds com.example.puzzle missing and toasts. After it is installed, the
		// 300 coins show that the install offer's reward is paid.
		press(3);
		dialogClick(BUTTON_POSITIVE);
		comeBack(RESULT_CANCELED);
		assertEquals(0, coin());
		assertTrue(ShadowToast.showedToast("Not installed yet!"));
		PackageInfo puzzle = new PackageInfo();
		puzzle.packageName = "com.example.puzzle";
		shadowOf(activity.getPackageManager()).installPackage(puzzle);
		MainActivity.showRewardAd(0);
		dialogClick(BUTTON_POSITIVE);
		comeBack(RESULT_CANCELED);
		assertEquals(300, coin());
	}

	@Test
	public void backAsksBeforeExiting() {
		activity.onBackPressed();
		dialogClick(BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		dialogClick(BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void payAddsTheGemsOnlyWhenTheCarrierCharged() {
		// pay(7) opens no dialog, while pay(1) offers 199 Gems. The default postBack answer 0
		// makes that purchase fail with no coins added.
		MainActivity.pay(7);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MainActivity.pay(1);
		assertTrue(dialogClick(BUTTON_POSITIVE).toString().endsWith("199 Gems"));
		assertTrue(lastRequest().endsWith("&type=PAY&value=199"));
		assertEquals("Fail !", ShadowToast.getTextOfLatestToast());
		assertEquals(0, coin());
		// only here does the billing stand-in answer paid
		AdsServer.server.removeContext("/ads/postBack");
		AdsServer.server.createContext("/ads/postBack", exchange -> AdsServer.answer(exchange, "1"));
		// Clicks the same dialog's Buy button again, now answered 1, so TJControl adds 199.
		dialogClick(BUTTON_POSITIVE);
		assertEquals(199, coin());
		assertTrue(ShadowToast.showedToast("Success !"));
	}

	@Test
	public void destroyRemovesTheBanner() {
		TextView banner = banner();
		// The assertion below holds only if destroying the activity detaches the banner captured
		// first, and the late calls must not throw.
		controller.pause().stop().destroy();
		// the settings, and a paid answer, arrive after the user left
		ControlAllAds.showBannerAds();
		ControlAllAds.mIndexPay = 1;
		TJControl.callAwardCurrency(199);
		assertNull(banner.getParent());
	}
}
