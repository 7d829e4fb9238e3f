/*
 * Hosts a list-keeping app (shopping and to-do lists) whose data lives in a SQLite file and whose
 * screen is built entirely in code. Android lifecycle callbacks are forwarded through the BA
 * runtime as named events such as activity_create, activity_resume and activity_keypress, which
 * land in the static underscore methods further down. Those methods share static state: the open
 * database, the current list id, the item being edited and layout sizes in pixels. Startup order
 * matters: onCreate waits for the first layout, then afterFirstLayout runs _process_globals once
 * per process, then _globals, then _activity_create and a resume. The database and view wrappers
 * exist only after those steps, so every later handler depends on them.
 */
package com.normelor.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity that both implements the lifecycle plumbing and holds the app's event handlers as
 * static methods; only one instance is meant to be live at a time, tracked through mostCurrent and
 * previousOne.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Instance currently between create and a real pause; onPause sets it to null unless dontPause
	 * is set, and the static handlers reach views and activityBA through it.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout; onCreate resets it so polling
	 * starts again for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * handler as its FirstTime argument.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs once per process, not
     * once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Weak reference to an instance that was paused without finishing; the next onCreate finishes
	 * it, so two copies of this screen do not stay alive together.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Process-wide BA created by the first onCreate and reused by later instances; the
     * per-instance activityBA is created only after the layout has been measured.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; when it stays null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Cache of the byte sequences decodeString XORs with; entries 0 to 2 are filled once per
     * process, entry 3 is rebuilt on every call.
     */
    private static byte[][] bb;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        // The first instance in a process builds processBA and loads the handler table; later
        // instances instead finish any older instance that is still around.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.normelor.shopping", "com.normelor.shopping.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        // The display density is stored globally so the DipToCurrent conversions used by the
	        // layout code scale to this device.
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips the current object so a recreated activity never finishes itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays marked as paused until the resume step inside afterFirstLayout clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android accepts requestFeature only before content is set, so this call must stay above
        // setContentView.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the link to the old activity's BA; afterFirstLayout installs a new one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Lets the new WaitForLayout poll for this instance even if an earlier instance had
		// already finished its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is scheduled here, 5 ms later, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then freezes its size and
	 * continues startup exactly once per instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // The activity may have been paused and cleared before the first measurement, in which
            // case polling stops.
            if (mostCurrent == null)
                return;
            
			// A width of 0 means Android has not measured the layout yet, so the runnable re-posts
			// itself and checks again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params so the root keeps that fixed
			// size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of startup, run after measurement: binds activityBA to the layout, runs global
	 * initializers in order, raises activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it was waiting for layout; a stale
        // instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.normelor.shopping", "com.normelor.shopping.main");
        
        // Publishes this instance's BA to process-level code through a weak reference, so a
        // destroyed activity can still be collected.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter, so views created by this instance are numbered from the
        // start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode re-raises SHELL and CREATE so the debugging shell can attach to this instance
        // before the normal handlers run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.normelor.shopping.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must come first because _globals and _activity_create use _database and
        // _topoffset; _globals must come before activity_create because it creates the view
        // wrappers and computes _scrollheight from the measured activity height.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with isFirst; isFirst is cleared straight afterwards, so only the
        // first instance in a process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can pause this instance or lead to another one becoming current, so
		// the resume step runs only if this is still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added
        // during create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items before Android asks for the menu; onCreateOptionsMenu turns each one
	 * into a real MenuItem.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);            
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false tells Android to show no options menu at all.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room; this
                    // uses reflection and only runs on API 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale so that it matches the
			// lowercase handler names the dispatcher looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button is routed to activity_actionbarhomeclick and consumed; other
        // items fall through to the platform.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
     public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    	return true;
    	
     }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler is defined, which avoids a dispatch on every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener bound to one menu item's lowercase event name; it raises <name>_click with
	 * the item title as sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			// Returning true marks the click as handled, so onOptionsItemSelected is not called
			// for these items.
			return true;
		}
	}
    /**
     * Class handle that other code passes to StartActivity or uses as an event target, as the
     * rewarded ad loaders here do.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Caches whether the key handlers exist; null means not yet looked up, so the lookup happens
     * only on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// Posting defers the handler, which may open a modal dialog, until after this key
				// callback has returned; the key is reported as consumed straight away.
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			} 
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress and reads its return value; it serves both the deferred Back path and
	 * the direct path.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result counts as consumed; an explicit false on Back finishes the activity.
			// Example: _activity_keypress returns false when History has one row, so Back then
			// closes the app.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
       
        // Same pattern as onKeyDown for activity_keyup, without any special handling of Back.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing may linger, so it is remembered and finished by the
        // next onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Claims mostCurrent straight away, so the ResumeMessage posted below finds this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first creation the resume event is raised at the end of afterFirstLayout
        // instead, so it is not posted here.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that holds the activity weakly and raises activity_resume only if that
     * activity is still mostCurrent when the handler runs it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			// A pause or a newer instance between posting and running turns the message into a
			// no-op.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
         // The runtime is given the result first, so pending result callbacks run before the hook.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises "globals", which dispatches to _globals; it runs once per activity instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per requested permission, pairing its name with
        // true when granted; grantResults is read at the same index, so both arrays must be the
        // same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Filled by decodeString in _process_globals; _appname is used as the title of the database
 * failure box and of the about box.
 */
public static String _appname = "";
public static String _appversion = "";
/**
 * One connection shared by every handler; _process_globals creates the object and _initdatabase
 * opens it.
 */
public static anywheresoftware.b4a.sql.SQL _database = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Pixels per one percent of the screen width or height. Example: a screen 1080 px wide gives
 * PerXToCurrent(100) = 1080, so _scalex = 10.8.
 */
public static float _scalex = 0f;
public static float _scaley = 0f;
public static float _offsetx = 0f;
public static float _offsety = 0f;
public static float _barheight = 0f;
/**
 * Heights in pixels: the input row is 50dip and the footer 25dip (set in _globals), and the scroll
 * area is the activity height minus both. Example at density 2 with a 1600 px activity: 1600 - 100
 * - 50 = 1450.
 */
public static int _inputheight = 0;
public static int _scrollheight = 0;
public static int _footerheight = 0;
/**
 * 50dip strip at the top left free for the banner ad, which _initbannerad places at y = 0; the
 * menu bar starts below it.
 */
public static int _topoffset = 0;
public com.normelor.shopping.adshelper _adshelper = null;
public anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper _bannerad = null;
public static String _consentstatus = "";
public anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper _banneradfixedsize = null;
public anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _itemeditor = null;
/**
 * 0 means the editor adds a new item; any other value is the ItemID that the next commit
 * overwrites.
 */
public static int _editingitemid = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _itemsscroll = null;
public anywheresoftware.b4a.objects.LabelWrapper _listtitlelabel = null;
/**
 * ListID whose items, suggestions and title are shown; _showlist changes it, and inserts and
 * deletes are scoped to it.
 */
public static int _currentlistid = 0;
public static String _currentlistname = "";
public static String _pendingtext = "";
/**
 * True while _refreshitems builds checkboxes, so the setChecked calls made there are not written
 * back to the database by _chkitem_checkedchange.
 */
