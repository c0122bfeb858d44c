package com.galsavel.chatai.adapter;

/** Onboarding choices changed; isSelected tells whether at least one choice is now picked. */
public interface Onboarding2ClickListener {
    void onSelected(boolean isSelected);
}
