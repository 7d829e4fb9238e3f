// Stand-in of the ad service's wrappers for the runtime (not served by any registry, and an ad service is
// not rebuilt): no ad is ever received, so every load ends in <event>_failedtoreceivead with an error code,
// nothing is ever ready, and consent information updates to NOT_REQUIRED with no form available.
package anywheresoftware.b4a.objects.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	/** The error code of every load: no ad came to fill the request. */
	public static final String ERROR_NO_FILL = "3";
	public static final Object SIZE_BANNER = "BANNER";
	private BA ba;
	private String eventName;

	/** Makes the banner's (empty) view. */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		setObject(new View(ba.context));
		this.ba = ba;
		this.eventName = eventName;
	}
	public void LoadAd() {
		ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", ERROR_NO_FILL);
	}

	/** A full-screen ad; the other kinds below behave as this one does. */
	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName;
		}
		public boolean getReady() {
			return false;
		}
		/** Nothing is ever ready, so there is nothing to show. */
		public void Show(BA ba) {
		}
		public void LoadAd(BA ba) {
			this.ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", ERROR_NO_FILL);
		}
	}
	public static class RewardedAdWrapper extends InterstitialAdWrapper {
	}
	public static class RewardedInterstitialAdWrapper extends InterstitialAdWrapper {
	}
	public static class AppOpenAdWrapper extends InterstitialAdWrapper {
	}
	public static class NativeAdWrapper extends InterstitialAdWrapper {
	}

	public static class MobileAdsWrapper {
		/** Returns the sender of the mobileads_ready event, raised once this call has returned. */
		public Object Initialize(BA ba) {
			ba.raiseEventFromUI(this, "mobileads_ready");
			return this;
		}
	}

	/** The user's consent to personalised ads, which this stand-in never needs. */
	public static class ConsentInformationWrapper {
		private String status = "UNKNOWN";

		public String getConsentStatus() {
			return status;
		}
		/** Returns the sender of the complete(success) event, raised once this call has returned. */
		public Object RequestInfoUpdate(BA ba, boolean testMode) {
			status = "NOT_REQUIRED";
			ba.raiseEventFromUI(this, "complete", true);
			return this;
		}
		public boolean getFormAvailable() {
			return false;
		}
		/** No form is available: complete(False). */
		public Object ShowForm(BA ba) {
			ba.raiseEventFromUI(this, "complete", false);
			return this;
		}
	}
}
