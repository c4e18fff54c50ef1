package app.injection;

import android.content.Context;

import com.vellaria.cn.app.modules.ApplicationModule;

import app.prefs.SecurePrefs;

public final class StorageManagerFactory implements ng.a_2 {
  public static SecurePrefs provideStorageManager(Context context) {
    // Asks ApplicationModule for the prefs for this context, then passes them through mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideStorageManager(context));
  }
}
