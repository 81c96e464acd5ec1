/*
 * Detects instant-app mode. The API check runs first, so isInstantApp is never called below API
 * 26.
 */
package app.packages;

import android.content.Context;

import app.platform.ApiLevel;

/**
 * Whether this app runs as an instant app.
 */
public final class InstantAppCheck {
    public static boolean isInstantApp(Context context) {
        return ApiLevel.supportsInstantApps() && context.getPackageManager().isInstantApp();
    }
}
