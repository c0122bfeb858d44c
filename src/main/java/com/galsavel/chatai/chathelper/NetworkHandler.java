/*
 * Connects one screen to the shared ChatService's streaming connection and forwards its events
 * through NetworkHandlerCallback. The constructor takes the service from MyChatAi and checks its
 * current status: it connects if needed and reports any existing session and the connection state.
 * It then registers a single ChatServiceListener that relays later events. isConnectedToSse is a
 * local view of the connection that the listener and the status check update. disconnect only
 * clears this flag and leaves the shared connection open, while removeListener and cleanup detach
 * the listener from the service.
 */
package com.galsavel.chatai.chathelper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galsavel.chatai.MyChatAi;
import com.galsavel.chatai.network.ChatService;

public class NetworkHandler {
    private static final String TAG = "NetworkHandler";
    private final Context context;
    private final NetworkHandlerCallback callback;
    /**
     * Null until setupChatServiceListener runs; while it is set, that method refuses to register a
     * second listener.
     */
    private ChatService.ChatServiceListener chatServiceListener;

    public interface NetworkHandlerCallback {
        void onSessionEstablished(String sessionId);
        void onMessageReceived(String data);
        void onStreamingMessageUpdate(String messageId, String content, boolean isComplete, boolean isError, String customTag);
        void onError(String error);
        void onConnectionStatusChanged(boolean isConnected);
    }

    private ChatService chatService;
    /**
     * Local flag only; it does not control the shared connection.
     */
    private boolean isConnectedToSse = false;

    public NetworkHandler(Context context, NetworkHandlerCallback callback) {
        this.context = context;
        this.callback = callback;
        this.chatService = MyChatAi.getInstance().getChatService();
        checkCurrentConnectionStatus();
        setupChatServiceListener();
    }

    /**
     * Uses a status snapshot taken before connecting. When it starts a connection, the flag stays
     * false and onConnectionStatusChanged(false) is reported until the listener hears otherwise. A
     * session is reported only when it is valid and has an id.
     */
    private void checkCurrentConnectionStatus() {
        if (chatService != null) {
            ChatService.ConnectionStatus status = chatService.getConnectionStatus();

            // 3. Kết nối nếu chưa kết nối
            if (!status.isConnected()) {
                connectToSse();
            } else {
                isConnectedToSse = true;
            }

            // 4. Check session có valid không
            if (status.getHasValidSession() && status.getSessionId()!=null) {
                callback.onSessionEstablished(status.getSessionId());
            }

            // 5. Update UI status
            callback.onConnectionStatusChanged(status.isConnected());
        }
    }

    /**
     * Keeps chatService, so setupChatServiceListener can register a fresh listener afterwards.
     */
    public void removeListener() {
        if (chatService != null && chatServiceListener != null) {
            chatService.removeListener(chatServiceListener);
            chatServiceListener = null;
        }
    }

    /**
     * Detaches the listener and drops the service reference, but only when a listener was
     * registered. After that, every method that checks chatService does nothing.
     * chatServiceListener keeps its old value, so setupChatServiceListener will not register
     * again.
     */
    public void cleanup() {
        if (chatService != null && chatServiceListener != null) {
                chatService.removeListener(chatServiceListener);
            chatService = null;
        }
        isConnectedToSse = false;
    }

    public void setupChatServiceListener() {
        if (chatService == null || chatServiceListener != null) {
            return;
        }
        chatServiceListener = new ChatService.ChatServiceListener() {
            @Override
            public void onConnectionStatusChanged(boolean isConnected) {
                isConnectedToSse = isConnected;
                callback.onConnectionStatusChanged(isConnected);
            }

            // Reconnect progress is ignored; the resulting state arrives through
            // onConnectionStatusChanged.
            @Override
            public void onReconnecting(int attempt) {}
            @Override
            public void onReconnected() {}

            @Override
            public void onSessionEstablished(@NonNull String sessionId) {
                // An established session implies a live connection, so the flag is set before the
                // callback sees the id.
                isConnectedToSse = true;
                callback.onSessionEstablished(sessionId);
            }

            @Override
            public void onMessageReceived(@NonNull String jsonData) {
                callback.onMessageReceived(jsonData);
            }

            @Override
            public void onError(@NonNull String error) {
                callback.onError(error);
            }

            @Override
            public void onStreamingMessageUpdate(@NonNull String messageId, @NonNull String content,
                                                 boolean isComplete, boolean isError, String customTag) {
                callback.onStreamingMessageUpdate(messageId, content, isComplete, isError, customTag);
            }
        };
        chatService.addListener(chatServiceListener);
    }

    public void connectToSse() {
        if (chatService != null) {
            chatService.connect();
        }
    }

    /**
     * Clears only the local flag; the shared ChatService connection stays open for other users.
     */
    public void disconnect() {
        if (chatService != null && isConnectedToSse) {
            // Don't disconnect the shared instance
            isConnectedToSse = false;
        }
    }

    public boolean isConnected() {
        return isConnectedToSse;
    }

    public void reconnect() {
        if (chatService != null) {
            chatService.reconnect();
        }
    }

    /**
     * threadId takes priority over clientRequestId. If both are null, nothing is sent.
     */
    public void sendStopMessage(String clientRequestId, String threadId, boolean status) {
        if (chatService != null) {
            if (threadId!=null) {
                chatService.sendStopMessage(threadId, status,null);
            } else if (clientRequestId!=null) {
                chatService.sendStopMessage(clientRequestId, status,null);
            }
        } else {
            System.out.println("ChatService not initialized, cannot send stop message.");
        }
    }

    /**
     * Returns null after cleanup has dropped the reference.
     */
    public ChatService getChatService() {
        return chatService;
    }
}
