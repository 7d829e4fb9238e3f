/*
 * Wraps the AdMob consent, rewarded, rewarded-interstitial and app-open ad objects behind subs
 * that the app calls by name. _initialize stores the caller's BA and creates the first three
 * wrappers, so it must run before any other sub here. The app-open wrapper is built lazily on
 * resume and dropped on close. Rewarded ads raise their events in the module passed to their load
 * sub, while loading and showing use the helper's own BA.
 */
package com.normelor.shopping;

import anywheresoftware.b4a.BA;

public class adshelper {
public BA ba;
public anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.ConsentInformationWrapper _consent = null;
public anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.RewardedAdWrapper _rewardedad = null;
public anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.RewardedInterstitialAdWrapper _rewardedinterstitial = null;
public anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.AppOpenAdWrapper _appopenad = null;

/**
 * The consent, rewarded and rewarded-interstitial subs below dereference their wrappers without a
 * null check, and those wrappers stay null until this runs.
 */
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
_consent = new anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.ConsentInformationWrapper();
_rewardedad = new anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.RewardedAdWrapper();
_rewardedinterstitial = new anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.RewardedInterstitialAdWrapper();
return "";
}
public String  _getconsentstatus() throws Exception{
return _consent.getConsentStatus();
}
public Object  _requestconsentinfoupdate(boolean _testmode) throws Exception{
return _consent.RequestInfoUpdate(ba,_testmode);
}
public boolean  _isconsentformavailable() throws Exception{
return _consent.getFormAvailable();
}
public Object  _showconsentform() throws Exception{
return _consent.ShowForm(ba);
}
/**
 * On a screen 1080 pixels wide, the map holds native = SIZE_BANNER and width = 1080; the width is
 * in physical pixels from the display metrics, not in dips.
 */
public anywheresoftware.b4a.objects.collections.Map  _getbannerconfig() throws Exception{
anywheresoftware.b4a.objects.collections.Map _config = null;
_config = new anywheresoftware.b4a.objects.collections.Map();
_config.Initialize();
_config.Put("native",anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.SIZE_BANNER);
_config.Put("width",BA.applicationContext.getResources().getDisplayMetrics().widthPixels);
return _config;
}
// The processBA of the module (an activity class) whose subs the ad's events are raised in.
public static BA  _moduleba(Object _module) throws Exception{
// The cast needs the module's Class object. get(null) reads a static field, so the module must
// declare a public static processBA, and the result is null until that module has created it, as
// nativeactivity does in onCreate. A module without the field throws NoSuchFieldException.
return (BA)(((Class<?>) _module).getField("processBA").get(null));
}
public String  _loadrewardedad(String _adunitid,Object _module,String _eventname) throws Exception{
// Every load calls Initialize again on the one shared wrapper with the new event name and ad unit.
// LoadAd itself runs with the helper's BA.
_rewardedad.Initialize(_moduleba(_module),_eventname,_adunitid);
_rewardedad.LoadAd(ba);
return "";
}
public boolean  _isrewardedadready() throws Exception{
return _rewardedad.getReady();
}
public String  _showrewardedad() throws Exception{
_rewardedad.Show(ba);
return "";
}
public String  _loadrewardedinterstitial(String _adunitid,Object _module,String _eventname) throws Exception{
// Works the same way as _loadrewardedad, but on the separate rewarded-interstitial wrapper, so
// both kinds can be loaded at once.
_rewardedinterstitial.Initialize(_moduleba(_module),_eventname,_adunitid);
_rewardedinterstitial.LoadAd(ba);
return "";
}
public boolean  _isrewardedinterstitialready() throws Exception{
return _rewardedinterstitial.getReady();
}
public String  _showrewardedinterstitial() throws Exception{
_rewardedinterstitial.Show(ba);
return "";
}
// The app-open ad: shown on resume when one is ready, else asked for; its events are main's OpenAd_*.
public String  _onactivityresume(int _orientation) throws Exception{
// The wrapper is null on the first resume and after _onactivityclosed, so it is rebuilt only then,
// and later resumes reuse it.
if (_appopenad == null) { 
_appopenad = new anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.AppOpenAdWrapper();
_appopenad.Initialize(ba,"OpenAd","");
 };
// A resume with a loaded ad shows it. Otherwise it starts a load, which a later resume can then
// show.
if (_appopenad.getReady()) { 
_appopenad.Show(ba);
 }else {
_appopenad.LoadAd(ba);
 };
return "";
}
public String  _onactivityclosed() throws Exception{
// Clearing the reference makes the next _onactivityresume build and load a fresh wrapper. AdsTest
// checks that it is null after the finishing main activity pauses.
_appopenad = null;
return "";
}
}
