package com.galsavel.chatai.activity;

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
        // 0 picks handleBackKey$lambda$0; any other selector picks initViews$lambda$5.
        switch (this.selector) {
            case 0:
                return ChatActivity.handleBackKey$lambda$0(this.activity);
            default:
                return ChatActivity.initViews$lambda$5(this.activity);
        }
    }
}