public static boolean _isloadingitems = false;
/**
 * Whether the drop-down menu opened by menu_btn is on screen; _klik_click toggles it.
 */
public static boolean _menuopen = false;
public com.normelor.shopping.nativeactivity _nativeactivity = null;
public com.normelor.shopping.starter _starter = null;

/**
 * True if either this activity or nativeactivity currently has a live instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (nativeactivity.mostCurrent != null);
return vis;}

/**
 * Runs each module's _process_globals once per process; checked exceptions are rethrown unchecked,
 * so a failure here aborts startup.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
	    try {
	        main._process_globals();
            nativeactivity._process_globals();
            starter._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/**
 * Stops the app if it is debuggable, computes scale factors, opens and migrates the database,
 * builds the bar, editor, list area and footer, shows the last used list, then starts the ad
 * setup. _initdatabase and _buildmenubar must come before _showlist, which queries the database
 * and looks up the label tagged mnu_tytul.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
flm.b4a.packageutils.PackageUtils.AppInfo _info = null;
_info = new flm.b4a.packageutils.PackageUtils().GetApplicationInfo(flm.b4a.packageutils.PackageUtils.GetMyPackageName());
// Exits when the installed app is marked debuggable (flag 2).
if (anywheresoftware.b4a.keywords.Common.Bit.And(_info.getFlags(),2)==2) {
anywheresoftware.b4a.keywords.Common.ExitApplication();};
if (flm.b4a.packageutils.PackageUtils.GetInstallerPackageName(flm.b4a.packageutils.PackageUtils.GetMyPackageName())!= null) {
flm.b4a.packageutils.PackageUtils.GetInstallerPackageName(flm.b4a.packageutils.PackageUtils.GetMyPackageName()).equals("com.android.vending");};
// PerXToCurrent(100) / 100 gives pixels per percent; the same is done for height.
_scalex = (float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA))/(double)100);
_scaley = (float) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA))/(double)100);
_offsetx = 0;
_offsety = 0;
_initdatabase();
_barheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_buildmenubar();
mostCurrent._itemeditor.Initialize(processBA,"txtEdit");
// A full-width image view is added first, so it sits behind the editor, which is _inputheight
// narrower. Example: 1080 px wide with a 100 px input height gives an editor 980 px wide, leaving
// x = 980 for the OK button added below.
_addimagebutton("","",0,_topoffset+_barheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),_inputheight,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddView(mostCurrent._itemeditor.getObject(),0,(int) (_topoffset+_barheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-_inputheight,_inputheight);
mostCurrent._itemeditor.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._itemeditor.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// Plain text with capitalised sentences; the forced Done key is what raises EnterPressed.
mostCurrent._itemeditor.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(android.text.InputType.TYPE_CLASS_TEXT,android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES));
// The scroll area starts just below the input row; its inner panel is later sized by
// _refreshitems.
mostCurrent._itemsscroll.Initialize(mostCurrent.activityBA,_scrollheight);
mostCurrent._activity.AddView(mostCurrent._itemsscroll.getObject(),0,(int) (_topoffset+_barheight+_inputheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),_scrollheight);
mostCurrent._itemsscroll.setVisible(anywheresoftware.b4a.keywords.Common.True);
_addimagebutton("ok.png","ok_menu",anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-_inputheight,_barheight+_topoffset,_inputheight,_inputheight,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listtitlelabel.Initialize(mostCurrent.activityBA,"");
// Footer label that shows the item count, anchored to the bottom: y = 100%y - _footerheight.
mostCurrent._activity.AddView(mostCurrent._listtitlelabel.getObject(),0,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-_footerheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),_footerheight);
mostCurrent._listtitlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._listtitlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(90,90,90));
mostCurrent._listtitlelabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Restores the newest list in History, or the lowest ListID when History is empty.
_showlist(_getlastlistid());
_editingitemid = 0;
mostCurrent._adshelper._initialize(processBA);
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"IAd","");
// Starts the asynchronous consent flow; the banner is added only when that flow ends, after this
// method has returned.
_checkconsentandaddads();
return "";
}
/**
 * Back removes the newest History row and shows the list before it, returning true to consume the
 * key; with one row or fewer it returns false, so the activity finishes. Other keys also return
 * false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _maxhistid = 0;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_gethistorycount()>1) { 
// Example: History holds (HistID 5, list 1) and (HistID 7, list 2); the count is 2, so row 7 is
// deleted and list 1 is shown, and the count of 1 then triggers the exit warning.
_maxhistid = (int)(Double.parseDouble(_database.ExecQuerySingleResult("SELECT MAX(HistID) FROM History")));
_database.ExecNonQuery2("DELETE FROM History WHERE HistID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_maxhistid)}));
// _showlist logs history only when the list differs from the newest row, and here it is the same
// list, so going back adds no row.
_showlist(_getlastlistid());
if (_gethistorycount()==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pressing Back again will exit."),anywheresoftware.b4a.keywords.Common.False);
 };
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Ad cleanup runs only when the user is really leaving, not on a rotation or a switch to another
// app.
if (_userclosed) { 
mostCurrent._adshelper._onactivityclosed();
 };
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._adshelper._onactivityresume(1);
return "";
}
/**
 * Inserts an unticked item into the current list and returns its id as MAX(ItemID) for that list,
 * which relies on new rows getting the largest key. The text is added to the list's suggestions
 * only when that exact text is not already stored.
 */
public static int  _additem(String _desc) throws Exception{
int _newitemid = 0;
int _aclcount = 0;
_database.ExecNonQuery2("INSERT INTO Items (List, Description, Ticked) VALUES (?, ?, 0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_currentlistid),_desc}));
_newitemid = (int)(Double.parseDouble(_database.ExecQuerySingleResult2("SELECT MAX(ItemID) FROM Items WHERE List = ?",new String[]{BA.NumberToString(_currentlistid)})));
_aclcount = (int)(Double.parseDouble(_database.ExecQuerySingleResult2("SELECT COUNT(*) FROM AutoComplete WHERE ACText = ? AND List = ?",new String[]{_desc,BA.NumberToString(_currentlistid)})));
if (_aclcount==0) { 
_database.ExecNonQuery2("INSERT INTO AutoComplete (ACText, List) VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_desc,BA.NumberToString(_currentlistid)}));
// Reloads the editor's suggestions only when one was actually added.
_loadautocomplete();
 };
return _newitemid;
}
/**
 * Banner event handlers only log; their names come from the "BannerAd" prefix given to Initialize2
 * in _initbannerad.
 */
public static String  _bannerad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","BannerAd_AdOpened",0);
return "";
}
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","BannerAd_ReceiveAd",0);
return "";
}
/**
 * Handlers for the prefix BannerAdFixedSize; they only log.
 */
