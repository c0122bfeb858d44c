/*
 * Uploads one or more chosen image files to server-issued presigned URLs, then asks the chat
 * service to generate an image or a video from the uploaded paths. Every outcome is reported
 * through one ImageHandlerCallback. A caller runs initialize first, then starts a chain with
 * getUrlPresigned or getDynamicPresigned at index 0. Each presigned response appends its path to
 * listPath and hands off to uploadImage, which either requests the next presigned URL with index
 * plus one or, after the last file, calls exactly one generate method. listPath is the state the
 * chain shares, and it is emptied when the chain ends, whether in success, failure or session
 * expiry.
 */
package com.galsavel.chatai.chathelper;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galsavel.chatai.BuildConfig;
import com.galsavel.chatai.MyChatAi;
import com.galsavel.chatai.db.MyDBHelper;
import com.galsavel.chatai.network.ChatService;
import com.galsavel.chatai.network.MessageApiClient;
import com.galsavel.chatai.utils.CreditManager;
import com.galsavel.chatai.utils.FreeChatManager;
import com.galsavel.chatai.utils.PresignedUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

/**
 * ImageHandler xử lý:
 * - Upload ảnh
 * - Chat với text, có hình
 */
public class ImageHandler {
    private static final String TAG = "ImageHandler";
    
    // Singleton instance
    @SuppressLint("StaticFieldLeak")
    private static volatile ImageHandler instance;
    /**
     * Monitor for the one-time creation in getInstance; because instance is volatile, a thread
     * that sees it non-null also sees the fully built handler.
     */
    private static final Object lock = new Object();

    /**
     * Held for the life of the singleton and passed only to the resizing upload; it stays null
     * until initialize runs.
     */
    private Context context;
    private MyDBHelper dbHelper;
    private FreeChatManager freeChatManager;
    /**
     * Receives every result; most paths call it without a null check, so initialize or setCallback
     * must run before any request.
     */
    private ImageHandlerCallback callback;
    /**
     * Performs the upload of one file and returns whether it succeeded before uploadImage decides
     * the next step.
     */
    private PresignedUploader presignedUploader = new PresignedUploader();
    /**
     * Server-side paths of the files uploaded so far in the current chain, in file order: for
     * three files it holds three paths after indexes 0, 1 and 2. The final generate call reads
     * this list, and the list object itself never changes, so clearing it resets the chain.
     */
    private final List<String> listPath = new ArrayList<>();
    /**
     * Resolved lazily through getChatService, so a lookup that found nothing is retried on the
     * next request.
     */
    private ChatService chatService;

    /**
     * Callback interface cho image handler
     */
    public interface ImageHandlerCallback {
        /**
         * Used to drop the user's image selection after most failures, and also after a video
         * request is accepted.
         */
        void removeSelectedImage();

        /**
         * Receives result_file from callGetVideoInfo once the reported status is completed.
         */
        void onGetVideoInfoSuccess(String resultFile);

        void onSessionExpired();
        
        /**
         * Receives either the server's error_message when the video status is failed, the network
         * error text, or "Error: " plus the exception message when the status response can't be
         * parsed.
         */
        void onGenVideoError(String s);

        /**
         * Receives the "data" string of a successful image generation response.
         */
        void onImageUploadSuccess(String result);
        /**
         * Fired when no chat service can be obtained, before any request is sent.
         */
        void onImageUploadError();
        void onErrorGenerate(String reason);
        void hideLottieAnimation();

        /**
         * Receives the video_id from the video request, which callGetVideoInfo can then look up.
         */
        void onImageToVideoSuccess(String videoId);
    }

