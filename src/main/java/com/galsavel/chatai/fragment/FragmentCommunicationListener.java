package com.galsavel.chatai.fragment;

import com.galsavel.chatai.model.Category;

/**
 * Between MainActivity and its tab fragments: the activity hands credit updates to the fragment
 * shown, and fragments ask the activity to switch tabs.
 */
public interface FragmentCommunicationListener {
    void onCreditUpdated(int remainingCredits);

    void navigateToFragment(int fragmentId);

    void navigateToAiAssistantsWithCategory(Category category, int position);

    void navigateToImageGeneratorWithPosition(int position);

    void navigateToImageGenVideo(int fragmentId);
}
