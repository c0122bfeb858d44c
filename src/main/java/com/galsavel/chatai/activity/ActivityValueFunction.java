/*
 * Adapts one-argument Kotlin callbacks to static handlers on five classes. The selector picks both
 * the handler and how target and the argument are cast. Each case returns whatever its handler
 * returns, so the result type varies by selector.
 */
package com.galsavel.chatai.activity;

import com.galsavel.chatai.model.UploadFile;
import com.galsavel.chatai.utils.BillingClientManager;

import kotlin.jvm.functions.Function1;

public final class ActivityValueFunction implements Function1 {
    // Which function this instance invokes; also decides the type of target.
    public final int selector;
    public final Object target;

    public ActivityValueFunction(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            // Cases 0 and 2 unbox an Integer, so a null argument throws NullPointerException.
            case 0:
                return LanguageActivity.rcycler$lambda$2((LanguageActivity) this.target, ((Integer) value).intValue());
            case 1:
                return MainActivity.onResume$lambda$3((MainActivity) this.target, (Boolean) value);
            case 2:
                return Onboarding3Activity.rcycler$lambda$0((Onboarding3Activity) this.target, ((Integer) value).intValue());
            case 3:
                return SettingActivity.openRestore$lambda$9((SettingActivity) this.target, (BillingClientManager.RestoreResult) value);
            // Unlike the other cases, the default casts target to a String rather than an
            // activity, so instances with selector 4 or above must be built with a string target.
            default:
                return UploadImageActivity.onMessageReceived$lambda$1$lambda$0((String) this.target, (UploadFile) value);
        }
    }
}
