/*
 * Holds the device's language, country and locale in a lazily created shared instance;
 * updateFromContext fills these fields from the context's configuration, and they stay null until
 * it runs. getLocaleTag returns localeTag when it is set, and otherwise joins language and
 * country, so "en" and "US" give "en-US".
 */
package app.support;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleInfo {

    public String language;
    public Locale locale;
    public String country;
    public String localeTag;

    public static LocaleInfo instance;

    public static LocaleInfo getInstance() {
        if (instance == null) {
            instance = new LocaleInfo();
        }
        return instance;
    }

    public final String normalizeLanguage(String language) {
        // Maps the legacy codes Java reports for Hebrew, Indonesian and Yiddish to their current
        // codes, so "iw" becomes "he".
        if (language.equalsIgnoreCase("iw")) {
            return "he";
        }
        else if (language.equalsIgnoreCase("in")) {
            return "id";
        }
        else if (language.equalsIgnoreCase("ji")) {
            return "yi";
        }

        return language;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getLocaleTag() {
        if(!TextUtils.isEmpty(localeTag)) {
            return localeTag;
        }
        return language + "-" + country;
    }

    public void updateFromContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        country = configuration.locale.getCountry();
        locale = configuration.getLocales().get(0);
        // The language is normalized here, so getLocaleTag never returns a legacy code such as
        // "iw" for a locale read from the context.
        language = normalizeLanguage(locale.getLanguage());
    }
}
