/*
 * An Android activity of its own that loads one native ad when created and logs a failure to
 * receive it. onCreate builds the process BA once, with the public underscore-prefixed methods as
 * its event subs, then an activity BA that shares them, so NativeAd events reach
 * _nativead_failedtoreceivead.
 */
package com.normelor.shopping;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;

public class nativeactivity extends Activity implements B4AActivity{
	/**
	 * Set only in onCreate and cleared in onPause, so after a pause it stays null even if the
	 * activity resumes.
	 */
	public static nativeactivity mostCurrent;
    public static BA processBA;
    BA activityBA;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static and outlives the activity, so the sub table is loaded only once per
		// process. Tests set it back to null to mimic a new process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.normelor.shopping", "com.normelor.shopping.nativeactivity");
			processBA.loadHtSubs(this.getClass());
		}
		// Passing processBA makes this BA share its sub table and process state, so events raised
		// here find the subs loaded above.
		activityBA = new BA(this, null, processBA, "com.normelor.shopping", "com.normelor.shopping.nativeactivity");
        BA.LogInfo("** Activity (nativeactivity) Create **");
        _nativead = new anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.NativeAdWrapper();
        // The "NativeAd" prefix is what routes a failure to the nativead_failedtoreceivead sub
        // below.
        _nativead.Initialize(activityBA, "NativeAd", "");
        _nativead.LoadAd(activityBA);
	}
    @Override 
	public void onPause() {
		super.onPause();
        BA.LogInfo("** Activity (nativeactivity) Pause, UserClosed = " + isFinishing() + " **");
        mostCurrent = null;
	}
    public static Class<?> getObject() {
		return nativeactivity.class;
	}

public anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.NativeAdWrapper _nativead = null;

public static String  _process_globals() throws Exception{
return "";
}
public static String  _nativead_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","NativeAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
}
