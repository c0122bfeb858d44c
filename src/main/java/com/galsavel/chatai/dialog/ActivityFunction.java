package com.galsavel.chatai.dialog;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * A Function0 bound to an Activity. Type 0 goes to DialogDownload, 1 to
 * RewardDialogManager.runActivityCallback, and any other value to runActivityCompletion.
 */
public final class ActivityFunction implements Function0 {
    public final int type;
    public final Activity activity;

    public ActivityFunction(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch(type){
            case 0:{
                Activity activity = this.activity;
                DialogDownload.Companion companion = (DialogDownload.Companion) null;
                obj = companion.runActivityCallback(activity);
                break;
            }
            case 1:{
                Activity activity = this.activity;
                RewardDialogManager.Companion companion = (RewardDialogManager.Companion) null;
                obj = companion.runActivityCallback(activity);
                break;
            }
            default:{
                Activity activity = this.activity;
                RewardDialogManager.Companion companion = (RewardDialogManager.Companion) null;
                obj = companion.runActivityCompletion(activity);
                break;
            }

        }

        return obj;
    }
}
