/*
 * Reads the saved theme from the default shared preferences. The stored "CURR_THEME_KEY" string is
 * matched against tr1's names to get back a theme number.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.tr1;

/**
 * The default shared preferences, where the chosen theme is saved.
 */
public final class ThemePreferences {
    public final SharedPreferences preferences;

    public ThemePreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The tr1 entry of the saved "CURR_THEME_KEY"; the first one when none or an unknown name is saved.
     */
    public int getCurrentTheme() {
        // "thm1" is the fallback when the key has never been written.
        String name = preferences.getString("CURR_THEME_KEY", "thm1");
        int[] themes = tr1._values();
        for (int theme : themes) {
            // For example, a saved "thm4" matches on theme 4 and returns 4.
            if (tr1.b(theme).equals(name)) {
                return theme;
            }
        }
        // An unknown name such as "thm11" matches nothing and falls back to theme 1.
        return themes[0];
    }
}
