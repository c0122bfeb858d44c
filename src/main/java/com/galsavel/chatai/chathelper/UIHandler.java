/*
 * Drives the chat screen's views on behalf of an activity: it wires clicks to a UIHandlerCallback,
 * swaps the mic and send icons as text is typed, and restyles the screen when switching between
 * chat and image tabs or entering character mode. Loading placeholders are found by their
 * "loading_message" tag in the text or image message layouts. Streamed AI replies are kept per
 * message id in a caller-owned map, so repeated updates for one id rewrite a single bubble.
 * Scrolling is always posted to the scroll view rather than done at once.
 */
package com.galsavel.chatai.chathelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.galsavel.chatai.AppResources;
import com.galsavel.chatai.utils.ChatHelper;
import com.galsavel.chatai.utils.MarkdownHelper;

import java.util.Map;
import java.util.Objects;

public class UIHandler {
    private static final String TAG = "UIHandler";
    private final Context context;
    private final AppCompatActivity activity;
    private final UIHandlerCallback callback;

    public UIHandler(Context context, AppCompatActivity activity, UIHandlerCallback callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Removes the loading placeholder for a reply type. "image" and "video" search the image
     * layout and "text" searches the text layout; any other type changes nothing. A null type
     * throws NullPointerException. Only the first tagged LinearLayout is removed, and the loop
     * stops at once, so no index is skipped after the child list shifts.
     */
    public void hideLottieAnimation(LinearLayout textMessagesLayout, LinearLayout imageMessagesLayout, String type) {
        if (type.equals("image") || type.equals("video")) {
            for (int i = 0; i < imageMessagesLayout.getChildCount(); i++) {
                View child = imageMessagesLayout.getChildAt(i);
                if (child instanceof LinearLayout && "loading_message".equals(child.getTag())) {
                    imageMessagesLayout.removeView(child);
                    break;
                }
            }
        }

        if (type.equals("text")) {
            for (int i = 0; i < textMessagesLayout.getChildCount(); i++) {
                View child = textMessagesLayout.getChildAt(i);
                if (child instanceof LinearLayout && "loading_message".equals(child.getTag())) {
                    textMessagesLayout.removeView(child);
                    break;
                }
            }
        }
    }

    /**
     * Only the text layout is checked, so a placeholder in the image layout leaves this false. An
     * empty layout also returns false.
     */
    public boolean isLoading(LinearLayout textMessagesLayout) {
        boolean isLoading = false;
        for (int i = 0; i < textMessagesLayout.getChildCount(); i++) {
            View child = textMessagesLayout.getChildAt(i);
            if (child instanceof LinearLayout && "loading_message".equals(child.getTag())) {
                isLoading = true;
                break;
            }
        }
        return isLoading;
    }

    /**
     * Each view forwards to exactly one callback method. imagePickerButton and genTypeTab pass the
     * clicked View on, while the others drop it.
     */
    public void setupClickListeners(ImageView backButton, LinearLayout tabChat, LinearLayout tabImage,
                                    ImageView imagePickerButton, ImageView removeImageButton,
                                    ImageView sendMessageButton, ImageView voiceRecorderButton,
                                    LinearLayout tabsHeaderLayout, LinearLayout SettingTab,
                                    LinearLayout genTypeTab) {
        backButton.setOnClickListener(v -> callback.onBackClick());
        tabChat.setOnClickListener(v -> callback.onTabChatClick());
        tabImage.setOnClickListener(v -> callback.onTabImageClick());
        imagePickerButton.setOnClickListener(callback::onImagePickerClick);
        removeImageButton.setOnClickListener(v -> callback.onRemoveImageClick());
        // The send button is routed to onStopClick, and the voice recorder button has its own
        // onVoiceRecorderClick.
        sendMessageButton.setOnClickListener(v -> callback.onStopClick());
        voiceRecorderButton.setOnClickListener(v -> callback.onVoiceRecorderClick());
        tabsHeaderLayout.setOnClickListener(v -> callback.onRadioClick());
        SettingTab.setOnClickListener(v -> callback.onStyleClick());
        genTypeTab.setOnClickListener(callback::onGenTypeClick);
    }

    public void setupTextWatcher(EditText inputMessage, ImageView voiceRecorderButton, TextView viewInput) {
        inputMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input such as "   " still shows the mic icon, and
                // typing "hi" switches it to the send icon.
                if (s.toString().trim().isEmpty()) {
                    voiceRecorderButton.setImageResource(AppResources.drawable.ic_mic_new);
                } else {
                    voiceRecorderButton.setImageResource(AppResources.drawable.ic_send_msg);
                }
            }
        });
    }

    /**
     * Marks the chat tab as selected by giving it the item background and selected tint, and gives
     * the image tab a transparent background and the unselected tint. It then shows the chat
     * section and hides the image-only header and the generation-type label.
     */
    public void switchToChatTab(LinearLayout tabChat, LinearLayout tabImage, ImageView ivTabChat,
                                ImageView ivTabImage, TextView tvTabChat, TextView tvTabImage,
                                LinearLayout chatSection, LinearLayout imageSection,
                                HorizontalScrollView tabsHeaderLayout, ScrollView chatScrollView,
                                TextView genTypeText) {
        tabChat.setBackgroundResource(AppResources.drawable.bg_category_item);
        tabImage.setBackgroundColor(ContextCompat.getColor(context, AppResources.color.transparent));

        ivTabImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, AppResources.color.tab_unselected)));
        ivTabChat.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, AppResources.color.tab_selected)));
        tvTabImage.setTextColor(ContextCompat.getColor(context, AppResources.color.tab_unselected));
        tvTabChat.setTextColor(ContextCompat.getColor(context, AppResources.color.tab_selected));

        chatSection.setVisibility(View.VISIBLE);
        imageSection.setVisibility(View.GONE);
        tabsHeaderLayout.setVisibility(View.GONE);
        genTypeText.setVisibility(View.GONE);

        // Posting queues the scroll behind the pending layout pass, so it measures the newly
        // visible section rather than its old size.
        chatScrollView.post(() -> chatScrollView.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * Mirrors switchToChatTab with the tabs swapped. It also returns views that uiCharacter styled
     * back to their plain look: black input text, darker_gray hint, default line tint on button2
     * and the chat_bg background. The black overlay and character image shown by uiCharacter are
     * not passed in, so they are left as they are.
     */
    public void switchToImageTab(LinearLayout tabChat, LinearLayout tabImage, ImageView ivTabChat,
                                 ImageView ivTabImage, TextView tvTabChat, TextView tvTabImage,
                                 LinearLayout chatSection, LinearLayout imageSection,
                                 HorizontalScrollView tabsHeaderLayout, ScrollView imageScrollView,
                                 EditText inputMessage, LinearLayout messages_area, View setting_view_line,
                                 ImageView imageView3, ImageView button2, ImageView button3) {
        tabImage.setBackgroundResource(AppResources.drawable.bg_category_item);
        tabChat.setBackgroundColor(ContextCompat.getColor(context, AppResources.color.transparent));

        ivTabImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, AppResources.color.tab_selected)));
        ivTabChat.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, AppResources.color.tab_unselected)));
        tvTabImage.setTextColor(ContextCompat.getColor(context, AppResources.color.tab_selected));
        tvTabChat.setTextColor(ContextCompat.getColor(context, AppResources.color.tab_unselected));

        chatSection.setVisibility(View.GONE);
        imageSection.setVisibility(View.VISIBLE);
        // Unlike the chat tab, the image tab shows the horizontal tabs header.
        tabsHeaderLayout.setVisibility(View.VISIBLE);

        // Hide views not used on the image tab
        setting_view_line.setVisibility(View.GONE);
        imageView3.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);

        // Reset line color
        button2.setImageTintList(ColorStateList.valueOf(
                ContextCompat.getColor(context, AppResources.color.setting_view_line)));

        // Reset input colors
        inputMessage.setTextColor(context.getColor(AppResources.color.black));
        inputMessage.setHintTextColor(context.getColor(AppResources.color.darker_gray));

        // Reset background
        messages_area.setBackgroundResource(AppResources.drawable.chat_bg);

        imageScrollView.post(() -> imageScrollView.fullScroll(View.FOCUS_DOWN));
        // Called after the scroll is queued, on every switch to the image tab; switchToChatTab
        // makes no such call.
        TextToSpeechHelper.shutdown();
    }

    /**
     * Applies the dark character look: it shows the black overlay and character image, turns input
     * text, hint, icons and the tab name white, and swaps in the character chat background and tab
     * background.
     */
    public void uiCharacter(LinearLayout messages_area, EditText inputMessage, ImageView viewCharacter,
                            View plain_black_background, ImageView button2, LinearLayout tab_chat_character,
                            ImageView voice_recorder_button, TextView tv_tab_chat_name,
                            ImageView setting_view_line, ImageView imagePickerButton) {
        plain_black_background.setVisibility(View.VISIBLE);
        viewCharacter.setVisibility(View.VISIBLE);
        setting_view_line.setVisibility(View.GONE);

        inputMessage.setTextColor(context.getColor(AppResources.color.white));
        inputMessage.setHintTextColor(context.getColor(AppResources.color.white));
        tab_chat_character.setBackgroundResource(AppResources.drawable.tab_chat_char);
        voice_recorder_button.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, AppResources.color.white)));
        imagePickerButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, AppResources.color.white)));
        button2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, AppResources.color.white)));
        tv_tab_chat_name.setTextColor(ContextCompat.getColor(context, AppResources.color.white));

        // switchToImageTab sets this background back to chat_bg.
        messages_area.setBackgroundResource(AppResources.drawable.chat_bg_char);
    }

    /**
     * Renders one chunk of a streamed reply. Each call replaces the bubble's whole text with
     * fullResponse, so the caller must pass all text received so far; for example, "Hel" and then
     * "Hello", not "lo".
     */
    public void updateStreamingMessage(Map<String, LinearLayout> streamingMessages, String messageId,
                                       String fullResponse, LinearLayout textMessagesLayout,
                                       LinearLayout imageMessagesLayout, String activeTab,
                                       ScrollView chatScrollView, String HammerAiTitle,
                                       ImageView settingViewLine1, ImageView imageView2) {
        View aiMessageContainer = streamingMessages.get(messageId);
        // The raw Map cast lets the View-typed container be stored under messageId, so later calls
        // with the same id reuse it instead of adding another bubble.
        if (aiMessageContainer == null) {
            aiMessageContainer = ChatHelper.createStreamingMessageView(activity, HammerAiTitle, activeTab);
            ((Map) streamingMessages).put(messageId, aiMessageContainer);

            // Objects.equals makes a null activeTab go to the image layout; only exactly "text"
            // uses the text layout and reveals imageView2.
            if (!Objects.equals(activeTab, "text")) {
                imageMessagesLayout.addView(aiMessageContainer);
            } else {
                imageView2.setVisibility(View.VISIBLE);
                textMessagesLayout.addView(aiMessageContainer);
            }

            chatScrollView.post(() -> chatScrollView.fullScroll(View.FOCUS_DOWN));
        }

        // The container's tag must hold its TextView or be null: null skips rendering, and any
        // other type makes the cast throw ClassCastException.
        TextView messageTextView = (TextView) aiMessageContainer.getTag();
        if (messageTextView != null) {
            MarkdownHelper.setMarkdownText(messageTextView, fullResponse);
        }

        // chatScrollView is scrolled on every update, even when the bubble went into the image
        // layout, and a newly created bubble queues two scrolls.
        chatScrollView.post(() -> chatScrollView.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * Implemented by the hosting screen; setupClickListeners binds each method to one view.
     */
    public interface UIHandlerCallback {
        void onBackClick();
        void onTabChatClick();
        void onTabImageClick();
        void onImagePickerClick(View v);
        void onRemoveImageClick();
        void onStopClick();
        void onVoiceRecorderClick();
        void onRadioClick();
        void onStyleClick();
        void onGenTypeClick(View v);
    }
}
