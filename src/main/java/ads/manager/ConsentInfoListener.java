/*
 * Handles the outcome of a consent info update request. On failure, it logs the error code and
 * message and completes the consent check at once. On success, it first notifies the callback if
 * it is also a ConsentFormCallback. It then either loads and shows the form, leaving completion to
 * ConsentFormListener when the form is dismissed, or completes the check directly when no form is
 * available.
 */
package ads.manager;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.AdLoadCallback;
import consent.ConsentFormCallback;

public final class ConsentInfoListener implements
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentManager consentManager;
    public final AdLoadCallback formCallback;

    public ConsentInfoListener(ConsentManager consentManager, AdLoadCallback callback) {
        this.consentManager = consentManager;
        this.formCallback = callback;
    }
    
    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager manager = this.consentManager;
        formError.getErrorCode();
        formError.getMessage();
                
        Bundle params = new Bundle();
        params.putInt("error_code", formError.getErrorCode());
        params.putString("error_msg", formError.getMessage());
        Activity activity = manager.activity;
        FirebaseAnalytics.getInstance(activity).a(params, "ump_request_failed");
        
        // A failed request still completes the check, so the caller receives a consent result
        // instead of waiting.
        ConsentManager.completeConsentCheck(manager.loadStarted, activity, formCallback);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentManager manager = this.consentManager;
        boolean isAvailable = manager.consentInformation.isConsentFormAvailable();
        AdLoadCallback callback = this.formCallback;
        // Only callbacks that also implement ConsentFormCallback get this notice. Other callbacks
        // go straight on to the form step.
        if ((Object) callback instanceof ConsentFormCallback) {
            ((ConsentFormCallback) (Object) callback).onConsentInfoUpdated();
        }
        
        Activity activity = manager.activity;
        
        if (isAvailable) {
            // Completion is deferred here. The new listener calls completeConsentCheck after the
            // form is dismissed.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(manager, callback));
        } else {
            ConsentManager.completeConsentCheck(manager.loadStarted, activity, callback);
        }
        
    }
}
