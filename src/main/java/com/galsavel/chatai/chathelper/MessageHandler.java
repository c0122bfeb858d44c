/*
 * Builds outgoing chat requests of four kinds and hands them to the shared ChatService from
 * MyChatAi, reporting each outcome through MessageHandlerCallback. Every send method first makes
 * sure a ChatService is available; if none is, it signals onChatServiceError and stops. The
 * character, SSE and file variants attach recent history read from MyDBHelper, with the new user
 * message added, truncated by length and reversed. On success the request is written to history,
 * and the "data" string of the JSON response is passed on as the message id. A response that
 * cannot be parsed only clears the selected image.
 */
package com.galsavel.chatai.chathelper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galsavel.chatai.BuildConfig;
import com.galsavel.chatai.MyChatAi;
import com.galsavel.chatai.db.MyDBHelper;
import com.galsavel.chatai.model.ConversationItem;
import com.galsavel.chatai.network.ChatService;
import com.galsavel.chatai.network.MessageApiClient;
import com.galsavel.chatai.utils.BillingClientManager;
import com.galsavel.chatai.utils.ChatHelper;
import com.galsavel.chatai.utils.CreditManager;
import com.galsavel.chatai.utils.FreeChatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class MessageHandler {
    private static final String TAG = "MessageHandler";
    private final Context context;
    private final MyDBHelper dbHelper;
    private final FreeChatManager freeChatManager;
    private final MessageHandlerCallback callback;
    /**
     * Not final because getChatService fills it in later if MyChatAi had no service when this
     * handler was built.
     */
    private ChatService chatService;
    /**
     * messageType passed to onMessageSent is "text", "text-to-image" or "text-with-file",
     * depending on which send method succeeded.
     */
    public interface MessageHandlerCallback {
        void onMessageSent(String messageId, String messageType);
        void onMessageError(String error);
        void onChatServiceError();
        void onSessionExpired();
        void removeSelectedImage();
        void hideLottieAnimation();
    }

    public MessageHandler(Context context, MyDBHelper dbHelper, FreeChatManager freeChatManager,
                          MessageHandlerCallback callback) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.freeChatManager = freeChatManager;
        this.callback = callback;

        // May still be null here; each send retries through getChatService before using it.
        this.chatService = MyChatAi.getInstance().getChatService();
    }

    private ChatService getChatService() {
        // Lazily fetch the shared chat service if it was not available yet
        if (chatService == null) {
            chatService = MyChatAi.getInstance().getChatService();
        }
        return chatService;
    }


    /**
     * Character chat: style selects which stored messages form the context, and mainName, roleName
     * and lorasList are recorded in history once the server accepts the message.
     */
    public void sendMessageCharacter(String messageReq, String idMessage, String typeConversation, String style,
                                     String mainName, String roleName, List<String> filePath, List<String> lorasList) {
        // The later calls use the field directly, which is safe only because this check has just
        // made it non-null.
        if (getChatService() == null) {
            callback.onChatServiceError();
            return;
        }

        // Recent stored messages form the context; the new user message goes in at index 0 before
        // truncation, so after the reverse it sits last in the sent list whenever truncation keeps
        // it.
        ArrayList<ConversationItem> conversation = ChatHelper.getLast5Messages(idMessage, dbHelper, style);
        ConversationItem lastest = new ConversationItem(messageReq, "user");
        conversation.add(0, lastest);
        ArrayList<ConversationItem> truncatedConversation = ChatHelper.truncateConversationByLength(conversation);
        Collections.reverse(truncatedConversation);

        chatService.sendMessageCharacter(typeConversation, messageReq, truncatedConversation, new MessageApiClient.MessageCallback() {
            @Override
            public void onSuccess(@NonNull String responseBody) {
                // History is written before the response is parsed, so the entry exists even when
                // "data" is missing. Paths are joined with commas, e.g. ["a.png","b.png"] becomes
                // "a.png,b.png", and an empty list is stored as null. filePath itself must not be
                // null.
                dbHelper.addHistory("ChatAi", messageReq, idMessage, "true",
                        filePath.isEmpty() ? null : String.join(",", filePath), typeConversation, style, mainName, roleName,lorasList);
                try {
                    // The body must be a JSON object with a string "data"; otherwise the catch
                    // only clears the image and neither onMessageSent nor onMessageError fires.
                    String idChat = new JSONObject(responseBody).getString("data");
                    callback.onMessageSent(idChat, "text");

                } catch (Exception e) {
                    callback.removeSelectedImage();
                }
            }

            @Override
            public void onError(@NonNull String error) {
                callback.onMessageError(error);
                callback.removeSelectedImage();
            }

            @Override
            public void onSessionExpired() {
                // Here a session expiry is only forwarded; the selected image is left in place.
                callback.onSessionExpired();
            }
        });
    }

    /**
     * Image generation sends just the prompt as a one-item conversation, with no stored history,
     * plus a fresh UUID request id. The boolean tells the service whether any credits remain at
     * send time.
     */
    public void sendMessageTextToImage(String messageReq, String typeConversation, String size,
                                       List<String> filePath, CreditManager creditManager) {
        if (getChatService() == null) {
            callback.onChatServiceError();
            return;
        }
        ArrayList<ConversationItem> conversationItems2 = new ArrayList<>();
        ConversationItem lastest2 = new ConversationItem(messageReq, "user");
        conversationItems2.add(0, lastest2);
        String requestId = UUID.randomUUID().toString();
        chatService.sendMessageGenImage(requestId, messageReq, size, conversationItems2, creditManager.getRemainingCredits() > 0,
                new MessageApiClient.MessageCallback() {
                    @Override
                    public void onSuccess(@NonNull String responseBody) {
                        try {
                            // Stored under the fixed id "Art Studio" with an empty type. It sits
                            // inside the try, so a database failure also ends in
                            // removeSelectedImage.
                            dbHelper.addHistory("ChatAi", messageReq, "Art Studio", "true",
                                    filePath.isEmpty() ? null : String.join(",", filePath), "", typeConversation);
                            String idChat = new JSONObject(responseBody).getString("data");
                            callback.onMessageSent(idChat, "text-to-image");
                            // Non-debug builds always run calculatorImageGenerator(false); debug
                            // builds run it only when credits read 0 at response time, which can
                            // differ from the value sent with the request.
                            if(!BuildConfig.build_debug || creditManager.getRemainingCredits()==0) {
                                freeChatManager.calculatorImageGenerator(false);
                            }

                        } catch (Exception e) {
                            callback.removeSelectedImage();
                        }
                    }

                    @Override
                    public void onError(@NonNull String error) {
                        callback.onMessageError(error);
                        callback.removeSelectedImage();
                    }

                    @Override
                    public void onSessionExpired() {
                        callback.onSessionExpired();
                    }
                });
    }


    /**
     * type picks the history context and is stored with the entry, while typeConversation is what
     * the service receives.
     */
    public void sendMessageViaSse(String messageReq, String idMessage, String typeConversation, String type,
                                  List<String> filePath) {
        if (getChatService() == null) {
            callback.onChatServiceError();
            return;
        }

        ArrayList<ConversationItem> conversation = ChatHelper.getLast5Messages(idMessage, dbHelper, type);
        ConversationItem lastest = new ConversationItem(messageReq, "user");
        conversation.add(0, lastest);
        ArrayList<ConversationItem> conversationItems = ChatHelper.truncateConversationByLength(conversation);
        Collections.reverse(conversationItems);

        String requestId = UUID.randomUUID().toString();
        chatService.sendMessage(requestId, messageReq, typeConversation, conversationItems, new MessageApiClient.MessageCallback() {
            @Override
            public void onSuccess(@NonNull String responseBody) {
                dbHelper.addHistory("ChatAi", messageReq, idMessage, "true",
                        filePath.isEmpty() ? null : String.join(",", filePath), typeConversation, type);

                try {
                    String idChat = new JSONObject(responseBody).getString("data");
                    callback.onMessageSent(idChat, "text");
                    // The free-usage counter rises only for users without an active subscription,
                    // and only after onMessageSent has run. A failure here also lands in the catch
                    // below.
                    if(!BillingClientManager.Companion.getInstance().hasActiveSubscription()) {
                        freeChatManager.incrementUsage();
                    }
                } catch (Exception e) {
                    callback.removeSelectedImage();
                }
            }

            @Override
            public void onError(@NonNull String error) {
                callback.onMessageError(error);
                callback.removeSelectedImage();
            }

            @Override
            public void onSessionExpired() {
                callback.onSessionExpired();
            }
        });
    }

    /**
     * files are uploaded with the request, while the filePath strings are what gets saved in
     * history.
     */
    public void sendMessageWithFile(String messageReq, String idMessage, String typeConversation, String style,
                                    String mainName, String roleName, List<String> filePath, List<File> files,
                                    List<String> loras) {
        if (getChatService() == null) {
            callback.onChatServiceError();
            return;
        }

        ArrayList<ConversationItem> conversation = ChatHelper.getLast5Messages(idMessage, dbHelper, style);
        ConversationItem lastest = new ConversationItem(messageReq, "user");
        conversation.add(0, lastest);
        ArrayList<ConversationItem> truncatedConversation = ChatHelper.truncateConversationByLength(conversation);
        Collections.reverse(truncatedConversation);

        String requestId = UUID.randomUUID().toString();
        // typeConversation is sent as an extra chat id only when a roleName is present; otherwise
        // null is passed.
        String myIdChat = roleName != null ? typeConversation : null;
        chatService.sendMessageWithFile(requestId, messageReq, truncatedConversation, files, typeConversation, myIdChat,
                new MessageApiClient.MessageCallback() {
            @Override
            public void onSuccess(@NonNull String responseBody) {
                dbHelper.addHistory("ChatAi", messageReq, idMessage, "true",
                        filePath.isEmpty() ? null : String.join(",", filePath), typeConversation, style, mainName, roleName,loras);
                try {
                    String idChat = new JSONObject(responseBody).getString("data");
                    callback.onMessageSent(idChat, "text-with-file");
                } catch (Exception e) {
                    // Unlike the other paths, every failure here, including session expiry, also
                    // hides the Lottie animation so the loading indicator does not stay on screen.
                    callback.removeSelectedImage();
                    callback.hideLottieAnimation();
                }
            }

            @Override
            public void onError(@NonNull String error) {
                callback.onMessageError(error);
                callback.removeSelectedImage();
                callback.hideLottieAnimation();
            }

            @Override
            public void onSessionExpired() {
                callback.onSessionExpired();
                callback.removeSelectedImage();
                callback.hideLottieAnimation();
            }
        });
    }
}
