package com.galsavel.chatai.activity;

/**
 * Runnable carrying one string into one of seven ChatActivity tasks; the string is passed as
 * stored, and a null one fails the non-null check of the ChatActivity member.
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
        // The cases are ChatActivity's seven one-string UI-thread posts, in the order of its
        // handler callbacks. Cases 0 to 5 are explicit; 6 and any unlisted selector run
        // handleVideoInfoSuccess, so a wrong selector still runs a task instead of failing.
        switch (this.selector) {
            case 0:
                this.activity.showMessageErrorAndHideLottieAnimation(this.text);
                return;
            case 1:
                this.activity.handleMessageReceived(this.text);
                return;
            case 2:
                this.activity.handleImageUploadSuccess(this.text);
                return;
            case 3:
                this.activity.handleImageToVideoSuccess(this.text);
                return;
            case 4:
                this.activity.showVideoError(this.text);
                return;
            case 5:
                this.activity.showGenerateError(this.text);
                return;
            default:
                this.activity.handleVideoInfoSuccess(this.text);
                return;
        }
    }
}
