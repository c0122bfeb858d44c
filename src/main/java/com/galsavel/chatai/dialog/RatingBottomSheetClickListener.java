/*
 * Click listener for the rating sheet's two buttons: type 0 calls handleCancelClicked, and every
 * other value calls handleSubmitClicked, each given the sheet and the clicked view.
 */
package com.galsavel.chatai.dialog;

import android.view.View;

public final class RatingBottomSheetClickListener implements View.OnClickListener {
    public final int type;
    public final DialogRatingBottomSheetKt ratingSheet;

    public RatingBottomSheetClickListener(DialogRatingBottomSheetKt ratingSheet, int type) {
        this.type = type;
        this.ratingSheet = ratingSheet;
    }

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:{
                DialogRatingBottomSheetKt.handleCancelClicked(ratingSheet, view);
                break;
            }
            // Any nonzero type counts as submit.
            default:{
                DialogRatingBottomSheetKt.handleSubmitClicked(ratingSheet, view);
                break;
            }

        }
    }
}
