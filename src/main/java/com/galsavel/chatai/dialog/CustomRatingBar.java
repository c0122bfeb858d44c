/*
 * Five-star rating control built on an existing layout. The constructor finds the five star
 * ImageViews, then gives each one an ExpandableClickListener holding this bar and the star's
 * zero-based index. onStarClicked turns that index into a rating, and setRating stores it, redraws
 * the stars and notifies the listener.
 */
package com.galsavel.chatai.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.language.adapter.ExpandableClickListener;

import com.galsavel.chatai.AppResources;

public class CustomRatingBar {

    public interface OnRatingChangedListener {
        void onRatingChanged(int rating);
    }

    private ImageView[] stars;
    /**
     * Ranges 0 to 5; 0 means no star is filled.
     */
    private int currentRating = 0;
    private OnRatingChangedListener listener;
    private LinearLayout ratingBarLayout;

    public CustomRatingBar(LinearLayout ratingBarLayout) {
        this.ratingBarLayout = ratingBarLayout;
        // Must run before setupClickListeners, which iterates the stars array; a missing star id
        // leaves a null entry that fails when its listener is set.
        initStars();
        setupClickListeners();
    }

    private void initStars() {
        stars = new ImageView[5];
        stars[0] = ratingBarLayout.findViewById(AppResources.id.star1);
        stars[1] = ratingBarLayout.findViewById(AppResources.id.star2);
        stars[2] = ratingBarLayout.findViewById(AppResources.id.star3);
        stars[3] = ratingBarLayout.findViewById(AppResources.id.star4);
        stars[4] = ratingBarLayout.findViewById(AppResources.id.star5);
    }

    private void setupClickListeners() {
        for (int i = 0; i < stars.length; i++) {
            int finalI = i;
            stars[i].setOnClickListener(new ExpandableClickListener(this,finalI,5));
        }
    }

    private void selectStar(int index, View view) {
        // The index is zero-based, so clicking the third star (index 2) sets rating 3.
        setRating(index + 1);
    }

    private void updateStarImages() {
        for (int i = 0; i < stars.length; i++) {
            // Stars below the rating are filled: rating 3 fills stars 0 to 2 and clears 3 and 4,
            // and rating 0 clears all five.
            if (i < currentRating) {
                stars[i].setImageResource(AppResources.drawable.ic_star_selected);
            } else {
                stars[i].setImageResource(AppResources.drawable.ic_star_unselected);
            }
        }
    }

    public int getRating() {
        return currentRating;
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.listener = listener;
    }

    public void setRating(int rating) {
        // Values such as -1 or 6 are ignored, leaving the rating, the images and the listener
        // untouched. A value equal to the current rating still redraws and notifies.
        if (rating >= 0 && rating <= 5) {
            this.currentRating = rating;
            updateStarImages();
            if (listener != null) {
                listener.onRatingChanged(rating);
            }
        }
    }
    /**
     * Static entry point that passes the bar and the zero-based star index through to selectStar.
     */
    public static void onStarClicked(CustomRatingBar bar, int index, View view) {
        bar.selectStar(index, view);
    }
}
