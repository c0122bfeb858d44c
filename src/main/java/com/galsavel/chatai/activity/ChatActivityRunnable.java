/*
 * Lets ChatActivity post its argument-free steps from loadUrl, onPageFinished and showLottie as
 * Runnables of one class. Each instance is fixed to one step by its selector. run calls the chosen
 * static handler with the stored activity.
 */
package com.galsavel.chatai.activity;

public final class ChatActivityRunnable implements Runnable {
    // Which task of the activity this runnable runs.
    public final int selector;
    public final ChatActivity activity;

    public ChatActivityRunnable(ChatActivity chatActivity, int i) {
        this.selector = i;
        this.activity = chatActivity;
    }

    @Override
    public final void run() {
        // Selector numbers do not follow the handler names. 0, 2 and 5 to 8 are loadUrl steps, 1,
        // 3 and 9 are onPageFinished steps, and 4 is showLottie.
        switch (this.selector) {
            case 0:
                ChatActivity.loadUrl$lambda$0(this.activity);
                return;
            case 1:
                ChatActivity.onPageFinished$lambda$7(this.activity);
                return;
            case 2:
                ChatActivity.loadUrl$lambda$1(this.activity);
                return;
            case 3:
                ChatActivity.onPageFinished$lambda$8(this.activity);
                return;
            case 4:
                ChatActivity.showLottie$lambda$9(this.activity);
                return;
            case 5:
                ChatActivity.loadUrl$lambda$2(this.activity);
                return;
            case 6:
                ChatActivity.loadUrl$lambda$3(this.activity);
                return;
            case 7:
                ChatActivity.loadUrl$lambda$4(this.activity);
                return;
            case 8:
                ChatActivity.loadUrl$lambda$5(this.activity);
                return;
            // Selector 9, and any value outside 0 to 8, runs onPageFinished$lambda$9.
            default:
                ChatActivity.onPageFinished$lambda$9(this.activity);
                return;
        }
    }
}
