/*
 * Posts either a page change or video playback for one paywall pager index.
 */
package com.galsavel.chatai.activity;

public final class PayWallViewPagerRunnable implements Runnable {
    public final PayWallActivity activity;
    public final int index;
    public final int mode;

    /**
     * The index comes before the mode. For example, (a, 1, 0) moves to page 1, while (a, 1, 5)
     * plays the video on page 1.
     */
    public PayWallViewPagerRunnable(PayWallActivity payWallActivity, int i, int i2) {
        this.mode = i2;
        this.activity = payWallActivity;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                PayWallActivity.setCurrentPage(activity, index);
                break;
            default:
                PayWallActivity$setupViewPager$2.playVideoOnPage(activity, index);
                break;
        }
    }
}
