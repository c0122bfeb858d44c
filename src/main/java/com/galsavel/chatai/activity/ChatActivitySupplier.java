package com.galsavel.chatai.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 whose invoke returns whatever the chosen ChatActivity function returns.
 */
public final class ChatActivitySupplier implements Function0 {
    // Which function of the activity this instance invokes.
    public final int selector;
    public final ChatActivity activity;

    public ChatActivitySupplier(ChatActivity chatActivity, int i) {
        this.selector = i;
        this.activity = chatActivity;
    }

    @Override
    public final Object invoke() {
        // 0 is the back interstitial's dismissed callback, any other selector its failed one;
        // both go back through backToMain, as actionBack's ad callbacks do.
        switch (this.selector) {
            case 0:
                this.activity.backToMain();
                return Unit.INSTANCE;
            default:
                this.activity.backToMain();
                return Unit.INSTANCE;
        }
    }
}
