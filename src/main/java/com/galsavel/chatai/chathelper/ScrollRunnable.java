/*
 * Runnable that scrolls a ScrollView to its bottom, chosen by an integer action code fixed at
 * construction. Codes 0 to 3 jump straight down with fullScroll, while 4, 5 and any other value
 * hand the view to ChatHelper's image, message and Lottie scroll helpers, so posting an instance
 * defers the chosen scroll to the view's thread.
 */
package com.galsavel.chatai.chathelper;

import android.view.View;
import android.widget.ScrollView;

import com.galsavel.chatai.utils.ChatHelper;

public final class ScrollRunnable implements Runnable {
    public final int action;
    public final ScrollView view;

    public ScrollRunnable(ScrollView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        // Codes 0, 1, 2 and 3 behave identically; any value outside 0 to 5, including negatives,
        // falls to the default Lottie branch.
        switch (action) {
            case 0:
                view.fullScroll(View.FOCUS_DOWN);
                return;
            case 1:
                view.fullScroll(View.FOCUS_DOWN);
                return;
            case 2:
                view.fullScroll(View.FOCUS_DOWN);
                return;
            case 3:
                view.fullScroll(View.FOCUS_DOWN);
                return;
            case 4:
                ChatHelper.scrollToBottomAfterImage(view);
                return;
            case 5:
                ChatHelper.scrollToBottomAfterMessage(view);
                return;
            default:
                ChatHelper.scrollToBottomAfterLottie(view);
                return;
        }
    }
}
