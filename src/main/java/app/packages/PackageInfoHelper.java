/*
 * Wraps the Context's PackageManager to look up package info, application info and display labels
 * by package name, and to decide whether the app calling in over Binder is an instant app. Each
 * lookup fetches the PackageManager again from the stored context and passes NameNotFoundException
 * on to the caller uncaught.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import app.platform.ApiLevel;

public final class PackageInfoHelper {
    public final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo2(String packageName, int flags) throws android.content.pm.PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Fetches ApplicationInfo with flags 0 and hands it to getApplicationLabel, so an unknown
     * package throws before any label is read.
     */
    public final CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName, 0)
        );
    }

    @ResultIgnorabilityUnspecified
    public final ApplicationInfo getApplicationInfo2(String packageName, int flags) throws android.content.pm.PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        if (callingUid == android.os.Process.myUid()) {
            // The caller is this app itself, so check this app
            return InstantAppCheck.isInstantApp(context);
        }
        // For any other caller, instant-app support gates the check; without it the answer is
        // false, and a UID that maps to no package name also yields false.
        if (!ApiLevel.supportsInstantApps()) {
            return false;
        } else {
            String packageNameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageNameForUid != null) {
                return context.getPackageManager().isInstantApp(packageNameForUid);
            }
            return false;
        }
    }
}
