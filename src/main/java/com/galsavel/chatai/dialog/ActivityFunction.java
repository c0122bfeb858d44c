package com.galsavel.chatai.dialog;

import android.app.Activity;

import com.galsavel.chatai.R;
import com.galsavel.chatai.utils.Utils;

import kotlin.jvm.functions.Function0;

/**
 * A Function0 bound to an Activity: the reward ad's failure callback of DialogDownload (type 0) and
 * of RewardDialogManager's text and image rewards (1 and any other value). Each shows the
 * ads-not-found toast.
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
                Utils.showToast(activity, activity.getString(R.string.ads_not_found));
                obj = "";
                break;
            }
            case 1:{
                Activity activity = this.activity;
                Utils.showToast(activity, activity.getString(R.string.ads_not_found));
                obj = "";
                break;
            }
            default:{
                Activity activity = this.activity;
                Utils.showToast(activity, activity.getString(R.string.ads_not_found));
                obj = "";
                break;
            }

        }

        return obj;
    }
}