public static String  _banneradfixedsize_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","BannerAdFixedSize_AdClosed",0);
return "";
}
public static String  _banneradfixedsize_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","BannerAdFixedSize_AdOpened",0);
return "";
}
public static String  _banneradfixedsize_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","BannerAdFixedSize_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _banneradfixedsize_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","BannerAdFixedSize_ReceiveAd",0);
return "";
}
public static String  _button_native_click() throws Exception{
// Opens the second activity through its class handle.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._nativeactivity.getObject()));
return "";
}
public static String  _button_rewardedvideo_click() throws Exception{
// Shows a rewarded ad when one is loaded; otherwise it starts loading with event prefix
// "RewardAd", so the user has to tap again once it arrives.
if (mostCurrent._adshelper._isrewardedadready()) { 
mostCurrent._adshelper._showrewardedad();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","wait... loading reward ad",0);
mostCurrent._adshelper._loadrewardedad("",main.getObject(),"RewardAd");
 };
return "";
}
public static String  _button1_click() throws Exception{
// Shows the interstitial if it is ready, then always loads another, so the next tap has a chance
// of finding one ready.
if (mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show(mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","no Iad is available",0);
 };
mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
return "";
}
public static String  _button2_click() throws Exception{
// Same show-or-load pattern for the rewarded interstitial, with event prefix
// "RewardedInterstitialAd".
if (mostCurrent._adshelper._isrewardedinterstitialready()) { 
mostCurrent._adshelper._showrewardedinterstitial();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","wait... loading reward ad",0);
mostCurrent._adshelper._loadrewardedinterstitial("",main.getObject(),"RewardedInterstitialAd");
 };
return "";
}
/**
 * Makes a list current, resets the editor to add mode, reloads items and suggestions, and retitles
 * the bar.
 */
public static String  _showlist(int _listid) throws Exception{
_currentlistid = _listid;
// History grows only when the list changes. Example: the newest row is list 3; showing 3 again
// adds nothing, showing 5 adds a row for 5.
if (_getlastlistid()!=_listid) { 
_loghistory(_listid);
 };
_currentlistname = _database.ExecQuerySingleResult2("SELECT ListName FROM Lists WHERE ListID = ?",new String[]{BA.NumberToString(_listid)});
mostCurrent._itemeditor.setHint(" Touch to add new item ");
mostCurrent._itemeditor.setText(BA.ObjectToCharSequence(""));
mostCurrent._itemeditor.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
// Switching list always abandons any edit in progress.
_editingitemid = 0;
mostCurrent._itemeditor.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._itemeditor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._itemeditor.setTextSize(14);
mostCurrent._itemeditor.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The items must be refreshed before the suggestions are loaded, and both read _currentlistid, so
// it has to be set above first.
_refreshitems();
_loadautocomplete();
_setlabeltextbytag("mnu_tytul"," "+_currentlistname);
return "";
}
/**
 * Starts the consent sequence; control returns here at the first wait and the rest runs as events
 * arrive.
 */
public static void  _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
/**
 * State machine that runs asynchronously: each return suspends it until the awaited event calls
 * resume, and the state set before returning picks where it continues. The path is 0 → 8 → 1 → (3
 * → 9) → 4 → (6 → 10) → 7, and -1 ends it.
 */
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(com.normelor.shopping.main parent) {
this.parent = parent;
}
com.normelor.shopping.main parent;
anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.MobileAdsWrapper _mads = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mads = new anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.MobileAdsWrapper();
// Waits for mobileads_ready from the MobileAds initialisation and resumes in state 8.
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, _mads.Initialize(processBA));
this.state = 8;
return;
case 8:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("","After MobileAds_Ready",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
anywheresoftware.b4a.keywords.Common.LogImpl("",">>  "+parent.mostCurrent._adshelper._getconsentstatus(),anywheresoftware.b4a.keywords.Common.Colors.Blue);
if (true) break;

case 1:
this.state = 4;
// Consent information is refreshed only while its status is still "UNKNOWN".
if ((parent.mostCurrent._adshelper._getconsentstatus()).equals("UNKNOWN")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Waits for the "complete" event of the consent update; result[0] then holds its success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._adshelper._requestconsentinfoupdate(anywheresoftware.b4a.keywords.Common.False));
this.state = 9;
return;
case 9:
this.state = 4;
_success = (Boolean) result[0];
;
if (true) break;

case 4:
this.state = 7;
// A form is shown only when consent is "REQUIRED" and a form is available; otherwise the flow goes
// straight to state 7.
if ((parent.mostCurrent._adshelper._getconsentstatus()).equals("REQUIRED") && parent.mostCurrent._adshelper._isconsentformavailable()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._adshelper._showconsentform());
this.state = 10;
return;
case 10:
this.state = 7;
_success = (Boolean) result[0];
;
if (true) break;

case 7:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("","Consent: "+parent.mostCurrent._adshelper._getconsentstatus(),0);
// Keeps the final status in _consentstatus; the banner is created next whatever that status is.
_consentstatus = parent.mostCurrent._adshelper._getconsentstatus();
anywheresoftware.b4a.keywords.Common.LogImpl("",""+_consentstatus,0);
anywheresoftware.b4a.keywords.Common.LogImpl("","##  "+parent.mostCurrent._adshelper._getconsentstatus(),anywheresoftware.b4a.keywords.Common.Colors.Blue);
_initbannerad();
if (true) break;
}
}
}
}
/**
 * Saves the new ticked state of a user tap, with the ItemID read from the checkbox tag, and leaves
 * edit mode. Changes made while _refreshitems is rebuilding the list are ignored.
 */
public static String  _chkitem_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
if (anywheresoftware.b4a.keywords.Common.Not(_isloadingitems)) { 
_chk.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_setitemticked((int)(BA.ObjectToNumber(_chk.getTag())),_checked);
// Any tick cancels a pending edit and clears the editor, so a later commit does not overwrite an
// item by mistake.
if (_editingitemid>0) { 
_editingitemid = 0;
mostCurrent._itemeditor.setText(BA.ObjectToCharSequence(""));
 };
 };
return "";
}
/**
 * Has no body; the "complete" results are used inside ResumableSub_CheckConsentAndAddAds.
 */
