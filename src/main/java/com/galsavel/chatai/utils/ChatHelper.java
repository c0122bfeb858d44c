/*
 * Builds the chat screen's message rows in code and wires up the actions under them.
 * addMessageToChat and addMessageTypeImage each append a finished horizontal row to a messages
 * container: an avatar for bot rows, a vertical content column of text, thumbnails or media, and
 * an action bar. Each then posts a scroll on the ScrollView. createStreamingMessageView instead
 * returns an unattached row whose TextView is stored as the row's tag, so the caller can fill in
 * text later. showLottieAnimation adds a loader row tagged "loading_message". The public
 * forwarding methods send clicks to private handlers that prefer a live TextView's text over a
 * captured string, and the remaining helpers cover clipboard, sharing, reporting, downloads gated
 * by subscription and remote config, history clearing, keyboard and navigation bar hiding, voice
 * input and conversation trimming.
 */
package com.galsavel.chatai.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.applovin.impl.V0_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galsavel.chatai.R;
import com.galsavel.chatai.activity.ChatActivity;
import com.galsavel.chatai.activity.ReportUsActivity;
import com.galsavel.chatai.ad.RewardAdsManage;
import com.galsavel.chatai.chathelper.ScrollRunnable;
import com.galsavel.chatai.chathelper.TextToSpeechHelper;
import com.galsavel.chatai.db.MyDBHelper;
import com.galsavel.chatai.dialog.ClearHistoryClickListener;
import com.galsavel.chatai.dialog.DialogDownload;
import com.galsavel.chatai.dialog.DialogPreviewImage;
import com.galsavel.chatai.dialog.DialogVideoPlayer;
import com.galsavel.chatai.fragment.DismissDialogListener;
import com.galsavel.chatai.model.ConversationItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

/**
 * Holds only static methods and keeps no fields of its own. Every view is created against the
 * activity that is passed in and added to view hierarchies, so these builders have to be called on
 * the UI thread.
 */
public class ChatHelper {

    /**
     * Receives the original user text and image URIs when a row's reload icon is tapped.
     * regenerate forwards to it only when it is non-null, so passing a null callback makes the
     * icon do nothing.
     */
    public interface RegenerateCallback {
        void onRegenerateClick(String userMessage, List<String> imageUris);
    }

