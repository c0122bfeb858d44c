/*
 * Wraps a bottom sheet and a callback as a no-argument Kotlin function, so both can be handed to
 * code that expects a Function0. Invoking it forwards the pair to a DialogPreviewPrompt companion
 * method and returns Unit.INSTANCE.
 */
package com.galsavel.chatai.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both types target DialogPreviewPrompt's interstitial callbacks. Type 0 calls dismissAndInvokeFirst,
 * and any other value calls dismissAndInvokeSecond.
 */
public final class BottomSheetFunction implements Function0 {
    public final int type;
    public final BottomSheetDialog dialog;
    /**
     * This class never calls the callback itself; it only hands it on with the dialog.
     */
    public final Function0 callback;

    public BottomSheetFunction(BottomSheetDialog dialog, Function0 callback, int type) {
        this.type = type;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch(type){
            case 0:{
                BottomSheetDialog dialog = this.dialog;
                Function0 callback = this.callback;
                DialogPreviewPrompt.Companion.dismissAndInvokeFirst(dialog, callback);
                // Unit.INSTANCE is returned regardless of what the companion call does, as a
                // Unit-returning Function0 must.
                obj = Unit.INSTANCE;
                break;
            }
            default:{
                BottomSheetDialog dialog = this.dialog;
                Function0 callback = this.callback;
                DialogPreviewPrompt.Companion.dismissAndInvokeSecond(dialog, callback);
                obj = Unit.INSTANCE;
                break;
            }

        }

        return obj;
    }
}
