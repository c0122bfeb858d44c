/*
 * Turns clicks on IAPActivity views into calls to its setupClickListeners handlers with the
 * clicked view. The selector fixed at construction picks which one.
 */
package com.galsavel.chatai.activity;

import android.view.View;

public final class IAPClickListener implements View.OnClickListener {
    // Which click handler of the activity this listener runs.
    public final int selector;
    public final IAPActivity activity;

    public IAPClickListener(IAPActivity iapActivity, int i) {
        this.selector = i;
        this.activity = iapActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                IAPActivity.setupClickListeners$lambda$0(this.activity, view);
                return;
            case 1:
                IAPActivity.setupClickListeners$lambda$1(this.activity, view);
                return;
            case 2:
                IAPActivity.setupClickListeners$lambda$2(this.activity, view);
                return;
            case 3:
                IAPActivity.setupClickListeners$lambda$3(this.activity, view);
                return;
            // From selector 4 on, handler numbers run one ahead of the selector: 4 calls lambda$5
            // and 5 calls lambda$6.
            case 4:
                IAPActivity.setupClickListeners$lambda$5(this.activity, view);
                return;
            case 5:
                IAPActivity.setupClickListeners$lambda$6(this.activity, view);
                return;
            // Selector 6 and every unlisted value run setupClickListeners$lambda$7.
            default:
                IAPActivity.setupClickListeners$lambda$7(this.activity, view);
                return;
        }
    }
}
