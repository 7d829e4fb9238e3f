/*
 * Robolectric tests of the ad flows. Each test starts main afresh through AppRunner, raises click
 * events or drives an activity controller, then checks the B4A log lines, fields and layout. The
 * ad requests logged here fail with ErrorCode=3, so the tests check that a missing or failed ad
 * leads to another request and to the expected messages.
 */
package com.normelor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Each message must appear after the previous message's match, because the search restarts
	 * just past it. For example, with logs [a, b, a, c] and messages a, c: a is found at 0, so
	 * last = 0; c is at index 2 of the sublist [b, a, c], so last = 0 + 2 + 1 = 3.
	 */
	private static void assertLoggedInOrder(String... messages) {
		List<String> logs = AppRunner.logs();
		int last = -1;
		for (String message : messages) {
			int index = logs.subList(last + 1, logs.size()).indexOf(message);
			assertTrue(message + " in " + logs, index >= 0);
			last += index + 1;
		}
	}

	@Test
	public void startAsksForConsentThenAddsTheBanner() throws Exception {
		AppRunner.start();
		// The consent result and the banner failure must both come after the SDK-ready line. ">>
		// UNKNOWN" is matched exactly, with both spaces.
		assertLoggedInOrder("After MobileAds_Ready", ">>  UNKNOWN", "Consent: NOT_REQUIRED", "BannerAd_FailedToReceiveAd ErrorCode=3");
		assertEquals("NOT_REQUIRED", main._consentstatus);
		View banner = main.mostCurrent._bannerad.getObject();
		BALayout.LayoutParams place = (BALayout.LayoutParams) banner.getLayoutParams();
		assertEquals(main.mostCurrent.layout, banner.getParent());
		// The banner sits at the top of the layout, spans its width and is 50 dips high. The four
		// values are compared as one string so that a failure shows all of them.
		assertEquals("0,0," + main.mostCurrent.layout.getWidth() + "," + Common.DipToCurrent(50), place.left + "," + place.top + "," + place.width + "," + place.height);
	}

	@Test
	public void adButtonsAskForAnotherAdWhenNoneIsReady() throws Exception {
		AppRunner.start();
		main.processBA.raiseEvent(null, "button1_click");
		AppRunner.idle();
		// Each call searches the whole log again, so later calls can start from earlier markers.
		// The last call starts at the rewarded failure to prove that button2 logged a fresh
		// loading message afterwards.
		assertLoggedInOrder("no Iad is available", "Failed: 3");
		main.processBA.raiseEvent(null, "button_rewardedvideo_click");
		AppRunner.idle();
		assertLoggedInOrder("no Iad is available", "wait... loading reward ad", "RewardAd_FailedToReceiveAd ErrorCode=3");
		main.processBA.raiseEvent(null, "button2_click");
		AppRunner.idle();
		assertLoggedInOrder("RewardAd_FailedToReceiveAd ErrorCode=3", "wait... loading reward ad", "RewardedInterstitialAd_FailedToReceiveAd ErrorCode=3");
	}

	@Test
	public void nativeButtonOpensTheNativeAdActivityThatBackCloses() throws Exception {
		AppRunner.start();
		main.processBA.raiseEvent(null, "button_native_click");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(nativeactivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric only records the started intent, so the test builds nativeactivity from that
		// intent and takes it through create, start and resume.
		ActivityController<nativeactivity> nativeAd = Robolectric.buildActivity(nativeactivity.class, intent).setup();
		AppRunner.idle();
		assertLoggedInOrder("NativeAd_FailedToReceiveAd ErrorCode=3");
		assertTrue(main.isAnyActivityVisible());
		// Back finishes the activity, and the pause that follows clears mostCurrent.
		nativeAd.get().onBackPressed();
		nativeAd.pause();
		assertTrue(nativeAd.get().isFinishing());
		assertNull(nativeactivity.mostCurrent);
	}

	@Test
	public void openAdIsAskedForOnResumeAndLetGoWhenTheUserCloses() throws Exception {
		main activity = AppRunner.start();
		assertLoggedInOrder("** Activity (main) Resume **", "OpenAd_FailedToReceiveAd ErrorCode=3");
		// The first resume built the app-open wrapper; finishing and then pausing main must clear
		// it.
		assertNotNull(activity._adshelper._appopenad);
		activity.finish();
		AppRunner.controller.pause();
		assertNull(activity._adshelper._appopenad);
	}
}
