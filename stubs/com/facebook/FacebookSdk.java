// Stand-in for Meta's SDK entry (an analytics service, not rebuilt here): the app id is the
// manifest's com.facebook.sdk.ApplicationId meta-data of the context y_2 holds.
package com.facebook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FacebookSdk {
    public static String getApplicationId() {
        try {
            ApplicationInfo info = y_2.a().getPackageManager()
                    .getApplicationInfo(y_2.a().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
