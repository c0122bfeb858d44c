/*
 * Holds everything the clear-history confirmation needs. On click it hands all of it, together
 * with the clicked view, to ChatHelper.clearHistoryOnConfirm, which does the actual work.
 */
package com.galsavel.chatai.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.galsavel.chatai.db.MyDBHelper;
import com.galsavel.chatai.utils.ChatHelper;

import java.util.Map;

/** Confirm button of the clear-chat dialog: deletes the chat of this date and empties its views. */
public final class ClearHistoryClickListener implements View.OnClickListener {
    /**
     * The fields are public and final; they are set once here and, within this class, read only in
     * onClick.
     */
    public final MyDBHelper dbHelper;
    public final String date;
    public final LinearLayout messagesContainer;
    public final LinearLayout historyMessagesContainer;
    public final Map<String, LinearLayout> messageLayoutMap;
    public final AlertDialog dialog;

    public ClearHistoryClickListener(MyDBHelper dbHelper, String date, LinearLayout messagesContainer,
                                     LinearLayout historyMessagesContainer, Map<String, LinearLayout> messageLayoutMap,
                                     AlertDialog dialog) {
        this.dbHelper = dbHelper;
        this.date = date;
        this.messagesContainer = messagesContainer;
        this.historyMessagesContainer = historyMessagesContainer;
        this.messageLayoutMap = messageLayoutMap;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every click passes on the date, containers, map and dialog given to the constructor,
        // unchanged.
        ChatHelper.clearHistoryOnConfirm(dbHelper, date, messagesContainer, historyMessagesContainer,
                messageLayoutMap, dialog, view);
    }
}
