/*
 * Click listener with two jobs, fixed by the constructor used: type 0 hands a free-chat click to
 * RewardDialogManager's companion, and type 1 hands a clear-history confirmation to
 * ChatHelper.clearHistoryOnConfirm. The two jobs need different arguments, so the fields are
 * shared Object slots whose meaning depends on type. onClick casts each slot back to the class its
 * constructor stored there.
 */
package com.galsavel.chatai.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galsavel.chatai.db.MyDBHelper;
import com.galsavel.chatai.utils.ChatHelper;
import com.galsavel.chatai.utils.FreeChatManager;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ChatClickListener implements View.OnClickListener {
    public final int type;

    /**
     * Holds the BottomSheetDialog for type 0 and the MyDBHelper for type 1.
     */
    public final Object dialogObj;

    public final String text;
    /**
     * Holds the first Function0 callback for type 0 and the chat container layout for type 1.
     */
    public final Object viewA;
    /**
     * Holds the second Function0 for type 0 and the input layout for type 1.
     */
    public final Object viewB;
    /**
     * Holds the Activity for type 0 and the Map for type 1.
     */
    public final Object mapOrActivity;
    /**
     * Holds the FreeChatManager for type 0 and the AlertDialog for type 1.
     */
    public final Object managerOrDialog;


    public ChatClickListener(String text, BottomSheetDialog dialog, Function0 callback, Activity activity, FreeChatManager freeChatManager, Function0 function0) {
        this.type = 0;
        this.text = text;
        this.dialogObj = dialog;
        this.viewA = callback;
        this.mapOrActivity = activity;
        this.managerOrDialog = freeChatManager;
        this.viewB = function0;
    }

    public ChatClickListener(MyDBHelper dbHelper, String text, LinearLayout chatContainer, LinearLayout inputLayout, Map map, AlertDialog dialog) {
        this.type = 1;
        this.dialogObj = dbHelper;
        this.text = text;
        this.viewA = chatContainer;
        this.viewB = inputLayout;
        this.mapOrActivity = map;
        this.managerOrDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each constructor sets type together with its own slot layout, and type is final, so the
        // casts below always match what was stored.
        switch (type) {
            case 0: {
                String text = this.text;
                BottomSheetDialog dialog = (BottomSheetDialog) this.dialogObj;
                Function0 callback = (Function0) this.viewA;
                Activity activity = (Activity) this.mapOrActivity;
                FreeChatManager freeChatManager = (FreeChatManager) this.managerOrDialog;
                Function0 function0 = (Function0) this.viewB;
                RewardDialogManager.Companion companion = (RewardDialogManager.Companion) null;
                companion.handleFreeChatClick(text, dialog, callback, activity, freeChatManager, function0, view);
                break;
            }
            // Only the second constructor reaches this branch, because no constructor sets a type
            // other than 0 or 1.
            default: {
                MyDBHelper dbHelper = (MyDBHelper) this.dialogObj;
                String text = this.text;
                LinearLayout chatContainer = (LinearLayout) this.viewA;
                LinearLayout inputLayout = (LinearLayout) this.viewB;
                Map map = (Map) this.mapOrActivity;
                AlertDialog dialog = (AlertDialog) this.managerOrDialog;
                ChatHelper.clearHistoryOnConfirm(dbHelper, text, chatContainer, inputLayout, map, dialog, view);
                break;
            }
        }
    }
}
