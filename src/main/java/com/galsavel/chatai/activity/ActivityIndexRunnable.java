package com.galsavel.chatai.activity;

/**
 * Runnable passing a stored position to a handler on either ChatActivity$1 or MainActivity.
 */
public final class ActivityIndexRunnable implements Runnable {
    // Which task this runnable runs on the target.
    public final int selector;
    public final Object target;
    public final int position;

    /**
     * Unlike the sibling classes, selector comes last, after position; both are ints, so swapping
     * them still compiles.
     */
    public ActivityIndexRunnable(Object obj, int position, int selector) {
        this.selector = selector;
        this.target = obj;
        this.position = position;
    }

    @Override
    public final void run() {
        // target must match the selector: ChatActivity$1 for 0, MainActivity otherwise.
        switch (this.selector) {
            case 0:
                ChatActivity$1.run$lambda$0((ChatActivity$1) this.target, this.position);
                return;
            default:
                MainActivity.setupImageGenerator$lambda$8((MainActivity) this.target, this.position);
                return;
        }
    }
}