    /**
     * The model string plays two roles. It is the avatar URL handed to Glide, and it is the theme
     * switch: a value starting with "http" selects white text with the _2/char backgrounds, while
     * anything else, including null, selects black text with the default backgrounds. The row is
     * laid out as [avatar for bots] + column{text bubble if non-blank, up to two thumbnails,
     * action bar for bots or regenerate rows}.
     */
    public static void addMessageToChat(
            AppCompatActivity activity,
            @Nullable
            String message,
            @Nullable
            List<String> imageUris,
            boolean isUser,
            LinearLayout messagesContainer,
            ScrollView scrollView,
            boolean isRegenerate,
            @Nullable
            String model,
            @Nullable
            RegenerateCallback callback) {
        LinearLayout messageLayout = new LinearLayout(activity);
        messageLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding and margins throughout are raw pixels, not dp, so their physical size varies
        // with screen density.
        messageLayout.setPadding(16, 16, 16, 16);


        if (!isUser) {
            ImageView aiImageView = getImageView(activity, false);
            // The avatar is loaded from model. A model that Glide cannot load ends on logo_round
            // through the error drawable, and logo_round also shows while loading.
            String imageUrl = model;
            Glide.with(aiImageView.getContext())
                    .load(imageUrl)
                    .override(100, 100)
                    .placeholder(R.drawable.logo_round)
                    .error(R.drawable.logo_round)
                    .apply(RequestOptions.circleCropTransform())
                    .into(aiImageView);
            messageLayout.addView(aiImageView);
        }


        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // A null, empty or whitespace-only message produces no bubble at all, so an image-only
        // user message shows only thumbnails. Bot text goes through MarkdownHelper, while user
        // text is shown verbatim.
        if (message != null && !message.trim().isEmpty()) {
            TextView messageText = new TextView(activity);
            if (!isUser) MarkdownHelper.setMarkdownText(messageText, message);
            else messageText.setText(message);
            messageText.setPadding(16, 16, 16, 16);
            messageText.setTextSize(16);

            if (model == null || !model.startsWith("http")) {
                messageText.setTextColor(ContextCompat.getColor(activity, R.color.black));
                messageText.setBackgroundResource(isUser ? R.drawable.user_message_bg : R.drawable.bot_message_bg);
            } else {
                messageText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                messageText.setBackgroundResource(isUser ? R.drawable.user_message_bg_2 : R.drawable.bg_message_char);
            }

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // User bubbles get a 16 px left margin and END gravity, which pushes them right. Bot
            // bubbles get 0 on the left because the avatar already carries a 12 px right margin.
            textParams.setMargins(isUser ? 16 : 0, 0, 16, 16);
            textParams.gravity = isUser ? Gravity.END : Gravity.START;
            messageText.setLayoutParams(textParams);

            // Long-pressing the bubble copies the message string captured here, built with
            // selector 0.
            messageText.setOnLongClickListener(new ChatLongClickListener(activity, message, 0));
            contentLayout.addView(messageText);
        }

        if (imageUris != null && !imageUris.isEmpty()) {
            // Thumbnails are square at a quarter of the screen width. For example, a 1080 px wide
            // display gives 270 × 270 px images.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int imageWidth = screenWidth / 4;

            // Exactly one URI shows a single thumbnail. Two or more URIs show only the first two
            // side by side, and unlike addMessageTypeImage no count overlay marks the extra items.
            if (imageUris.size() == 1) {
                ImageView singleImageView = createImageView(activity, imageWidth, isUser, Uri.parse(imageUris.get(0)));
                contentLayout.addView(singleImageView);
            } else if (imageUris.size() >= 2) {
                LinearLayout imageRow = new LinearLayout(activity);
                imageRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams imageRowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                imageRowParams.setMargins(isUser ? 8 : 0, 8, 8, 8);
                imageRowParams.gravity = isUser ? Gravity.END : Gravity.START;
                imageRow.setLayoutParams(imageRowParams);

                ImageView firstImageView = createImageView(activity, imageWidth, isUser, Uri.parse(imageUris.get(0)));
                imageRow.addView(firstImageView);

                ImageView secondImageView = createImageView(activity, imageWidth, isUser, Uri.parse(imageUris.get(1)));
                imageRow.addView(secondImageView);

                contentLayout.addView(imageRow);
            }
        }

        // An action bar is added for every bot row, and for a user row only when isRegenerate is
        // true. A user row with isRegenerate true gets the reload icon alone.
        if (!isUser || isRegenerate) {
            LinearLayout actionLayout = new LinearLayout(activity);
            actionLayout.setOrientation(LinearLayout.HORIZONTAL);
            actionLayout.setGravity(Gravity.END);
            // One LayoutParams instance of 100 × 100 px is shared by all the icons in this bar.
            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(100, 100);
            actionParams.setMargins(0, 8, 16, 8);

            if (isRegenerate) {
                ImageView regenerateIcon = new ImageView(activity);
                regenerateIcon.setImageResource(R.drawable.ic_reload);
                regenerateIcon.setPadding(16, 16, 16, 16);
                if (model == null || !model.startsWith("http")) {
                    regenerateIcon.setBackgroundResource(R.drawable.round_bg);
                    regenerateIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color
                            .black)));
                } else {
                    regenerateIcon.setBackgroundResource(R.drawable.round_bg_2);
                    regenerateIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color
                            .white)));
                }
                regenerateIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                regenerateIcon.setLayoutParams(actionParams);

                // The listener captures callback, message and imageUris as they are at build time,
                // with selector 5.
                regenerateIcon.setOnClickListener(new V0_2(callback, 5, message, imageUris));

                actionLayout.addView(regenerateIcon);
            }

            if (!isUser) {
                // Bot rows get listen, copy, share and report icons in that order. Each icon is
                // given a null TextView, so it acts on the captured message string rather than on
                // live text.
                ImageView listenIcon = getImageVoice(activity, message, model, actionParams, null);
                ImageView copyIcon = getImageCopy(activity, message, model, actionParams, null);
                ImageView shareIcon = getImageShare(activity, message, model, actionParams, null);
                ImageView reportIcon = getImageReport(activity, message, model, actionParams, null);
                actionLayout.addView(listenIcon);
                actionLayout.addView(copyIcon);
                actionLayout.addView(shareIcon);
                actionLayout.addView(reportIcon);
            }

            contentLayout.addView(actionLayout);
        }

        messageLayout.addView(contentLayout);

        messagesContainer.addView(messageLayout);

        // Posting defers the scroll until after the current call returns, when the newly added row
        // can be measured. Scrolling immediately would use the container's old height.
        scrollView.post(new ScrollRunnable(scrollView, 5));
    }

    @NonNull
    private static ImageView getImageView(@NonNull AppCompatActivity activity, boolean isImageRes) {
        ImageView aiImageView = new ImageView(activity);
        if (isImageRes)
            aiImageView.setImageResource(R.drawable.logo_round);
        aiImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.MarginLayoutParams imageParams = new LinearLayout.LayoutParams(
                (int) (30 * activity.getResources().getDisplayMetrics().density),
                (int) (30 * activity.getResources().getDisplayMetrics().density)
        );
        imageParams.setMargins(0, 0, 12, 0);
        aiImageView.setLayoutParams(imageParams);
        return aiImageView;
    }
    /**
     * Builds a row for media messages. For user rows, mediaUrl is the prompt text shown in a
     * bubble. For bot rows it is either a result URL, which starting with "http" renders as a
     * framed image, or a status text. A cropHint of "video" changes the frame's aspect, the tap
     * target and the download branch.
     */
    public static void addMessageTypeImage(
            AppCompatActivity activity,
            @Nullable
            String mediaUrl,
            @Nullable
            String cropHint,
            @Nullable
            List<String> imageUris,
            boolean isUser,
            LinearLayout messagesContainer,
            ScrollView scrollView,
            boolean isRegenerate,
            @Nullable
            RegenerateCallback regenerateCallback) {
        LinearLayout messageLayout = new LinearLayout(activity);
        messageLayout.setOrientation(LinearLayout.HORIZONTAL);
        messageLayout.setPadding(16, 16, 16, 16);

        if (!isUser) {
            ImageView aiImageView = getImageView(activity, true);
            messageLayout.addView(aiImageView);
        }

        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // For a 1080 px wide screen: thirdOfWidth is 360, and the frame is 720 × 720. For video,
        // rectHeight becomes 360 * 4 / 3 = 480, giving 720 × 480. Thumbnails are 1080 / 4 = 270
        // px.
        int thirdOfWidth = screenWidth / 3;
        int rectWidth = thirdOfWidth * 2;
        int rectHeight = rectWidth;
        int thumbnailWidth = screenWidth / 4;

        if (Objects.equals(cropHint, "video")){
            rectHeight = thirdOfWidth * 4 / 3;
        }

        // Only user rows show mediaUrl as a plain bubble. It always uses the light theme and END
        // gravity, and a long press copies it with selector 1.
        if (mediaUrl != null && !mediaUrl.trim().isEmpty() && isUser) {
            TextView messageText = new TextView(activity);
            messageText.setText(mediaUrl);
            messageText.setPadding(16, 16, 16, 16);
            messageText.setTextSize(16);
            messageText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            messageText.setBackgroundResource(R.drawable.user_message_bg);

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            textParams.setMargins(16, 0, 16, 16);
            textParams.gravity = Gravity.END;
            messageText.setLayoutParams(textParams);

            messageText.setOnLongClickListener(new ChatLongClickListener(activity, mediaUrl, 1));

            contentLayout.addView(messageText);
        }

        // Bot rows with a non-null mediaUrl take this branch and ignore imageUris completely.
        if (!isUser && mediaUrl != null) {
            if (mediaUrl.startsWith("http")) {
                // The FrameLayout is sized to the computed rect, and the image fills it, so a
                // square result shown in a video frame is center-cropped to 720 × 480.
                FrameLayout imageLayout = new FrameLayout(activity);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(rectWidth, rectHeight);
                imageParams.setMargins(8, 8, 8, 8);
                imageParams.gravity = Gravity.START;
                imageLayout.setLayoutParams(imageParams);

                ImageView imageView = new ImageView(activity);
                FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                imageView.setLayoutParams(imageViewParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!mediaUrl.trim().isEmpty()) {
                    Glide.with(imageView.getContext())
                            .load(mediaUrl)
                            .override(500, 500)
                            .placeholder(R.drawable.logo_chatdi)
                            .error(R.drawable.logo_chatdi)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                            .into(imageView);
                }
                imageLayout.addView(imageView);

                // For video, only the 150 px centered play icon is clickable, with selector 1,
                // while the thumbnail itself stays inert. For images, the whole image is clickable
                // with selector 0.
                if (Objects.equals(cropHint, "video")) {
                    ImageView playIcon = new ImageView(activity);
                    FrameLayout.LayoutParams playIconParams = new FrameLayout.LayoutParams(150, 150);
                    playIconParams.gravity = Gravity.CENTER;
                    playIcon.setLayoutParams(playIconParams);
                    playIcon.setImageResource(R.drawable.ic_play_2);
                    playIcon.setOnClickListener(new ChatActionClickListener(activity, mediaUrl, 1));
                    imageLayout.addView(playIcon);
                } else {
                    imageView.setOnClickListener(new ChatActionClickListener(activity, mediaUrl, 0));
                }

                contentLayout.addView(imageLayout);
            } else {
                // A non-URL bot value, such as a status string, is shown as a light-themed bubble
                // with no long-press listener.
                TextView messageText = new TextView(activity);
                messageText.setText(mediaUrl);
                messageText.setPadding(16, 16, 16, 16);
                messageText.setTextSize(16);
                messageText.setTextColor(ContextCompat.getColor(activity, R.color.black));
                messageText.setBackgroundResource(R.drawable.bot_message_bg);

                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                textParams.setMargins(0, 0, 16, 16);
                textParams.gravity = Gravity.START;
                messageText.setLayoutParams(textParams);
                contentLayout.addView(messageText);
            }
        } else if (imageUris != null) {
            if (imageUris.size() == 1) {
                View singleImageView = createImageViewWithPlayIcon(activity, thumbnailWidth, isUser, Uri.parse(imageUris.get(0)), 0);
                contentLayout.addView(singleImageView);
            } else if (imageUris.size() >= 2) {
                LinearLayout imageRow = new LinearLayout(activity);
                imageRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams imageRowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                imageRowParams.setMargins(isUser ? 8 : 0, 8, 8, 8);
                imageRowParams.gravity = isUser ? Gravity.END : Gravity.START;
                imageRow.setLayoutParams(imageRowParams);

                // The first thumbnail carries the overflow count size - 2. For example, 5 URIs
                // give a "3+" overlay on the first tile, and 2 URIs give 0, which means no
                // overlay.
                View firstImageView = createImageViewWithPlayIcon(activity, thumbnailWidth, isUser, Uri.parse(imageUris.get(0)), imageUris.size() - 2);
                imageRow.addView(firstImageView);

                View secondImageView = createImageViewWithPlayIcon(activity, thumbnailWidth, isUser, Uri.parse(imageUris.get(1)), 0);
                imageRow.addView(secondImageView);

                contentLayout.addView(imageRow);
            }
        }

        if (!isUser || isRegenerate) {
            LinearLayout actionLayout = new LinearLayout(activity);
            actionLayout.setOrientation(LinearLayout.HORIZONTAL);
            actionLayout.setGravity(Gravity.END);
            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(100, 100);
            actionParams.setMargins(0, 8, 16, 8);

            if (!isUser) {
                // No icons are added while mediaUrl is null or equals the video_creating string,
                // so an in-progress video row gets an empty action bar.
                if (mediaUrl != null && !mediaUrl.equals(activity.getString(R.string.video_creating))) {
                    if (mediaUrl.startsWith("https://")) {
                        actionLayout.setLayoutParams(new LinearLayout.LayoutParams(rectWidth, 116));
                        ImageView downloadIcon = new ImageView(activity);
                        downloadIcon.setImageResource(R.drawable.ic_download);
                        downloadIcon.setPadding(16, 16, 16, 16);
                        downloadIcon.setBackgroundResource(R.drawable.round_bg);
                        downloadIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        downloadIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black)));
                        downloadIcon.setLayoutParams(actionParams);

                        // The download listener captures activity, mediaUrl and cropHint, with
                        // selector 4.
                        downloadIcon.setOnClickListener(new V0_2(activity, 4, mediaUrl, cropHint));
                        actionLayout.addView(downloadIcon);
                    }
                    // Passing null as model always gives these icons the light theme, whatever
                    // avatar URL the chat uses.
                    ImageView copyIcon = getImageCopy(activity, mediaUrl, null, actionParams, null);
                    ImageView shareIcon = getImageShare(activity, mediaUrl, null, actionParams, null);
                    ImageView reportIcon = getImageReport(activity, mediaUrl, null, actionParams, null);
                    actionLayout.addView(copyIcon);
                    actionLayout.addView(shareIcon);
                    actionLayout.addView(reportIcon);
                }
            }

            contentLayout.addView(actionLayout);
        }

        messageLayout.addView(contentLayout);
        messagesContainer.addView(messageLayout);

        scrollView.post(new ScrollRunnable(scrollView, 4));
    }

    @NonNull
    private static ImageView getImageReport(@NonNull AppCompatActivity activity, @Nullable String message, @Nullable String model, ViewGroup.LayoutParams actionParams, @Nullable TextView textView) {
        ImageView reportIcon = new ImageView(activity);
        reportIcon.setImageResource(R.drawable.baseline_report_gmailerrorred_24);
        reportIcon.setPadding(16, 16, 16, 16);
        if (model == null || !model.startsWith("http")) {
            reportIcon.setBackgroundResource(R.drawable.round_bg);
            reportIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black)));
        } else {
            reportIcon.setBackgroundResource(R.drawable.round_bg_2);
            reportIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
        }
        reportIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        reportIcon.setLayoutParams(actionParams);

        reportIcon.setOnClickListener(new ChatClickListener(message, textView, activity, 2));
        return reportIcon;
    }

    @NonNull
    private static ImageView getImageShare(@NonNull AppCompatActivity activity, @Nullable String message, @Nullable String model, ViewGroup.LayoutParams actionParams, @Nullable TextView textView) {
        ImageView shareIcon = new ImageView(activity);
        shareIcon.setImageResource(R.drawable.ic_share);
        shareIcon.setPadding(16, 16, 16, 16);
        if (model == null || !model.startsWith("http")) {
            shareIcon.setBackgroundResource(R.drawable.round_bg);
            shareIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black)));
        } else {
            shareIcon.setBackgroundResource(R.drawable.round_bg_2);
            shareIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
        }
        shareIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        shareIcon.setLayoutParams(actionParams);

        shareIcon.setOnClickListener(new ChatClickListener(message, textView, activity, 0));
        return shareIcon;
    }

    @NonNull
    private static ImageView getImageCopy(@NonNull AppCompatActivity activity, @Nullable String message, @Nullable String model, ViewGroup.LayoutParams actionParams, @Nullable TextView textView) {
        ImageView copyIcon = new ImageView(activity);
        copyIcon.setImageResource(R.drawable.baseline_content_copy_24);
        copyIcon.setPadding(16, 16, 16, 16);
        if (model == null || !model.startsWith("http")) {
            copyIcon.setBackgroundResource(R.drawable.round_bg);
            copyIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black)));
        } else {
            copyIcon.setBackgroundResource(R.drawable.round_bg_2);
            copyIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
        }
        copyIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        copyIcon.setLayoutParams(actionParams);

        copyIcon.setOnClickListener(new ChatClickListener(message, textView, activity, 1));
        return copyIcon;
    }

    /**
     * Creates a square imageWidth thumbnail with a 4 px right margin. The layout params have to be
     * set before displayImageFromContentUri runs, because that method reads their width and height
     * for Glide's override size.
     */
    private static ImageView createImageView(AppCompatActivity activity, Integer imageWidth, Boolean isUser, Uri uri) {
        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        imageParams.setMargins(0, 0, 4, 0);
        imageParams.gravity = isUser ? Gravity.END : Gravity.START;
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        displayImageFromContentUri(activity, uri, imageView);
        return imageView;
    }

    /**
     * Anything that is neither an image nor a video shows the generic ic_file icon. "content" URIs
     * go through handleContentUri, which has a manual-decode fallback, while other schemes are
     * loaded straight by Glide with rounded corners.
     */
    private static void displayImageFromContentUri(AppCompatActivity activity, Uri contentUri, ImageView imageView) {
        try {
            boolean isImage = SelectImage.isImageFile(activity, contentUri);
            boolean isVideo = SelectImage.isVideoFile(activity, contentUri);
            if (isImage || isVideo) {
                if (Objects.equals(contentUri.getScheme(), "content")){
                    handleContentUri(activity, contentUri, imageView);
                } else {
                    Glide.with(activity)
                            .load(contentUri)
                            .override(imageView.getLayoutParams().width, imageView.getLayoutParams().height)
                            .centerCrop()
                            .placeholder(R.drawable.logo_chatdi)
                            .error(R.drawable.logo_chatdi)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                            .into(imageView);
                }
            } else {
                imageView.setImageResource(R.drawable.ic_file);
            }
        } catch (Exception e) {
            imageView.setImageResource(R.drawable.logo_chatdi);
        }
    }

    @SuppressLint("SetTextI18n")
    private static View createImageViewWithPlayIcon(
            AppCompatActivity activity,
            Integer size,
            Boolean isUser,
            Uri uri,
            int remainingCount) {

        FrameLayout imageLayout = new FrameLayout(activity);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
        imageParams.setMargins(0, 0, 8, 0);
        imageParams.gravity = isUser ? Gravity.END : Gravity.START;
        imageLayout.setLayoutParams(imageParams);

        ImageView imageView = new ImageView(activity);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(imageViewParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        displayImageFromContentUri(activity, uri, imageView);

        imageLayout.addView(imageView);

        // The video check runs a second time here, separately from displayImageFromContentUri, to
        // choose between a badge and a click listener.
        boolean isVideo = SelectImage.isVideoFile(activity, uri);
        if (isVideo) {
            ImageView playIcon = new ImageView(activity);
            int playIconSize = size / 3;
            FrameLayout.LayoutParams playIconParams = new FrameLayout.LayoutParams(playIconSize, playIconSize);
            playIconParams.gravity = Gravity.CENTER;
            playIcon.setLayoutParams(playIconParams);
            playIcon.setImageResource(R.drawable.ic_play_2);
            playIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Video tiles get a badge with no listener, so tapping them does nothing. Image tiles
            // open a preview through ImageActionClickListener with selector 0.
            imageLayout.addView(playIcon);
        } else {
            imageView.setOnClickListener(new ImageActionClickListener(0, activity, uri));
        }

        // Darkened overlay showing how many more items are hidden
        if (remainingCount > 0) {
            View transparentOverlay = new View(activity);
            FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            transparentOverlay.setLayoutParams(overlayParams);
            transparentOverlay.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.black));
            transparentOverlay.setAlpha(0.5f);

            TextView countText = new TextView(activity);
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            textParams.gravity = Gravity.CENTER;
            countText.setLayoutParams(textParams);
            // With remainingCount 3 this displays "3+". The text is built by concatenation rather
            // than from a string resource, which is why the lint suppression is needed.
            countText.setText(remainingCount + "+");
            countText.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
            countText.setTextSize(16);
            countText.setTypeface(null, Typeface.BOLD);

            imageLayout.addView(transparentOverlay);
            imageLayout.addView(countText);
        }

        return imageLayout;
    }

    /**
     * The fallback only runs when building the Glide request throws synchronously. A load that
     * fails later, inside Glide, shows the error drawable instead and never reaches
     * loadImageManually.
     */
    private static void handleContentUri(AppCompatActivity activity, Uri contentUri, ImageView imageView) {
        try {
            Glide.with(activity)
                    .load(contentUri)
                    .override(imageView.getLayoutParams().width, imageView.getLayoutParams().height)
                    .centerCrop()
                    .placeholder(R.drawable.logo_chatdi)
                    .error(R.drawable.logo_chatdi)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(imageView);
        } catch (Exception e) {
            try {
                String errorMsg = e.getMessage();
                loadImageManually(activity, contentUri, imageView);
            } catch (Exception ex) {
                String exMsg = ex.getMessage();
                // If the manual decode itself throws, logo_chatdi is shown as a last resort.
                imageView.setImageResource(R.drawable.logo_chatdi);
            }
        }
    }

    /**
     * Decodes the stream on the calling thread. A null stream, an undecodable image or any
     * exception, including a denied permission, leaves the logo.
     */
    private static void loadImageManually(AppCompatActivity activity, Uri contentUri, ImageView imageView) {
        try (InputStream inputStream = activity.getContentResolver().openInputStream(contentUri)) {
            if (inputStream != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(R.drawable.logo_chatdi);
                }
            } else {
                imageView.setImageResource(R.drawable.logo_chatdi);
            }
        } catch (SecurityException securityException) {
            String errorMsg = securityException.getMessage();
            imageView.setImageResource(R.drawable.logo_chatdi);
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            imageView.setImageResource(R.drawable.logo_chatdi);
        }
    }

    /**
     * Returns a bot row that is not yet attached, so the caller must add it to a container. The
     * inner TextView is stored as the row's tag so streamed text can be written into it later.
     * cropHint must be non-null because equals is called on it, and only "text" adds the listen
     * icon.
     */
    public static LinearLayout createStreamingMessageView(AppCompatActivity activity, String model, String cropHint) {
        LinearLayout messageLayout = new LinearLayout(activity);
        messageLayout.setOrientation(LinearLayout.HORIZONTAL);
        messageLayout.setPadding(16, 16, 16, 16);

        ImageView aiImageView = getImageView(activity, false);

        String imageUrl = model;
        // The avatar uses the same Glide chain as addMessageToChat but with a 200 px override
        // instead of 100.
        Glide.with(aiImageView.getContext())
                .load(imageUrl)
                .placeholder(R.drawable.logo_round)
                .override(200, 200)
                .error(R.drawable.logo_round)
                .apply(RequestOptions.circleCropTransform())
                .into(aiImageView);

        messageLayout.addView(aiImageView);

        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        TextView messageText = new TextView(activity);
        messageText.setPadding(16, 16, 16, 16);
        messageText.setTextSize(16);

        if (model == null || !model.startsWith("http")) {
            messageText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            messageText.setBackgroundResource(R.drawable.bot_message_bg);
        } else {
            messageText.setTextColor(ContextCompat.getColor(activity, R.color.white));
            messageText.setBackgroundResource(R.drawable.bg_message_char);
        }

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textParams.setMargins(0, 0, 16, 16);
        textParams.gravity = Gravity.START;
        messageText.setLayoutParams(textParams);

        LinearLayout actionLayout = new LinearLayout(activity);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionLayout.setGravity(Gravity.END);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(100, 100);
        actionParams.setMargins(0, 8, 16, 8);

        // The TextView is still empty here, so every string argument is "". The icons rely on the
        // passed messageText, whose text they read at tap time once streaming has filled it in.
        ImageView listenIcon = getImageVoice(activity, messageText.getText().toString(), model, actionParams, messageText);
        ImageView copyIcon = getImageCopy(activity, messageText.getText().toString(), model, actionParams, messageText);
        ImageView shareIcon = getImageShare(activity, messageText.getText().toString(), model, actionParams, messageText);
        ImageView reportIcon = getImageReport(activity, messageText.getText().toString(), model, actionParams, messageText);

        if (cropHint.equals("text")) actionLayout.addView(listenIcon);
        actionLayout.addView(copyIcon);
        actionLayout.addView(shareIcon);
        actionLayout.addView(reportIcon);

        contentLayout.addView(messageText);
        contentLayout.addView(actionLayout);

        messageLayout.addView(contentLayout);

        // Callers retrieve the bubble through getTag, so the tag must stay the TextView for
        // updates to reach it.
        messageLayout.setTag(messageText);

        return messageLayout;
    }

    @NonNull
    private static ImageView getImageVoice(@NonNull AppCompatActivity activity, @Nullable String message, @Nullable String model, ViewGroup.LayoutParams actionParams, @Nullable TextView textView) {
        ImageView speakIcon = new ImageView(activity);
        speakIcon.setImageResource(R.drawable.ic_speask);
        speakIcon.setPadding(16, 16, 16, 16);
        final int bgDefault, bgActive;
        final ColorStateList tintDefault, tintActive;

        if (model == null || !model.startsWith("http")) {
            bgDefault = R.drawable.round_bg;
            bgActive = R.drawable.round_bg_voice_active;
            tintDefault = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black));
            tintActive = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white));
        } else {
            bgDefault = R.drawable.round_bg_2;
            bgActive = R.drawable.round_bg_voice_active;
            tintDefault = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white));
            tintActive = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white));
        }

        speakIcon.setBackgroundResource(bgDefault);
        speakIcon.setImageTintList(tintDefault);
        speakIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        speakIcon.setLayoutParams(actionParams);

        speakIcon.setOnClickListener(view -> {
            String textToSpeak = message;
            // When a TextView was given, its current text wins over the captured message, which
            // for streamed rows is "".
            if (textView != null) textToSpeak = textView.getText().toString();

            speakIcon.setBackgroundResource(bgActive);
            speakIcon.setImageTintList(tintActive);

            if (textToSpeak != null && !textToSpeak.trim().isEmpty()) {
                final String text = textToSpeak;
                try {
                    // onStart and onStop leave the icon's look unchanged, so only completion,
                    // error or an exception return it to the default.
                    TextToSpeechHelper.speak(activity, text, new TextToSpeechHelper.OnSpeakStateListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onDone() {
                            speakIcon.setBackgroundResource(bgDefault);
                            speakIcon.setImageTintList(tintDefault);
                        }

                        @Override
                        public void onError() {
                            speakIcon.setBackgroundResource(bgDefault);
                            speakIcon.setImageTintList(tintDefault);
                        }

                        @Override
                        public void onStop() {
                        }
                    });
                } catch (Exception e) {
                    speakIcon.setBackgroundResource(bgDefault);
                    speakIcon.setImageTintList(tintDefault);
                }
            } else {
                speakIcon.setBackgroundResource(bgDefault);
                speakIcon.setImageTintList(tintDefault);
            }
        });
        return speakIcon;
    }

    /**
     * Shows a confirm dialog for clearing one conversation, identified by date. Cancel dismisses
     * it with selector 1, and Clear passes the DB helper, both containers, the lookup map and the
     * dialog to ClearHistoryClickListener. The window background is made transparent so the
     * inflated layout's own background shapes the dialog.
     */
    public static void clearHistoryChat(
            Context context,
            MyDBHelper myDBHelper,
            String date,
            LinearLayout container1,
            LinearLayout container2,
            Map<String, LinearLayout> lookup
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.clear_history_layout, null);
        builder.setView(dialogView);

        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvClear = dialogView.findViewById(R.id.tv_clear);
        TextView tvClearHistoryTitle = dialogView.findViewById(R.id.tv_clear_history_title);
        TextView tvClearHistoryMessage = dialogView.findViewById(R.id.tv_clear_history_message);
        tvClearHistoryTitle.setText(R.string.clear_chat);
        tvClearHistoryMessage.setText(R.string.msg_clear_chat);

        AlertDialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));

        tvCancel.setOnClickListener(new DismissDialogListener(dialog, 1));
        tvClear.setOnClickListener(new ClearHistoryClickListener(myDBHelper, date, container1, container2, lookup, dialog));

        dialog.show();
    }

    /**
     * Puts text on the clipboard under the label "Copied Text" and confirms with the copied toast.
     * A null text is passed on to ClipData unchanged.
     */
    public static void copyToClipboard(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);

        String copiedMsg = activity.getString(R.string.copied);
        Utils.showToast(activity, copiedMsg);
    }

    /**
     * The reported text travels to ReportUsActivity under the extra key "report".
     */
    public static void openReportUSActivity(Activity activity, String messageReply) {
        Intent intent = new Intent(activity, ReportUsActivity.class);
        intent.putExtra("report", messageReply);
        activity.startActivity(intent);
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser, so the user picks a target app each time
     * instead of a default being reused.
     */
    public static void shareMessage(Activity activity, String message) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.send_message)));
    }

    /**
     * Forwards to playVideo, which opens DialogVideoPlayer with the two trailing arguments set to
     * null.
     */
    public static void playVideoFromMessage(AppCompatActivity activity, String videoUri, View view) {
        playVideo(activity, videoUri, view);
    }

    public static void showImagePreview(AppCompatActivity activity, String imageUrl, View view) {
        showImage(activity, imageUrl, view);
    }

    /**
     * Adds a bot row containing a looping 50 × 40 dp Lottie loader read from the asset
     * "loader.json". Nothing in this row has a listener. The "loading_message" tag lets the caller
     * locate the row to remove it once the reply arrives.
     */
    public static void showLottieAnimation(AppCompatActivity activity, LinearLayout messagesContainer, ScrollView scrollView, String model) {
        LinearLayout messageLayout = new LinearLayout(activity);
        messageLayout.setOrientation(LinearLayout.HORIZONTAL);
        messageLayout.setPadding(16, 16, 16, 16);

        ImageView aiImageView = getImageView(activity, false);
        String imageUrl = model;
        Glide.with(aiImageView.getContext())
                .load(imageUrl)
                .override(200, 200)
                .placeholder(R.drawable.logo_round)
                .error(R.drawable.logo_round)
                .apply(RequestOptions.circleCropTransform())
                .into(aiImageView);

        messageLayout.addView(aiImageView);

        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        LottieAnimationView lottieAnimationView = new LottieAnimationView(activity);
        lottieAnimationView.setAnimation("loader.json");
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.playAnimation();
        LinearLayout.LayoutParams sizeParams = new LinearLayout.LayoutParams(
                (int) (50 * activity.getResources().getDisplayMetrics().density),
                (int) (40 * activity.getResources().getDisplayMetrics().density)
        );
        lottieAnimationView.setLayoutParams(sizeParams);

        contentLayout.addView(lottieAnimationView);
        messageLayout.addView(contentLayout);
        messagesContainer.addView(messageLayout);

        scrollView.post(new ScrollRunnable(scrollView, 6));

        messageLayout.setTag("loading_message");
    }

    /**
     * Asks MyDBHelper for up to 4 rows for this date and chat context and maps them in cursor
     * order. An isUser value of "true" becomes "user", and any other value becomes "assistant".
     * Rows with blank msg are skipped. Any exception while reading, such as a missing column or a
     * null isUser, ends the read and returns whatever was collected up to that point.
     */
    public static ArrayList<ConversationItem> getLast5Messages(String date, MyDBHelper myDBHelper, String chatContext) {
        ArrayList<ConversationItem> conversationMessages = new ArrayList<>();

        try (Cursor cursor = myDBHelper.getLastMessagesByDate(date, 4, chatContext)) {

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String message = cursor.getString(cursor.getColumnIndex("msg"));
                    String isUserStr = cursor.getString(cursor.getColumnIndex("isUser"));

                    if (message != null && !message.trim().isEmpty()) {
                        conversationMessages.add(new ConversationItem(
                                message,
                                isUserStr.equals("true") ? "user" : "assistant"
                        ));
                    }
                } while (cursor.moveToNext());
            }

            int messageCount = conversationMessages.size();

        } catch (Exception e) {
        }

        return conversationMessages;
    }

    /**
     * The public methods from here down only forward to private handlers of the same purpose,
     * passing their arguments through unchanged.
     */
    public static void regenerateOnClick(RegenerateCallback regenerateMessage, String message, List<String> uploadedImageUris, View view) {
        regenerate(regenerateMessage, message, uploadedImageUris, view);
    }

    public static void copyMessageOnClick(String s, TextView textView, AppCompatActivity appCompatActivity, View view) {
        copyText(s, textView, appCompatActivity, view);
    }

    /**
     * Returns true so the long press counts as handled.
     */
    public static boolean copyMessageOnLongClick(AppCompatActivity activity, String message, View view) {
        return copyMessage(activity, message, view);
    }

    public static void shareMessageOnClick(String s, TextView textView, AppCompatActivity appCompatActivity, View view) {
        shareText(s, textView, appCompatActivity, view);
    }

    public static void reportMessageOnClick(String s, TextView textView, AppCompatActivity appCompatActivity, View view) {
        reportMessage(s, textView, appCompatActivity, view);
    }

    public static void downloadMediaOnClick(AppCompatActivity activity, String url, String cropHint, View view) {
        downloadMedia(activity, url, cropHint, view);
    }

    public static void scrollToBottomAfterImage(ScrollView scrollView) {
        scrollImageToBottom(scrollView);
    }

    public static void previewImageUri(AppCompatActivity activity, Uri uri, View view) {
        previewImage(activity, uri, view);
    }

    public static boolean copyMessageFromImage(AppCompatActivity activity, String message, View view) {
        return copyImageMessage(activity, message, view);
    }

    /**
     * Both download wrappers are typed to return kotlin Unit, but the value they actually return
     * is null.
     */
    public static Unit downloadImageWithPermission(AppCompatActivity activity, String imageUrl) {
        return downloadImageIfPermitted(activity, imageUrl);
    }

    public static Unit downloadVideoWithPermission(AppCompatActivity activity, String videoUrl) {
        return downloadVideoIfPermitted(activity, videoUrl);
    }

    public static void scrollToBottomAfterMessage(ScrollView scrollView) {
        scrollMessageToBottom(scrollView);
    }

    public static void scrollToBottomAfterLottie(ScrollView scrollView) {
        scrollLottieToBottom(scrollView);
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dismiss(dialog, view);
    }

    public static void clearHistoryOnConfirm(MyDBHelper myDBHelper, String chatContext, LinearLayout messagesContainer, LinearLayout historyMessagesContainer, Map<String, LinearLayout> messageLayoutMap, AlertDialog dialog, View view) {
        clearHistory(myDBHelper, chatContext, messagesContainer, historyMessagesContainer, messageLayoutMap, dialog, view);
    }

    /**
     * On ACTION_DOWN outside the bounds of the focused EditText, clears its focus and hides the
     * keyboard. Taps inside the field, or when no EditText has focus, change nothing. It always
     * returns false, so the event keeps dispatching to the views underneath.
     */
    public static boolean handleTouchEvent(Activity activity, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocusedView = activity.getCurrentFocus();
            if (currentFocusedView instanceof EditText) {
                Rect rect = new Rect();
                currentFocusedView.getGlobalVisibleRect(rect);

                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    currentFocusedView.clearFocus();
                    hideKeyboard(activity, currentFocusedView);
                }
            }
        }
        return false;
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (view != null) {
            // The navigation bar is hidden together with the keyboard, but only when an
            // InputMethodManager is available.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                hideNavigationBar(activity);
            }
        }
    }

    /**
     * From API 30 it turns off decor fitting and hides navigation bars through the insets
     * controller. Below that it sets the immersive-sticky and hide-navigation system UI flags. A
     * missing activity or window is ignored.
     */
    public static void hideNavigationBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
            WindowInsetsController insetsController = activity.getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.navigationBars());
                com.applovin.adview.a_2.u(insetsController);
            }
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Launches the system speech recognizer in free-form mode for the default locale, with request
     * code 0, which handleVoiceResult checks for. If no app can handle the intent, an alert is
     * shown instead of crashing.
     */
    public static void startVoiceRecognition(Activity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now...");

        try {
            activity.startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(activity)
                    .setTitle("Message")
                    .setMessage("Voice recognition app not found on your device. Please install the Google App or a similar application.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * Only request code 0 with RESULT_OK is handled. The first recognition result replaces
     * whatever text the input held, and an empty result list leaves the input untouched.
     */
    public static void handleVoiceResult(int requestCode, int resultCode, Intent data, EditText input) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            java.util.ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                input.setText(results.get(0));
            }
        }
    }

    private static void playVideo(AppCompatActivity activity, String videoUri, View view) {
        DialogVideoPlayer.showDialog(
                activity,
                videoUri,
                null,
                null
        );
    }

    private static void showImage(AppCompatActivity activity, String imageUrl, View view) {
        DialogPreviewImage.showDialog(activity, imageUrl);
    }

    private static void regenerate(RegenerateCallback regenerateMessage, String message, List<String> uploadedImageUris, View view) {
        if (regenerateMessage != null) {
            regenerateMessage.onRegenerateClick(message, uploadedImageUris);
        }
    }

    /**
     * copyText, shareText and reportMessage share one rule: a non-null TextView's current text is
     * used, otherwise the message captured when the icon was built.
     */
    private static void copyText(String message, TextView textView, AppCompatActivity activity, View view) {
        String textToCopy = textView != null ? textView.getText().toString() : message;
        copyToClipboard(activity, textToCopy);
    }

    private static boolean copyMessage(AppCompatActivity activity, String message, View view) {
        copyToClipboard(activity, message);
        return true;
    }

    private static void shareText(String message, TextView textView, AppCompatActivity activity, View view) {
        String textToShare = textView != null ? textView.getText().toString() : message;
        shareMessage(activity, textToShare);
    }

    private static void reportMessage(String message, TextView textView, AppCompatActivity activity, View view) {
        String messageReply = textView != null ? textView.getText().toString() : message;
        openReportUSActivity(activity, messageReply);
    }

    /**
     * The URL is stored on ChatActivity before any branch runs. For "image", a user without a
     * subscription sees DialogDownload (mode 0) when either download flag is on, and reward ads
     * are reloaded first if retry is enabled and flag 1 is on. Otherwise the image downloads after
     * the permission check. Any other cropHint counts as video: subscribers download it directly
     * and everyone else sees the dialog (mode 1), whatever the flags say. A null cropHint throws.
     */
    private static void downloadMedia(AppCompatActivity activity, String imageUrl, String cropHint, View view) {
        if (activity instanceof ChatActivity chatActivity) {
            chatActivity.setImageUrlToDownload(imageUrl);
        }
        if (cropHint.equals("image")) {
            boolean isShowInter1 = RemoteConfigManager.INSTANCE.getEnableDownload1();
            boolean isShowInter2 = RemoteConfigManager.INSTANCE.getEnableDownload2();

            if (!BillingClientManager.Companion.getInstance().hasActiveSubscription() && (isShowInter1 || isShowInter2)) {
                if (RemoteConfigManager.INSTANCE.enableRetryHFRewardDownload() && (isShowInter1)) {
                    RewardAdsManage.checkAndReloadIfNotPriority(
                            activity,
                            "YOUR_REWARD_AD_UNIT_ID_HIGH",
                            "YOUR_REWARD_AD_UNIT_ID_LOW"
                    );
                }
                DialogDownload.showDialog(
                        activity,
                        new ChatResultSupplier(activity,imageUrl, 0)
                );
            } else {
                if (ImageDownloadHelper.checkDownloadPermission(activity, imageUrl)) {
                    ImageDownloadHelper.downloadImage(activity, imageUrl);
                }
            }
        } else {
            if (BillingClientManager.Companion.getInstance().hasActiveSubscription()) {
                if (VideoDownloadHelper.checkDownloadPermission(activity, imageUrl)) {
                    VideoDownloadHelper.downloadVideo(activity, imageUrl);
                }
            } else {
                DialogDownload.showDialog(
                        activity,
                        new ChatResultSupplier(activity,imageUrl, 1)
                );
            }
        }
    }

    /**
     * scrollMessageToBottom, scrollImageToBottom and scrollLottieToBottom all do the same thing:
     * jump the ScrollView to its bottom.
     */
    private static void scrollMessageToBottom(ScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private static void scrollImageToBottom(ScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private static boolean copyImageMessage(AppCompatActivity activity, String message, View view) {
        copyToClipboard(activity, message);
        return true;
    }

    /**
     * Downloads only when checkDownloadPermission reports true. Otherwise nothing happens here,
     * and the result is null either way.
     */
    private static Unit downloadImageIfPermitted(AppCompatActivity activity, String imageUrl) {
        if (ImageDownloadHelper.checkDownloadPermission(activity, imageUrl)) {
            ImageDownloadHelper.downloadImage(activity, imageUrl);
        }
        return null;
    }

    private static Unit downloadVideoIfPermitted(AppCompatActivity activity, String videoUrl) {
        if (VideoDownloadHelper.checkDownloadPermission(activity, videoUrl)) {
            VideoDownloadHelper.downloadVideo(activity, videoUrl);
        }
        return null;
    }

    private static void scrollLottieToBottom(ScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private static void dismiss(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The containers and the map are emptied only when the database reports success, so the screen
     * stays in step with storage. The dialog is dismissed in every case, and a null map is
     * tolerated.
     */
    private static void clearHistory(MyDBHelper myDBHelper, String date, LinearLayout messagesContainer, LinearLayout historyMessagesContainer, Map<String, LinearLayout> messageLayoutMap, AlertDialog dialog, View view) {
        boolean success = myDBHelper.clearHistoryByDate(date);
        if (success) {
            messagesContainer.removeAllViews();
            historyMessagesContainer.removeAllViews();
            if(messageLayoutMap != null) messageLayoutMap.clear();
        }
        dialog.dismiss();
    }

    private static void previewImage(AppCompatActivity activity, Uri uri, View view) {
        DialogPreviewImage.showDialog(
                activity,
                uri.toString()
        );
    }

    /**
     * Applies the default budget of 8096 characters.
     */
    public static ArrayList<ConversationItem> truncateConversationByLength(ArrayList<ConversationItem> conversation) {
        return truncateConversationByLength(conversation, 8096);
    }

    /**
     * Sums content lengths in UTF-16 chars. A null or empty list, or one within budget, is
     * returned as the same instance. Otherwise a copy is trimmed by removing items from the end
     * until the total fits. For example, lengths [3000, 3000, 3000] with a max of 8096 give a
     * total of 9000, one removal leaves 6000, and the first two items are returned. An item with
     * null content throws.
     */
    public static ArrayList<ConversationItem> truncateConversationByLength(ArrayList<ConversationItem> conversation, int maxTotalLength) {
        if (conversation == null || conversation.isEmpty()) {
            return conversation;
        }

        int totalLength = 0;
        for (ConversationItem item : conversation) {
            String s = item.getContent();
            totalLength += item.getContent().length();
        }

        if (totalLength <= maxTotalLength) {
            return conversation;
        }

        ArrayList<ConversationItem> truncatedConversation = new ArrayList<>(conversation);

        // The isEmpty guard stops the loop if a single item is longer than the whole budget. In
        // that case an empty list is returned.
        while (totalLength > maxTotalLength && !truncatedConversation.isEmpty()) {
            ConversationItem removedItem = truncatedConversation.remove(truncatedConversation.size() - 1); // Remove from end
            totalLength -= removedItem.getContent().length();
        }

        return truncatedConversation;
    }

}
