/*
 * Maps clicks on ChatActivity views to initViews$lambda$2 or initViews$lambda$4, passing the
 * clicked view along.
 */
package com.galsavel.chatai.activity;

import android.view.View;

public final class ChatClickListener implements View.OnClickListener {
    // Which click handler of the activity this listener runs.
    public final int selector;
    public final ChatActivity activity;

    public ChatClickListener(ChatActivity chatActivity, int i) {
        this.selector = i;
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                ChatActivity.initViews$lambda$2(this.activity, view);
                return;
            // Every selector other than 0, negatives included, runs initViews$lambda$4.
            default:
                ChatActivity.initViews$lambda$4(this.activity, view);
                return;
        }
    }
}
