package com.applovin.impl;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galsavel.chatai.utils.ChatHelper;

import java.util.List;

/**
 * Click listener of the chat rows' action icons, picking its handler by kind: 4 is the media
 * download icon (target the activity, first the media URL, second the crop hint), 5 the
 * regenerate icon (target the callback, first the message, second its image URIs).
 */
public final class V0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public V0_2(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        if (kind == 4) {
            ChatHelper.downloadMediaOnClick((AppCompatActivity) target, (String) first, (String) second, view);
        } else {
            ChatHelper.regenerateOnClick((ChatHelper.RegenerateCallback) target, (String) first, (List<String>) second, view);
        }
    }
}
