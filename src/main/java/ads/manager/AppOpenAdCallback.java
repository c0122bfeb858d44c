/*
 * Handles the full-screen events of one of three app-open ad slots held in AdsState, chosen by
 * adType. Each event updates the shared state in a set order. When showing starts, the slot's unit
 * id is reported and the slot is emptied. When the ad is dismissed, the slot is cleared and
 * handleAdDismissed runs. When showing fails, the loading dialog is closed, the slot is cleared
 * and handleAdResult(false) runs. In every one of these paths the static AdsState.isShowingAd flag
 * is set or reset, and that flag is shared across all instances.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.galsavel.chatai.activity.CallbackRunnable;

import ads.format.AdFormat;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AdsState manager;
    /**
     * Selects the slot. 0 means secondAd, 1 means firstAd, and any other value means thirdAd. For
     * example, adType 2 clears thirdAd on dismissal.
     */
    public final int adType;

    public AppOpenAdCallback(AdsState manager, int adType) {
        this.adType = adType;
        this.manager = manager;
    }

    @Override
    public final void onAdClicked() {
        switch (this.adType) {
            case 0:
                super.onAdClicked();
                Activity activity1 = this.manager.activity;
                if (activity1 != null) {
                    com.facebook.appevents.j.i(activity1, null);
                }
                break;

            // Only slot 1 passes an ad unit id, firstAdUnitId, to j.i. Slot 0 and the default slot
            // pass null.
            case 1:
                super.onAdClicked();
                AdsState state1 = this.manager;
                Activity activity2 = state1.activity;
                // The click is reported only while AdsState still holds an activity. Otherwise
                // nothing happens beyond the superclass call.
                if (activity2 != null) {
                    com.facebook.appevents.j.i(activity2, state1.firstAdUnitId);
                }
                break;

            default:
                super.onAdClicked();
                Activity activity3 = this.manager.activity;
                if (activity3 != null) {
                    com.facebook.appevents.j.i(activity3, null);
                }
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.adType) {
            case 0:
                var state = this.manager;
                state.secondAd = null;
                // The static flag is reset before handleAdDismissed runs, so that method already
                // sees no ad showing.
                AdsState.isShowingAd = false;
                state.handleAdDismissed();
                break;

            case 1:
                var state1 = this.manager;
                state1.firstAd = null;
                AdsState.isShowingAd = false;
                state1.handleAdDismissed();
                break;

            default:
                var state2 = this.manager;
                state2.thirdAd = null;
                AdsState.isShowingAd = false;
                state2.handleAdDismissed();
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.adType) {
            case 0:
                adError.getMessage();
                var state = this.manager;
                Activity activity1 = state.activity;
                // The dialog is touched only while the activity exists and has not been destroyed.
                // Any exception from dismiss is printed and swallowed, so the slot is still
                // cleared and the failure still reported.
                if (activity1 != null && !activity1.isDestroyed()) {
                    Dialog dialog1 = state.loadingDialog;
                    if (dialog1 != null && dialog1.isShowing()) {
                        try {
                            state.loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                state.secondAd = null;
                AdsState.isShowingAd = false;
                // Failure is reported as false only after the slot and the flag have both been
                // reset.
                state.handleAdResult(false);
                break;

            case 1:
                adError.getMessage();
                var state1 = this.manager;
                Activity activity2 = state1.activity;
                if (activity2 != null && !activity2.isDestroyed()) {
                    Dialog dialog2 = state1.loadingDialog;
                    if (dialog2 != null && dialog2.isShowing()) {
                        try {
                            state1.loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                state1.firstAd = null;
                AdsState.isShowingAd = false;
                state1.handleAdResult(false);
                break;

            default:
                adError.getMessage();
                var state2 = this.manager;
                Activity activity3 = state2.activity;
                if (activity3 != null && !activity3.isDestroyed()) {
                    Dialog dialog3 = state2.loadingDialog;
                    if (dialog3 != null && dialog3.isShowing()) {
                        try {
                            state2.loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                state2.thirdAd = null;
                AdsState.isShowingAd = false;
                state2.handleAdResult(false);
                break;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.adType) {
            case 0:
                super.onAdImpression();
                Activity activity1 = this.manager.activity;
                break;

            case 1:
                super.onAdImpression();
                Activity activity2 = this.manager.activity;
                break;

            default:
                super.onAdImpression();
                Activity activity3 = this.manager.activity;
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.adType) {
            case 0:
                var state = this.manager;
                Activity activity1 = state.activity;
                AppOpenAd appOpenAd1 = state.secondAd;
                AdFormat adFormat1 = AdFormat.APP_OPEN;
                // The unit id is read before the slot is cleared. Clearing first would leave
                // getAdUnitId called on null.
                String adUnitId1 = appOpenAd1.getAdUnitId();
                // The runnable, carrying the unit id, activity and APP_OPEN format, is posted to
                // the activity's UI thread rather than run inline.
                activity1.runOnUiThread(new CallbackRunnable(12, adUnitId1, activity1, adFormat1));
                // Once showing starts, the flag is set and the slot emptied, so this ad object is
                // not kept in the slot after it is shown.
                AdsState.isShowingAd = true;
                state.secondAd = null;
                break;

            case 1:
                var state1 = this.manager;
                Activity activity2 = state1.activity;
                AppOpenAd appOpenAd2 = state1.firstAd;
                AdFormat adFormat2 = AdFormat.APP_OPEN;
                String adUnitId2 = appOpenAd2.getAdUnitId();
                activity2.runOnUiThread(new CallbackRunnable(12, adUnitId2, activity2, adFormat2));
                AdsState.isShowingAd = true;
                state1.firstAd = null;
                break;

            default:
                var state2 = this.manager;
                Activity activity3 = state2.activity;
                AppOpenAd appOpenAd3 = state2.thirdAd;
                AdFormat adFormat3 = AdFormat.APP_OPEN;
                String adUnitId3 = appOpenAd3.getAdUnitId();
                activity3.runOnUiThread(new CallbackRunnable(12, adUnitId3, activity3, adFormat3));
                AdsState.isShowingAd = true;
                state2.thirdAd = null;
                break;
        }
    }
}