public static void  _complete(boolean _success) throws Exception{
}
public static String  _loghistory(int _lid) throws Exception{
// Appends a row; the growing HistID key keeps the rows in visit order for _getlastlistid and the
// Back handling.
_database.ExecNonQuery2("INSERT INTO History (List) VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_lid)}));
return "";
}
/**
 * Has no body; readiness is handled in state 8 of ResumableSub_CheckConsentAndAddAds.
 */
public static void  _mobileads_ready() throws Exception{
}
/**
 * Waits for a modal Yes answer, then deletes the list's items; its suggestions, History rows and
 * the list itself stay.
 */
public static String  _confirmdeleteallitems(int _lid) throws Exception{
int _ret = 0;
_ret = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure you want to delete all items in list?"),BA.ObjectToCharSequence("Deleting all items"),"Yes","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_database.ExecNonQuery2("DELETE FROM Items WHERE List = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_lid)}));
_refreshitems();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_currentlistname+"'s items were deleted."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * With fewer than two lists the list itself cannot go, so only the items are offered, which means
 * at least one list always remains. Otherwise Yes removes the list with its items, suggestions and
 * history, "Items only" (the negative button) clears the items, and any other answer does nothing.
 */
public static String  _confirmdeletelist(int _lid) throws Exception{
int _ret = 0;
boolean _docontinue = false;
boolean _removelist = false;
_ret = 0;
_docontinue = false;
_removelist = false;
if (_getlistcount()<2) { 
_ret = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You cannot delete the list itself as this is the only one left.\n\nDo you want to delete the items instead?"),BA.ObjectToCharSequence(""),"Yes","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
_docontinue = (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE);
_removelist = anywheresoftware.b4a.keywords.Common.False;
 }else {
_ret = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure you want to delete this list?"),BA.ObjectToCharSequence("Deleting list"),"Yes","","Items only",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
_removelist = (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE);
_docontinue = _ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE || (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE);
 };
// _removelist implies _docontinue, so the items are cleared in both accepted cases.
if (_docontinue || _removelist) { 
_database.ExecNonQuery2("DELETE FROM Items WHERE List = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_lid)}));
if (_removelist) { 
_database.ExecNonQuery2("DELETE FROM AutoComplete WHERE List = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_lid)}));
_database.ExecNonQuery2("DELETE FROM History WHERE List = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_lid)}));
_database.ExecNonQuery2("DELETE FROM Lists WHERE ListID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_lid)}));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_currentlistname+" was deleted."),anywheresoftware.b4a.keywords.Common.False);
// The deleted list's History rows are already gone, so the view returns to the last list visited
// before it. Example: History 1,3,1,3 and deleting list 3 leaves 1,1, so list 1 is shown.
_showlist(_getlastlistid());
 }else {
_refreshitems();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_currentlistname+"'s items were deleted."),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Rewrites the description of an existing item; if the ItemID is gone, the text is inserted as a
 * new item in the current list, where Ticked takes its default of 0.
 */
public static String  _updateitem(int _itemid,String _desc) throws Exception{
int _itemcount = 0;
_itemcount = (int)(Double.parseDouble(_database.ExecQuerySingleResult2("SELECT COUNT(*) FROM Items WHERE ItemID = ?",new String[]{BA.NumberToString(_itemid)})));
if (_itemcount!=0) { 
_database.ExecNonQuery2("UPDATE Items SET Description = ? WHERE ItemID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_desc,BA.NumberToString(_itemid)}));
 }else {
_database.ExecNonQuery2("INSERT INTO Items (List, Description) VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_currentlistid),_desc}));
 };
return "";
}
public static int  _getminlistid() throws Exception{
// Fallback list id; _initdatabase seeds two lists into an empty table, and _confirmdeletelist
// never deletes the last one.
return (int)(Double.parseDouble(_database.ExecQuerySingleResult("SELECT MIN(ListID) FROM Lists")));
}
public static int  _gethistorycount() throws Exception{
return (int)(Double.parseDouble(_database.ExecQuerySingleResult("SELECT COUNT(*) FROM History")));
}
public static String  _getitemdescription(int _itemid) throws Exception{
return _database.ExecQuerySingleResult2("SELECT Description FROM Items WHERE ItemID = ?",new String[]{BA.NumberToString(_itemid)});
}
public static int  _getlistcount() throws Exception{
int _listcount = 0;
_listcount = (int)(Double.parseDouble(_database.ExecQuerySingleResult("SELECT COUNT(*) FROM Lists")));
anywheresoftware.b4a.keywords.Common.LogImpl("","GetListCount() = "+BA.NumberToString(_listcount),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
return _listcount;
}
/**
 * Returns the List of the newest History row, or the lowest ListID when History has no rows; the
 * cursor is closed before returning.
 */
public static int  _getlastlistid() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _ret = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(_database.ExecQuery("SELECT List FROM History ORDER BY HistID DESC LIMIT 1")));
_ret = 0;
if (_c.getRowCount()>0) { 
_c.setPosition(0);
_ret = _c.GetInt("List");
 }else {
_ret = _getminlistid();
 };
_c.Close();
return _ret;
}
/**
 * Per-instance setup raised before activity_create: creates fresh view and ad wrappers (not yet
 * initialised) and resets shared state. _scrollheight can use the activity height here because
 * this runs only after the layout has been measured.
 */
public static String  _globals() throws Exception{
mostCurrent._adshelper = new com.normelor.shopping.adshelper();
mostCurrent._bannerad = new anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper();
mostCurrent._banneradfixedsize = new anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper();
mostCurrent._interstitialad = new anywheresoftware.b4a.objects.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_pendingtext = "";
_menuopen = false;
_scalex = 0f;
_scaley = 0f;
_offsetx = 0f;
_offsety = 0f;
_barheight = 0f;
mostCurrent._itemeditor = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._itemsscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._listtitlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_currentlistid = 0;
_currentlistname = "";
_editingitemid = 0;
_isloadingitems = anywheresoftware.b4a.keywords.Common.False;
// Example at density 2: the input row is 100 px and the footer 50 px.
_inputheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_footerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(25);
_scrollheight = (int) (mostCurrent._activity.getHeight()-_inputheight-_footerheight);
return "";
}
/**
 * Interstitial handlers for the "IAd" prefix set in _activity_create; they only log.
 */
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Failed: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","IAd received. Now wait for the right moment to show the ad.",0);
return "";
}
/**
 * Asks the ads helper for a size object and a pixel width, then puts a 50dip-high banner at the
 * top-left corner in the strip reserved by _topoffset and starts loading.
 */
public static String  _initbannerad() throws Exception{
anywheresoftware.b4a.objects.collections.Map _bannerconfig = null;
_bannerconfig = mostCurrent._adshelper._getbannerconfig();
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","",_bannerconfig.Get("native"));
mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(),0,0,(int) (BA.ObjectToNumber(_bannerconfig.Get("width"))),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._bannerad.LoadAd();
return "";
}
/**
 * Finds listassist.db in the default external directory first, then in internal storage, and opens
 * it. If it is in neither, it creates a new one in the first directory that works and builds the
 * schema. It exits after a message if nothing connects, then migrates the schema to version 4 and
 * seeds two lists into an empty Lists table.
 */
public static String  _initdatabase() throws Exception{
boolean _connected = false;
String _ldatabasedir = "";
String[] _paths = null;
int _i = 0;
boolean _isnew = false;
String[] _createsql = null;
int _dbver = 0;
_connected = anywheresoftware.b4a.keywords.Common.False;
_ldatabasedir = "";
_paths = new String[2];
Arrays.fill(_paths,"");
_paths[0] = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
_paths[1] = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_i = 0;
{
final int step = 1;
final int limit = (int) (1);
// Covers index 0 and 1, the two candidate paths; once a directory is found the empty check skips
// the rest.
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
if (_ldatabasedir.equals("")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_paths[_i],"listassist.db")) { 
_ldatabasedir = _paths[_i];
anywheresoftware.b4a.keywords.Common.LogImpl("","Found database in "+_paths[_i],anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","Did not find database in "+_paths[_i],anywheresoftware.b4a.keywords.Common.Colors.RGB(128,0,0));
 };
 };
 }
};
if (anywheresoftware.b4a.keywords.Common.Not(_ldatabasedir.equals(""))) { 
try {
anywheresoftware.b4a.keywords.Common.LogImpl("","Trying to open database in "+_ldatabasedir,anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Opens without creating, since the file is known to exist.
_database.Initialize(_ldatabasedir,"listassist.db",anywheresoftware.b4a.keywords.Common.False);
_connected = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("","Connected was set to True: Open "+_ldatabasedir,0);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("","Open database Failed - "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 };
// An existing file is never treated as new; if opening failed, _connected stays false and the app
// exits below.
_isnew = anywheresoftware.b4a.keywords.Common.False;
 }else {
_isnew = anywheresoftware.b4a.keywords.Common.False;
{
final int step = 1;
final int limit = (int) (1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
anywheresoftware.b4a.keywords.Common.LogImpl("","Create Database Loop: "+BA.NumberToString(_i),0);
try {
anywheresoftware.b4a.keywords.Common.LogImpl("","Create TRY - IsNew = "+BA.ObjectToString(_isnew),0);
// After a successful creation the second pass does nothing, so the external directory wins
// whenever it can be created there.
if (!_isnew && !_connected) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","Trying to create database in "+_paths[_i],anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_database.Initialize(_paths[_i],"listassist.db",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("","Connected was set to True: Create "+BA.NumberToString(_i),0);
_connected = anywheresoftware.b4a.keywords.Common.True;
_isnew = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("","Create database Failed - "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// A failed attempt resets both flags, so the next path is tried.
_connected = anywheresoftware.b4a.keywords.Common.False;
_isnew = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("","Create NEXT",0);
 }
};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("","Connected = "+BA.ObjectToString(_connected),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
if (anywheresoftware.b4a.keywords.Common.Not(_connected)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Database creation or connection failed. Exiting application."),BA.ObjectToCharSequence(_appname),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
_createsql = new String[5];
Arrays.fill(_createsql,"");
_createsql[0] = "CREATE TABLE Lists (ListID INTEGER PRIMARY KEY, ListName TEXT, SysList INTEGER)";
_createsql[1] = "CREATE TABLE Items (ItemID INTEGER PRIMARY KEY, List INTEGER, Description TEXT, Ticked INTEGER DEFAULT 0);CREATE INDEX idxItemTicked ON Items (Ticked);";
_createsql[2] = "CREATE TABLE Settings (SettingName TEXT PRIMARY KEY, SettingData TEXT)";
_createsql[3] = "CREATE TABLE AutoComplete (LogID INTEGER PRIMARY KEY, ACText TEXT, List INTEGER);CREATE INDEX idxACText ON AutoComplete (ACText);CREATE INDEX idxACList ON AutoComplete (List);";
_createsql[4] = "CREATE TABLE History (HistID INTEGER PRIMARY KEY, List INT)";
// A new database gets all five tables and starts at version 4, so none of the upgrade steps below
// run for it.
if (_isnew && _connected) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","Creating tables in empty database",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
{
final int step = 1;
final int limit = (int) (4);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_database.ExecNonQuery(_createsql[_i]);
 }
};
_savesetting("DBVersion","4");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("New database created."),anywheresoftware.b4a.keywords.Common.False);
 };
// Example: a file at version 2 skips the first step, then gets History seeded from the old
// LastListID setting and the Ticked column, ends at version 4, and shows the update toast because
// 2 < 4.
_dbver = (int)(Double.parseDouble(_loadsetting("DBVersion")));
if (_dbver<2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","Editing database to Version 2",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_database.ExecNonQuery("ALTER TABLE AutoComplete RENAME TO AutoCompleteOLD");
// Rebuilds AutoComplete with the current definition and copies the old rows across, which gives
// the table its indexes and new LogID keys.
_database.ExecNonQuery(_createsql[3]);
_database.ExecNonQuery("INSERT INTO AutoComplete (ACText, List) SELECT ACText, List FROM AutoCompleteOLD");
_database.ExecNonQuery("DROP TABLE AutoCompleteOLD");
_savesetting("DBVersion","2");
 };
if (_dbver<3) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","Editing database to Version 3",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_database.ExecNonQuery(_createsql[4]);
// Seeds History with the list stored under the LastListID setting, so the previously open list is
// restored after the upgrade.
_loghistory((int)(Double.parseDouble(_loadsetting("LastListID"))));
_savesetting("DBVersion","3");
 };
if (_dbver<4) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","Editing database to Version 4",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_database.ExecNonQuery("ALTER TABLE Items ADD COLUMN Ticked INTEGER DEFAULT 0");
_database.ExecNonQuery("CREATE INDEX idxItemTicked ON Items (Ticked);");
_savesetting("DBVersion","4");
 };
// Compares the version read at start with the saved one, so the toast appears only when a step
// actually ran.
if (_dbver<(int)(Double.parseDouble(_loadsetting("DBVersion")))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Database updated."),anywheresoftware.b4a.keywords.Common.False);
 };
if (_getlistcount()==0) { 
// SysList is 1 for the two seeded lists; lists the user creates get 0.
_database.ExecNonQuery("INSERT INTO Lists VALUES (NULL, 'Shopping List', 1)");
_database.ExecNonQuery("INSERT INTO Lists VALUES (NULL, 'To-do List', 1)");
 };
return "";
}
/**
 * Every tappable image and bar label shares the event "KLIK"; the sender's tag, read from
 * whichever TextView or ImageView was tapped, decides the action.
 */
public static String  _klik_click() throws Exception{
String _tag = "";
_tag = "";
if (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA) instanceof android.widget.TextView) { 
_tag = BA.ObjectToString(((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))).getTag());
 };
if (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA) instanceof android.widget.ImageView) { 
_tag = BA.ObjectToString(((anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))).getTag());
 };
// The OK image commits the editor text through the variant that also hides the keyboard.
if ((_tag).equals("ok_menu")) { 
_txtedit_enterpresseddwa();
 };
if ((_tag).equals("menu_btn")) { 
if (_menuopen==anywheresoftware.b4a.keywords.Common.False) { 
_menuopen = anywheresoftware.b4a.keywords.Common.True;
// A 100% by 100% overlay tagged 2_menu_ lies under the menu buttons, so a tap outside them closes
// the menu. The buttons sit at 62% width in a column one bar height apart; with _scalex 10.8 and a
// 100 px bar and offset, x = 669 and y = 200, 300 … 700.
_addimagebutton("zaslona.png","2_menu_zaslona",0,0,100*_scalex,100*_scaley,anywheresoftware.b4a.keywords.Common.True);
_addimagebutton("dellallitems.png","2_menu_deleteallitems",(float) (62*_scalex),(float) (_barheight+_topoffset),(float) (40*_scalex),_barheight,anywheresoftware.b4a.keywords.Common.True);
_addimagebutton("rename.png","2_menu_rename",(float) (62*_scalex),(float) (2*_barheight+_topoffset),(float) (40*_scalex),_barheight,anywheresoftware.b4a.keywords.Common.True);
_addimagebutton("delete.png","2_menu_delete",(float) (62*_scalex),(float) (3*_barheight+_topoffset),(float) (40*_scalex),_barheight,anywheresoftware.b4a.keywords.Common.True);
_addimagebutton("","2_menu_newlist",(float) (62*_scalex),(float) (4*_barheight+_topoffset),(float) (40*_scalex),_barheight,anywheresoftware.b4a.keywords.Common.True);
_addimagebutton("change.png","2_menu_change",(float) (62*_scalex),(float) (5*_barheight+_topoffset),(float) (40*_scalex),_barheight,anywheresoftware.b4a.keywords.Common.True);
_addimagebutton("about.png","2_menu_about",(float) (62*_scalex),(float) (6*_barheight+_topoffset),(float) (40*_scalex),_barheight,anywheresoftware.b4a.keywords.Common.True);
 }else {
_menuopen = anywheresoftware.b4a.keywords.Common.False;
// Removes the overlay and all six buttons, since every one of their tags contains 2_menu_.
_removeviewscontaining("2_menu_");
 };
 };
// Bar icons tagged ic_menu_*; the plain menu_btn tag does not contain "ic_menu", so it is handled
// only by the toggle above.
if (_tag.contains("ic_menu")) { 
if ((_tag).equals("ic_menu_newlistnge")) { 
_mnunewlist_click();};
if ((_tag).equals("ic_menu_change")) { 
_mnuchangelist_click();};
 };
// The menu is closed before the chosen action runs, so dialogs opened by the action appear over
// the plain screen.
if (_tag.contains("2_menu_")) { 
_menuopen = anywheresoftware.b4a.keywords.Common.False;
_removeviewscontaining("2_menu_");
if ((_tag).equals("2_menu_rename")) { 
_mnurenamelist_click();};
if ((_tag).equals("2_menu_delete")) { 
_mnudeletelist_click();};
if ((_tag).equals("2_menu_newlist")) { 
_mnunewlist_click();};
if ((_tag).equals("2_menu_change")) { 
_mnuchangelist_click();};
if ((_tag).equals("2_menu_about")) { 
_mnuabout_click();};
if ((_tag).equals("2_menu_deleteallitems")) { 
_mnudeleteallitemsinlist_click();};
 };
return "";
}
/**
 * Adds a KLIK label with the given tag; text size and colours are set before it is added, and
 * background and gravity after.
 */
public static String  _addmenulabel(String _title,String _tag,int _color,int _textcolor,int _left,int _top,int _widht,int _height,int _gravity,int _fsize) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"KLIK");
_lbl.setTextColor(_textcolor);
_lbl.setTextSize((float) (_fsize));
_lbl.setText(BA.ObjectToCharSequence(_title));
_lbl.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl.setTag((Object)(_tag));
mostCurrent._activity.AddView((android.view.View)(_lbl.getObject()),_left,_top,_widht,_height);
_lbl.setColor(_color);
_lbl.setGravity(_gravity);
return "";
}
/**
 * Enters edit mode for the tapped item: its ItemID comes from the label tag, its description is
 * loaded into the editor, and the cursor is placed at the end.
 */
public static String  _lblitem_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_editingitemid = (int)(BA.ObjectToNumber(_l.getTag()));
mostCurrent._itemeditor.setText(BA.ObjectToCharSequence(_getitemdescription(_editingitemid)));
mostCurrent._itemeditor.RequestFocus();
mostCurrent._itemeditor.setSelectionStart(mostCurrent._itemeditor.getText().length());
return "";
}
/**
 * Long press asks to delete the item; the list is redrawn only if it was actually deleted.
 */
public static String  _lblitem_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_confirmdeleteitem((int)(BA.ObjectToNumber(_l.getTag())))) { 
_refreshitems();};
return "";
}
/**
 * Fills the editor's suggestions with the current list's stored texts in alphabetical order; with
 * no rows the loop limit is -1, so the suggestion list ends up empty.
 */
