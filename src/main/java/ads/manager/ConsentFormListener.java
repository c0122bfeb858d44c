/*
 * Runs when the consent form is dismissed. If the form reported an error, it logs a failure event.
 * It then reads the TCF purpose and vendor consent strings from the app's default preferences and
 * logs how many positions are granted. It also logs whether the first purpose is granted. Finally
 * it completes the consent check through ConsentManager, using the manager's shared loadStarted
 * flag.
 */
package ads.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.AdLoadCallback;
import config.AppConfig;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager consentManager;
    public final AdLoadCallback formCallback;

    public ConsentFormListener(ConsentManager consentManager, AdLoadCallback callback) {
        this.consentManager = consentManager;
        this.formCallback = callback;
    }
    
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager manager = this.consentManager;
        Activity activity = manager.activity;
        
        // A form error is only logged. It does not stop the flow, and the consent result is still
        // read and the check still completed.
        if (formError != null) {
            formError.getErrorCode();
            formError.getMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", formError.getErrorCode());
            bundle.putString("error_msg", formError.getMessage());
            FirebaseAnalytics.getInstance(activity).a(bundle, "ump_consent_failed");
        }

        Bundle bundle = new Bundle();
        // The keys are read from the packageName_preferences file. A missing key yields an empty
        // string, which gives counts of 0.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
        String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");

        Bundle statusBundle = new Bundle();
        Boolean enabled = AppConfig.enabled;
        // Count granted ('1') positions in each consent string
        int purposeCount = 0;
        for (char c : purposeConsents.toCharArray()) {
            if (c == '1') {
                purposeCount++;
            }
        }
        // For example, a purpose string "10110" yields 3.
        statusBundle.putInt("ump_manage_opt_purpose_consent", purposeCount);
        int vendorCount = 0;
        for (char c : vendorConsents.toCharArray()) {
            if (c == '1') {
                vendorCount++;
            }
        }
        statusBundle.putInt("ump_manage_opt_vendor_consent", vendorCount);
        FirebaseAnalytics.getInstance(activity).a(statusBundle, "ump_consent_result_status");

        // consent is true only for a non-empty string that starts with 1. An empty string gives
        // false here, while completeConsentCheck treats an empty string as consent.
        bundle.putBoolean("consent", !purposeConsents.isEmpty() && Integer.parseInt(String.valueOf(purposeConsents.charAt(0))) == 1);
        FirebaseAnalytics.getInstance(activity).a(bundle, "ump_consent_result");
        
        // The shared flag ensures the consent result and SDK setup happen once, even if another
        // path also completes the check.
        ConsentManager.completeConsentCheck(manager.loadStarted, activity, formCallback);
    }
}
