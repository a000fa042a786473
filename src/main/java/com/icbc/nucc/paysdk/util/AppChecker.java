/*
 * Asks the package manager for another app's version code, or whether that app is installed.
 */
package com.icbc.nucc.paysdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppChecker
{
  boolean enabled = false;

  /**
   * Returns pkgName's installed versionCode, or 1 when the lookup throws for any reason, so a
   * result of 1 cannot be told apart from a real version 1.
   */
  public static int getVersionCode(Context context, String pkgName)
  {
    try
    {
      return context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
    }
    catch (Exception e) {
      Log.i("", e.getMessage());
    }
    return 1;
  }

  public boolean isPackageInstalled(Context context, String packageName) {
    PackageInfo pInfo = null;
    try {
      // Flag 1 is PackageManager.GET_ACTIVITIES; a NameNotFoundException leaves pInfo null, giving
      // false.
      pInfo = context.getPackageManager().getPackageInfo(packageName, 1);
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException) {
    }
    return pInfo != null;
  }
}
