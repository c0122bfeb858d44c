/*
 * Routes one-argument callbacks to three ChatActivity handlers named under collectData, two taking
 * a String and one a Boolean, and returns each handler's result.
 */
package com.galsavel.chatai.activity;

import kotlin.jvm.functions.Function1;

public final class ChatActivityFunction implements Function1 {
    // Which function of the activity this instance invokes.
    public final int selector;
    public final ChatActivity activity;

    public ChatActivityFunction(ChatActivity chatActivity, int i) {
        this.selector = i;
        this.activity = chatActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return ChatActivity.collectData$lambda$11(this.activity, (String) obj);
            case 1:
                return ChatActivity.collectData$lambda$14(this.activity, (String) obj);
            // Any selector other than 0 or 1 reaches here and needs a Boolean argument, because a
            // String would throw ClassCastException.
            default:
                return ChatActivity.collectData$lambda$15(this.activity, (Boolean) obj);
        }
    }
}
