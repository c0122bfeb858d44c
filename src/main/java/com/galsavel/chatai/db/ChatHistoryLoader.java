package com.galsavel.chatai.db;

import android.database.Cursor;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsavel.chatai.utils.ChatHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Puts a stored conversation back on screen: the text messages of one chat (rows whose date is
 * the chat's id) into the chat container, and the generated images and videos (rows under
 * "Art Studio") into the image container, oldest first, each with the images it was sent with.
 */
public class ChatHistoryLoader {
    private static final String ART_STUDIO = "Art Studio";
    private final AppCompatActivity activity;
    private final MyDBHelper dbHelper;
    private final String currentTime;
    private final LinearLayout chatContainer;
    private final LinearLayout imageContainer;
    private final ScrollView scrollView;
    private final String avatar;
    private final ChatHelper.RegenerateCallback callback;

    public ChatHistoryLoader(AppCompatActivity activity, MyDBHelper dbHelper, String currentTime,
                             LinearLayout chatContainer, LinearLayout imageContainer, ScrollView scrollView,
                             String avatar, ChatHelper.RegenerateCallback callback) {
        this.activity = activity;
        this.dbHelper = dbHelper;
        this.currentTime = currentTime;
        this.chatContainer = chatContainer;
        this.imageContainer = imageContainer;
        this.scrollView = scrollView;
        this.avatar = avatar;
        this.callback = callback;
    }

    public void loadMessageTypeText() {
        Cursor cursor = dbHelper.getAllHistoryWithImagesByDate(currentTime, "text");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                ChatHelper.addMessageToChat(activity, message(cursor), imageUris(cursor), isUser(cursor),
                        chatContainer, scrollView, false, avatar, callback);
            }
        } finally {
            cursor.close();
        }
    }

    public void loadMessageTypeImage() {
        Cursor cursor = dbHelper.getHistoryByDateAndMediaType(ART_STUDIO);
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndexOrThrow(MyDBHelper.COLUMN_MESSAGE_TYPE));
                ChatHelper.addMessageTypeImage(activity, message(cursor), type, imageUris(cursor), isUser(cursor),
                        imageContainer, scrollView, false, callback);
            }
        } finally {
            cursor.close();
        }
    }

    private static String message(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("msg"));
    }

    private static boolean isUser(Cursor cursor) {
        return "true".equals(cursor.getString(cursor.getColumnIndexOrThrow("isUser")));
    }

    /** The image column holds the URIs joined with commas, or NULL when there were none. */
    private static List<String> imageUris(Cursor cursor) {
        String joined = cursor.getString(cursor.getColumnIndexOrThrow("imageUri"));
        return joined == null || joined.isEmpty() ? null : Arrays.asList(joined.split(","));
    }
}
