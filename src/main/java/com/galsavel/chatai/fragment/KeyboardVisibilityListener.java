package com.galsavel.chatai.fragment;

/** Told by History when the soft keyboard closes, so the host can hide the navigation bar again. */
public interface KeyboardVisibilityListener {
    void onKeyboardHidden();
}
