package com.galsavel.chatai.activity;

/**
 * Runnable carrying one string into one of seven ChatActivity tasks; the string is passed as
 * stored, null included.
 */
public final class ChatActivityStringRunnable implements Runnable {
    // Which task of the activity this runnable runs.
    public final int selector;
    public final ChatActivity activity;
    public final String text;

    public ChatActivityStringRunnable(ChatActivity chatActivity, String str, int i) {
        this.selector = i;
        this.activity = chatActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        // Cases 0 to 5 are explicit; 6 and any unlisted selector run showLottie$lambda$17, so a
        // wrong selector still runs a task instead of failing.
        switch (this.selector) {
            case 0:
                ChatActivity.onPageFinished$lambda$10(this.activity, this.text);
                return;
            case 1:
                ChatActivity.showLottie$lambda$15(this.activity, this.text);
                return;
            case 2:
                ChatActivity.callAPI$lambda$2(this.activity, this.text);
                return;
            case 3:
                ChatActivity.onReceiveValue$lambda$13(this.activity, this.text);
                return;
            case 4:
                ChatActivity.onPageFinished$lambda$11(this.activity, this.text);
                return;
            case 5:
                ChatActivity.showLottie$lambda$16(this.activity, this.text);
                return;
            default:
                ChatActivity.showLottie$lambda$17(this.activity, this.text);
                return;
        }
    }
}
