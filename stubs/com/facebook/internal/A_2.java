// Stand-in: a renamed Meta SDK signature check (com.facebook.internal.A_2), an analytics service's
// internal that nothing serves. Meta's signing keys are not rebuilt: a package passes when it is
// installed.
package com.facebook.internal;

import android.content.Context;
import android.content.pm.PackageManager;

public final class A_2 {
    public static boolean a(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