public static String  _loadautocomplete() throws Exception{
anywheresoftware.b4a.objects.collections.List _sarr = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_sarr = new anywheresoftware.b4a.objects.collections.List();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sarr.Initialize();
_c.setObject((android.database.Cursor)(_database.ExecQuery2("SELECT ACText FROM AutoComplete WHERE List = ? ORDER BY ACText",new String[]{BA.NumberToString(_currentlistid)})));
_i = 0;
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_c.setPosition(_i);
_sarr.Add((Object)(_c.GetString("ACText")));
 }
};
_c.Close();
mostCurrent._itemeditor.SetItems2(processBA,_sarr,mostCurrent._itemeditor.getTypeface(),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,12,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
return "";
}
public static String  _loadsetting(String _name) throws Exception{
String _sval = "";
// Reads one row of the Settings key/value table; _savesetting keeps each name to one row.
_sval = _database.ExecQuerySingleResult2("SELECT SettingData FROM Settings WHERE SettingName = ?",new String[]{_name});
anywheresoftware.b4a.keywords.Common.LogImpl("","LoadSetting: "+_name+" = "+_sval,0);
return _sval;
}
/**
 * Lays out the top bar in screen percentages: a full-width background strip, a title label tagged
 * mnu_tytul at 2% spanning 50%, and icons 9% wide at 60%, 74% and 90%. Example for 1080 px: icons
 * at x = 648, 799 and 972, each 97 px wide.
 */