    /**
     * Private so that getInstance is the only way to obtain the handler.
     */
    private ImageHandler() {
    }

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from
     * creating two handlers.
     */
    public static ImageHandler getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ImageHandler();
                }
            }
        }
        return instance;
    }
    /**
     * Upload ảnh lên presigned URL rồi gọi bước tiếp theo
     */
    private void uploadImage(final String presignedUrl, final String userMessage,
                              final String selectedType, final String topic,
                              final List<String> selectedImageUri, List<File> imageFiles,
                              boolean isExpressionSelectionExpanded, boolean isDynamic,
                              String imageType, final int index) {
        // A null or empty file list ends the chain with listPath emptied but fires no callback, so
        // the caller's loading state is left as it was.
        if (imageFiles == null || imageFiles.isEmpty()) {
            listPath.clear();
            return;
        }

        // index must be a valid position in imageFiles; the chain starts at 0 and only advances
        // while index is below size minus one.
        File imageFile = imageFiles.get(index);
        // Sử dụng PresignedUploader để upload ảnh với resize
        boolean uploadSuccess = presignedUploader.uploadImageWithResize(
                presignedUrl,
                imageFile,
                context
        );

        // Dynamic chains continue through getDynamicPresigned and finish in callDynamicGenerate.
        // Otherwise the next file goes through getUrlPresigned, and the last one chooses between
        // video, expression and plain image-to-image.
        if (uploadSuccess) {
            // Presigned URL without its query string
            String photoId = presignedUrl.split("\\?")[0];

            if (isDynamic) {
                // With two files, index 0 is below 1, so a second presigned URL is requested with
                // index 1. At index 1 the test fails and the generate call runs with both paths in
                // listPath.
                if (index < imageFiles.size() - 1) {
                    getDynamicPresigned(userMessage, imageType, topic,
                            selectedImageUri, imageFiles, index + 1
                    );
                } else {
                    // Nếu là index cuối cùng, gọi callDynamicGenerate()
                    callDynamicGenerate(userMessage, imageType, topic,
                            selectedImageUri);
                }
            } else {
                if (index < imageFiles.size() - 1) {
                    getUrlPresigned(userMessage, selectedType, topic,
                            selectedImageUri, imageFiles, isExpressionSelectionExpanded,
                            imageType, index + 1
                    );
                } else {
                    // Nếu là index cuối cùng, gọi hàm gửi tin nhắn tương ứng
                    if (Objects.equals(selectedType, "video")) {
                        // A selectedType of "video" wins over isExpressionSelectionExpanded, so an
                        // expanded selection still produces a video request.
                        callMessageImageToVideo(userMessage, imageType, selectedType, topic,
                                selectedImageUri
                        );
                    } else {
                        if (isExpressionSelectionExpanded) {
                            callMessageBabydoll(userMessage, imageType, selectedType,
                                    topic, selectedImageUri
                            );
                        } else {
                            callMessageImage2Image(userMessage, selectedType, topic,
                                    selectedImageUri
                            );
                        }
                    }
                }
            }
        } else {
            // A failed upload stops the chain at this file and discards the paths already
            // gathered; onErrorGenerate is not called here.
            callback.removeSelectedImage();
            callback.hideLottieAnimation();
            listPath.clear();
        }
    }

    /**
     * Gửi tin nhắn với image_path đã upload
     */
    private void callMessageBabydoll(final String userMessage, final String imageType,
                                           final String selectedType, final String topic,
                                           final List<String> selectedImageUri) {
        // When no chat service is available this returns early with onImageUploadError; every
        // request method here opens with the same guard.
        if (getChatService() == null) {
            callback.onImageUploadError();
            listPath.clear();
            return;
        }
        // Determine if we should use free API
        boolean useFreeApi = CreditManager.getInstance().getRemainingCredits() > 0;

        // The free API is chosen whenever the credit count is above zero, so 2 credits gives true
        // and 0 gives false; a new random client id is made for each request.
        String clientId = UUID.randomUUID().toString();
        // Only the first uploaded path is sent, so with several files the later uploads are not
        // part of this request.
        chatService.sendMessageBabydoll(
                clientId,
                listPath.get(0),
                imageType,
                useFreeApi,
                new MessageApiClient.MessageCallback() {
                    @Override
                    public void onSuccess(@NonNull String response) {
                        // History is written before the response is parsed, so a success response
                        // without a "data" string still leaves a history row, and the catch then
                        // only removes the selection.
                        dbHelper.addHistory(
                                "ChatAi",
                                userMessage,
                                "Art Studio",
                                "true",
                                selectedImageUri.isEmpty() ? null : String.join(",", selectedImageUri),
                                topic,
                                selectedType
                        );
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            String imageUrl = jsonResponse.getString("data");

                            // Return image URL through callback
                            if (callback != null) {
                                callback.onImageUploadSuccess(imageUrl);
                            }
                            // The counter call is skipped only when build_debug is true and the
                            // credit count is not 0. A release build runs it on every success, and
                            // a debug build runs it once credits reach 0.
                            if (!BuildConfig.build_debug || CreditManager.getInstance().getRemainingCredits() == 0)
                                freeChatManager.calculatorImageGenerator(false);

                            listPath.clear();
                        } catch (Exception e) {
                            callback.removeSelectedImage();
                            listPath.clear();
                        }
                    }

                    @Override
                    public void onError(@NonNull String error) {
                        // The network error hides the animation and forwards the server message,
                        // and the list is emptied so a new chain starts clean.
                        callback.removeSelectedImage();
                        callback.hideLottieAnimation();
                        callback.onErrorGenerate(error);
                        listPath.clear();
                    }

                    @Override
                    public void onSessionExpired() {
                        // Session expiry only forwards the event and empties the list; the
                        // selection and animation are left for the caller to handle.
                        callback.onSessionExpired();
                        listPath.clear();
                    }
                }
        );

    }


    /**
     * Gửi tin nhắn với image_path đã upload
     */
    private void callMessageImage2Image(final String userMessage, final String selectedType, final String topic,
                                        final List<String> selectedImageUri) {
        if (getChatService() == null) {
            callback.onImageUploadError();
            listPath.clear();
            return;
        }

        // Determine if we should use free API
        boolean useFreeApi = CreditManager.getInstance().getRemainingCredits() > 0;

        // Generate client ID
        String clientId = UUID.randomUUID().toString();

        // Call chat service with clientId, prompt, and image path
        chatService.sendMessageImage2Image(
                clientId,
                userMessage,
                listPath.get(0),
                useFreeApi,
                new MessageApiClient.MessageCallback() {
                    @Override
                    public void onSuccess(@NonNull String response) {
                        try {
                            //save DB first
                            if (dbHelper != null) {
                                // Unlike the other generate methods, the history write here sits
                                // inside the try and is skipped when dbHelper is null.
                                dbHelper.addHistory(
                                        "ChatAi",
                                        userMessage,
                                        "Art Studio",
                                        "true",
                                        selectedImageUri.isEmpty() ? null : String.join(",", selectedImageUri),
                                        topic,
                                        selectedType
                                );
                            }

                            JSONObject jsonResponse = new JSONObject(response);
                            String imageUrl = jsonResponse.getString("data");
                            if (callback != null) {
                                callback.onImageUploadSuccess(imageUrl);
                            }

                            // Same counter rule as in callMessageBabydoll: skipped only for a
                            // debug build whose credit count is not 0.
                            if (!BuildConfig.build_debug || CreditManager.getInstance().getRemainingCredits() == 0)
                                freeChatManager.calculatorImageGenerator(false);

                            listPath.clear();
                        } catch (Exception e) {
                            callback.removeSelectedImage();
                            listPath.clear();
                        }
                    }

                    @Override
                    public void onError(@NonNull String error) {
                        callback.removeSelectedImage();
                        callback.hideLottieAnimation();
                        callback.onErrorGenerate(error);
                        listPath.clear();
                    }

                    @Override
                    public void onSessionExpired() {
                        callback.onSessionExpired();
                        listPath.clear();
                    }
                });
    }

    /**
     * Gửi yêu cầu tạo video từ các image_path đã upload
     */
    private void callMessageImageToVideo(final String userMessage, final String imageType, final String selectedType, final String topic,
                                        final List<String> selectedImageUri) {
        if (getChatService() == null) {
            callback.onImageUploadError();
            listPath.clear();
            return;
        }

        // Determine if we should use free API
        boolean useFreeApi = CreditManager.getInstance().getRemainingCredits() > 0;

        // The whole listPath goes to the video request, one path per uploaded file in upload
        // order. The prompt text is sent only when imageType is empty: imageType "" sends
        // userMessage, and any other value sends an empty string.
        chatService.sendMessageImageToVideo(
                listPath,
                imageType,
                !imageType.isEmpty() ? "" : userMessage,
                useFreeApi,
                new MessageApiClient.MessageCallback() {
                    @Override
                    public void onSuccess(@NonNull String response) {
                        dbHelper.addHistory(
                                "ChatAi",
                                userMessage,
                                "Art Studio",
                                "true",
                                selectedImageUri.isEmpty() ? null : String.join(",", selectedImageUri),
                                topic,
                                selectedType
                        );
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            String data = jsonResponse.getString("data");

                            // The "data" field is itself a JSON string, so it is parsed a second
                            // time to reach video_id.
                            JSONObject jsonObjectData = new JSONObject(data);
                            String videoId = jsonObjectData.getString("video_id");

                            if (callback != null) {
                                // No credit counter call follows a video request, unlike the image
                                // generators.
                                callback.onImageToVideoSuccess(videoId);
                                callback.removeSelectedImage();
                            }
                            listPath.clear();
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.removeSelectedImage();
                            }
                            listPath.clear();
                        }
                    }

                    @Override
                    public void onError(@NonNull String error) {
                        callback.removeSelectedImage();
                        callback.hideLottieAnimation();
                        callback.onErrorGenerate(error);
                        listPath.clear();
                    }

                    @Override
                    public void onSessionExpired() {
                        callback.onSessionExpired();
                        listPath.clear();
                    }
                }
        );
    }

    // Setter cho callback
    public void setCallback(ImageHandlerCallback callback) {
        // Replaces only the listener. Callbacks of requests already in flight read this field when
        // they fire, so they report to the new listener.
        this.callback = callback;
    }

    /**
     * Must run before any request, because it sets the database helper, the counter manager and
     * the callback the chains rely on. The chat service is looked up only if none is held yet, so
     * repeated calls keep the first one.
     */
    public void initialize(Context context, MyDBHelper dbHelper,
                           FreeChatManager freeChatManager, ImageHandlerCallback callback) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.freeChatManager = freeChatManager;
        this.callback = callback;

        if (chatService == null) {
            chatService = MyChatAi.getInstance().getChatService();
        }
    }

    /**
     * Entry point for the non-dynamic chain. Call it with index 0 and an empty listPath
     * (clearListPath does that); otherwise paths left from an earlier chain would be sent ahead of
     * the new ones.
     */
    public void getUrlPresigned(final String userMessage, final String selectedType,
                                final String topic, final List<String> selectedImageUri,
                                final List<File> imageFiles, boolean isExpressionSelectionExpanded,
                                String imageType, int index) {
        if (getChatService() == null) {
            callback.onImageUploadError();
            listPath.clear();
            return;
        }

        chatService.getImage2ImagePresigned(isExpressionSelectionExpanded, selectedType, new MessageApiClient.MessageCallback() {
            @Override
            public void onSuccess(@NonNull String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // The "data" field is a JSON string holding url and path. The path is kept for
                    // the generate call, and the url is used only for this file's upload.
                    String data = jsonResponse.getString("data");

                    JSONObject jsonObject = new JSONObject(data);
                    String presignedUrl = jsonObject.getString("url");
                    String path = jsonObject.getString("path");

                    // Adding the path before uploading keeps each path's position equal to its
                    // file's index; if the upload then fails, the whole list is cleared anyway.
                    listPath.add(path);

                    // Passing isDynamic as false keeps uploadImage on the non-dynamic branch for
                    // every later file.
                    uploadImage(presignedUrl, userMessage, selectedType, topic, selectedImageUri, imageFiles, isExpressionSelectionExpanded, false, imageType, index);
                } catch (Exception e) {
                    // A malformed presign response ends the chain without onErrorGenerate; only
                    // the selection and animation are reset.
                    callback.removeSelectedImage();
                    callback.hideLottieAnimation();
                    listPath.clear();
                }
            }

            @Override
            public void onError(@NonNull String error) {
                callback.removeSelectedImage();
                callback.hideLottieAnimation();
                listPath.clear();
                callback.onErrorGenerate(error);
            }

            @Override
            public void onSessionExpired() {
                // Here expiry also resets the selection and animation, unlike in the generate
                // methods.
                callback.onSessionExpired();
                callback.removeSelectedImage();
                callback.hideLottieAnimation();
                listPath.clear();
            }
        });
    }

    /**
     * Entry point for the dynamic chain, started at index 0 with an empty listPath; the presign
     * request depends only on imageType.
     */
    public void getDynamicPresigned(String userMessage, String imageType, String topic,
                                    List<String> selectedImageUri, List<File> imageFiles, int index) {
        if (getChatService() == null) {
            callback.onImageUploadError();
            listPath.clear();
            return;
        }

        chatService.getDynamicPresigned(imageType, new MessageApiClient.MessageCallback() {
            @Override
            public void onSuccess(@NonNull String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    String data = jsonResponse.getString("data");

                    JSONObject jsonObject = new JSONObject(data);
                    String presignedUrl = jsonObject.getString("url");
                    String path = jsonObject.getString("path");

                    listPath.add(path);

                    // The dynamic chain passes "image" as the type and false for the expression
                    // flag; uploadImage branches on isDynamic being true.
                    uploadImage(presignedUrl, userMessage, "image", topic, selectedImageUri,
                            imageFiles, false, true, imageType, index);
                } catch (Exception e) {
                    callback.removeSelectedImage();
                    callback.hideLottieAnimation();
                    listPath.clear();
                }
            }

            @Override
            public void onError(@NonNull String error) {
                callback.removeSelectedImage();
                callback.hideLottieAnimation();
                listPath.clear();
                callback.onErrorGenerate(error);
            }

            @Override
            public void onSessionExpired() {
                callback.onSessionExpired();
                callback.removeSelectedImage();
                callback.hideLottieAnimation();
                listPath.clear();
            }
        });
    }

    /**
     * Called by uploadImage after the last dynamic upload. It sends every stored path with
     * imageType and the prompt, and records history with the type "image".
     */
    public void callDynamicGenerate(String userMessage, String imageType, String topic,
                                    List<String> selectedImageUri) {
        if (getChatService() == null) {
            callback.onImageUploadError();
            listPath.clear();
            return;
        }

        // Determine if we should use free API
        boolean useFreeApi = CreditManager.getInstance().getRemainingCredits() > 0;

        chatService.sendDynamicGenerate(listPath, imageType, userMessage, useFreeApi,
                new MessageApiClient.MessageCallback() {
                    @Override
                    public void onSuccess(@NonNull String response) {

                        // As in callMessageBabydoll, history is written before parsing, so it is
                        // recorded even when "data" is missing.
                        dbHelper.addHistory(
                                "ChatAi",
                                userMessage,
                                "Art Studio",
                                "true",
                                selectedImageUri.isEmpty() ? null : String.join(",", selectedImageUri),
                                topic,
                                "image"
                        );
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            String imageUrl = jsonResponse.getString("data");

                            if (callback != null) {
                                callback.onImageUploadSuccess(imageUrl);
                            }

                            if (!BuildConfig.build_debug || CreditManager.getInstance().getRemainingCredits() == 0)
                                freeChatManager.calculatorImageGenerator(false);

                            listPath.clear();
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.removeSelectedImage();
                                callback.hideLottieAnimation();
                            }
                            listPath.clear();
                        }                    }

                    @Override
                    public void onError(@NonNull String error) {
                        callback.removeSelectedImage();
                        callback.hideLottieAnimation();
                        callback.onErrorGenerate(error);
                        listPath.clear();
                    }



                    @Override
                    public void onSessionExpired() {
                        // Expiry hides the animation but, unlike the presign steps, leaves the
                        // selection in place.
                        callback.onSessionExpired();
                        callback.hideLottieAnimation();
                        listPath.clear();
                    }
                });
    }

    /**
     * Looks up the generation state of video id s. Only the statuses completed and failed trigger
     * a callback, so any other status returns with no callback and listPath unchanged.
     */
    public void callGetVideoInfo(String s) {
        if (getChatService() == null) {
            callback.onImageUploadError();
            listPath.clear();
            return;
        }

        chatService.getVideoInfo(s, new MessageApiClient.MessageCallback() {
            @Override
            public void onSuccess(@NonNull String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Here "data" is read as a JSON object, not as a string as in the generate
                    // responses.
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    String status = jsonObjectData.getString("status");

                    if (status.equals("completed")) {
                        callback.onGetVideoInfoSuccess(jsonObjectData.getString("result_file"));
                    } else if (status.equals("failed")) {
                        callback.onGenVideoError(jsonObjectData.getString("error_message"));
                    }
                } catch (Exception e) {
                    // Parse failures go to the video error callback with the exception message
                    // appended.
                    callback.onGenVideoError("Error: " + e.getMessage());
                    listPath.clear();
                }
            }

            @Override
            public void onError(@NonNull String error) {
                callback.onGenVideoError(error);
                listPath.clear();
            }

            @Override
            public void onSessionExpired() {
                callback.onSessionExpired();
                callback.removeSelectedImage();
                callback.hideLottieAnimation();
                listPath.clear();
            }
        });
    }

    /**
     * Lets a caller discard paths from an unfinished chain before starting a new one.
     */
    public void clearListPath() {
        listPath.clear();
    }
    /**
     * Fetches the service from the application singleton on each call while it is still null; a
     * null result makes the calling method report onImageUploadError.
     */
    private ChatService getChatService() {
        if (chatService == null) {
            chatService = MyChatAi.getInstance().getChatService();
        }
        return chatService;
    }


}
