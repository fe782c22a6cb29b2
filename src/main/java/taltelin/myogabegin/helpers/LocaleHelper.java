/*
 * Wraps a context so that its resources use the language stored in the default preferences.
 */
package taltelin.myogabegin.helpers;

import android.content.Context;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the language chosen in the settings (prefLanguages; "1" keeps the system's).
 */
public class LocaleHelper {
    public static Context onAttach(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("prefLanguages", "1");
        // A null or "1" value returns the given context unchanged and leaves the default locale as
        // it is.
        if (language == null || language.equals("1")) return context;
        Locale locale = Locale.forLanguageTag(language);
        // Setting the JVM default too makes Locale.getDefault() formatting follow the choice.
        Locale.setDefault(locale);
        // Copying the current configuration means only the locale differs.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