public static String  _buildmenubar() throws Exception{
_addimagebutton("","",0,_topoffset,100*_scalex,_barheight,anywheresoftware.b4a.keywords.Common.True);
// _currentlistname is still empty here; _showlist later fills the title through the mnu_tytul tag.
_addmenulabel(" "+_currentlistname,"mnu_tytul",anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.White,(int) (2*_scalex),_topoffset,(int) (50*_scalex),(int) (_barheight),anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT),15);
_addimagebutton("changeicon.png","ic_menu_change",(float) (60*_scalex),(float) (_topoffset),(float) (9*_scalex),_barheight,anywheresoftware.b4a.keywords.Common.True);
_addimagebutton("newlist.png","ic_menu_newlistnge",(float) (74*_scalex),(float) (_topoffset),(float) (9*_scalex),_barheight,anywheresoftware.b4a.keywords.Common.True);
_addimagebutton("menu.png","menu_btn",(float) (90*_scalex),(float) (_topoffset),(float) (9*_scalex),_barheight,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _mnuabout_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("(c) 2022 Example Software"),BA.ObjectToCharSequence(_appname+" "+_appversion),mostCurrent.activityBA);
return "";
}
public static String  _mnuchangelist_click() throws Exception{
_showlistpicker();
return "";
}
public static String  _mnudeleteallitemsinlist_click() throws Exception{
_confirmdeleteallitems(_currentlistid);
return "";
}
public static String  _mnudeletelist_click() throws Exception{
_confirmdeletelist(_currentlistid);
return "";
}
/**
 * Asks for a name, trims it, rejects an empty one, inserts the list as a user list (SysList 0) and
 * switches to it. MAX(ListID) for that name picks the newest when names repeat.
 */
public static String  _mnunewlist_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _dialog = null;
int _ret = 0;
String _name = "";
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_ret = _dialog.Show("Please enter the name of the new list","Adding new list","OK","","Cancel",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_name = _dialog.getInput().trim();
if (_name.equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("You did not enter a valid name for the list"),anywheresoftware.b4a.keywords.Common.False);
 }else {
_database.ExecNonQuery2("INSERT INTO Lists VALUES (NULL, ?, 0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_name}));
_showlist((int)(Double.parseDouble(_database.ExecQuerySingleResult2("SELECT MAX(ListID) FROM Lists WHERE ListName = ?",new String[]{_name}))));
 };
 };
return "";
}
/**
 * Renames the current list in the database and in memory and changes the editor hint. The title
 * label is rewritten on every path, including Cancel, where it gets the unchanged name.
 */
