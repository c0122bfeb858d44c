package com.galsavel.chatai.activity;

/**
 * Runnable passing a stored position to a handler on either ChatActivity or MainActivity.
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
        // target must match the selector: ChatActivity for 0 (the credit callback's post, its
        // position the credit), MainActivity otherwise (the delayed scroll to an image item).
        switch (this.selector) {
            case 0:
                ((ChatActivity) this.target).updateCreditText(this.position);
                return;
            default:
                ((MainActivity) this.target).scrollImageGeneratorToItem(this.position);
                return;
        }
    }
}
