/*
 * Holds the activity, the consent information and a one-shot flag shared by the consent listeners.
 * Its static completeConsentCheck turns the stored TCF purpose string into a consent result and
 * then starts SDK initialisation.
 */
package ads.manager;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdsManager;
import consent.ConsentCallback;

public final class ConsentManager {
    public final Activity activity;
    public ConsentInformation consentInformation;
    /**
     * Starts false and is flipped by the first completeConsentCheck call that receives it.
     */
    public final AtomicBoolean loadStarted;

    public ConsentManager(Activity activity) {
        this.activity = activity;
        this.loadStarted = new AtomicBoolean(false);
    }

    public static void completeConsentCheck(AtomicBoolean completed, Activity activity, ConsentCallback adLoadCallback) {
        // getAndSet lets only the first caller through. Later calls with the same flag do nothing,
        // so initSdks runs once per flag.
        if (!completed.getAndSet(true)) {
            String prefsName = activity.getPackageName() + "_preferences";
            SharedPreferences prefs = activity.getSharedPreferences(prefsName, 0);
            String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
            // An empty purpose string counts as consent. Otherwise only a leading 1 counts, so
            // "0111" gives false.
            boolean consentReceived = purposeConsents.isEmpty() || String.valueOf(purposeConsents.charAt(0)).equals("1");
            adLoadCallback.onConsentResult(consentReceived);
            AdsManager.getInstance().initSdks();
        }
    }
}