public static String  _mnurenamelist_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _dialog = null;
int _ret = 0;
String _name = "";
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_ret = _dialog.Show("Please enter the new name for the list","Changing name","OK","","Cancel",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_name = _dialog.getInput().trim();
if (_name.equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("You did not enter a valid name for the list"),anywheresoftware.b4a.keywords.Common.False);
 }else {
_database.ExecNonQuery2("UPDATE Lists SET ListName = ? WHERE ListID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_name,BA.NumberToString(_currentlistid)}));
_currentlistname = _name;
mostCurrent._itemeditor.setHint("Add to "+_currentlistname+"  ");
mostCurrent._itemeditor.setHintColor(-14196439);
mostCurrent._itemeditor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 };
_setlabeltextbytag("mnu_tytul"," "+_currentlistname);
return "";
}
/**
 * Adds a KLIK image view with the given tag and bounds. With _resize set, the asset is loaded
 * scaled to fit within the screen while keeping its aspect ratio, then stretched to the view
 * through FILL gravity; every call here passes true.
 */
public static String  _addimagebutton(String _filename,String _tag,float _left,float _top,float _width,float _height,boolean _resize) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"KLIK");
_img.setTag((Object)(_tag));
mostCurrent._activity.AddView((android.view.View)(_img.getObject()),(int) (_left),(int) (_top),(int) (_width),(int) (_height));
if (_resize) { 
_bd = _img.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True).getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 }else {
_img.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename).getObject()));
 };
return "";
}
public static String  _openad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","OpenAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
return "";
}
public static String  _openad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","OpenAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Blue);
return "";
}
// Decodes an embedded string by XORing it with key parts taken from the package name, version and seed.
public static String decodeString(final byte[] data, final int seed) throws Exception {
    // The work happens in the instance initializer of an anonymous Runnable, so it runs while the
    // object is being constructed; run itself is empty and never called.
    new Runnable() {
        {
            int key = seed / 2 + 863184;
            // Package name, version name and version code are read only once per process and kept
            // in bb.
            if (main.bb == null) {
                main.bb = new byte[4][];
                main.bb[0] = BA.packageName.getBytes("UTF8");
                main.bb[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
                if (main.bb[1].length == 0)
                    main.bb[1] = "".getBytes("UTF8");
                main.bb[2] = new byte[] {(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
            }
            // The seed-derived key is split into four bytes, most significant first; because it
            // depends on the seed, this entry is rebuilt on every call.
            main.bb[3] = new byte[] {(byte) (key >>> 24), (byte) (key >>> 16), (byte) (key >>> 8), (byte) key};
            for (int part = 0; part < 4; part++) {
                try {
                    // Each part is repeated cyclically over the data and XORed in place, four
                    // passes in order, so the caller's array is changed; the returned string is
                    // built from it as UTF-8.
                    for (int idx = 0; idx < data.length; idx++)
                        data[idx] ^= main.bb[part][idx % main.bb[part].length];
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        public void run() {
        }
    };
    return new String(data, "UTF8");
}
/**
 * Runs once per process through initializeProcessGlobals: sets the 50dip top offset, decodes the
 * name and version strings and creates the SQL object, which _initdatabase opens later.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_consentstatus = "";
_topoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_appname = decodeString(new byte[] {}, 466634);
_appversion = decodeString(new byte[] {}, 182698);
_database = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Adds a KLIK label tagged with _pos, right-aligned at first; its text is then shrunk to 80% of
 * the size just set, and the gravity passed in replaces the right alignment.
 */
public static int  _addlabelitem(String _title,int _color,int _textcolor,String _pos,int _left,int _top,int _widht,int _height,int _gravity,int _fsize) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"KLIK");
_lbl.setTextColor(_textcolor);
_lbl.setTextSize((float) (_fsize));
_lbl.setText(BA.ObjectToCharSequence(_title));
_lbl.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl.setTag((Object)(_pos));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._activity.AddView((android.view.View)(_lbl.getObject()),_left,_top,_widht,_height);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setColor(_color);
_lbl.setTextSize((float) (_lbl.getTextSize()*0.8));
_lbl.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl.setGravity(_gravity);
_lbl.setHeight(0);
return 0;
}
/**
 * Rebuilds the scrolling list from the database: it removes the old rows, adds a 40dip checkbox
 * and a label per item (both tagged with the ItemID), shows the count in the footer and sizes the
 * panel. _isloadingitems stays true throughout, so setChecked here does not write back.
 */
public static String  _refreshitems() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _offset = 0;
int _size = 0;
int _i2 = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _totalheight = 0;
String _pl = "";
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_offset = anywheresoftware.b4a.keywords.Common.DipToCurrent(40);
_size = anywheresoftware.b4a.keywords.Common.DipToCurrent(40);
_isloadingitems = anywheresoftware.b4a.keywords.Common.True;
_i2 = 0;
{
final int step = 1;
// The limit is fixed before the loop and index 0 is removed each time, so every old child is
// removed once.
final int limit = (int) (mostCurrent._itemsscroll.getPanel().getNumberOfViews()-1);
for (_i2 = (int) (0) ; (step > 0 && _i2 <= limit) || (step < 0 && _i2 >= limit); _i2 = ((int)(0 + _i2 + step)) ) {
mostCurrent._itemsscroll.getPanel().RemoveViewAt(0);
 }
};
_c.setObject((android.database.Cursor)(_database.ExecQuery2("SELECT * FROM Items WHERE List = ?",new String[]{BA.NumberToString(_currentlistid)})));
_i = 0;
_totalheight = 0;
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_c.setPosition(_i);
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.Initialize(mostCurrent.activityBA,"chkItem");
// Each row is 40dip tall at y = i × 40dip; the label starts 3dip right of the checkbox and 2dip
// lower.
mostCurrent._itemsscroll.getPanel().AddView(_chk.getObject(),0,_i*_offset,_size,_size);
_chk.setTag((Object)(_c.GetString("ItemID")));
if (_c.GetInt("Ticked")==1) { 
_chk.setChecked(anywheresoftware.b4a.keywords.Common.True);};
_chk.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_chk.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lblItem");
mostCurrent._itemsscroll.getPanel().AddView(_lbl.getObject(),_size+anywheresoftware.b4a.keywords.Common.DipToCurrent(3),anywheresoftware.b4a.keywords.Common.DipToCurrent(2)+(_i*_offset),mostCurrent._itemsscroll.getPanel().getWidth()-(_size+anywheresoftware.b4a.keywords.Common.DipToCurrent(3)),_offset);
_lbl.setTag((Object)(_c.GetString("ItemID")));
_lbl.setText(BA.ObjectToCharSequence(_c.GetString("Description")));
_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_totalheight = (int) (_totalheight+_offset);
 }
};
_pl = "";
if (_c.getRowCount()!=1) { 
_pl = "";};
// Three extra rows of space are left below the items, and the panel is never shorter than the
// visible area. Example at density 2: 10 items give 800 + 240 = 1040 px, raised to a _scrollheight
// of 1450.
_totalheight = (int) (_totalheight+(_offset*3));
mostCurrent._listtitlelabel.setText(BA.ObjectToCharSequence(BA.NumberToString(_c.getRowCount())+" item"+_pl));
_c.Close();
if (_totalheight>_scrollheight) { 
mostCurrent._itemsscroll.getPanel().setHeight(_totalheight);
 }else {
mostCurrent._itemsscroll.getPanel().setHeight(_scrollheight);
 };
_isloadingitems = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Shows every list name in a picker, with the current list preselected (or -1 when it is absent),
 * and switches to the chosen one. The names and ids share an index, and the id array holds 999
 * entries.
 */
public static String  _showlistpicker() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.List _listarr = null;
int[] _listidarr = null;
int _i = 0;
int _defidx = 0;
int _ret = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_listarr = new anywheresoftware.b4a.objects.collections.List();
_listidarr = new int[999];
;
_listarr.Initialize();
_c.setObject((android.database.Cursor)(_database.ExecQuery("SELECT ListID, ListName FROM Lists")));
_i = 0;
_defidx = -1;
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_c.setPosition(_i);
_listarr.Add((Object)(_c.GetString("ListName")));
_listidarr[_i] = _c.GetInt("ListID");
if (_listidarr[_i]==_currentlistid) { 
_defidx = _i;};
 }
};
_c.Close();
_ret = anywheresoftware.b4a.keywords.Common.InputList(_listarr,BA.ObjectToCharSequence("Available Lists"),_defidx,mostCurrent.activityBA);
// A negative result means the picker was dismissed without a choice.
if (_ret>=0) { 
_showlist(_listidarr[_ret]);};
return "";
}
/**
 * Confirms, then deletes one item and returns true; if that item was being edited, edit mode is
 * dropped so a later commit adds a new item instead.
 */
