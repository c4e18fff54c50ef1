// Stand-in for the localization library's LocalizationApplication (the library is not on Maven
// Central). It applies the stored locale, or the application's default language, to the base context.
package com.akexorcist.localizationactivity.ui

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

abstract class LocalizationApplication : Application() {

    abstract fun getDefaultLanguage(context: Context): Locale

    override fun attachBaseContext(base: Context) {
        val stored = base.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
        val locale = stored?.let { Locale.forLanguageTag(it) } ?: getDefaultLanguage(base)
        Locale.setDefault(locale)
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        super.attachBaseContext(base.createConfigurationContext(configuration))
    }

    companion object {
        const val PREFS = "localization"
        const val KEY_LANGUAGE = "language"
    }
}
