package app.injection;

import android.content.Context;

import com.vellaria.cn.app.modules.ApplicationModule;

import app.prefs.SecurePrefs;

public final class StorageManagerFactory {
  public static SecurePrefs provideStorageManager(Context context) {
    // Asks ApplicationModule for the prefs for this context, then passes them through Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideStorageManager(context));
  }
}