public static boolean  _confirmdeleteitem(int _itemid) throws Exception{
int _ret = 0;
boolean _deleted = false;
_ret = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to delete the item '"+_getitemdescription(_itemid)+"'?"),BA.ObjectToCharSequence(""),"Yes","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
_deleted = anywheresoftware.b4a.keywords.Common.False;
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_database.ExecNonQuery2("DELETE FROM Items WHERE ItemID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_itemid)}));
_deleted = anywheresoftware.b4a.keywords.Common.True;
if (_editingitemid==_itemid) { 
_editingitemid = 0;};
 };
return _deleted;
}
public static String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","RewardAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
return "";
}
public static String  _rewardad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","RewardAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Blue);
return "";
}
/**
 * The reward arrives as a plain object, and its amount and type are read through reflective
 * getAmount and getType calls.
 */
public static String  _rewardad_rewarded(Object _reward) throws Exception{
anywheresoftware.b4j.object.JavaObject _o = null;
int _amount = 0;
String _type = "";
anywheresoftware.b4a.keywords.Common.LogImpl("","RewardAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_o = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (_reward));
_amount = (int)(BA.ObjectToNumber(_o.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_type = BA.ObjectToString(_o.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type,0);
return "";
}
public static String  _rewardedinterstitialad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","RewardedInterstitialAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
return "";
}
public static String  _rewardedinterstitialad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","RewardInterstitialAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Blue);
return "";
}
public static String  _rewardedinterstitialad_rewarded(Object _reward) throws Exception{
anywheresoftware.b4j.object.JavaObject _o = null;
int _amount = 0;
String _type = "";
anywheresoftware.b4a.keywords.Common.LogImpl("","RewardedInterstitialAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Blue);
_o = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (_reward));
_amount = (int)(BA.ObjectToNumber(_o.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_type = BA.ObjectToString(_o.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type,0);
return "";
}
/**
 * Delete followed by insert works as an upsert, keeping one row per setting name.
 */
public static String  _savesetting(String _name,String _sval) throws Exception{
_database.ExecNonQuery2("DELETE FROM Settings WHERE SettingName = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_name}));
_database.ExecNonQuery2("INSERT INTO Settings VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_name,_sval}));
anywheresoftware.b4a.keywords.Common.LogImpl("","SaveSetting: "+_name+" = "+_sval,0);
return "";
}
public static String  _setitemticked(int _itemid,boolean _value) throws Exception{
int _valint = 0;
_valint = 0;
if (_value==anywheresoftware.b4a.keywords.Common.True) { 
_valint = 1;};
// The ticked state is stored as 1 or 0 to match the Ticked column's default.
_database.ExecNonQuery2("UPDATE Items SET Ticked = ? WHERE ItemID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_valint),BA.NumberToString(_itemid)}));
anywheresoftware.b4a.keywords.Common.LogImpl("","TickItem ID "+BA.NumberToString(_itemid)+", Ticked "+BA.ObjectToString(_value),0);
return "";
}
/**
 * Enter in the editor adds a new item or saves the edited one, clears the editor and keeps the
 * focus for the next entry; blank text only shows a toast.
 */
public static String  _txtedit_enterpressed() throws Exception{
if (mostCurrent._itemeditor.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot add a blank item"),anywheresoftware.b4a.keywords.Common.False);
 }else {
if (_editingitemid==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","New item ID: "+BA.NumberToString(_additem(mostCurrent._itemeditor.getText())),0);
 }else {
_updateitem(_editingitemid,mostCurrent._itemeditor.getText());
_editingitemid = 0;
 };
_refreshitems();
mostCurrent._itemeditor.setText(BA.ObjectToCharSequence(""));
mostCurrent._itemeditor.RequestFocus();
 };
return "";
}
/**
 * Used by the OK image: blank text is ignored silently, the keyboard is hidden in every case, and
 * otherwise it works like _txtedit_enterpressed.
 */
public static String  _txtedit_enterpresseddwa() throws Exception{
anywheresoftware.b4a.objects.IME _imm = null;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._itemeditor.getText().trim().equals(""))) { 
if (_editingitemid==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","New item ID: "+BA.NumberToString(_additem(mostCurrent._itemeditor.getText())),0);
 }else {
_updateitem(_editingitemid,mostCurrent._itemeditor.getText());
_editingitemid = 0;
 };
_refreshitems();
mostCurrent._itemeditor.setText(BA.ObjectToCharSequence(""));
mostCurrent._itemeditor.RequestFocus();
 };
_imm = new anywheresoftware.b4a.objects.IME();
_imm.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Walks every view under the activity and removes those whose tag contains _s; it is used to tear
 * down the drop-down menu through the shared 2_menu_ prefix.
 */
public static String  _removeviewscontaining(String _s) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
BA.IterableList _views = null;
String _tag = "";
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_views = mostCurrent._activity.GetAllViewsRecursive();
_tag = "";
{
final int step = 1;
final int limit = (int) (_views.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_cv.setObject((android.view.View)(_views.Get(_i)));
if (_cv.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_cv.getObject()));
_tag = BA.ObjectToString(_lbl.getTag());
 };
if (_cv.getObjectOrNull() instanceof android.widget.ImageView) { 
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_cv.getObject()));
_tag = BA.ObjectToString(_img.getTag());
 };
if (_tag.contains(_s)) { 
_cv.RemoveView();
 };
 }
};
return "";
}
/**
 * Sets the text of every TextView whose tag equals _tag exactly; the title label is found this way
 * through mnu_tytul.
 */
public static String  _setlabeltextbytag(String _tag,String _txt) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
BA.IterableList _views = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_views = mostCurrent._activity.GetAllViewsRecursive();
{
final int step = 1;
final int limit = (int) (_views.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_cv.setObject((android.view.View)(_views.Get(_i)));
if (_cv.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_cv.getObject()));
if (BA.ObjectToString(_lbl.getTag()).equals(_tag)) { 
_lbl.setText(BA.ObjectToCharSequence(_txt));};
 };
 }
};
return "";
}
/**
 * Returns 0 and adds nothing.
 */
public static int  _stubaddview(String _title,String _tag,int _color,int _txtcolor,int _left,int _top,int _widht,int _height) throws Exception{
return 0;
}
}
