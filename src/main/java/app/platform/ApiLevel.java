/*
 * Answers platform-level questions from Build.VERSION.SDK_INT, so callers can guard newer
 * framework calls.
 */
package app.platform;

import android.os.Build;

/**
 * Platform feature checks by API level.
 */
public final class ApiLevel {
    /** Instant apps came with API 26. */
    public static boolean supportsInstantApps() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
