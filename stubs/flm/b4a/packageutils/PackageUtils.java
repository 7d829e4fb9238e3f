// Stand-in of the PackageUtils add-on library (not served by any registry): reads Android's PackageManager.
package flm.b4a.packageutils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class PackageUtils {
	public static String GetMyPackageName() {
		return BA.applicationContext.getPackageName();
	}
	/** The package of the store that installed the app, or null. */
	public static String GetInstallerPackageName(String packageName) {
		return BA.applicationContext.getPackageManager().getInstallerPackageName(packageName);
	}
	public AppInfo GetApplicationInfo(String packageName) throws PackageManager.NameNotFoundException {
		AppInfo info = new AppInfo();
		info.setObject(BA.applicationContext.getPackageManager().getApplicationInfo(packageName, 0));
		return info;
	}
	public static class AppInfo extends AbsObjectWrapper<ApplicationInfo> {
		public int getFlags() {
			return getObject().flags;
		}
	}
}
